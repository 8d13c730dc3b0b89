/*
 * Integer codes for player handler messages: positive codes mark progress updates and audio
 * loading, and negative codes mark surface events and load failures.
 */
package com.obdera.baseplayer;

/**
 * 功能：播放器handler的消息
 */
public class BasePlayerMessage {
	/**
	 * 更新进度条
	 */
	public static final int PLAYER_UPDATE = 0x1000;
	/**
	 * 加载播放器的音频文件，平板上扫描二维码跳转到播放器播放音频文件，消息值
	 */
	public static final int LOAD_PLAYER_AUDIO = 0x41001;
	/**
	 * url错误
	 */
	public static final int NULL_URL = -1;
	/**
	 * surfaceview消息
	 */
	public static final int SURFACE_DESTROY = -2;
	/**
	 * Negative like the error codes below, so it never collides with the positive update codes.
	 */
	public static final int SURFACE_CREATE = -3;
	public static final int ENCRYPT_FAIL = -4;//解密失败
	public static final int SDCARD_NOTEXISTS = -5;//SD卡不存在
	public static final int FILE_NOTEXISTS = -6;//文件不存在
}
