/*
 * Base screen that shows one web page in a WebView under a themed title bar, with a progress bar
 * and an error panel. Subclasses supply the address through getUrl, extra setup through
 * setActivity and link handling through overrideUrlLoading. setListeners configures the WebView
 * and its clients, and handleMessage starts the load. A load goes ahead when the network is up or
 * caching is enabled. Otherwise, or on a load error, the error panel replaces the page and its
 * retry button loads again.
 */
package com.obdera.baseui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.BaseActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.BackUtil;
import com.obdera.framework.util.NetUtil;
import com.obdera.framework.util.ViewUtil;
import com.obdera.startup.config.ThemeConfig;

/**
 * 功能：网页
 */
public abstract class BaseWebActivity extends BaseActivity {
	protected TextView left, titleBar, right;
	private TextView retry, errorMsg;

	protected WebView webView;

	/**
	 * This is false by default. Offline loads are attempted only when a subclass turns it on, for
	 * example from setActivity.
	 */
	private boolean isCache = false;

	protected ProgressBar loadingProgressBar;

	private LinearLayout errorLayout;

	protected ImageView iv_right;

	protected RelativeLayout titleLayout;

	protected View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// When BackUtil.shouldFinishOnBack() is true, the screen closes even if the page has
			// history; otherwise back steps through history first.
			if (BackUtil.shouldFinishOnBack()) {
				finish();
			} else {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		}
	};

	/**
	 * 设置WebView时由子类进行的配置
	 */
	public abstract void setActivity();

	/**
	 * 加载地址
	 * 
	 * @return
	 */
	public abstract String getUrl();

	/**
	 * 处理页面内的链接跳转
	 * 
	 * @param view
	 * @param url
	 */
	public abstract void overrideUrlLoading(WebView view, String url);

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_baseweb_layout);
	}

	@Override
	protected void init() {
	}

	@Override
	protected void findViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.base_web_title_view);

		loadingProgressBar = (ProgressBar) findViewById(R.id.web_progressBar);
		// 100 matches the WebChromeClient progress range, so newProgress can be set directly.
		loadingProgressBar.setMax(100);
		left = (TextView) findViewById(R.id.web_bar_left);
		titleBar = (TextView) findViewById(R.id.web_bar_title);
		right = (TextView) findViewById(R.id.web_bar_right);
		errorLayout = (LinearLayout) findViewById(R.id.web_error_layout);
		errorMsg = (TextView) findViewById(R.id.web_error_msg);
		retry = (TextView) findViewById(R.id.web_error_retry);
		webView = (WebView) findViewById(R.id.base_web_wenView);
		ViewUtil.expandTouchArea(left, 100, 100, 100, 100);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		
		titleLayout.setBackgroundColor(Color.parseColor(ThemeConfig.getTitleColor()));
		titleBar.setTextColor(Color.WHITE);
	}

	public void setTitle(String title) {
		titleBar.setText(title);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void setListeners() {
		left.setOnClickListener(backListener);
		// WebView设置
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Runs after the JavaScript and form settings, so a subclass may change those, but before
		// both clients are set, which replace any the subclass set. Calling setCache here decides
		// the cache branch below.
		setActivity();
		if (NetUtil.isNetworkAvailable(this)) {
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			if (isCache) {
				webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			} else {
				loadError();
			}
		}
		webView.setWebViewClient(webClient);
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden and the page's title goes into the title bar. For
				// example, a value of 40 shows the bar filled to 40 of 100.
				if (newProgress == 100) {
					loading(false, newProgress);
					setTitle(view.getTitle());
				} else {
					loading(true, newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

	}

	@Override
	protected void handleMessage() {
		loadUrl();
	}

	public void setCache(boolean cache) {
		this.isCache = cache;
	}

	private WebViewClient webClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			overrideUrlLoading(view, url);
			// Returning true stops the WebView from following links itself, so a subclass must
			// call view.loadUrl if a link should open in place.
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any load error replaces the page with the error layout until a retry loads it again.
			loadError();
		}
	};

	private void loadUrl() {
		// Hiding the error panel first lets a retry clear it before trying again.
		errorLayout.setVisibility(View.GONE);
		if (NetUtil.isNetworkAvailable(mContext)) {
			Logger.log("request", "H5 - 链接" + getUrl());
			webView.loadUrl(getUrl());
		} else {
			if (isCache) {
				Logger.log("request", "H5 - 链接" + getUrl());
				webView.loadUrl(getUrl());
			} else {
				loadError();
			}
		}
	}

	private void loading(boolean isload, int progress) {
		if (isload) {
			loadingProgressBar.setVisibility(View.VISIBLE);
			webView.setVisibility(View.VISIBLE);
			loadingProgressBar.setProgress(progress);
		} else {
			loadingProgressBar.setVisibility(View.GONE);
			// Both branches make the WebView visible again, which undoes loadError once a later
			// load reports progress.
			webView.setVisibility(View.VISIBLE);
		}

	}

	public void setErrorMsg(String msg) {
		errorMsg.setText(msg);
	}

	public void gonTitle() {
		titleLayout.setVisibility(View.GONE);
	}

	private void loadError() {
		webView.setVisibility(View.GONE);
		loadingProgressBar.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		// A fresh listener is attached on each error, replacing the previous one.
		retry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadUrl();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is intercepted only while the page has history; without history the base class
		// handles the key. Only goBack consumes the key by returning true; after finish() the key
		// still goes on to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			if (BackUtil.shouldFinishOnBack()) {
				finish();
			} else {
				if (webView.canGoBack()) {
					webView.goBack();
					return true;
				} else {
					finish();
				}
			}
		}

		return super.onKeyDown(keyCode, event);
	}

}
