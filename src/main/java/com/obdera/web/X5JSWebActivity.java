/*
 * Abstract Activity that hosts an X5WebView, whose page reaches native code through a JsBridge
 * registered as a JavaScript interface. onCreate works in a fixed order. It inflates the layout,
 * takes the subclass's title bar and runs initViews, where the subclass sets jsBridge and
 * urlHandler. It then registers the bridge, wires reload, long-press, alert, title, progress,
 * page-listener, URL-interception and download handling, runs initWebSettings, and only then loads
 * getStartUrl. The back key and the title bar's left button walk the page history before
 * finishing. onActivityResult hands file chooser results back to the FileChooserChromeClient's
 * pending callbacks.
 */
package com.obdera.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.baseui.qqshare.QQShareUtil;
import com.obdera.framework.log.Logger;
import com.obdera.framework.utils.ActivityUtils;
import com.obdera.framework.util.AppConfig;
import com.obdera.lib.R;
import com.obdera.resource.ResourceIds.LayoutIds;
import com.obdera.resource.ResourceIds.ViewIds;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.bridge.UrlInterceptor;
import com.obdera.web.client.FileChooserChromeClient;
import com.obdera.web.client.WebEventListener;
import com.obdera.web.client.X5WebViewClient;
import com.obdera.web.settings.WebViewSetup;
import com.obdera.web.widget.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

import java.util.Properties;

/**
 * 类说明 与web交互采用js交互的方式
 */

public abstract class X5JSWebActivity extends Activity {

	/**
	 * Loaded in onCreate before initViews, so subclasses can read it there.
	 */
	protected Properties config;
	private Context context;
	protected X5WebView webView;
	private X5WebViewClient webViewClient;
	private FileChooserChromeClient chromeClient;
	protected ProgressBar progressBar; // 正在加载
	protected View loadingView;
	protected BaseTitleBar titleBar; // 标题
	private FrameLayout titleContainer;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Passed to the WebViewClient once, in onCreate, so reassigning this field afterwards does not
	 * change that client.
	 */
	protected UrlInterceptor urlHandler; // 子类在 initViews 中设置
	private String logTag = "";
	private Button reloadButton;
	private View errorView;

	/**
	 * Registered right after initViews returns, under getJsInterfaceName or, when that is null,
	 * under "JavaScriptInterface".
	 */
	public JsBridge jsBridge; // 提供所有webView实现的接口

	// 首页地址
	protected abstract String getStartUrl();

	// 初始化视图
	protected abstract void initViews();

	/**
	 * Runs after the clients and the hardware-acceleration flag are set and before the start URL
	 * loads, so settings made here apply to the first page.
	 */
	protected abstract void initWebSettings();

	/**
	 * May return null. In that case no bar is added, the left-button wiring is skipped, and
	 * getTitleTextView supplies the title view.
	 */
	public abstract BaseTitleBar createTitleBar();

	protected abstract String getDefaultTitle();

	protected abstract String getJsInterfaceName();

	/**
	 * 用于检测Activity是否已经销毁
	 * 
	 * @param context
	 * @return true 为已经销毁.
	 */
	public static boolean isActivityDestroyed(Context context) {
		// A null context or a finishing Activity counts as destroyed. isDestroyed is checked only
		// from API 17, and a context that is not an Activity is never reported destroyed.
		if (context == null) {
			return true;
		}
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing())
				return true;
			if (Build.VERSION.SDK_INT >= 17
					&& ((Activity) context).isDestroyed()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ActivityUtils.setupWindow(this);
		// web view settings
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(LayoutIds.x5web_js_layou_activtity);
		titleBar = createTitleBar();
		reloadButton = (Button) findViewById(ViewIds.re_btj);
		config = AppConfig.getInstance().getProperties();
		webView = (X5WebView) findViewById(ViewIds.basex5_web);
		errorView =  findViewById(ViewIds.ll_base_web_error);
		loadingView =  findViewById(ViewIds.x5_shoploading_view);
		refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.basex5_refresh);
		// Pull-to-refresh starts disabled, so the refresh listener below fires only if something
		// enables it.
		refreshLayout.setEnabled(false);
		refreshLayout.setColorScheme(R.color.web_refresh_blue, R.color.web_refresh_orange,
				R.color.web_refresh_yellow, R.color.web_refresh_blue);
		// Runs after the title bar, WebView and refresh views exist but before the bridge, clients
		// and listeners are attached.
		initViews();
		if (jsBridge != null && getJsInterfaceName() != null) {
			webView.addJavascriptInterface(jsBridge, getJsInterfaceName());
		} else {
			webView.addJavascriptInterface(jsBridge, "JavaScriptInterface");
		}
		titleContainer = (FrameLayout) findViewById(ViewIds.base_web_title);
		progressBar = (ProgressBar) findViewById(ViewIds.base_web_progressBar);
		progressBar.setMax(100);

