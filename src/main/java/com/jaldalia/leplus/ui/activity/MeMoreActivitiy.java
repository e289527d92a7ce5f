/*
 * Shows a fixed web page in a WebView under a title bar whose back button closes the screen.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

public class MeMoreActivitiy extends BaseActivity implements View.OnClickListener {
    private String moreUrl;
    private WebView webView;
    private String tag = "MeMoreActivitiy";

    @Override
    public void onClick(View v) {
        // Only the title bar's left button is handled.
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_webview);
        setupWebView();
        setupTitleBar();
    }

    private void setupTitleBar() {
        new TitleBarBuilder(this).setTitle("更多").setLeftImage(R.drawable.btn_back_selector).setLeftClickListener(this).build();
    }

    private void setupWebView() {
        moreUrl = "http://api.mallapp.example/More/Index";
        Log.e(tag, moreUrl);
        webView = (WebView) findViewById(R.id.web_more);
        // Setup is skipped if the layout has no web_more view. JavaScript, script-opened windows,
        // multiple windows and zoom controls are turned on before the load, and setting a plain
        // WebViewClient keeps link navigation inside this WebView instead of handing it to a
        // browser.
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setSupportMultipleWindows(true);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.loadUrl(moreUrl);
        }
    }

}
