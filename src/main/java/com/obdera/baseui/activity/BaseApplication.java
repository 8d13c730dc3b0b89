/*
 * Base Application that stores itself in the static mContext when created, then runs a fixed chain
 * of init hooks before logging creation. The crash handler, cache and image loader have working
 * defaults that use mContext. Database init and push navigation default to doing nothing. Domain,
 * directory, push and analytics setup are left to subclasses.
 */
package com.obdera.baseui.activity;

import android.content.Context;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.CacheHelper;
import com.obdera.framework.util.CrashHandler;
import com.obdera.framework.utils.AppUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 应用程序Application的基类，初始化：
 * <p/>
 * 1.应用缓存
 * <p/>
 * 2.对象缓存
 * <p/>
 * 3.全局异常捕获
 */
public abstract class BaseApplication extends BaseVolleyApplication {

	/**
	 * Log调试用的TAG
	 */
	public final String TAG = "BaseApplication";

	/**
	 * This is null until onCreate assigns it. It then keeps the application object for the life of
	 * the process.
	 */
	public static Context mContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// This is assigned before the hooks run, because initCrash, initCache and initImage all
		// read mContext.
		mContext = this;
		// 初始化平台领域名
		initDomain();
		// 初始化文件地址
		initDirs();
		// 初始化全局异常捕获
		initCrash();
		// 初始化缓存
		initCache();
		// 初始化图片加载器
		initImage();
		// 初始化数据库
		initDB();
		// 初始化activity
		initActivity();
		// 初始化极光推送
		initJPush();
		// 初始化界面参数
		initUiParams();
		// 初始化统计
		initUmeng();
		Logger.debug(TAG, "创建");
	}

	/** 初始化界面参数 */
	protected void initUiParams()
	{
		AppUtil.init(this);
	}

	/**
	 * 初始化平台领域名
	 */
	protected abstract void initDomain();

	/**
	 * 初始化数据库
	 */
	protected void initDB() {
	}

	/**
	 * 初始化缓存
	 */
	protected void initCache() {
		CacheHelper.init(mContext);
	}

	/**
	 * 初始化图片加载器
	 */
	protected void initImage() {
		ImageLoader loader = ImageLoader.getInstance();
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				mContext);
		// The loader uses low-priority threads, keeps only one in-memory size per image, names
		// disk files by MD5 hash, and runs the newest queued task first (LIFO). The disk cache
		// size is 52428800 bytes = 50 × 1024 × 1024, i.e. 50 MB.
		builder.threadPriority(Thread.MIN_PRIORITY);
		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.diskCacheSize(52428800);
		loader.init(builder.build());
	}

	/**
	 * 初始化文件地址
	 */
	protected abstract void initDirs();

	/**
	 * 初始化移动统计
	 */
	protected abstract void initUmeng();

	/**
	 * 初始化全局异常捕获
	 */
	protected void initCrash() {
		CrashHandler.getInstance().init(mContext);
	}

	/**
	 * 初始化推送
	 */
	protected abstract void initJPush();

	/**
	 * 推送相关的页面跳转，默认不做处理
	 *
	 * @param TAG
	 * @param className
	 */
	public void startActivityForJpush(String TAG, String className) {
	}

}
