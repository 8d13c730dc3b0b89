/*
 * Widens a view's touch area by handing its parent a TouchDelegate.
 */
package com.obdera.framework.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 控件工具
 */
public class ViewUtil {

	/**
	 * 扩大控件的点击区域（单位 px），在父控件排版后生效
	 */
	public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
		final View parent = (View) view.getParent();
		// Posting waits until the parent has laid out, so getHitRect returns real bounds.
		parent.post(new Runnable() {
			@Override
			public void run() {
				Rect bounds = new Rect();
				view.getHitRect(bounds);
				bounds.top -= top;
				bounds.bottom += bottom;
				bounds.left -= left;
				bounds.right += right;
				// A parent holds one delegate, so this replaces any set before.
				parent.setTouchDelegate(new TouchDelegate(bounds, view));
			}
		});
	}
}
