/*
 * Base class for support-library fragments that wraps a subclass layout in a shared frame holding
 * an optional title bar, error view and loading view. The final onCreateView stores the inflater
 * and container, then calls the abstract onCreateView(Bundle), where a subclass is expected to
 * call one of the setContentView overloads. Whatever root that leaves in contentView is returned,
 * otherwise the Fragment default. The three create* factories supply the overlays, which the
 * show/hide methods switch between. setContentView(int) needs the inflater, which is only set
 * between onCreateView and onDestroyView.
 */
package com.obdera.baseui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.baseui.R;
import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.baseui.activity.views.BaseLoadingView;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.framework.util.ToastUtils;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {
	/**
	 * Application context taken in onCreate; null before that, and both showToast overloads use
	 * it.
	 */
	private Context context;

	// 根view
	private View contentView;
	protected BaseTitleBar mTitleBar;
	protected BaseLoadingView mLoadingView;
	protected BaseErrorView mErrorView;
	// 日志标志
	protected String TAG = "BaseFragment";
	protected LayoutInflater inflater;
	private ViewGroup container;

	public BaseFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is non-null here because onCreate runs after the fragment is attached.
		context = getActivity().getApplicationContext();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		// If the subclass never calls setContentView, contentView stays null and the superclass
		// view is returned.
		onCreateView(savedInstanceState);
		return contentView == null ? super.onCreateView(inflater, container,
				savedInstanceState) : contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this, setContentView(int) cannot run again until the next onCreateView supplies a
		// new inflater.
		contentView = null;
		container = null;
		this.inflater = null;
	}

	protected abstract void onCreateView(Bundle savedInstanceState);

	/**
	 * 获取Application Context对象
	 * 
	 * @return Application Context
	 */
	public Context getApplicationContext() {
		return this.context;
	}

	public abstract BaseTitleBar createTitleBar();

	public abstract BaseLoadingView createLoadingView();

	public abstract BaseErrorView createErrorView();

	private FrameLayout baseTitle;
	private FrameLayout base_content;

	/**
	 * 设置view
	 * 
	 */
	public void setContentView(int layoutResID) {
		// The frame is inflated against the container for layout params but not attached, since
		// the returned view is attached by the fragment manager.
		contentView = inflater.inflate(R.layout.activity_base, container, false);
		baseTitle = (FrameLayout) findViewById(R.id.base_title);
		base_content = (FrameLayout) findViewById(R.id.base_content);
		// The two findViewById calls above work only because contentView was assigned first.
		initBaseView(layoutResID);
	}

	/**
	 * The order of addView calls sets stacking in base_content: the subclass layout at the bottom,
	 * the error view above it, the loading view on top, with both overlays hidden at first.
	 */
	protected void initBaseView(int layoutResID) {
		mTitleBar = createTitleBar();
		mErrorView = createErrorView();
		mLoadingView = createLoadingView();
		if (mTitleBar != null) {
			baseTitle.addView(mTitleBar.get_view());
		}
		// Inflated with a null parent, so the layout's root layout_ attributes are not applied.
		base_content.addView(inflater.inflate(layoutResID, null));
		if (mErrorView != null) {
			mErrorView.hideView();
			base_content.addView(mErrorView.get_view());
		}
		if (mLoadingView != null) {
			mLoadingView.hideView();
			base_content.addView(mLoadingView.get_view());
		}
	}

	/**
	 * The given view becomes the root with no title frame; the overlays are created here but only
	 * attached when showErrorView or showLoadingView runs.
	 */
	public void setContentView(View contentView) {
		this.contentView = contentView;
		initBaseView();
	}

	/**
	 * 获取根view
	 * 
	 */
	public View getContentView() {
		return this.contentView;
	}

	public View findViewById(int id) {
		if (contentView != null) {
			return contentView.findViewById(id);
		} else {
			return null;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Sets Fragment's private mChildFragmentManager field to null by reflection; if the
			// field is absent or cannot be written, onDetach throws a RuntimeException.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 显示加载view
	 */
	public void showLoadingView() {
		addLoadingView();
		if (mLoadingView != null)
			mLoadingView.showView();
		if (mErrorView != null)
			mErrorView.hideView();
	}

	/**
	 * 隐藏加载view
	 */
	public void hideLoadingView() {
		if (mLoadingView != null)
			mLoadingView.hideView();
	}

	/**
	 * 显示错误view
	 */
	public void showErrorView() {
		// Error and loading views are mutually exclusive: showing either one hides the other.
		addErrorView();
		if (mLoadingView != null)
			mLoadingView.hideView();
		if (mErrorView != null)
			mErrorView.showView();
	}

	/**
	 * 隐藏错误view
	 */
	public void hideErrorView() {
		if (mErrorView != null)
			mErrorView.hideView();
	}

	protected void showToast(int resid) {
		ToastUtils.show(context, resid);
	}

	protected void showToast(String message) {
		ToastUtils.show(context, message);
	}

	/**
	 * No title bar is created on this path, and neither overlay is given a parent here.
	 */
	protected void initBaseView() {
		mErrorView = createErrorView();
		mLoadingView = createLoadingView();

		if (mErrorView != null)
			mErrorView.hideView();
		if (mLoadingView != null)
			mLoadingView.hideView();
	}

	/**
	 * Adds the error view to the root only if it has no parent yet, so repeated calls, or views
	 * already placed in base_content, add nothing. Requires mErrorView to be non-null and the root
	 * to be a ViewGroup.
	 */
	protected void addErrorView() {

		if (mErrorView.get_view().getParent() == null) {
			((ViewGroup) getContentView()).addView(mErrorView.get_view());
		}
	}

	/**
	 * Same rule as addErrorView: attaches only a parentless loading view, and requires
	 * mLoadingView to be non-null.
	 */
	protected void addLoadingView() {
		if (mLoadingView.get_view().getParent() == null) {
			((ViewGroup) getContentView()).addView(mLoadingView.get_view());
		}
	}
}
