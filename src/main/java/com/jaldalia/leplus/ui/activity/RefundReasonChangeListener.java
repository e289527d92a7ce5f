/*
 * Keeps RefundActivity.selectedReason in step with the checked refund-reason radio button by
 * copying the matching string from activity.reasons.
 */
package com.jaldalia.leplus.ui.activity;

import android.widget.RadioGroup;

import com.jaldalia.leplus.R;

class RefundReasonChangeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Both reasons and selectedReason live on this activity. This listener only writes
     * selectedReason and never reads it.
     */
    final RefundActivity activity;

    RefundReasonChangeListener(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids map by position to reasons[0] through reasons[2], so reasons needs at least three
        // entries. Any other id keeps the previous reason.
        switch (checkedId) {
            case R.id.refund_reason_0:
                activity.selectedReason = activity.reasons[0];
                break;
            case R.id.refund_reason_1:
                activity.selectedReason = activity.reasons[1];
                break;
            case R.id.refund_reason_2:
                activity.selectedReason = activity.reasons[2];
                break;
        }
    }
}
