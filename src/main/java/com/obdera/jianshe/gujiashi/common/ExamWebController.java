/*
 * Shows a video's web exam page in the activity's WebView and lets the page's script call into the
 * app through a bridge registered as "app". The constructor or init binds the views, registers the
 * bridge, applies the WebView settings and loads a URL built from PlayInfo plus the courseware and
 * user ids. With no network, an error layout is shown instead, and its retry button loads the page
 * again. The page calls startExam to hide the exam layout and notify the start listener, and
 * takePhotoForExam to open the camera activity with an upload path built from its JSON. Links stay
 * in the WebView only when they point at the exam page's own host over http or https.
 */
package com.obdera.jianshe.gujiashi.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.NetUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.jianshe.gujiashi.R;
import com.obdera.jianshe.gujiashi.data.DebugLog;
import com.obdera.jianshe.gujiashi.ui.PlayCameraActivity2;
import com.obdera.jianshe.gujiashi.ui.widget.LoadingLayout;

import org.json.JSONObject;

/**
 * 考试页面JS交互类
 */
public class ExamWebController {
	/**
	 * Action codes for runAction; any other value does nothing there.
	 */
	private static final int ACTION_RELOAD = 1;
	private static final int ACTION_HIDE = 2;
	private Activity activity;
	private PlayInfo videoInfo;
	private RelativeLayout examWebLayout;
	private LinearLayout errorLayout;
	private TextView retryButton;
	private WebView webView;
	private String courseWareId;
	private String userId;
	private LoadingLayout loadingLayout;
	private ExamStartListener startListener;
	private ExamFinishListener finishListener;
	/**
	 * Methods the page's script can call under the name "app"; only those marked
	 * JavascriptInterface are reachable, and they run off the UI thread.
	 */
	public class ExamJsBridge {

		ExamJsBridge() {
		}

