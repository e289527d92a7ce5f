package com.jaldalia.leplus.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaldalia.leplus.R;

/**
 * A loading AlertDialog with a custom layout. The constructor inflates the layout and keeps its
 * message TextView, and setMessage writes to that view without calling super, so it can be used
 * before show(), as AddCommentActivity does.
 */
public class LoadingDialog extends AlertDialog {

    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.theme_dialog_loading);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        setView(view);
    }

    @Override
    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }
}
