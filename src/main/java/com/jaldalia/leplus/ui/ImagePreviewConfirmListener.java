/*
 * Returns the previewed image to the caller. The path and whether the original-size box is checked
 * go back under "path" and "isOri" with RESULT_OK, then the preview closes.
 */
package com.jaldalia.leplus.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ImagePreviewConfirmListener implements View.OnClickListener {
    final ImagePreviewActivity activity;

    ImagePreviewConfirmListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("path", activity.path);
        intent.putExtra("isOri", activity.originalCheckBox.isChecked());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
