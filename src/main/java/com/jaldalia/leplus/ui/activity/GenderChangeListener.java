/*
 * Keeps the activity's gender field as a string code that matches the checked radio button.
 */
package com.jaldalia.leplus.ui.activity;

import android.widget.RadioGroup;

import com.jaldalia.leplus.R;

class GenderChangeListener implements RadioGroup.OnCheckedChangeListener {
    final PerfectInformationActivity activity;

    GenderChangeListener(PerfectInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id rather than checkedId. The lady button gives "1", the man
        // button gives "0", and any other id leaves gender as it was.
        switch (group.getCheckedRadioButtonId()){
            case R.id.registerGenderLady:
                activity.gender = "1";
                break;
            case R.id.registerGenderMan:
                activity.gender = "0";
                break;
        }
    }
}
