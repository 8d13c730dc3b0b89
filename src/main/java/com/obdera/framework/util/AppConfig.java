/*
 * Holds one lazily created AppConfig whose properties are read from the app's assets on the first
 * getProperties call made after the application context is set.
 */
package com.obdera.framework.util;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 应用配置：assets/AppConfig.properties，首次使用时读入
 */
public class AppConfig {

	public static final String FILE_NAME = "AppConfig.properties";

	private static AppConfig instance;

	private Properties properties;

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public synchronized Properties getProperties() {
		// Stays null while the context is unset or a read fails, so a later call tries again.
		if (properties == null && BaseVolleyApplication.mContext != null) {
			Properties loaded = new Properties();
			try (InputStream in = BaseVolleyApplication.mContext.getAssets().open(FILE_NAME)) {
				// Read through a UTF-8 reader so non-ASCII values load intact.
				loaded.load(new InputStreamReader(in, "UTF-8"));
				properties = loaded;
			} catch (IOException e) {
				Logger.error("AppConfig", "无法读取" + FILE_NAME + ": " + e);
			}
		}
		return properties;
	}
}
