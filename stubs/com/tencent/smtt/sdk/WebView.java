package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/**
 * Stand-in for Tencent X5 (not served): a WebView over Android's own WebView (the system core),
 * which it holds as its only child; the events of the core are handed on to the X5 clients.
 */
public class WebView extends FrameLayout {

	private final android.webkit.WebView core;

	public WebView(Context context) {
		this(context, null);
	}

	public WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		core = new android.webkit.WebView(context);
		addView(core, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** What a long press hit. */
	public static class HitTestResult {
		private final android.webkit.WebView.HitTestResult result;

		HitTestResult(android.webkit.WebView.HitTestResult result) {
			this.result = result;
		}

		public int getType() {
			return result.getType();
		}

		public String getExtra() {
			return result.getExtra();
		}
	}

	/** The view that shows the page: here the system core. */
	public View getView() {
		return core;
	}

	/** The X5 core's extension; null, since the page runs on the system core. */
	public Object getX5WebViewExtension() {
		return null;
	}

	/**
	 * Returns Android's own WebSettings, unlike X5, which returns its own WebSettings class.
	 */
	public android.webkit.WebSettings getSettings() {
		return core.getSettings();
	}

	public HitTestResult getHitTestResult() {
		return new HitTestResult(core.getHitTestResult());
	}

	public void loadUrl(String url) {
		core.loadUrl(url);
	}

	public String getUrl() {
		return core.getUrl();
	}

	public void reload() {
		core.reload();
	}

	public boolean canGoBack() {
		return core.canGoBack();
	}

	public void goBack() {
		core.goBack();
	}

	public void destroy() {
		core.destroy();
	}

	@SuppressLint({ "JavascriptInterface", "AddJavascriptInterface" })
	public void addJavascriptInterface(Object object, String name) {
		core.addJavascriptInterface(object, name);
	}

	public void setDownloadListener(final DownloadListener listener) {
		core.setDownloadListener(listener::onDownloadStart);
	}

	public void setWebViewClient(final WebViewClient client) {
		core.setWebViewClient(new android.webkit.WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
				return client.shouldOverrideUrlLoading(WebView.this, url);
			}

			@Override
			public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
				client.onPageStarted(WebView.this, url, favicon);
			}

			@Override
			public void onPageFinished(android.webkit.WebView view, String url) {
				client.onPageFinished(WebView.this, url);
			}

			@Override
			public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
				client.onReceivedError(WebView.this, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
					android.webkit.WebResourceError error) {
				// The request and error passed on carry no data, unlike X5's, which give the
				// failing url, error code and description.
				client.onReceivedError(WebView.this, new WebResourceRequest() {
				}, new WebResourceError() {
				});
				// Android hands errors of the page itself on to the older form as well
				super.onReceivedError(view, request, error);
			}

			@Override
			public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler,
					android.net.http.SslError error) {
				// This handler can only cancel and the error is empty, unlike X5's, whose handler
				// can also proceed and whose error reports the certificate problem.
				client.onReceivedSslError(WebView.this, handler::cancel, new SslError() {
				});
			}
		});
	}

	public void setWebChromeClient(final WebChromeClient client) {
		// Only these four chrome events reach the client; X5 also passes on others, such as
		// confirm and prompt dialogs.
		core.setWebChromeClient(new android.webkit.WebChromeClient() {
			@Override
			public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
				return client.onJsAlert(WebView.this, url, message, result::confirm);
			}

			@Override
			public void onReceivedTitle(android.webkit.WebView view, String title) {
				client.onReceivedTitle(WebView.this, title);
			}

			@Override
			public void onProgressChanged(android.webkit.WebView view, int newProgress) {
				client.onProgressChanged(WebView.this, newProgress);
			}

			@Override
			public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> callback,
					final FileChooserParams params) {
				return client.onShowFileChooser(WebView.this, callback::onReceiveValue, new WebChromeClient.FileChooserParams() {
					@Override
					public String[] getAcceptTypes() {
						return params.getAcceptTypes();
					}
				});
			}
		});
	}
}
