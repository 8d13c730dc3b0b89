package com.obdera.baseplayer.listener;

/**
 * @类描述: 视频播放监听接口
 */
public interface BasePlayerListener {
    /**
     * 准备播放
     */
    void onPrepared();

    /**
     * 正在缓冲，黑屏，网速差
     */
    void onBufferWait();

    /**
     * 缓冲更新进度
     *
     * @param percent
     */
    void onBufferingUpdate(int percent);

    /**
     * 开始播放
     */
    void onPlayStart();

    /**
     * 定位完成
     */
    void onSeekComplete();

    /**
     * 播放结束
     */
    void onCompletionNext();

    /**
     * 播放失败
     *
     * @param what
     * @return
     */
    boolean onError(int what);

    /**
     * 更新进度条
     *
     * @return
     */
    boolean onUpdate();

}
