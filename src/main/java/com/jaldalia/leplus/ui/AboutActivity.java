/*
 * Shows the version strings reported by the TIMManager, QALSDKManager and TLSHelper singletons in
 * three rows of the about layout. A fourth row shows the current TIMManager log level by name. The
 * names of every TIMLogLevel constant are collected and handed, together with that row, to an
 * AboutPickerClickListener that handles taps on it.
 */
package com.jaldalia.leplus.ui;

import android.os.Bundle;

import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.qalsdk.QALSDKManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.ui.customview.LineControllerView;

import tencent.tls.platform.TLSHelper;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        LineControllerView timView = (LineControllerView) findViewById(R.id.version_tim);
        timView.setContent(TIMManager.getInstance().getVersion());
        LineControllerView qalView = (LineControllerView) findViewById(R.id.version_qal);
        qalView.setContent(QALSDKManager.getInstance().getSdkVersion());
        LineControllerView tlsView = (LineControllerView) findViewById(R.id.version_tls);
        tlsView.setContent(TLSHelper.getInstance().getSDKVersion());

        LineControllerView log = (LineControllerView) findViewById(R.id.log_level);
        // Built from values(), so the picker offers every declared level in ordinal order, and
        // index i in s is the constant with ordinal i.
        TIMLogLevel[] levels = TIMLogLevel.values();
        String[] s = new String[levels.length];
        for (int i=0; i<levels.length; i++){
            s[i] = levels[i].name();
        }
        // Shown as name(), the same text format as the picker entries, so the current level
        // matches one of them exactly.
        log.setContent(TIMManager.getInstance().getLogLevel().name());
        log.setOnClickListener(new AboutPickerClickListener(this, s, log));
    }
}
