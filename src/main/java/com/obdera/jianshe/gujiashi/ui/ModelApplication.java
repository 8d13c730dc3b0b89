package com.obdera.jianshe.gujiashi.ui;

import android.os.Environment;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.AppConfig;

import java.io.File;

/**
 * The app's Application.
 */
public class ModelApplication extends BaseApplication {

	@Override
	protected void initDomain() {
		domain = "@site1.example";
	}

	/** The folder for pictures (setting imagepath) on external storage, where ExamView keeps its images too. */
	@Override
	protected void initDirs() {
		imageDir().mkdirs();
	}

	public static File imageDir() {
		// Needs AppConfig to be readable with an imagepath entry. Otherwise getProperties or the
		// File constructor receives null and throws.
		return new File(Environment.getExternalStorageDirectory(), AppConfig.getInstance().getProperties().getProperty("imagepath"));
	}

	/** No push SDK in this app. */
	@Override
	protected void initJPush() {
	}

	/** No statistics SDK in this app. */
	@Override
	protected void initUmeng() {
	}
}
