/*
 * Base class for plain activities. onCreate registers the activity with the application's activity
 * manager and loads the config properties. It then calls the subclass hooks setContentView, init,
 * findViews, setListeners and handleMessage, in that order. The int overload of setContentView
 * wraps the subclass layout in a shared frame that has a title slot and a content slot, and stacks
 * optional error and loading views over the layout. onResume and onPause report to the analytics
 * agent and add the whole seconds between them to the StartupRecord stay total. onDestroy calls
 * release and unregisters the activity.
 */
package com.obdera.baseui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.analytics.agent.AnalyticsAgent;
import com.obdera.baseui.R;
import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.baseui.activity.views.BaseLoadingView;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.baseui.qqshare.QQShareUtil;
import com.obdera.framework.log.Logger;
import com.obdera.framework.utils.AppUtil;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.ToastUtils;
import com.obdera.startup.record.StartupRecord;

import java.util.Properties;

/**
 * 所有Activity的基类，里面有加载、异常View；主要负责：
 * 1.一系列声明周期的初始化
 * 2.加载View，异常View的显示、隐藏
 * 3.标题栏header可选
 * 4.消息处理
 */
public abstract class BaseActivity extends Activity {

	/**
	 * 异常View
	 */
	protected BaseErrorView mErrorView;

	protected BaseTitleBar mTitleBar;
	/**
	 * 等待View
	 */
	protected BaseLoadingView mLoadingView;
	/**
	 * Log调试用的TAG
	 */
	protected String TAG = "BaseActivity";
	protected BaseActivity mContext;

	protected Properties property;
	private FrameLayout baseTitle;
	private FrameLayout base_content;
	protected long resumeTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The runtime class name replaces the default tag, so log lines from each subclass can be
		// told apart.
		TAG = getClass().getName();
		mContext = this;
		AppUtil.init(this);
		// 将Activity放入管理器进行管理。
		((BaseApplication) getApplication()).getActivityManager().addActivity(this);
		property = AppConfig.getInstance().getProperties();
		// This runs before findViews, so anything the hook inflates, for example through
		// setContentView(int), exists when findViews looks up views.
		setContentView();
		// 初始化
		init();
		// 查找控件
		findViews();
		// 设置监听器
		setListeners();
		// 处理消息
		handleMessage();
		Logger.debug(TAG, "创建");
	}

	protected abstract void setContentView();

	protected abstract void init();

	protected abstract void findViews();

	protected abstract void handleMessage();

	protected abstract void setListeners();

	public abstract BaseTitleBar createTitleBar();

	public abstract BaseErrorView createErrorView();

	public abstract BaseLoadingView createLoadingView();

	@Override
	public void setContentView(int layoutResID) {
		// The shared base layout is installed instead of layoutResID; initBaseView then inflates
		// layoutResID into the base content frame.
		super.setContentView(R.layout.activity_base);
		baseTitle = (FrameLayout) findViewById(R.id.base_title);
		base_content = (FrameLayout) findViewById(R.id.base_content);
		initBaseView(layoutResID);
	}

	/**
	 * Each create* factory may return null to leave that piece out. Children go into the
	 * FrameLayout in the order content, error, loading, so later children draw on top: the loading
	 * view covers the error view, which covers the content.
	 */
	protected void initBaseView(int layoutResID) {
		mTitleBar = createTitleBar();
		mErrorView = createErrorView();
		mLoadingView = createLoadingView();
		if (mTitleBar != null) {
			baseTitle.addView(mTitleBar.get_view());
		}
		// With a null parent the root's layout_ attributes are not applied, and addView gives the
		// view the frame's default params instead.
		final View view = getLayoutInflater().inflate(layoutResID, null);
		base_content.addView(view);
		if (mErrorView != null) {
			mErrorView.hideView();
			base_content.addView(mErrorView.get_view());
		}
		if (mLoadingView != null) {
			mLoadingView.hideView();
			base_content.addView(mLoadingView.get_view());
		}
	}
	protected abstract void release();


	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug(TAG, "重新显示");
		AnalyticsAgent.onResume(mContext);
		// This is the start point onPause measures from when it adds to the stay total.
		resumeTime = System.currentTimeMillis();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.debug(TAG, "暂停");
		AnalyticsAgent.onPause(mContext);
		long totalTime = StartupRecord.getInstance().getStayTime();
		// Integer division truncates to whole seconds: if the screen was shown for 2,999 ms, 2 is
		// added.
		long resume = (System.currentTimeMillis() - resumeTime) / 1000;
		StartupRecord.getInstance().setStayTime(totalTime + resume);
		Logger.debug(TAG, "界面显示时长：" + String.valueOf(resume) + "秒");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mContext is cleared before release() runs, so release implementations see it as null.
		mContext = null;
		// 释放资源占用
		release();
		// 将Activity从管理器中移除。
		((BaseApplication) getApplication()).getActivityManager().removeActivity(this);
		Logger.debug(TAG, "销毁");
	}

	/**
	 * Loading and error states exclude each other: showing one hides the other, while the hide
	 * methods touch only their own view.
	 */
	public void showLoadingView() {
		if (mLoadingView != null) {
			mLoadingView.showView();
		}
		if (mErrorView != null) {
			mErrorView.hideView();
		}
	}

	public void hideLoadingView() {
		if (mLoadingView != null) {
			mLoadingView.hideView();
		}
	}

	public void showErrorView() {
		if (mLoadingView != null) {
			mLoadingView.hideView();
		}
		if (mErrorView != null) {
			mErrorView.showView();
		}
	}

	public void hideErrorView() {
		if (mErrorView != null) {
			mErrorView.hideView();
		}
	}

	protected void showToast(int msgId) {
		ToastUtils.show(mContext, msgId);
	}

	protected void showToast(String message) {
		ToastUtils.show(mContext, message);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded to the share callback, whatever the requestCode.
		QQShareUtil.qqShareCallBack(requestCode,resultCode,data);
	}
}
