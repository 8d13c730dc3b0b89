/*
 * Skeleton for a title bar: a subclass builds it in initView and exposes its back button and its
 * title text.
 */
package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 标题栏的基类：子类在initView中创建标题栏，并给出返回按钮和标题文字
 */
public abstract class BaseTitleBar {

	protected Context _context;
	private View _view;

	public BaseTitleBar(Context context) {
		_context = context;
		// The subclass's field initialisers have not yet run when initView is called here.
		_view = initView();
	}

	public abstract View initView();

	public abstract View getLeft_button();

	public abstract TextView getTitle_text();

	public View get_view() {
		return _view;
	}
}
