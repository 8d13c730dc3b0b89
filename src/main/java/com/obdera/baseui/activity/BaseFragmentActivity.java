/*
 * FragmentActivity counterpart of the plain base activity. It has the same wrapper layout, error
 * and loading stacking, activity-manager registration, analytics and stay-time tracking, and
 * release on destroy. It adds helpers that add, replace, remove, hide or show support fragments,
 * by default in the base content frame. onCreate runs the setContentView hook first, before TAG,
 * mContext and registration are set. It calls updateUI last, after handleMessage, which has an
 * empty default here.
 */
package com.obdera.baseui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.obdera.startup.record.StartupRecord;

import java.util.Properties;

/**
 * 所有FragmentActivity父类 主要负责：1.一系列声明周期的初始化 2.加载View，异常View的显示 、隐藏
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	/** 异常View */
	protected BaseErrorView mErrorView;
	/** 等待View */
	protected BaseLoadingView mLoadingView;
	/** 头部view */
	protected BaseTitleBar mTitleBar;
	/** Log调试用的TAG */
	protected String TAG = "BaseFragmentActivity";

	protected Context mContext;
	protected Properties property;
	private FrameLayout baseTitle;
	private FrameLayout base_content;
	protected long resumeTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Because this runs first, the hook and the create* factories it triggers see mContext as
		// null and TAG still at its default.
		setContentView();
		TAG = getClass().getName();
		mContext = this;
		AppUtil.init(this);
		// 将Activity放入管理器进行管理。
		((BaseApplication) getApplication()).getActivityManager().addActivity(this);
		property = AppConfig.getInstance().getProperties();
		init();
		findViews();
		setListeners();
		handleMessage();
		// updateUI runs after the views, listeners and message handling are set up.
		updateUI();
	}

	protected abstract void setContentView();

	protected abstract void init();

	protected abstract void findViews();

	protected void handleMessage() {
	}

	protected abstract void setListeners();

	protected abstract void updateUI();
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.activity_base);
		baseTitle = (FrameLayout) findViewById(R.id.base_title);
		base_content = (FrameLayout) findViewById(R.id.base_content);
		initBaseView(layoutResID);
	}

	/**
	 * 初始化头尾baseView及布局
	 * 
	 * @param layoutResID
	 */
	protected void initBaseView(int layoutResID) {
		mTitleBar = createTitleBar();
		mErrorView = createErrorView();
		mLoadingView = createLoadingView();
		if (mTitleBar != null) {
			baseTitle.addView(mTitleBar.get_view());
		}
		// The inflated root loses its layout_ attributes because the parent is null, and it takes
		// the frame's default params.
		View view = getLayoutInflater().inflate(layoutResID, null);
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

	public abstract BaseTitleBar createTitleBar();

	public abstract BaseErrorView createErrorView();

	public abstract BaseLoadingView createLoadingView();

	protected abstract void release();

	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug(TAG, "重新显示");
		AnalyticsAgent.onResume(mContext);
		resumeTime = System.currentTimeMillis();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.debug(TAG, "暂停");
		AnalyticsAgent.onPause(mContext);
		 long totalTime = StartupRecord.getInstance().getStayTime();
        // Elapsed time is truncated to whole seconds before it is added to the StartupRecord
        // total; 1,500 ms adds 1.
        long resume = (System.currentTimeMillis() - resumeTime) / 1000;
        StartupRecord.getInstance().setStayTime(totalTime + resume);
        Logger.debug(TAG, "界面显示时长：" + String.valueOf(resume) + "秒");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// release() runs after mContext is cleared, so it cannot rely on mContext.
		mContext = null;
		// 释放资源占用
		release();
		// 将Activity从管理器中移除。
		((BaseApplication) getApplication()).getActivityManager().removeActivity(this);
		Logger.debug(TAG, "销毁");
	}

	/**
	 * Fragments added without an id go into the base content frame, after the layout, error and
	 * loading views, so their views draw on top of all three.
	 */
	protected void addFragment(Fragment fragment) {
		if (fragment != null) {
			// commit() only schedules the transaction; it runs later on the main thread.
			// Committing after the state has been saved throws IllegalStateException.
			getSupportFragmentManager().beginTransaction().add(R.id.base_content, fragment).commit();
		}
	}

	protected void addFragment(Fragment fragment, String tag) {
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().add(R.id.base_content, fragment, tag).commit();
		}
	}

	/**
	 * replace removes every fragment currently added to the base content frame before adding the
	 * new one. Views that are not fragments, such as the inflated layout and the error and loading
	 * views, stay.
	 */
	protected void replace(Fragment fragment) {
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.base_content, fragment).commit();
		}
	}

	protected void addFragment(Fragment fragment, int id) {
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().add(id, fragment)
					.commit();
		}
	}

	protected void addFragment(Fragment fragment, int id, String tag) {
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction()
					.add(id, fragment, tag).commit();
		}
	}

	protected void replace(Fragment fragment, int id) {
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(id, fragment).commit();
		}
	}

	protected void removeFragment(Fragment fragment) {
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().remove(fragment)
					.commit();
		}
	}

	/**
	 * A commit happens only when the state would change: hide runs only on a visible fragment.
	 */
	protected void hideFragment(Fragment fragment) {
		if (fragment != null && fragment.isVisible()) {
			getSupportFragmentManager().beginTransaction().hide(fragment)
					.commit();
		}
	}

	protected void showFragment(Fragment fragment) {
		// isVisible is also false for a fragment that is not added, so a show is committed for it
		// too.
		if (fragment != null && !fragment.isVisible()) {
			getSupportFragmentManager().beginTransaction().show(fragment)
					.commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		QQShareUtil.qqShareCallBack(requestCode,resultCode,data);
	}

}
