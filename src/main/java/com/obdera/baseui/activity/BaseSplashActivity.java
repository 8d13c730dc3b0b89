/*
 * Splash screen flow. init sets platform source "1" and saves a run record. onStart checks for
 * updates through an Updater that holds mHandler when the network is up; otherwise it goes
 * straight to a delayed launch. The handler's message code picks the next step: SUCCESS shows the
 * advert with a delay taken from stayTime, 7 stops, and any other code schedules the delayed
 * launch and uploads device info. delayTask sets isLaunch, closes the advert and calls
 * launchCompleteDoNext. initAd requests advert data over Volley, parse turns the reply into
 * SUCCESS or ERROR, and replies that arrive after launch are ignored.
 */
package com.obdera.baseui.activity;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obdera.analysis.entity.AppRunTimeInfo;
import com.obdera.analysis.entity.MobileSystem;
import com.obdera.baseui.activity.views.AdvertiseLayout;
import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.baseui.activity.views.BaseLoadingView;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.NetUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.startup.device.DeviceJsonBuilder;
import com.obdera.startup.provider.PhoneMessageProvider;
import com.obdera.startup.record.StartupRecord;
import com.obdera.startup.update.Updater;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页父类，主要负责：
 * 1.封装数据请求
 * <p/>
 * 2.封装了广告页的请求，在3秒的同时请求广告页数据。
 * 满足3秒且请求到了广告->显示广告；
 * 满足3秒，没有请求到广告->直接跳转；
 * 3秒之外请求到了广告 ->不显示；
 */
public abstract class BaseSplashActivity extends BaseFragmentActivity {

	protected abstract void launchCompleteDoNext();
	/**
	 * Removing the pending task first means repeated calls push the launch back rather than
	 * stacking launches.
	 */
	protected void delayLaunch() {
		if(mHandler!=null){
			// 同一时间只保留一个延时任务
			mHandler.removeCallbacks(delayTask);
			mHandler.postDelayed(delayTask , DELAY_TIME);
		}else{
			launchCompleteDoNext();
		}
	}
	/** 延迟时间，默认是3秒 */
	public static int DELAY_TIME = 3000;
	private static final int ERROR = 0;
	private static final int SUCCESS = 1;
	protected void init() {
		setPlatformSource("1");
		saveRun();
	}

