/*
 * Shows exam question content in a WebView whose page is filled through JavaScript calls instead
 * of being reloaded. Construction loads the blank asset page, and loadContent and loadParent hand
 * encoded text to the page's setContent and setParent functions. Until onPageFinished sets
 * pageFinished, those requests go back through the handler and are retried every 100 ms. After
 * each injection a script makes every img call openImage on the "demo" bridge, which shows the
 * image in a popup. onLoadResource works out a per-url image cache file and downloads missing
 * files over Wi-Fi. Touch down and up events go to an optional listener.
 */
package com.obdera.baseui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.baseui.picture.BaseImagePopWindow;
import com.obdera.baseui.picture.imagewidget.entity.ImageDatas;
import com.obdera.baseui.picture.imagewidget.entity.ImageLocation;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.crypto.StringCodec;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.ImageDownloader;
import com.obdera.framework.util.NetUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * @func:试题内容WebView
 */
@SuppressLint("HandlerLeak")
public class ExamView extends WebView {
	/**
	 * loadContent and loadParent call setContent and setParent in the page, so whatever page is
	 * loaded has to define both functions.
	 */
	public static final String BLANK_PAGE = "file:///android_asset/ExamView.html";
	private Context context;
	/**
	 * Retry loop for calls made before the page finished: what 1 reruns loadContent and what 2
	 * reruns loadParent with the same text. Each rerun posts itself again after 100 ms until
	 * pageFinished is true.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String content = (String) msg.obj;
				loadContent(content);
				break;
			case 2:
				String parent = (String) msg.obj;
				loadParent(parent);
				break;
			}
			
			super.handleMessage(msg);
		}

	};
	/**
	 * Only onPageFinished writes this field, and nothing in this class sets it back to false.
	 */
	private boolean pageFinished = false; //网页渲染是否完成
	private JavaScriptInterface javaScriptInterface;
	/**
	 * Image cache directory: external storage plus the configured "imagepath" property, or
	 * "Android" when that property is empty or cannot be read.
	 */
	private String imagepath;
	private String url;
	private OnExamViewTouchEvent onExamViewTouchEvent;

	public ExamView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ExamView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ExamView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	public void init() {
		WebSettings setting = this.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setSaveFormData(false);// 保存表单数据
		setting.setSavePassword(false);// 保存密码
		setting.setSupportZoom(true);
		this.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		this.setWebViewClient(new MyWebViewClient());
		this.setWebChromeClient(new MyWebChromeClient());//打开alert
		this.javaScriptInterface = new JavaScriptInterface();
		// The name "demo" must match window.demo in the script that addImageClickListner injects.
		this.addJavascriptInterface(javaScriptInterface, "demo");//给js添加javascriptInterface
		// init runs inside the constructor, before setBackgroundUrl can be called, so url is
		// always null here and the blank asset page loads; setBackgroundUrl loads its own page.
		if (url !=null) {			
			loadUrl(url);
		}else {
			loadUrl(BLANK_PAGE);
		}
		
		String path = "";
		// Any exception here leaves path empty, so the fallback below applies.
		try {
			path = AppConfig.getInstance().getProperties().getProperty("imagepath");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(path)) {
			path = "Android";
		}
		// For example, a property of "exam" gives the external storage path followed by "/exam".
		imagepath = Environment.getExternalStorageDirectory().getPath() + File.separator + path;
	}

	
	public void setBackgroundUrl(String url) {
		this.url = url;
		loadUrl(url);
	}
	
	/**
	 * The content sits inside a single-quoted JavaScript literal, so it is encoded with
	 * StringCodec first. The bridge's unescape method reverses this with StringCodec.decode.
	 */
	public void loadContent(String content) {
		
		if (pageFinished) {
			loadUrl("javascript:setContent('" + StringCodec.encode(content)	+ "')");
			addImageClickListner();
		}else {
			Message msg = handler.obtainMessage(1, content);
			handler.sendMessageDelayed(msg, 100);
		}
	}
	
	public void clearContent() {
		clearHistory();
		loadUrl("");
	}
	
	/**
	 * Works like loadContent but calls setParent and retries with message code 2.
	 */
	public void loadParent(String str) {
		if (pageFinished) {
			loadUrl("javascript:setParent('" + StringCodec.encode(str)	+ "')");
			addImageClickListner();
		}else {
			Message msg = handler.obtainMessage(2, str);
			handler.sendMessageDelayed(msg, 100);
		}
		
	}
	//图片加入点击回调
	private void addImageClickListner() {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
		loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{    objs[i].onclick=function()  "
				+ "    {          window.demo.openImage(this.src);  " + "    }  " + "}" + "})()");
	}
	
