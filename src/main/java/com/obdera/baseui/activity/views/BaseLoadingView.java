/*
 * Skeleton for a loading view: a subclass builds it in initView and sets its image and text; the
 * base keeps the view and shows or hides it.
 */
package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 加载View的基类：子类在initView中创建加载页面
 */
public abstract class BaseLoadingView {

	protected Context _context;
	protected TextView load_text;
	private View _view;

	public BaseLoadingView(Context context) {
		_context = context;
		// Called before the subclass's field initialisers run, so initView may use only _context
		// and whatever it sets itself.
		_view = initView();
	}

	public abstract View initView();

	public abstract void setLoadImage(int pageImageId);

	public abstract void setLoadText(CharSequence text);

	public abstract void setLoadText(int textId);

	public View get_view() {
		return _view;
	}

	public void showView() {
		_view.setVisibility(View.VISIBLE);
	}

	public void hideView() {
		_view.setVisibility(View.GONE);
	}
}
