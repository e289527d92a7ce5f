/*
 * Screen for asking to join the group whose id arrives as the "identify" extra; the header shows
 * its name, looked up in GroupInfo. The apply button is wired to ApplyGroupClickListener with the
 * message field. The activity is itself the TIMCallBack that receives the result.
 */
package com.jaldalia.leplus.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.GroupInfo;

public class ApplyGroupActivity extends BaseActivity implements TIMCallBack {

    private final String tag = "ApplyGroupActivity";
    String identify;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_group);

        identify = getIntent().getStringExtra("identify");

        TextView groupName = (TextView) findViewById(R.id.group_name);
        groupName.setText("申请加入 " + GroupInfo.getInstance().getGroupName(identify));

        final EditText message = (EditText) findViewById(R.id.apply_message);

        TextView apply = (TextView) findViewById(R.id.apply);
        apply.setOnClickListener(new ApplyGroupClickListener(this, message));

    }

    /**
     * Errors are dropped: no message is shown and the screen stays open.
     */
    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onSuccess() {
        // On success the user sees a toast and the screen closes.
        Toast.makeText(this, getResources().getString(R.string.apply_succ), Toast.LENGTH_SHORT).show();
        finish();
    }
}
