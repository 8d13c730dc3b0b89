/*
 * Wraps one SharedPreferences file, named by the appname property of AppConfig, behind a lazily
 * created shared instance. The constructor takes the context from the application class and opens
 * the file once. Each setter then writes its key with a synchronous commit, and each getter reads
 * it back with the caller's default or a fixed one. Besides the generic typed accessors, it keeps
 * fixed keys for the update-ignore flag and time, an id under "mid", and the token values written
 * by saveToken.
 */
package com.obdera.framework.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.StringUtils;

import java.util.Properties;

public class PreferenceHelper {

	private static Context context;
	private static String appName;
	/**
	 * Stays null unless AppConfig has properties with a non-empty appname, so every accessor below
	 * depends on that configuration being present.
	 */
	public SharedPreferences prefs;
	/**
	 * Created by the first getInstance call and reused by every later call.
	 */
	private static PreferenceHelper instance;

	/**
	 * 设置最近的更新提示时间
	 * 
	 * @param time
	 */
	public void setUpdateIgnoreTime(String time) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("update_ingore_time", time);
		editor.commit();
	}

	/**
	 * 获取最近的更新提示时间
	 * 
	 * @return 更新提示时间
	 */
	public String getUpdateIgnoreTime() {
		// Returns an empty string when no time has been saved yet.
		return prefs.getString("update_ingore_time", "");
	}

	/**
	 * 读取是否忽略更新
	 * 
	 * @return true:忽略，false:不忽略 默认不忽略
	 */
	public boolean isUpdateIgnore() {
		return prefs.getBoolean("update_ingore", false);
	}

	/**
	 * 设置更新提示忽略
	 * 
	 * @param ignore
	 *            是否忽略更新提示
	 */
	public void setUpdateIgnore(boolean ignore) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("update_ingore", ignore);
		editor.commit();
	}

	protected PreferenceHelper() {
		// The context comes from the application class, so that field must already be set before
		// the first getInstance call opens the preferences file.
		init(BaseVolleyApplication.mContext);
	}

	private void init(Context cx) {
		context = cx;

		AppConfig ac = AppConfig.getInstance();
		Properties properties = ac.getProperties();
		if (properties != null) {
			appName = properties.getProperty("appname");
			// The preferences file is named after the app and opened in private mode.
			if (StringUtils.isNotEmpty(appName))
				prefs = context.getSharedPreferences(appName,
						Context.MODE_PRIVATE);
		}
	}

	public static PreferenceHelper getInstance() {
		if (instance == null)
			instance = new PreferenceHelper();
		return instance;
	}

	public void setLong(String key, long value) {

		// commit writes to storage before returning; its boolean result is not used here or in the
		// other setters.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public long getLong(String key, long value) {
		return prefs.getLong(key, value);
	}

	public void setBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean getBoolean(String key, boolean defaultvalue) {
		return prefs.getBoolean(key, defaultvalue);

	}

	public int getInt(String key, int defaultvalue) {
		return prefs.getInt(key, defaultvalue);
	}

	public void setInt(String key, int Value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, Value);
		editor.commit();
	}

	public String getString(String key, String defaultvalue) {
		return prefs.getString(key, defaultvalue);
	}

	public void setString(String key, String Value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, Value);
		editor.commit();
	}

	public void setMid(String Value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("mid", Value);
		editor.commit();
	}

	public String getMid() {
		return prefs.getString("mid", "");
	}

	public void saveToken(String token, String longtime, String timeout) {
		// All three values go into one editor and one commit, so they are stored together.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("token_new", token);
		editor.putString("longtime_new", longtime);
		editor.putString("token_timeout_new", timeout);
		editor.commit();
	}

	public String getToken() {
		return prefs.getString("token_new", "");
	}

	public String getLongtime() {
		return prefs.getString("longtime_new", "");
	}

}
