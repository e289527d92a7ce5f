package com.jaldalia.leplus.ui.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.bh;

import com.jaldalia.leplus.R;

public class NotifyDialog extends DialogFragment{
    private String message;
    String tag="notifyDialog";
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    /**
     * negativeListener is not reset here, so on a reused instance a listener from an earlier
     * four-argument call still applies.
     */
    public void showMessage(String message,bh fragmentManager,DialogInterface.OnClickListener positiveListener)
    {
        this.message = message;
        this.positiveListener = positiveListener;
        b(false);
        a(fragmentManager,tag);

    }
    public void showMessage(String message,bh fragmentManager,DialogInterface.OnClickListener positiveListener,DialogInterface.OnClickListener negativeListener)
    {
        this.message = message;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        b(false);
        a(fragmentManager,tag);
    }

    @Override
    public Dialog c(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(r());
        builder.setMessage(message)
                .setPositiveButton(R.string.ok, positiveListener)
                .setNegativeButton(R.string.cancel, negativeListener==null?new DismissClickListener(this):negativeListener);
        return builder.create();
    }
}
