/*
 * Base class for platform fragments that show one web page with a progress spinner and an offline
 * error panel. onCreateView inflates the layout and looks up its views, setListeners configures
 * the WebView, and loadUrl then loads getUrl() or, with no network, shows the error panel with a
 * retry action. Progress reports from the chrome client toggle between spinner and page. Every
 * link the page navigates to is handed to the subclass's overrideUrlLoading instead of being
 * loaded by the WebView.
 */
package com.obdera.baseui.fragment;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.baseui.R;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetUtil;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class BaseWebFragment extends Fragment{
	protected WebView webView;

	protected ProgressBar loadingProgressBar;

	private LinearLayout errorLayout;

	private TextView errorMsg;

	private TextView retry;

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(this.getActivity(),
				R.layout.fragment_baseweb_layout, null);

		loadingProgressBar = (ProgressBar) view
				.findViewById(R.id.web_progressBar);

		// Indeterminate, so the bar animates instead of showing the numeric progress the chrome
		// client receives.
		loadingProgressBar.setIndeterminate(true);

		errorLayout = (LinearLayout) view.findViewById(R.id.web_error_layout);
		errorMsg = (TextView) view.findViewById(R.id.web_error_msg);
		retry = (TextView) view.findViewById(R.id.web_error_retry);

		webView = (WebView) view.findViewById(R.id.base_web_wenView);
		// Must run before loadUrl so the settings and both clients apply to the first load.
		setListeners();
		loadUrl();
		return view;

	}

	/**
	 * Runs from onCreateView once webView is found; the client below intercepts every link, so
	 * subclasses handle navigation in overrideUrlLoading.
	 */
	protected void setListeners() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 设置表单数据不缓存，不保存密码
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setSupportZoom(true);

		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		// LOAD_NO_CACHE makes every load come from the network, bypassing the cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(webClient);

		setActivity();
		
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Only 100 reveals the page; any lower value, for example 40, keeps it hidden
				// behind the spinner.
				if (newProgress == 100) {
					webView.setVisibility(View.VISIBLE);

					loading(false);
				} else {

					loading(true);
					webView.setVisibility(View.GONE);

				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * A field initializer, so the client exists before setListeners installs it; returning true
	 * stops the WebView from loading the URL itself.
	 */
	private WebViewClient webClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			BaseWebFragment.this.overrideUrlLoading(view, url);
			return true;
		}

	};

	private void loadUrl() {
		errorLayout.setVisibility(View.GONE);
		// The network is only checked here, before the request; errors after loading starts never
		// reach loadError, which only loadUrl calls.
		if (NetUtil.isNetworkAvailable(getActivity())) {
			Logger.log("request", "H5 - 链接" + getUrl());
			webView.loadUrl(getUrl());
		} else {
			loadError();
		}
	}

	private void loading(boolean isLoading) {
		if (isLoading) {
			loadingProgressBar.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		} else {

			loadingProgressBar.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}
	}

	public abstract String getUrl();

	public abstract void overrideUrlLoading(WebView view, String url);

	public abstract void setActivity();
	
	/**
	 * errorMsg is assigned in onCreateView, so this works only after the view is created.
	 */
	public void setErrorMsg(String msg){
		errorMsg.setText(msg);
	}

	/**
	 * Hides both page and spinner so only the error panel shows; each call replaces the retry
	 * listener rather than adding another.
	 */
	private void loadError() {
		webView.setVisibility(View.GONE);
		loadingProgressBar.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);

		// Retry calls loadUrl again, which hides the error layout before it loads.
		retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				loadUrl();

			}
		});
	}

}
