/*
 * RelativeLayout base that keeps the constructing Context in a protected field. Both constructors
 * then call the onInit hook, and dpToPx truncates dp times AppUtil.density.
 */
package com.obdera.startup.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obdera.framework.utils.AppUtil;

public class BaseRelativeLayout extends RelativeLayout {

	protected Context context;

	public BaseRelativeLayout(Context context) {
		super(context);
		initContext(context);
		// onInit runs inside the superclass constructor, so a subclass's own field initializers
		// have not run yet when it is called.
		onInit(context);
	}

	protected void onInit(Context context) {

	}

	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext(context);
		onInit(context);

	}

	private void initContext(Context context) {
		this.context = context;
	}

	/**
	 * @return int
	 * @Title: dpToPx
	 * @Description: dp转px
	 */
	public int dpToPx(int dp) {
		return (int) (dp * AppUtil.density);
	}
}
