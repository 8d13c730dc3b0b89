/*
 * Passes page title and load progress to optional views and a listener, and answers a page's file
 * request with a picker that offers openable content and the camera. onShowFileChooser stores the
 * page's callback and a newly inserted MediaStore image Uri in public fields. The hosting Activity
 * reads those fields when the FILE_CHOOSER_REQUEST result arrives and hands the chosen or captured
 * Uri back to the page. Call setDefaultTitle before setTitleView, because setTitleView writes the
 * default text at once.
 */
package com.obdera.web.client;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页的标题、加载进度与文件选择：页面选择文件时打开选择界面（文件或拍照），
 * 结果由 Activity 的 onActivityResult（请求码 3825）交回页面
 */
public class FileChooserChromeClient extends WebChromeClient {

	public static final int FILE_CHOOSER_REQUEST = 3825;

	public ValueCallback<Uri> uploadMessage;
	/**
	 * Each onShowFileChooser call overwrites this with the new callback; the Activity answers it
	 * with the picked Uris.
	 */
	public ValueCallback<Uri[]> uploadMessageAboveL;
	/** 拍照时照片保存的位置 */
	public Uri cameraImageUri;

	private final Activity activity;
	private String defaultTitle;
	private TextView titleView;
	private ProgressBar progressBar;
	private WebEventListener pageListener;

	public FileChooserChromeClient(Activity activity) {
		this.activity = activity;
	}

	public void setDefaultTitle(String defaultTitle) {
		this.defaultTitle = defaultTitle;
	}

	public void setTitleView(TextView titleView) {
		this.titleView = titleView;
		titleView.setText(defaultTitle);
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public void setPageListener(WebEventListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (titleView != null) {
			// A null or empty title falls back to defaultTitle on screen, but the listener still
			// receives the raw title.
			titleView.setText(TextUtils.isEmpty(title) ? defaultTitle : title);
		}
		if (pageListener != null) {
			pageListener.onReceivedTitle(title);
		}
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (progressBar != null) {
			progressBar.setProgress(newProgress);
			// The bar is visible below 100 and leaves the layout at 100, e.g. 40 shows it and 100
			// hides it.
			progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
		uploadMessageAboveL = callback;
		String[] types = params.getAcceptTypes();
		Intent content = new Intent(Intent.ACTION_GET_CONTENT);
		content.addCategory(Intent.CATEGORY_OPENABLE);
		content.setType(types != null && types.length > 0 && !TextUtils.isEmpty(types[0]) ? types[0] : "*/*");
		// A new empty image row is inserted on every chooser call, so the camera always has a
		// target Uri, even if the user then picks a file instead.
		cameraImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		Intent chooser = Intent.createChooser(content, null);
		// The camera intent appears as an extra choice inside the same chooser dialog.
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { camera });
		activity.startActivityForResult(chooser, FILE_CHOOSER_REQUEST);
		// Returning true tells the WebView that the callback is now held here and will be answered
		// later.
		return true;
	}
}
