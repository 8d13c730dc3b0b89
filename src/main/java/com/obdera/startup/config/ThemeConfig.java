/*
 * Supplies the fixed title bar colour as a hex string.
 */
package com.obdera.startup.config;

/**
 * 主题配置：标题栏颜色
 */
public class ThemeConfig {

	private static final String TITLE_COLOR = "#246FF6";

	public static String getTitleColor() {
		return TITLE_COLOR;
	}
}
