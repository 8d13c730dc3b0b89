/*
 * Skeleton for an error view. A subclass builds the view in initView and implements setters for
 * the message, retry button, image, colours and sizes, and for switching between no-data and
 * network-error states. The base class only keeps the built view and toggles its visibility.
 */
package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.View;

/**
 * 异常View的基类：子类在initView中创建错误页面与重试按钮
 */
public abstract class BaseErrorView {

	protected Context _context;
	private View _view;

	public BaseErrorView(Context context) {
		_context = context;
		// initView runs inside this constructor, before the subclass's own field initialisers, so
		// an implementation can rely on _context but not on fields of its own class.
		_view = initView();
	}

	public abstract View initView();

	public abstract void setErrText(CharSequence text);

	public abstract void setRetryText(CharSequence text);

	public abstract void setErrText(int textId);

	public abstract void setRetryText(int textId);

	public abstract void onRetry(View.OnClickListener listener);

	public abstract void setRetryImage(int retryImageId);

	public abstract void setErrTextcolor(int color);

	public abstract void setRetryTextcolor(int color);

	public abstract void setErrTextSize(float textSize);

	public abstract void setRetryTextSize(float textSize);

	public abstract void showNoDataView();

	public abstract void showNetErrorView();

	public abstract void onErr(boolean show);

	public abstract void showRetryBtn(boolean showRetryBtn);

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
