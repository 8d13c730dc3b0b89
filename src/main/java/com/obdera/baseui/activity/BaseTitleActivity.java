/*
 * Fragment-activity base whose lifecycle hooks all default to empty. After the base views are
 * built, it keeps the title bar's root view, its title text view and its left button (when that is
 * a Button). setTitle and the getters use these references, and all of them are null when
 * createTitleBar returns null.
 */
package com.obdera.baseui.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 统一样式的title
 */
public abstract class BaseTitleActivity extends BaseFragmentActivity {

	private Button left, right;
	private TextView title;
	private View bar;

	@Override
	protected void initBaseView(int layoutResID) {
		// super runs first because it creates mTitleBar, which the lines below read.
		super.initBaseView(layoutResID);
		if (mTitleBar != null) {
			bar = mTitleBar.get_view();
			title = mTitleBar.getTitle_text();
			// If the left control is not a Button, left stays null and getLeftTextView returns
			// null.
			if (mTitleBar.getLeft_button() instanceof Button) {
				left = (Button) mTitleBar.getLeft_button();
			}
		}
	}

	@Override
	protected void setContentView() {

	}

	@Override
	protected void init() {

	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void setListeners() {

	}

	protected void updateUI() {

	}

	/**
	 * This overrides Activity.setTitle without calling super: the text goes only into the title
	 * bar's text view, and nothing happens when there is no title bar.
	 */
	public void setTitle(CharSequence s) {
		if (title != null) {
			title.setText(s);
		}
	}

	public TextView getRightTextView() {
		return right;
	}

	public TextView getLeftTextView() {
		return left;
	}

	public View getNavigationBar() {
		return bar;
	}

	public TextView getTitleTextView() {
		return title;
	}

	/**
	 * Same behaviour as the base helper: the fragment is added to the container with the given id.
	 */
	@Override
	protected void addFragment(Fragment fragment, int id) {
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().add(id, fragment)
					.commit();
		}
	}

	@Override
	protected void addFragment(Fragment fragment, int id, String tag) {
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction()
					.add(id, fragment, tag).commit();
		}
	}

	@Override
	protected void replace(Fragment fragment, int id) {
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(id, fragment).commit();
		}
	}

	@Override
	protected void removeFragment(Fragment fragment) {
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().remove(fragment)
					.commit();
		}
	}

	@Override
	protected void hideFragment(Fragment fragment) {
		if (fragment != null && fragment.isVisible()) {
			getSupportFragmentManager().beginTransaction().hide(fragment)
					.commit();
		}
	}

	@Override
	protected void showFragment(Fragment fragment) {
		if (fragment != null && !fragment.isVisible()) {
			getSupportFragmentManager().beginTransaction().show(fragment)
					.commit();
		}
	}

}
