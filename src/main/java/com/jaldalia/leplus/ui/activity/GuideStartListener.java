/*
 * Ends the guide flow: it saves a false "isFirst" flag in the private preferences file of the same
 * name, then opens SplashActivity and finishes the guide.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jaldalia.leplus.ui.SplashActivity;
import com.jaldalia.leplus.ui.fragment.SplashEndListener;

class GuideStartListener implements SplashEndListener {

    final GuidActivity activity;

    GuideStartListener(GuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkip() {
        SharedPreferences.Editor preferences = activity.getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit();
        // commit writes synchronously, so the flag is stored before the next activity starts.
        preferences.putBoolean("isFirst", false).commit();
        Intent startIntent = new Intent(activity, SplashActivity.class);
        activity.startActivity(startIntent);
        activity.finish();
    }

}
