/*
 * Shows a web page whose address and action bar title arrive as the "title" and "url" intent
 * extras. It also reports the page under that title to page tracking in AppContext while the
 * screen is visible.
 */
package com.eldarix.lele.ui.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.SimpleActivity;

public class WebViewActivity extends SimpleActivity implements View.OnClickListener{
	
	private WebView webView;
	private String title;
	private String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		webView = (WebView) findViewById(R.id.setting_web);
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		getSupportActionBar().setTitle(title);
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(url);
		
		//设置排版引擎自适应屏幕
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}


	@Override
	public void onClick(View view) {
		
	}

    
	@Override
	protected void onResume() {
		// Tracking starts on resume and ends on pause with the same title string, so every start
		// has a matching end under the same name.
		AppContext.startPageTracking(this, title);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		AppContext.endPageAndPause(this, title);
		super.onPause();
	}

}
