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
        return getPreferences().getBoolean("proxy_play", true);
    }
}
