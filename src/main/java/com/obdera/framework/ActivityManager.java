/*
 * Keeps a lazily created stack of open activities behind a lazily created singleton, so any screen
 * can finish one activity, get the most recently added one, or finish them all.
 * finishAllActivities repeatedly takes the top entry and passes it to finishActivity, which
 * removes it, until the stack is empty. It then drops the stack, and the next addActivity builds a
 * new one.
 */
package com.obdera.framework;

import android.app.Activity;

import com.obdera.framework.log.Logger;

import java.util.Stack;

/**
 * Activity管理类
 * 
 */
public class ActivityManager {

	/** 日志标识 */
	protected final String tag = "ActivityManager";

	/** ActivityManager对象 */
	private static ActivityManager instance;

	/** 存放活动Activity的堆栈 */
	private Stack<Activity> activityStack;

	/**
	 * 单例模式---构造方法
	 */
	private ActivityManager() {
	}

	/**
	 * 获得ActivityManager实例
	 * 
	 * @return ActivityManager
	 */
	public static ActivityManager getInstance() {
		// Lazy creation with no locking; the first caller builds the instance.
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	/**
	 * 结束Activity 并从队列中删除
	 * 
	 * @param activity 要结束的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			Logger.debug(tag, "销毁Activity:%s", activity.getClass().getName());
			// Stack.remove drops only the first matching entry, so an activity added twice leaves
			// one copy behind.
			if (activityStack != null && !activityStack.empty())
				this.activityStack.remove(activity);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 取得栈顶元素 若栈顶元素为空，则返回null
	 * 
	 * @return Activity
	 */
	public Activity getTopActivity() {
		Activity activity = null;
		if (activityStack != null && !activityStack.empty()) {
			// lastElement is the activity added most recently.
			activity = activityStack.lastElement();
		}
		return activity;
	}

	/**
	 * 将一个Activity添加进堆栈，如果堆栈为空，则创建
	 * 
	 * @param activity 要添加的Activity
	 */
	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		this.activityStack.add(activity);
		Logger.debug(tag, "添加Activity:%s", activity.getClass().getName());
	}

	/**
	 * 从堆栈中删除Activity，不结束它
	 *
	 * @param activity 要删除的Activity
	 */
	public void removeActivity(Activity activity) {
		if (activityStack != null) {
			activityStack.remove(activity);
		}
	}

	/**
	 * 从堆栈中删除所有Activity并销毁
	 */
	public void finishAllActivities() {
		Activity activity;
		while (true) {
			activity = getTopActivity();
			if (activity == null) {
				break;
			}
			finishActivity(activity);
		}
		activityStack = null;
	}

}
