/*
 * Wraps a Baidu LocationClient set to battery-saving mode, gcj02 coordinates and a 1000 ms request
 * interval. The constructor builds the client and registers a listener, and start() begins
 * locating. When a fix arrives, the listener writes latitude and longitude to Preference and stops
 * the client. getGPSLocation reads the stored value back from Preference, not from the live
 * client.
 */
package com.obdera.analysis.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obdera.analysis.config.Preference;
import com.obdera.framework.log.Logger;

public class GPSInfoUtil {
	/** 日志标识 */
	private static final String TAG = "GPS";
	/** 定位服务 */
	private LocationClient mLocationClient;
	/** 定位监听 */
	private MyLocationListener mMyLocationListener;
	/** 本地持久化管理 */
	private Preference writer;

	public GPSInfoUtil(Context context) {
		try {
			writer = Preference.getInstance(context);

			// 创建定位服务
			mLocationClient = new LocationClient(context);
			// 定位监听
			mMyLocationListener = new MyLocationListener();
			// 注册定位监听
			mLocationClient.registerLocationListener(mMyLocationListener);
			// 配置定位信息
			LocationClientOption mLocationOption = new LocationClientOption();
			// 设置定位模式
			mLocationOption
					.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
			// 设置坐标类型为gcj02
			mLocationOption.setCoorType("gcj02");
			// 设置发起定位请求的间隔时间为1000ms
			mLocationOption.setScanSpan(1000);
			// 应用配置信息
			mLocationClient.setLocOption(mLocationOption);
			Logger.info(TAG, "初始化GPS系统成功");
		} catch (Exception e) {
			// A failure is only printed, and the fields set after it stay null; a null client
			// makes start() do nothing.
			e.printStackTrace();
		}

	}

	/** 开始定位 */
	public void start() {
		// 开始定位
		if (mLocationClient != null) {
			mLocationClient.start();
			Logger.info(TAG, "开始获取GPS坐标");
		}
	}

	/** 获取上次定位数据 */
	public String getGPSLocation() {
		// Returns whatever Preference last stored and does not wait for a fix, so before the first
		// callback it may still hold an earlier run's value.
		return writer.getGPSLocation();
	}

	/** 定位监听器 */
	private class MyLocationListener implements BDLocationListener {
		/** 获取定位信息 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			writer.writeGPSLatitude(location.getLatitude() + "");
			writer.writeGPSLongitude(location.getLongitude() + "");
			// Stopping inside the callback ends the 1000 ms periodic requests after one fix; call
			// start() again to get a fresh reading.
			mLocationClient.stop();
			Logger.info(TAG, "获取GPS坐标成功，经度：" + location.getLongitude() + "，纬度："
					+ location.getLatitude() + "，关闭GPS定位");
		}
	}
}