		@JavascriptInterface
		public void startExam(String hideFloatPlayer) {
			// Only the value "1" hides the exam layout and notifies the listener; any other value
			// is ignored. This runs on the JavaScript thread, so the listener, which touches the
			// player's views, is called on the UI thread.
			if ("1".equals(hideFloatPlayer)) {
				runAction(ACTION_HIDE);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (startListener != null) {
							startListener.onExamStarted();
						}
					}
				});
			}
		}
		/**
		 * The camera activity opens only when the network is up and buildUploadPath returns a
		 * non-empty path, so empty or unparsable JSON starts nothing. The raw JSON is passed along
		 * with the path and the "Exam" source tag. Without network, only a toast is shown.
		 */
		@JavascriptInterface
		public void takePhotoForExam(String json) {
			DebugLog.i("xyz-takePhotoForExam", "url = " + json);
			if (NetUtil.isNetworkAvailable(activity)) {
				String uploadPicPath = buildUploadPath(json);
				if (!TextUtils.isEmpty(uploadPicPath)) {
					Bundle bundle = new Bundle();
					Intent intent = new Intent(activity, PlayCameraActivity2.class);
					bundle.putString("uploadPicPath", uploadPicPath);
					bundle.putString("from", "Exam");
					bundle.putString("json", json);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			} else {
				ToastUtils.show(activity, R.string.global_no_internet);
			}
		}
	}


	/**
	 * Returning true means the WebView never follows a link by itself, so every navigation goes
	 * through this method.
	 */
	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					// tel: links and foreign hosts both go to ACTION_VIEW. If no activity handles
					// them, the exception is caught and only its stack trace is printed. Exam-host
					// links are loaded explicitly.
					if (url.startsWith("tel:")) {// 拨打电话
						Intent intent = new Intent(Intent.ACTION_VIEW,
						                Uri.parse(url));
						activity.startActivity(intent);
					} else if (isExamPageHost(url)) {
						view.loadUrl(url);
					} else {
						Intent intent = new Intent(Intent.ACTION_VIEW,
						                Uri.parse(url));
						activity.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true; // 不往下传递（传递给其他处理类）
		}

	};
	/**
	 * The activity's content view must already be set, because bindViews looks the views up by id
	 * and the page starts loading at once.
	 */
	public ExamWebController(Activity activity, PlayInfo videoInfo, String courseWareId, String userId) {
		this.activity = activity;
		this.videoInfo = videoInfo;
		this.courseWareId = courseWareId;
		this.userId = userId;
		bindViews();
		initListeners();
		setupWebView();
	}

	/**
	 * Repeats the constructor's setup for a new activity or video; each call adds a fresh bridge
	 * and reloads the page.
	 */
	public void init(Activity activity, PlayInfo videoInfo, String courseWareId, String userId) {
		this.activity = activity;
		this.videoInfo = videoInfo;
		this.courseWareId = courseWareId;
		this.userId = userId;
		bindViews();
		initListeners();
		setupWebView();
	}
	private void bindViews() {
		examWebLayout = (RelativeLayout) activity.findViewById(R.id.examWebRelativeLayout);
		errorLayout = (LinearLayout) activity.findViewById(R.id.web_error_layout);
		retryButton = (TextView) activity.findViewById(R.id.web_error_retry);
		webView = (WebView) activity.findViewById(R.id.base_web_wenView);
		loadingLayout = (LoadingLayout) activity.findViewById(R.id.loading_view);
		// The layout becomes visible before loading; only ACTION_HIDE hides it again.
		examWebLayout.setVisibility(View.VISIBLE);
	}
	private void initListeners() {
	}


	private void setupWebView() {
		DebugLog.i("xyz-takePhotoForExam", "updateUI");
		// The bridge is added before the first load so "app" already exists when the page's script
		// runs.
		webView.addJavascriptInterface(new ExamJsBridge(), "app");
		final WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
		settings.setSupportZoom(true);
		settings.setAppCacheEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new WebChromeClient() {
			//当网页加载进度发生变化的时候回调这个方法。参数是0～100的一个整数，表示当前加载进度。
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The loading view hides only at 100, so a load that stalls earlier leaves it
				// showing.
				if (newProgress == 100) {
					loadingLayout.hide();
				}
			}
			//当网页的Activity的标题出现变化的时候回调
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});
		loadExamPage();
	}

	private void loadExamPage() {
		if (NetUtil.isNetworkAvailable(activity)) {
			webView.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			loadingLayout.show();
			String prefix = "?";
			if (videoInfo.getPageUrl().contains("?")) {
				prefix = "&";
			}
			String examUrl = videoInfo.getPageUrl() +
			                prefix +
			                "PointID=" + videoInfo.getPointId() +
			                "&cwID=" + courseWareId +
			                "&videoID=" + videoInfo.getVideoId() +
			                "&userID=" + userId;
			webView.loadUrl(examUrl);
		} else {
			showError();
		}
	}
	private boolean isExamPageHost(String url) {
		if (videoInfo == null || TextUtils.isEmpty(videoInfo.getPageUrl()) || TextUtils.isEmpty(url)) {
			return false;
		}
		String examHost = Uri.parse(videoInfo.getPageUrl()).getHost();
		Uri target = Uri.parse(url);
		String scheme = target.getScheme();
		return examHost != null && examHost.equalsIgnoreCase(target.getHost())
		                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
	}

	private void showError() {
		webView.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		// The retry listener is set each time the error shows; loadExamPage hides the error
		// layout and makes the WebView visible again.
		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadExamPage();
			}
		});
	}
	/**
	 * optString turns missing fields into empty strings, and the fields are joined as
	 * base?eid=userID,examID,paperViewID,sysCode. For example, base "u", ids 1, 2, 3 and code "s"
	 * give "u?eid=1,2,3,s". Invalid JSON is caught and the empty string is returned.
	 */
	private String buildUploadPath(String json) {
		String uploadPicPath = "";
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject jsonObject = new JSONObject(json);
				String eid = jsonObject.optString("userID");
				String examId = jsonObject.optString("examID");
				String paperViewID = jsonObject.optString("paperViewID");
				String base = jsonObject.optString("uploadPicPathForExam");
				String sysCode = jsonObject.optString("sysCode");
				uploadPicPath = new StringBuilder(base)
				                .append("?eid=" + eid)
				                .append("," + examId)
				                .append("," + paperViewID)
				                .append("," + sysCode).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uploadPicPath;
	}

	/**
	 * The work is posted to the UI thread so the bridge thread can call this. ACTION_RELOAD runs
	 * the page's studyPageReload; ACTION_HIDE runs hideToast and then hides the exam layout. Views
	 * that are still null are skipped.
	 */
	public void runAction(final int action) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (action) {
					case ACTION_RELOAD:
						if (webView != null) {
							webView.loadUrl("javascript:studyPageReload()");
						}
						break;
					case ACTION_HIDE:
						if (webView != null) {
							webView.loadUrl("javascript:hideToast()");
						}
						if (examWebLayout != null)
							examWebLayout.setVisibility(View.GONE);
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Read only when the page calls startExam, so it can be set at any time after construction.
	 */
	public void setStartListener(ExamStartListener startListener) {
		this.startListener = startListener;
	}

	public void setFinishListener(ExamFinishListener finishListener) {
		this.finishListener = finishListener;
	}

	public interface ExamStartListener {
		void onExamStarted();
	}
	public interface ExamFinishListener {

	}
}
