/*
 * Shows a message in a non-cancelable alert with OK and Cancel buttons. showMessage stores the
 * message and listeners in fields before calling show, and onCreateDialog reads them when the
 * dialog is built, so they must be set first.
 */
package com.jaldalia.leplus.ui.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.jaldalia.leplus.R;

public class NotifyDialog extends DialogFragment{
    private String message;
    String tag="notifyDialog";
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public void showMessage(String message,FragmentManager fragmentManager,DialogInterface.OnClickListener positiveListener)
    {
        this.message = message;
        this.positiveListener = positiveListener;
        // Back presses and taps outside the dialog do not close it.
        setCancelable(false);
        show(fragmentManager,tag);

    }
    /**
     * Also sets a negative listener; the three-argument form leaves negativeListener as it was,
     * which starts as null.
     */
    public void showMessage(String message,FragmentManager fragmentManager,DialogInterface.OnClickListener positiveListener,DialogInterface.OnClickListener negativeListener)
    {
        this.message = message;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        setCancelable(false);
        show(fragmentManager,tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setPositiveButton(R.string.ok, positiveListener)
                .setNegativeButton(R.string.cancel, negativeListener==null?new DismissClickListener(this):negativeListener);
        return builder.create();
    }
}
