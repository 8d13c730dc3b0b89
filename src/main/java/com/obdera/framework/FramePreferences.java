/*
 * Lazy singleton wrapping one private SharedPreferences file named by prefName. It stores the mid
 * and its type, and reads the cookies, the app flag and the HTTPS switch. The file is opened with
 * BaseVolleyApplication.mContext, so getInstance must not be called before that Application's
 * onCreate has set it.
 */
package com.obdera.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 整个app公用的SharedPreferences变量
 *
 */
public class FramePreferences {
	private static FramePreferences instance;

	/**
	 * 上下文引用
	 */
	private Context context;

	/**
	 * SharedPreferences对象
	 */
	public SharedPreferences preferences;

	/**
	 * 使用SharedPreferences保存临时数据
	 */
	private String prefName = "FramePreference";

	/**
	 * 初始化函数
	 *
	 * @param context 设置上下文
	 */
	private void initPreferences(Context context) {
		this.context = context;
		this.preferences = this.context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	}

	/**
	 * 构造函数
	 */
	protected FramePreferences() {
		// If mContext is still null here, initPreferences throws NullPointerException.
		initPreferences(BaseVolleyApplication.mContext);
	}

	/**
	 * 获取唯一的FramePreferences
	 *
	 * @return 唯一的FramePreferences
	 */
	public static FramePreferences getInstance() {
		if (instance == null) {
			instance = new FramePreferences();
		}
		return instance;
	}

	/**
	 * 保存唯一标识符Mid
	 *
	 * @param mid 唯一标识符号
	 */
	public void saveMid(String mid) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("mid", mid);
		// commit writes synchronously on the calling thread, and its boolean result is ignored
		// here.
		editor.commit();
	}

	/**
	 * 获取唯一的标识Mid
	 */
	public String getMid() {

		// Returns an empty string when no mid was saved.
		return preferences.getString("mid", "");
	}

	/**
	 * 保存Mid类型
	 *
	 * @param midType Mid类型
	 */
	public void saveMidType(String midType) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("mid_type", midType);
		editor.commit();
	}

	/**
	 * 获取当前用户的Cookies
	 */
	public String getUserCookies() {
		return preferences.getString("user_cookies", "");
	}

	/**
	 * 获取APP标识
	 */
	public String getAppFlag() {
		return preferences.getString("app_flag", "");
	}

	/**
	 * 是否使用https
	 */
	public boolean isUseHttps() {
		// Returns false when the key was never set.
		return preferences.getBoolean("use_https", false);
	}
}
