/*
 * One lazily created instance that reads and writes the int setting "ignore_version" in
 * preferences.
 */
package com.obdera.startup.config;

/**
 * 启动相关的配置：忽略升级的最高版本号
 */
public class ConfigManager extends BaseConfig {

	private static ConfigManager instance;

	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	public int getIgnoreVersion() {
		// 0 when no version was ever saved.
		return getPreferences().getInt("ignore_version", 0);
	}

	public void setIgnoreVersion(int version) {
		getPreferences().setInt("ignore_version", version);
	}
}
