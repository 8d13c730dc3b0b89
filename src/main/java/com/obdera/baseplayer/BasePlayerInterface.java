package com.obdera.baseplayer;

/**
 * 
 * 播放器接口
 * 
 */
public interface BasePlayerInterface {
	/** 设置播放项目 **/
	void LoadMedia(String path);

	/** 初始化播放器 **/
	void initMediaPlayer();

	/** 开始执行这个播放项目 **/
	void startPlayer(int position);

	/** 设置开始拖动的位置 **/
	void seek(int whereto);

	/** 调整变速的位置 **/
	void setPlaySpeed(float speed);

	/** 释放 播放器 **/
	void release();

	/** 暂停 播放器 **/
	void pause();

	/** 开始 播放器 **/
	void start();

	/** 停止 播放器 **/
	void stop();

	/**
	 * 设置视频播放区域大小
	 * 
	 * @param screenWidth
	 *            屏幕宽度
	 * @param screenHeight
	 *            屏幕高度
	 * @param orientation
	 *            是否是横屏
	 */
	void setVideoSize(int screenWidth, int screenHeight, int orientation);

	/**
	 * 基本大小
	 */
	void setAllVideoSize(int screenWidth, int screenHeight);
	
	
	
	/**
	 * Returns the player to its initial state so a new media item can be loaded.
	 */
	void reset();

}
