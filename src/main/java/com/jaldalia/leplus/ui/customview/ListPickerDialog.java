package com.jaldalia.leplus.ui.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class ListPickerDialog extends DialogFragment {

    String[] items;
    String tag="listPicker";
    DialogInterface.OnClickListener listener;
    
    /**
     * items and listener are kept only in fields, not in fragment arguments or saved state. Both
     * are set before show(...) is called.
     */
    public void showPicker(String[] items,FragmentManager fragmentManager,DialogInterface.OnClickListener listener)
    {
        this.items = items;
        this.listener = listener;
        show(fragmentManager, tag);
    }

    /**
     * Rebuilt by the system after its screen was recreated, the picker has lost its items and
     * listener, so it closes instead of showing an empty list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (items == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, listener);
        return builder.create();
    }
}
