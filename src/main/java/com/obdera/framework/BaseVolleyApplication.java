/*
 * Application base that stores itself and its Context in static fields on creation and registers
 * Android and file log handlers. It hands out one shared Volley RequestQueue and the
 * ActivityManager singleton. Requests added here carry a tag, so cancelPendingRequests can cancel
 * them as a group.
 */
package com.obdera.framework;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ClearCacheRequest;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.obdera.framework.log.AndroidLogHandler;
import com.obdera.framework.log.FileLogHandler;
import com.obdera.framework.log.Logger;
import com.obdera.framework.utils.AppInfo;
import com.obdera.startup.device.DeviceInfo;

import java.io.File;

/**
 * 基础应用入口
 * 
 * 集成框架基本操作
 * 如添加RequestQueue, 请求队列等 
 * 
 */
public abstract class BaseVolleyApplication extends Application {

	public final String TAG = "BaseApplication";

	/** 全局Context */
	public static Context mContext;
	
	/**全局app名称*/
	public static String appName = "kjydkt1";

	public static String domain;

	/**
	 * 请求队列
	 */
	private static RequestQueue mRequestQueue;
	
	/** Activity管理器 */
	private static ActivityManager activityManager = null;
	
	private static BaseVolleyApplication sInstance;

	public static synchronized BaseVolleyApplication getInstance() {
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The statics are set before logging starts, so code such as FramePreferences can read
		// mContext once onCreate has run.
		sInstance = this;
		mContext = this;
		iniLog();			
		Logger.debug(TAG, "创建");
	}

	/**
	 * 
	 * @return the mRequestQueue
	 */
	public RequestQueue getRequestQueue() {
		// Created and started on first use; cancelPendingRequests does nothing until this has
		// happened.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mContext);
			mRequestQueue.start();
		}
		// 添加缓存机制
		File cacheDir = new File(mContext.getCacheDir(), "volley");
		// Every call, including each addToRequestQueue, queues a ClearCacheRequest for the volley
		// directory under the cache dir. That disk cache is therefore cleared again each time the
		// queue is fetched.
		DiskBasedCache cache = new DiskBasedCache(cacheDir);
		mRequestQueue.add(new ClearCacheRequest(cache, null));		
		return mRequestQueue;
	}

	/**
	 * 添加可以用cancelPendingRequests取消的请求
	 * 
	 * @param req 请求
	 * @param tag 标识
	 */
	public <T> void addToRequestQueue(Request<T> req, String tag) {
		req.setTag(tag);
		Logger.debug(TAG, "添加请求队列: %s", req.getUrl());
		getRequestQueue().add(req);
	}

	/**
	 * 添加全局的请求
	 * 
	 * @param req 请求
	 */
	public <T> void addToRequestQueue(Request<T> req) {
		// Requests added without a tag share TAG, so cancelPendingRequests(TAG) cancels all of
		// them.
		req.setTag(TAG);
		Logger.debug(TAG, "添加请求队列: %s", req.getUrl());
		getRequestQueue().add(req);
	}
	
	/**
	 * 取消一组已经添加的请求
	 * 
	 * @param tag 标识
	 */
	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
			Logger.debug(TAG, "取消请求队列: %s", String.valueOf(tag));
		}
	}

	/**
	 * 初始化Activity管理器
	 */
	protected void initActivity() {
		if (activityManager == null) {
			activityManager = ActivityManager.getInstance();
		}
	}

	/** 获取Activity管理器 */
	public ActivityManager getActivityManager() {
		// Fetches the ActivityManager singleton on the first call.
		initActivity();
		return activityManager;
	}
 
	/** 建立本地的日志处理类 */
	private void iniLog() {		
		// 建立本地的日志处理类
		AndroidLogHandler androidlog = new AndroidLogHandler(mContext);
		// Both handlers are added before the device and app info lines, so both receive those
		// lines.
		Logger.addHandler(androidlog);
		FileLogHandler filelog = new FileLogHandler();
		Logger.addHandler(filelog);
		// 输出调试信息
		Logger.debug(TAG, DeviceInfo.getInfo(mContext));
		Logger.debug(TAG, AppInfo.getInfo(mContext));
	}	
	
	
}
