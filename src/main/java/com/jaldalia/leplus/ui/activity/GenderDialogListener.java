/*
 * Radio group listener in the gender dialog that sends "0" for male or "1" for female to the
 * activity, then dismisses the dialog.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.jaldalia.leplus.R;

class GenderDialogListener implements RadioGroup.OnCheckedChangeListener {

    final EditProfileActivity activity;

    final Dialog dialog;

    GenderDialogListener(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id falls through, leaving the dialog open and the gender unchanged.
        switch (checkedId) {
            case R.id.radio_male:
                activity.updateGender("0");
                dialog.dismiss();
                break;
            case R.id.radio_female:
                activity.updateGender("1");
                dialog.dismiss();
                break;
        }
    }
}
