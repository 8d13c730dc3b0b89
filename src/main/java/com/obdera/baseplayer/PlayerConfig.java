/*
 * Timing constants for the player: load timeouts for media and for audio, and the delays before
 * the paper dialog and the toolbar hide.
 */
package com.obdera.baseplayer;

/**
 * 功能：播放器配置文件
 */
public class PlayerConfig {
	/**
	 * 加载超时时长,加载超过此时长，视为超时，给提示
	 */
	public static final int LOAD_TIMEOUT = 60;
	/**
	 * 延时操作对话框时长，若超过此时长，也没有后续操作，动画消失
	 */
	public static final int PAPER_DELAYED_TIME = 3000;

	public static final int LOAD_TIME_AUDIO = 40;

	/**
	 * 设置工具栏自动隐藏的时间
	 */
	public static final int TOOLBAR_DELAYED_TIME = 10000;
}