		if (titleBar != null) {
			titleContainer.addView(titleBar.get_view());
			titleBar.getLeft_button().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							goBackOrFinish();
						}
					});
		}
		refreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// A refresh reloads the page and hides the error view. resetState in the
						// WebViewClient stops the spinner afterwards.
						Log.d(logTag, "onRefresh: ");
						if (webView != null) {
							webView.reload();
						}
						if (errorView != null) {
							errorView.setVisibility(View.GONE);
						}
					}
				});
		reloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(logTag, "onClick: ");
				if (webView != null) {
					// The WebView stays hidden during the retry until resetState makes it visible
					// again.
					webView.reload();
					webView.setVisibility(View.GONE);
				}
				if (errorView != null) {
					errorView.setVisibility(View.GONE);
				}
			}
		});
		// webview 配置
		WebViewSetup.setup(webView);
		webView.getView().setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				WebView.HitTestResult result = webView
						.getHitTestResult();
				// Only hit types 5 and 8 pass their extra string to onLinkLongPress. Returning
				// false still lets the WebView's own long-press handling run.
				switch (result.getType()) {
				case 5:
				case 8: {
					String url = result.getExtra();
					if (!TextUtils.isEmpty(url)) {
						onLinkLongPress(url);
					}
					break;
				}
				default:
					break;
				}
				return false;
			}
		});

		// Create chromeClient
		chromeClient = new FileChooserChromeClient(this) {
			@Override
			public boolean onJsAlert(WebView webView, String url, String message,
					final JsResult result) {
				// When the Activity is finishing or gone, the alert is confirmed without a dialog
				// so the page script is not left waiting. Otherwise a non-cancelable dialog
				// answers it through OK.
				if (isActivityDestroyed(webView.getContext())) {
					result.confirm();
				} else {
					AlertDialog.Builder dlg = new AlertDialog.Builder(
							webView.getContext());
					dlg.setMessage(message);
					dlg.setPositiveButton(android.R.string.ok,
							new AlertDialog.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									result.confirm();
								}
							});
					dlg.setCancelable(false);
					dlg.create().show();
				}
				// Returning true tells the WebView the alert was handled here.
				return true;
			}

		};
		chromeClient.setDefaultTitle(getDefaultTitle());
		chromeClient.setProgressBar(progressBar);
		// The title comes from the bar when present and otherwise from getTitleTextView. If
		// neither exists, no title view is set.
		if (titleBar != null) {
			chromeClient.setTitleView(titleBar.getTitle_text());
		} else {
			TextView textView = getTitleTextView();
			if (textView != null) {
				chromeClient.setTitleView(textView);
			}
		}
		webView.setWebChromeClient(chromeClient);
		webViewClient = new X5WebViewClient(X5JSWebActivity.this, loadingView) {
			@Override
			public void resetState() {
				super.resetState();
				Log.d(logTag, "setReloadFinish: ");
				if (refreshLayout != null
						&& refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				}
				if (webView != null) {
					webView.setVisibility(View.VISIBLE);
				}
			}
		};
		webViewClient.setPayCallback(new X5WebViewClient.PayCallback() {
			@Override
			public void onPayAborted() {
				// An aborted payment closes the Activity.
				finishActivity();
			}
		});
		// The optional subclass listener is shared by both clients, so page and chrome events
		// reach one object.
		WebEventListener webViewListener = createWebViewListener();
		if (webViewListener != null) {
			webViewClient.setPageListener(webViewListener);
			chromeClient.setPageListener(webViewListener);
		}
		// 链接拦截
		webViewClient.setUrlInterceptor(urlHandler);
		webView.setWebViewClient(webViewClient);

		try {
			// Hardware acceleration is requested from API 11. The SDK level is parsed from a
			// string, and a parse failure is only logged.
			if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
				getWindow().setFlags(
						android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		initWebSettings();
		// Downloads are handed to any app that opens the URL through ACTION_VIEW, and a missing
		// handler is only logged. This applies only when the X5 extension is present.
		if (webView.getX5WebViewExtension() != null) {
			webView.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition,
						String mimeType, long contentLength) {
					android.net.Uri uri = android.net.Uri.parse(url);
					android.content.Intent intent = new android.content.Intent(
							"android.intent.action.VIEW", uri);
					try {
						X5JSWebActivity.this.startActivity(intent);
					} catch (android.content.ActivityNotFoundException e) {
						// 没有能打开该下载地址的应用
						Logger.error(logTag, e.toString());
					}
				}
			});
		}
		webView.loadUrl(getStartUrl());
	}

	/**
	 * 关闭当前页面
	 * 
	 */
	private void finishActivity() {
		finish();
	}

	protected void onLinkLongPress(String url) {

	}

	// 在子页面写WebViewListener 实现接口
	public WebEventListener createWebViewListener() {
		// Default of no listener; subclasses override it to receive page events.
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the AnalyticsAgent.onPause call in onPause.
		AnalyticsAgent.onResume(this);
	}

	private void goBackOrFinish() {
		// Same rule as the back key: step back in the history first, otherwise finish.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With history, the key is consumed by goBack. Without it, the Activity finishes and the
		// key still reaches the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				return true;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.logDebug(logTag, "");
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// Destroying the WebView here releases it along with the Activity.
			webView.destroy();
		}
		Logger.logDebug(logTag, "");
	}

	public TextView getTitleTextView() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is offered to the share callback first, then matched against the file
		// chooser request code.
		QQShareUtil.qqShareCallBack(requestCode, resultCode, data);
		if ((requestCode == FileChooserChromeClient.FILE_CHOOSER_REQUEST)) {
			if (requestCode == FileChooserChromeClient.FILE_CHOOSER_REQUEST) {
				// With both upload callbacks null nothing is pending, so the result is dropped.
				if (chromeClient != null
						&& chromeClient.uploadMessage == null && chromeClient.uploadMessageAboveL == null) {
					return;
				}
				Uri result = (data == null || resultCode != RESULT_OK) ? null
						: data.getData();
				// The array callback takes precedence; the single-Uri callback is answered only
				// when the array one is absent.
				if (chromeClient.uploadMessageAboveL != null) {
					handleFileChooserResult(requestCode, resultCode, data);
				} else if (chromeClient.uploadMessage != null) {
					if (result == null) {
						// 拍照返回时没有data；取消时不返回任何文件
						chromeClient.uploadMessage
								.onReceiveValue(resultCode == RESULT_OK ? chromeClient.cameraImageUri : null);
						chromeClient.uploadMessage = null;
					} else {
						chromeClient.uploadMessage.onReceiveValue(result);
						chromeClient.uploadMessage = null;
					}
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void handleFileChooserResult(int requestCode, int resultCode,
			Intent data) {
		// Proceeds only for the chooser request with a pending array callback.
		if (requestCode != FileChooserChromeClient.FILE_CHOOSER_REQUEST
				|| chromeClient == null
				|| chromeClient.uploadMessageAboveL == null) {
			return;
		}

		Uri[] results = null;

		// On success, missing data means a camera shot, so cameraImageUri is sent. Multiple picks
		// come from ClipData, one Uri per item, so three selected files give three entries;
		// otherwise the single data string is parsed.
		if (resultCode == Activity.RESULT_OK) {
			if (data == null) {
				results = new Uri[] { chromeClient.cameraImageUri };
			} else {
				String dataString = data.getDataString();
				ClipData clipData = data.getClipData();
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				} else if (dataString != null) {
					results = new Uri[] { Uri.parse(dataString) };
				}
			}
		}
		// Clearing the callback after answering makes onActivityResult treat later results as
		// having nothing pending.
		if (results != null) {
			chromeClient.uploadMessageAboveL.onReceiveValue(results);
			chromeClient.uploadMessageAboveL = null;
		} else {
			// 拍照返回时没有文件地址；取消时不返回任何文件
			Uri[] resultsOther = { chromeClient.cameraImageUri };
			chromeClient.uploadMessageAboveL.onReceiveValue(resultCode == Activity.RESULT_OK ? resultsOther : null);
			chromeClient.uploadMessageAboveL = null;
		}
	}
}
