/*
 * Tests the base screen templates: BaseActivity, BaseTitleActivity and BaseFragment, along with
 * NetErrorView and two ExitDialog classes. Small subclasses supply a framework layout and a title
 * bar, error view and loading view. checkShell holds the layout and overlay assertions that
 * activities and fragments share. checkStayAndStack holds the stay-time and activity-stack
 * assertions. App is also the application that SplashTest names in its @Config.
 */
package com.obdera.baseui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.baseui.R;
import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.baseui.activity.views.BaseLoadingView;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.baseui.fragment.BaseFragment;
import com.obdera.baseui.widget.ExitDialog;
import com.obdera.jianshe.gujiashi.ui.widget.LoadingView;
import com.obdera.jianshe.gujiashi.ui.widget.NetErrorView;
import com.obdera.startup.record.StartupRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TemplatesTest.App.class)
public class TemplatesTest {

	/** The library's caller hands in its application and the screens' views. */
	public static class App extends BaseApplication {
		/**
		 * Empty start-up hooks, so only BaseApplication's own start-up runs under test.
		 */
		protected void initDomain() {}
		protected void initDirs() {}
		protected void initUmeng() {}
		protected void initJPush() {}
	}

	/**
	 * One TextView serves as the bar's view, left button and title, so tests can read the title
	 * from text.
	 */
	static class Bar extends BaseTitleBar {
		TextView text;
		Bar(Context c) { super(c); }
		/**
		 * Sets text as a side effect, so the getters return null until initView has run.
		 */
		public View initView() { return text = new TextView(_context); }
		public View getLeft_button() { return text; }
		public TextView getTitle_text() { return text; }
	}

	/**
	 * All hooks are no-ops; the shell, overlays and toasts come from BaseActivity.
	 */
	public static class Screen extends BaseActivity {
		protected void setContentView() { setContentView(android.R.layout.simple_list_item_1); }
		protected void init() {}
		protected void findViews() {}
		protected void handleMessage() {}
		protected void setListeners() {}
		protected void release() {}
		public BaseTitleBar createTitleBar() { return new Bar(this); }
		public BaseErrorView createErrorView() { return new NetErrorView(this); }
		public BaseLoadingView createLoadingView() { return new LoadingView(this); }
	}

	public static class TitleScreen extends BaseTitleActivity {
		protected void setContentView() { setContentView(android.R.layout.simple_list_item_1); }
		protected void release() {}
		public BaseTitleBar createTitleBar() { return new Bar(this); }
		public BaseErrorView createErrorView() { return new NetErrorView(this); }
		public BaseLoadingView createLoadingView() { return new LoadingView(this); }
	}

	public static class Page extends BaseFragment {
		protected void onCreateView(Bundle state) { setContentView(android.R.layout.simple_list_item_1); }
		public BaseTitleBar createTitleBar() { return new Bar(getActivity()); }
		public BaseErrorView createErrorView() { return new NetErrorView(getActivity()); }
		public BaseLoadingView createLoadingView() { return new LoadingView(getActivity()); }
		/**
		 * Exposes showToast to the test.
		 */
		void toast(String s) { showToast(s); }
	}

