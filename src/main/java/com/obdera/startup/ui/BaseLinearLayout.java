/*
 * LinearLayout base that stores the constructing Context in a protected field. Both constructors
 * then call the empty onInit hook, and dpToPx converts dp with AppUtil.density.
 */
package com.obdera.startup.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obdera.framework.utils.AppUtil;

public class BaseLinearLayout extends LinearLayout {

	protected Context context;

	public BaseLinearLayout(Context context) {
		super(context);
		initContext(context);
		onInit(context);
	}

	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext(context);
		onInit(context);
	}

	protected void onInit(Context context) {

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
		// The cast truncates, so 10 dp gives 15 at density 1.5 and 13 at density 1.33.
		return (int) (dp * AppUtil.density);
	}

}
