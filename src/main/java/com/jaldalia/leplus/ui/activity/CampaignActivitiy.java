/*
 * Shows one campaign page in a WebView under a tinted status bar and a title bar whose back arrow
 * closes the activity. onCreate sets the layout, then initWebView builds the page URL from the Id
 * extra and loads it, then initToolbar tints the bars and builds the title.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

/**
 * 商店，最新活动的活动页面
 */
public class CampaignActivitiy extends BaseActivity implements View.OnClickListener {

    private WebView webView;
	private String campaignUrl;
	private String campaignId;
	private String tag = "CampaignActivitiy";


    /**
     * 初始化状态栏和标题栏
     */
    private void initToolbar() {
        //设置状态栏
        SystemBarTintManager helper = new SystemBarTintManager(this);
        helper.setStatusBarTintEnabled(true);
        helper.setNavigationBarTintEnabled(true);
        int primaryColor = getResources().getColor(R.color.toolbar_color);
        helper.setTintColor(primaryColor);

        new TitleBarBuilder(this)
        .setTitle("活动")
        .setLeftImage(R.drawable.nav_back)
        .setLeftClickListener(this).build();
    }
	    
	private void initWebView(){
		Intent intent = getIntent();
		campaignId = intent.getStringExtra("Id");
		// The base comes from the leplus.campaign.base system property, falling back to the given
		// default; e.g. Id 42 gives base + /activity/index/42. A missing Id extra is concatenated
		// as the text null.
		campaignUrl = System.getProperty("leplus.campaign.base", "http://203.0.113.10:8090") + "/activity/index/" + campaignId;
		Log.e(tag, campaignUrl);
		webView = (WebView) findViewById(R.id.web_view_campaign);		
		if(webView != null) {
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);			
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setSupportMultipleWindows(true);
			// A plain WebViewClient keeps link navigation inside this WebView instead of handing
			// it to a browser.
			webView.setWebViewClient(new WebViewClient());			
			webView.setWebChromeClient(new WebChromeClient());
			//显示缩放按钮   
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			//加载url地址，这里是html源代码的url
			webView.loadUrl(campaignUrl);			
		}
	}

	@Override
	public void onClick(View view) {
		  switch (view.getId()) {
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
		// The layout must be set before initWebView, otherwise its findViewById returns null and
		// the null check skips loading entirely.
		setContentView(R.layout.activity_campaign);
		
		initWebView();
        initToolbar();
	}

}
