/*
 * Always answers false, whatever the screen's state.
 */
package com.obdera.framework.util;

/**
 * 返回键策略：网页界面按返回时先在网页历史中后退，不直接关闭
 */
public class BackUtil {

	public static boolean shouldFinishOnBack() {
		return false;
	}
}