	/**
	 * adUrl and stayTime are filled by parse; platformSource is set by init through
	 * setPlatformSource.
	 */
	private String adUrl = "", stayTime = "", platformSource = ""; // 广告地址、广告停留时间、平台ID
	private AdvertiseLayout ad;
	private PhoneMessageProvider phoneMessageProvider;
	private boolean isInstall;
	private Updater updater;
	/**
	 * This becomes true when delayTask runs; after that, advert responses are dropped.
	 */
	public boolean isLaunch = false;
	/**
	 * Built with no Looper argument, the handler binds to the looper of the thread that constructs
	 * the activity, and runs messages there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 在往下走流程的时候需要把'延时启动'的延时任务去掉
			try {
				// Any pending launch is cancelled first; each branch below that continues the flow
				// reschedules it through delayLaunch.
				mHandler.removeCallbacks(delayTask);
			} catch (Exception e) {
				e.printStackTrace();
			}
			switch (msg.what) {
			case SUCCESS:
				try {
					// stayTime is in seconds: "5" gives 5000 ms. Text that is not an integer, such
					// as "5s" or "5.0", throws and falls back to 3000.
					DELAY_TIME = Integer.parseInt(stayTime) * 1000;
				} catch (NumberFormatException e) {
					e.printStackTrace();
					DELAY_TIME = 3000;
				}
				ad = new AdvertiseLayout(mContext, adUrl);
				ad.showAdvertisement();
				delayLaunch();
				uploadPhoneInfo();
				Logger.debug(TAG, "广告页加载成功");

				break;
			case ERROR:
				delayLaunch();
				uploadPhoneInfo();
				Logger.debug(TAG, "广告页加载失败");

				break;
			// Code 7 schedules nothing, so launchCompleteDoNext is not reached from this message.
			case 7:
				Logger.debug(TAG, "强制升级，不走后面流程");

				break;
			case 8:
				Logger.debug(TAG, "非强制升级，继续后面流程");
				delayLaunch();
				uploadPhoneInfo();
				break;
			default:
				delayLaunch();
				uploadPhoneInfo();
				break;
			}
		}
	};

	/**
	 * isLaunch is set before the advert closes, so a late advert response cannot start a second
	 * advert.
	 */
	private Runnable delayTask = new Runnable() {
		@Override
		public void run() {
			isLaunch = true;
			if (ad != null) {
				ad.closeAdvertisement();
			}
			launchCompleteDoNext();
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		updater = new Updater(mContext, mHandler, "SPLASH");
		// With no network the update check is skipped, and launch and device upload go ahead at
		// once.
		if (NetUtil.isNetworkAvailable(mContext)) {
			updater.checkUpdate();
		}else{
			delayLaunch();
			uploadPhoneInfo();
		}
	}

	protected void release() {
	}

	@Override
	protected void onDestroy() {
		// 页面销毁（如旋转）后不再执行延时启动
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * The empty override swallows the back key, so it cannot dismiss the splash.
	 */
	public void onBackPressed() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

    private void saveRun() {
        // The run key is the device id and the formatted current date, joined by "#".
        String runKey = DeviceUtils.getDeviceId2(mContext) + "#" + DateUtils.format(new Date());
        StartupRecord.getInstance().saveRunRecord(runKey);
    }

	protected void initAd() {
		String appKey = DeviceUtils.getAppKey(mContext);
		String version = DeviceUtils.getVersionName(mContext);
		String time = com.obdera.framework.util.DateUtils
				.format(new Date());
		if (StringUtils.isEmpty(platformSource)) {
			Logger.warn(TAG, "platformSource为空，广告页无法获取，请在SplashActivity中重写setPlatformSource()方法，传入平台ID");
		}
		// pkey is the MD5 of appKey, platformSource, version and time, concatenated in that order
		// with a fixed suffix. The same four values are sent in clear alongside it.
		String pkey = Md5Util.md5(appKey + platformSource + version + time
				+ "SIGN_SALT_PLACEHOLDER");
		Map<String, String> map = new HashMap<String, String>();
		map.put("pkey", pkey);
		map.put("platformSource", platformSource);
		map.put("version", version);
		map.put("time", time);
		map.put("appkey", appKey);
		String url = StringUtils.buildUrl("http://manage.mobile.edu-platform.example/analysisApi/getAdvertisePage.shtm", map);
		// 请求接口
		StringRequest request = new StringRequest(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// A reply that arrives after delayTask has run is logged and dropped.
						if (!isLaunch) {
							Logger.debug(TAG, "请求广告页成功，取消延迟启动，等待加载广告页...");
							if (delayTask != null && mHandler != null) {
								// The pending launch is cancelled so that parse's SUCCESS or ERROR
								// message decides the next step; both paths call delayLaunch
								// again.
								mHandler.removeCallbacks(delayTask);
							}
							parse(response);
						} else {
							Logger.debug(TAG, "请求广告页成功，但时间过长，不加载");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure no message reaches the handler, so whatever launch is already
						// pending stays as it was.
						Logger.debug(TAG, "请求广告页失败");
					}
				});
		BaseApplication.getInstance().addToRequestQueue(request);

	}

	private void parse(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			String code = obj.getString("code");
			if (code.equals("1")) {
				if (obj.has("advertisePageInfo")) {// 是否获取了广告页信息
					String resultAd = obj.optString("advertisePageInfo");
					// optString turns a JSON null into the text "null", so both an empty value and
					// a null value count as no advert.
					if ((StringUtils.isEmpty(resultAd))|| "null".equals(resultAd)) {
						mHandler.sendEmptyMessage(ERROR);
						return;
					}
					// If the value is not a JSON object, getJSONObject throws JSONException; the
					// catch below turns that into ERROR.
					JSONObject target = obj.getJSONObject("advertisePageInfo");
					if (target.has("url")) {
						adUrl = target.optString("url");
					}
					if (target.has("stayTime")) {
						stayTime = target.optString("stayTime");
					}
					// Only a non-empty url and a non-empty stayTime together give SUCCESS; if
					// either is empty the result is ERROR.
					if (!StringUtils.isEmpty(adUrl)
							&& !StringUtils.isEmpty(stayTime)) {
						mHandler.sendEmptyMessage(SUCCESS);
					} else if (StringUtils.isEmpty(adUrl)|| StringUtils.isEmpty(stayTime)) {
						mHandler.sendEmptyMessage(ERROR);
					}
				}else{
					mHandler.sendEmptyMessage(ERROR);
				}
			} else {
				mHandler.sendEmptyMessage(ERROR);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(ERROR);
		}
	}

	protected void setPlatformSource(String id) {
		this.platformSource = id;
	}
	
	private void uploadPhoneInfo() {
		// Device info is built and handed to PhoneMessageProvider only when the platform source is
		// "1".
		if ("1".equals(platformSource)) {
			String strJson = DeviceJsonBuilder
					.buildStartupJson(new AppRunTimeInfo(this,
							MobileSystem.ANDROID_MOBILE));
			phoneMessageProvider = new PhoneMessageProvider(strJson,mContext);
		}
	}

}
