/*
 * One lazily created instance that stores the stay time under "stay_time" and the run record under
 * "run_record" in preferences.
 */
package com.obdera.startup.record;

import com.obdera.startup.config.BaseConfig;

/**
 * 启动记录：本次运行的记录（设备号#时间）与界面显示的总时长（秒），保存在配置中
 */
public class StartupRecord extends BaseConfig {

	private static StartupRecord instance;

	public static synchronized StartupRecord getInstance() {
		if (instance == null) {
			instance = new StartupRecord();
		}
		return instance;
	}

	public long getStayTime() {
		return getPreferences().getLong("stay_time", 0);
	}

	public void setStayTime(long seconds) {
		getPreferences().setLong("stay_time", seconds);
	}

	public void saveRunRecord(String runKey) {
		// Overwrites the previous record; only the latest one is kept.
		getPreferences().setString("run_record", runKey);
	}
}
