/*
 * Subclasses reach stored settings through the shared PreferenceHelper instance.
 */
package com.obdera.startup.config;

import com.obdera.framework.config.PreferenceHelper;

/**
 * 配置帮助类的基类：配置值保存在应用的 SharedPreferences 中
 */
public abstract class BaseConfig {

	protected PreferenceHelper getPreferences() {
		return PreferenceHelper.getInstance();
	}
}
