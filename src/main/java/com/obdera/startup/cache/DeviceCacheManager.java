/*
 * One lazily created instance over PreferenceHelper's stored values; getUid reads the key "uid",
 * with "" as the fallback.
 */
package com.obdera.startup.cache;

import com.obdera.framework.config.PreferenceHelper;

/**
 * 设备缓存：设备号、token、用户ID与忽略升级的记录，保存在应用的配置中
 */
public class DeviceCacheManager extends PreferenceHelper {

	private static DeviceCacheManager instance;

	public static synchronized DeviceCacheManager getInstance() {
		if (instance == null) {
			instance = new DeviceCacheManager();
		}
		return instance;
	}

	public String getUid() {
		return getString("uid", "");
	}
}