	/**
	 * A plain support Fragment, not a BaseFragment, to show the fragment methods take any
	 * Fragment.
	 */
	public static class Plain extends Fragment {
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
			return new TextView(getActivity());
		}
	}

	/**
	 * Runs pending main-looper tasks; fragment transactions commit asynchronously and are not
	 * visible before this.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Title bar in base_title; page, error and loading views in base_content, the overlays hidden
	 * until shown. Templates with toasts (toast not null) also show only one overlay at a time.
	 */
	private static void checkShell(View root, Runnable showLoading, Runnable hideLoading, Runnable showError,
			Runnable hideError, Runnable toast) {
		// The title bar's view is the first child of base_title.
		assertTrue(((ViewGroup) root.findViewById(R.id.base_title)).getChildAt(0) instanceof TextView);
		ViewGroup content = (ViewGroup) root.findViewById(R.id.base_content);
		// The page layout is the first child of base_content; simple_list_item_1 supplies text1.
		assertTrue(content.getChildAt(0).findViewById(android.R.id.text1) != null);
		// Assumes the child order page, error, loading.
		View error = content.getChildAt(1), loading = content.getChildAt(2);
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(View.GONE, loading.getVisibility());
		showError.run();
		assertEquals(View.VISIBLE, error.getVisibility());
		showLoading.run();
		assertEquals(View.VISIBLE, loading.getVisibility());
		// Templates with toasts show one overlay at a time, so showing loading hides the error
		// view; TitleScreen, passed a null toast, keeps both visible.
		assertEquals(toast == null ? View.VISIBLE : View.GONE, error.getVisibility());
		showError.run();
		assertEquals(toast == null ? View.VISIBLE : View.GONE, loading.getVisibility());
		// Whatever was visible, hiding both leaves both gone.
		hideError.run();
		hideLoading.run();
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(View.GONE, loading.getVisibility());
		if (toast != null) {
			toast.run();
			assertEquals("已保存", ShadowToast.getTextOfLatestToast());
		}
	}

	/** Pausing adds the seconds since resume to the stay time; destroying leaves the stack. */
	private static void checkStayAndStack(ActivityController<? extends Activity> controller, Runnable shownThreeSeconds) {
		Activity activity = controller.get();
		// The activity manager's top activity is the one just set up.
		assertSame(activity, BaseApplication.getInstance().getActivityManager().getTopActivity());
		// shownThreeSeconds moves resumeTime 3000 ms back, so on pause the stay time grows by 3
		// seconds.
		long before = StartupRecord.getInstance().getStayTime();
		shownThreeSeconds.run();
		controller.pause();
		assertEquals(before + 3, StartupRecord.getInstance().getStayTime());
		controller.stop().destroy();
		// After destroy the activity is no longer the top of the stack.
		assertNotSame(activity, BaseApplication.getInstance().getActivityManager().getTopActivity());
	}

	@Test
	public void activityShowsItsShellOverlaysAndToastsAndCountsItsStay() {
		ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
		Screen s = controller.get();
		checkShell(s.getWindow().getDecorView(), s::showLoadingView, s::hideLoadingView, s::showErrorView,
				s::hideErrorView, () -> s.showToast("已保存"));
		// resumeTime is in milliseconds.
		checkStayAndStack(controller, () -> s.resumeTime -= 3000);
	}

	@Test
	public void fragmentActivityShowsItsShellAndOverlaysAndCountsItsStay() {
		ActivityController<TitleScreen> controller = Robolectric.buildActivity(TitleScreen.class).setup();
		TitleScreen s = controller.get();
		// BaseTitleActivity is driven through its view objects directly; null skips the
		// one-at-a-time and toast checks.
		checkShell(s.getWindow().getDecorView(), s.mLoadingView::showView, s.mLoadingView::hideView,
				s.mErrorView::showView, s.mErrorView::hideView, null);
		s.setTitle("课程");
		// setTitle goes through to the title bar's text.
		assertEquals("课程", ((Bar) s.mTitleBar).text.getText().toString());
		s.mLoadingView.setLoadText("正在加载");
		ArrayList<View> shown = new ArrayList<View>();
		// Exactly one view in the loading layout shows the new text.
		s.mLoadingView.get_view().findViewsWithText(shown, "正在加载", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());
		checkStayAndStack(controller, () -> s.resumeTime -= 3000);
	}

	@Test
	public void fragmentShowsItsShellOverlaysAndToasts() {
		TitleScreen s = Robolectric.buildActivity(TitleScreen.class).setup().get();
		Page page = new Page();
		// The page goes into the activity's base_content; its own view has its own base_title and
		// base_content, which checkShell inspects through page.getView().
		s.addFragment(page, R.id.base_content);
		idle();
		checkShell(page.getView(), page::showLoadingView, page::hideLoadingView, page::showErrorView,
				page::hideErrorView, () -> page.toast("已保存"));
	}

	@Test
	public void fragmentActivityAddsReplacesHidesShowsAndRemovesFragments() {
		TitleScreen s = Robolectric.buildActivity(TitleScreen.class).setup().get();
		Fragment first = new Plain(), second = new Page();
		// Added without a container id.
		s.addFragment(first);
		idle();
		assertTrue(first.isVisible());
		// Replacing takes the first fragment out of the manager.
		s.replace(second);
		idle();
		assertFalse(first.isAdded());
		assertTrue(second.isVisible());
		s.hideFragment(second);
		idle();
		assertTrue(second.isHidden());
		s.showFragment(second);
		idle();
		assertTrue(second.isVisible());
		s.removeFragment(second);
		idle();
		assertFalse(second.isAdded());
	}

	@Test
	public void netErrorViewRetriesAndSwitchesBetweenNoDataAndNetErrorText() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NetErrorView view = new NetErrorView(activity);
		ViewGroup root = (ViewGroup) view.get_view();
		TextView text = (TextView) root.getChildAt(0);
		List<String> calls = new ArrayList<String>();
		view.onRetry(v -> calls.add("retry"));
		// Clicking the view with id 1189 runs the retry listener once.
		root.findViewById(1189).performClick();
		assertEquals("[retry]", calls.toString());
		// The one text view switches between the network-error and no-data messages.
		view.showNetErrorView();
		assertEquals("网络不给力，稍后再试试吧～", text.getText().toString());
		view.showNoDataView();
		assertEquals("获取数据失败", text.getText().toString());
		// onErr(true) shows the root and onErr(false) hides it.
		view.onErr(true);
		assertEquals(View.VISIBLE, root.getVisibility());
		view.onErr(false);
		assertEquals(View.GONE, root.getVisibility());
	}

	@Test
	public void exitDialogsShowTheirTextAndCallTheirListeners() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ExitDialog dialog = new ExitDialog(activity);
		dialog.show();
		dialog.setTitle("提示");
		dialog.setMessege("确定退出吗？");
		ExitDialog.ExitView view = dialog.getExitView();
		// The title stays hidden after setTitle until showTitle is called.
		assertEquals(View.GONE, view.title.getVisibility());
		dialog.showTitle();
		assertEquals(View.VISIBLE, view.title.getVisibility());
		assertEquals("提示", view.title.getText().toString());
		assertEquals("确定退出吗？", view.message.getText().toString());
		// With no left listener set, the left button closes the dialog.
		view.left.performClick();
		assertFalse(dialog.isShowing());
		List<String> calls = new ArrayList<String>();
		// Once listeners are set, the clicks call them, recorded in order.
		dialog.leftListener(v -> calls.add("left"));
		dialog.rightListener(v -> calls.add("right"));
		view.left.performClick();
		view.right.performClick();
		assertEquals("[left, right]", calls.toString());

		// A second ExitDialog class of the same simple name, so it is written in full.
		com.obdera.jianshe.gujiashi.ui.widget.ExitDialog logout = new com.obdera.jianshe.gujiashi.ui.widget.ExitDialog(activity);
		logout.show();
		logout.setExitClickListener(v -> calls.add("exit"));
		// The exit view calls the listener set just before it.
		logout.getContentView().exitView.performClick();
		assertEquals("[left, right, exit]", calls.toString());
		logout.getContentView().cancelView.performClick();
		// Cancel closes the logout dialog.
		assertFalse(logout.isShowing());
	}
}
