package com.obdera.analysis.entity;

/**
 * 点击行为类型
 */
public enum ActionType {
	/**
	 * 修改播放速度
	 */
	CHANGE_SPEED(0),
	/**
	 * 快进
	 */
	FAST_FORWARD(1),
	/**
	 * 快退
	 */
	FAST_BACKWARD(2),
	/**
	 * 暂停
	 */
	PAUSE(3),
	/**
	 * 隐藏老师
	 */
	HIDE_TEACHER(4),
	/**
	 * 选择时间
	 */
	SELECT_TIME(5),
	/**
	 * 修改视频清晰度
	 */
	CHANGE_VIDEO_EFFECT(6),
	/**
	 * 设置颜色
	 */
	SET_COLOR(7),
	/**
	 * 下一讲
	 */
	NEXT_LECTURE(8),
	/**
	 * 上一讲
	 */
	LAST_LECTURE(9),
	/**
	 * 全屏
	 */
	FULL_SCREEN(10), 
	/**
	 * 拖动进度条
	 */
	DRAG(11), 
	/**
	 * 切换皮肤
	 */
	CHANGE_SKIN(12),
	/**
	 * 开始播放视频
	 */
	START_PLAY_VIDEO(13), 
	
	/**
	 * 视频继续播放
	 */
	CONTINUE(14), 
	/**
	 * 停止播放视频
	 */
	STOP_PLAY_VIDEO(15), 
	/**
	 * 显示老师
	 */
	SHOW_TEACHER(16),
	/**
	 * 改变音量
	 */
	VOLUME(17),
	
	/**
	 * 下一讲自动播放
	 */
	NEXT_LECTURE_AUTO(18),
	
	/**
	 * 设置前后台
	 */
	SET_FRONT_OR_BG(19),
	/**
     * 退出全屏播放
     */
    EXIT_FULL_SCREEN(20);
	

	/**
	 * Each constant carries its own fixed code, from 0 to 20, separate from its ordinal. A new
	 * constant needs a code no other constant uses.
	 */
	private int values;

	ActionType(int values) {
		this.values = values;
	}

	/**
	 * Use this code, not ordinal(), when recording an action.
	 */
	public int getValues() {
		return values;
	}

}
