/*
 * Terminal type codes: a phone reports 1 and a tablet 7, and AppRunTimeInfo stores the code as a
 * string.
 */
package com.obdera.analysis.entity;

/**
 * 移动终端系统枚举,定义终端类型
 */
public enum MobileSystem {

	/**
	 * 安卓手机
	 */
	ANDROID_MOBILE(1),

	/**
	 * 安卓平板电脑
	 */
	ANDROID_PAD(7);

	private int values;

	MobileSystem(int values) {
		this.values = values;
	}

	public int getValues() {
		return values;
	}

}
