/*
 * Singleton holder of playback flags, each read from or written to BaseConfig's preferences under
 * a fixed key, with a default when the key is unset.
 */
package com.obdera.classroom.player;

import com.obdera.startup.config.BaseConfig;

/**
 * 播放配置帮助类<br>
 */

public class PlaySettings extends BaseConfig {

    private static PlaySettings instance;

    public static PlaySettings getInstance() {
        if (instance == null) {
            instance = new PlaySettings();
        }
        return instance;
    }

    public void setPlayVideoDomain(boolean playVideoDomain) {
        getPreferences().setBoolean("play_video_domain", playVideoDomain);
    }

    public boolean isPlayVideoDomain() {
        // Defaults to false, so ClassroomVideoPlayer looks up a server IP unless domain play was
        // turned on through setPlayVideoDomain.
        return getPreferences().getBoolean("play_video_domain", false);
    }

    /**
     * 返回视频是否通过代理服务器播放<br>
     * 默认通过代理播放<br>
     *
     * @return true 通过代理服务器播放<br>
     * false 直接网络地址播放<br>
     */
    public boolean isProxyPlay() {
        // Defaults to true, and while it is true the player's reset() never logs.
        return getPreferences().getBoolean("proxy_play", true);
    }

    /**
     * 播放视频类型，"1" 时先播放条目的显示名，默认 "0"<br>
     */
    public String getPlayVideoType() {
        return getPreferences().getString("play_video_type", "0");
    }

    /**
     * 媒体检查方式，0 时模式 0 播放视频，否则播放音频，默认 0<br>
     */
    public int getMediaCheck() {
        return getPreferences().getInt("media_check", 0);
    }
}