	@SuppressLint("SetJavaScriptEnabled") @SuppressWarnings("deprecation")
	class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// From now on, loadContent and loadParent run immediately instead of being retried.
			pageFinished = true;
		};
		
		@Override
		public void onLoadResource(WebView view, String url) {
			Logger.d("ExamView","thread:" + Thread.currentThread());
			Logger.d("ExamView", "ExamView---image------url:" + url);
			if (url.contains("http://")) {
				// The file name is the MD5 of the full url plus ".gif", the same rule openImage
				// uses. The two must stay in step, or cached images will not be found when opened.
				String name = Md5Util.md5(url) + ".gif";
				String imageurl = imagepath + "/" + name;
				File imageFile = new File(imageurl);
				if (imageFile.isFile()) {
					url = "file://" + imageurl;
				} else {
					// Missing images are downloaded only when a network is available and it is
					// Wi-Fi. Otherwise nothing is cached on this load.
					if (NetUtil.isNetworkAvailable(context) && NetUtil.isWifi(context)) {
						// onLoadResource runs on the UI thread, so the download runs on its own.
						final String src = url;
						new Thread(new Runnable() {
							@Override
							public void run() {
								ImageDownloader.download(src, imageurl);
							}
						}).start();
					}
					
				}
				Logger.d("ExamView", "ExamView---image------url:" + url);
			}
			super.onLoadResource(view, url);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
		
		@Override
		@SuppressWarnings("deprecation") @SuppressLint("SetJavaScriptEnabled")
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// JavaScript is switched on again at every page start, so later pages can still run
			// the injected scripts.
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		@SuppressWarnings("deprecation")
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}
	// 添加打开alert对话框JS
	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
			// The alert is confirmed at once and true is returned, so no dialog is shown and the
			// page's script carries on.
			result.confirm();
			return true;
		}
	}
	//Html与Java交互类
	final class JavaScriptInterface {
		//网页回调，调用js中的setContent方法
		@SuppressLint("SetJavaScriptEnabled")
		@JavascriptInterface
		public void clickOnAndroid() {
			// Bridge methods are called on a non-UI thread, so loadUrl is posted to the handler.
			// setContent is called here with no argument.
			handler.post(new Runnable() {
				@Override
				public void run() {
					loadUrl("javascript:setContent()");
				}
			});

		}

		//解码
		@JavascriptInterface
		public String unescape(String text) {
			String decodedText;
			// A decoding failure returns an empty string to the page instead of throwing into
			// JavaScript.
			try {
				decodedText = StringCodec.decode(text);
			} catch (Exception e) {
				e.printStackTrace();
				decodedText = "";
			}
			return decodedText;
		}

		//网页传回的查看大图参数
		@JavascriptInterface
		public void openImage(String str) {
			System.out.println(str);
			if (str.contains("http://")) {
				String name = Md5Util.md5(str) + ".gif";
				String imageurl = imagepath + "/" + name;
				File imageFile = new File(imageurl);
				if (imageFile.isFile()) {
					str = "file://" + imageurl;
				}
			}
			
			final ArrayList<String> list = new ArrayList<String>();
			list.add(str);
			// Bridge calls arrive off the UI thread, so the popup is built and shown on it.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// The popup's starting rectangle is the whole ExamView's screen position and
					// size, not the tapped image's.
					int[] location = new int[2];
					ExamView.this.getLocationOnScreen(location);
					ImageLocation imagelocation = new ImageLocation();
					imagelocation.locX = location[0];
					imagelocation.locY = location[1];
					imagelocation.width = ExamView.this.getWidth();
					imagelocation.height = ExamView.this.getHeight();
					ImageDatas mImageDatas = new ImageDatas();
					mImageDatas.imagePaths = list;
					// The list always holds one image, so index 0 is the only entry.
					mImageDatas.index = 0;
					mImageDatas.isLocal = false;
					mImageDatas.locs = imagelocation;
					BaseImagePopWindow imagePopWindow = new BaseImagePopWindow(context, mImageDatas);
					// The cast requires the view to have been created with an Activity context.
					// Any other context throws ClassCastException here.
					imagePopWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
				}
			});
		}
	}

	// 触屏按下、抬起时回调监听
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Only ACTION_DOWN and ACTION_UP reach the listener. The result from super is returned
		// unchanged, so WebView's own interception is not affected.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (onExamViewTouchEvent != null) {
				onExamViewTouchEvent.onTouchDown();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (onExamViewTouchEvent != null) {
				onExamViewTouchEvent.onTouchUp();
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Same forwarding as onInterceptTouchEvent. The result from super is returned, so
		// scrolling and zooming still work.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (onExamViewTouchEvent != null) {
				onExamViewTouchEvent.onTouchDown();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (onExamViewTouchEvent != null) {
				onExamViewTouchEvent.onTouchUp();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
	/**
	 * Passing null stops the forwarding, because every callback checks for null first.
	 */
	public void setOnExamViewTouchEvent(OnExamViewTouchEvent onExamViewTouchEvent) {
		this.onExamViewTouchEvent = onExamViewTouchEvent;
	}
	public interface OnExamViewTouchEvent {
		public void onTouchDown();
		public void onTouchUp();
	}
}
