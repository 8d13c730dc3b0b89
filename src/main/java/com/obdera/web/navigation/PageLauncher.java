/*
 * Starts the app's own screens by implicit action, so this module needs no compile-time reference
 * to them. openPage and openByType both fill an intent and pass it to start, which restricts it to
 * this package and tolerates a missing screen.
 */
package com.obdera.web.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.obdera.framework.log.Logger;
import com.obdera.web.model.PageInfo;

/**
 * 把网页里拦截到的页面交给应用自己的界面（登录、购物车、论坛等）：
 * 应用以这些 action 注册界面，页面参数放在 extra 中
 */
public class PageLauncher {

	/** 打开页面（论坛、帖子）：extra title、url、forumId、topicId */
	public static final String ACTION_OPEN_PAGE = "com.obdera.web.action.OPEN_PAGE";

	/** 打开拦截列表中某一类型的原生界面：extra type */
	public static final String ACTION_OPEN_TYPE = "com.obdera.web.action.OPEN_TYPE";

	public static void openPage(Activity activity, PageInfo pageInfo) {
		Intent intent = new Intent(ACTION_OPEN_PAGE);
		// These extra keys are what the receiving screen must read. Any of the four values may be
		// null.
		intent.putExtra("title", pageInfo.getTitle());
		intent.putExtra("url", pageInfo.getUrl());
		intent.putExtra("forumId", pageInfo.getForumId());
		intent.putExtra("topicId", pageInfo.getTopicId());
		start(activity, intent);
	}

	public static void openByType(Activity activity, String type) {
		Intent intent = new Intent(ACTION_OPEN_TYPE);
		intent.putExtra("type", type);
		start(activity, intent);
	}

	private static void start(Activity activity, Intent intent) {
		// Limiting the intent to the own package keeps other apps that declare the same action
		// from receiving it.
		intent.setPackage(activity.getPackageName());
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// When no screen is registered, only a warning is logged, so the web page keeps
			// running instead of crashing.
			Logger.warn("PageLauncher", "no screen for " + intent.getAction());
		}
	}
}
