/*
 * Edits a single profile field chosen by the title extra. Callers use a startEdit overload, which
 * puts the title in the Intent and leaves the initial text, length limit and optional
 * InputCallback in static fields that onCreate reads. On save, a supplied callback handles
 * submission and returns the text as the result. Otherwise the trimmed text is posted with a field
 * type mapped from the title. afterTextChanged keeps that trimmed copy and warns on length.
 * Nicknames are capped at 18 characters and at 18 UTF-8 bytes.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.InputCallback;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.TimedToast;

import java.io.UnsupportedEncodingException;

/**
 * 独立的用户信息修改页面
 */
public class EditActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private boolean pending = false;
    private Context context = this;
    /**
     * These static fields are set by startEdit before the activity is created. initialText is
     * cleared in onStop and inputCallback in onCreate, while maxLength is never reset, so a later
     * start with no limit keeps the previous one.
     */
    private static String initialText;
    private static int maxLength;
    private static InputCallback inputCallback;
    /**
     * Per-instance copy of inputCallback, taken in onCreate.
     */
    private InputCallback callback;
    private String title;
    /**
     * Stays empty for titles that the switch in onCreate does not map.
     */
    private String fieldType = "";
    private UserInfo userInfo;
    private HttpManager httpClient = HttpManager.getInstance();

    EditText contentEdit;
    /**
     * Trimmed text refreshed on every change and sent as ExContent. It stays null if the text
     * never changes.
     */
    private String content;
    /**
     * Set to 18 only for the nickname title, otherwise 0.
     */
    private int nameMaxLength;

    /**
     * Storing initialText after startActivityForResult still works, because the new activity's
     * onCreate runs later on the main thread.
     */
    public static void startEdit(Activity activity, String title, String content,
                                 int requestCode) {
        Intent it = new Intent(activity, EditActivity.class);
        it.putExtra("title", title);
        activity.startActivityForResult(it, requestCode);
        initialText = content;
    }

    public static void startEdit(Activity activity, String title, String content,
                                 int requestCode, int maxLength) {
        Intent it = new Intent(activity, EditActivity.class);
        it.putExtra("title", title);
        activity.startActivityForResult(it, requestCode);
        initialText = content;
        EditActivity.maxLength = maxLength;
    }

    public static void startEdit(Activity activity, String title, String content,
                                 int requestCode, InputCallback callback, int maxLength) {
        // Stored before delegating so onCreate finds it.
        inputCallback = callback;
        startEdit(activity, title, content, requestCode, maxLength);
    }

    public static void startEdit(Fragment fragment, String title, String content,
                                 int requestCode) {
        Intent it = new Intent(fragment.getActivity(), EditActivity.class);
        it.putExtra("title", title);
        fragment.startActivityForResult(it, requestCode);
        initialText = content;
    }

    public static void startEdit(Fragment fragment, String title, String content,
                                 int requestCode, int maxLength) {
        Intent it = new Intent(fragment.getActivity(), EditActivity.class);
        it.putExtra("title", title);
        fragment.startActivityForResult(it, requestCode);
        initialText = content;
        EditActivity.maxLength = maxLength;
    }

    private void submitChange() {
        // A nickname of only spaces is not empty here, so it passes this check.
        if(title.equals("昵称") && TextUtils.isEmpty(contentEdit.getText().toString())) {
            TimedToast.showToast(context,"昵称不能为空",Toast.LENGTH_SHORT);
        } else if (callback != null) {
            callback.onSubmit(contentEdit.getText().toString(), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    TimedToast.showToast(context, "修改失败", Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess() {
                    // The result carries the untrimmed text under RESULT_KEY.
                    setResult(RESULT_OK, new Intent().putExtra(RESULT_KEY, contentEdit.getText().toString()));
                    finish();
                }
            });
        } else {

            // With no callback, the change is posted to the server, and EditNameCallback handles
            // the reply.
            RequestBuilder builder = new RequestBuilder();
            String requestJSON = builder
                    .put("Id", userInfo.getId())
                    .put("ExContent", content)
                    .put("ExType",fieldType)
                    .build().toJson();
            Log.e("editProfile", requestJSON);
            httpClient.postJson("https://api.social-app.example/api/v1/PersonalCenter/UpdateMyData", requestJSON, new EditNameCallback(this, this));
        }
    }

    private void cancelEdit() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void afterTextChanged(Editable s) {
        content = contentEdit.getText().toString().trim();
        Log.e("editContent",title+": "+content);
        if(!title.equals("昵称")){
            // Warns once the length reaches maxLength; for example, with 30 the toast appears at
            // 30 chars, where the LengthFilter also stops input.
            if(s.length() > maxLength -1) {
                    TimedToast.showToast(context,title+"不能超过"+maxLength+"个字",Toast.LENGTH_SHORT);
            }
        } else {
            try {
                // If the UTF-8 byte count exceeds 18, the last char is deleted. The delete fires
                // this watcher again, so chars keep being removed until the text fits. Example:
                // six 3-byte chars make 18 bytes and pass, and a seventh makes 21, so it is
                // removed.
                if(s.toString().getBytes("utf-8").length > nameMaxLength) {
                    TimedToast.showToast(context,"昵称太长",Toast.LENGTH_SHORT);
                    int last = s.length() - 1;
                    s.delete(last,last+1);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Also warns at 18 chars, the nickname LengthFilter cap.
            if(s.length() == nameMaxLength) {
                TimedToast.showToast(context,"昵称太长",Toast.LENGTH_SHORT);
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelEdit();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                cancelEdit();
                break;
            case R.id.title_right:
                submitChange();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        title = getIntent().getStringExtra("title");
        // Clearing the static field after copying stops a later start without a callback from
        // reusing this one.
        callback = inputCallback;
        inputCallback = null;
        // Maps the title to the ExType sent to the server. A null title throws here.
        switch (title){
            case "昵称":fieldType = "1";
                nameMaxLength = 18;
                break;
            case "职业":fieldType = "4";
                break;
            case "地址":fieldType = "5";
                break;
            case "情感状态":fieldType = "6";
                break;
            case "签名":fieldType = "7";
                break;
        }

        userInfo = UserInfo.getInstance();
        TitleBarBuilder titleBarBuilder = new TitleBarBuilder(this)
                .setTitle(title+"更改")
                .setLeftImage(R.mipmap.close_white)
                .setLeftClickListener(this)
                .setRightText("保存")
                .setRightClickListener(this)
                ;
        titleBarBuilder.build();

        contentEdit = (EditText) findViewById(R.id.et_edit);
        // The listener is added before setText, so the initial text passes through
        // afterTextChanged and fills content.
        contentEdit.addTextChangedListener(this);
        if(initialText != null) {
            contentEdit.setText(initialText);
            contentEdit.setSelection(initialText.length());
        }
        // Filters are set only when maxLength is non-zero. Nicknames get an 18-char cap on top of
        // the byte check.
        if(maxLength != 0) {
            if(!title.equals("昵称")) {
                contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }else {
                contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(nameMaxLength)});
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared on stop, so onCreate shows only text supplied by the latest startEdit.
        initialText = null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Extra key under which the edited text is returned to the caller.
     */
    public final static String RESULT_KEY = "result";
}
