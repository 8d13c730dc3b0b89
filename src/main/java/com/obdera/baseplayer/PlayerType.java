package com.obdera.baseplayer;

/**
 * 功能：封装播放器类型变量
 */
public class PlayerType {
	/** 系统播放器 */
	public static int SYSTEM_PLAYER = 0;
	/** 自定义播放器 */
	public static int CDEL_PLAYER = 1;
}
