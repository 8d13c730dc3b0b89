/*
 * Resolves a classroom video URL into a playable address and starts playback, with a reachability
 * probe and timeout-driven retries. play() passes the stream URL to requestPlayUrl(), which either
 * builds the play URL directly or first asks the server-IP service for a preferred host and backup
 * IPs. startPlay() then probes the chosen URL on a background thread. On success it arms a
 * 25-second timeout and loads the media; on failure or timeout it hands over to the subclass's
 * onRetry(), and backupIps limits those retries once retryIndex is positive.
 */
package com.obdera.classroom.player;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyErrorHelper;
import com.obdera.baseplayer.BasePlayer;
import com.obdera.baseplayer.BasePlayerError;
import com.obdera.baseplayer.BasePlayerMessage;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.classroom.player.ip.ServerIpRequest;
import com.obdera.classroom.player.net.NetStateChecker;
import com.obdera.classroom.player.net.PlayUrlBuilder;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.NetUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.Date;

public abstract class ClassroomVideoPlayer extends BasePlayer {
    /**
     * 日志输出标记<br>
     */
    private String logTag = "VideoBasePlayer";

    /**
     * 当前可以播放的地址
     */
    protected String currentUrl = "";
    /**
     * 上次播放的url
     */
    public String lastUrl = "";
    /**
     * 自动切换地址时的index
     */

    protected int retryIndex = 0;

    protected boolean isLoading = false;

    protected boolean isEnabled = true;
    /**
     * 获取服务器IP时上传的学校ID
     */

    protected String schoolId = "";
    protected int maxRetry = 1;

    /**
     * 服务器IP
     */
    private String serverIp;

    /**
     * 备用IP
     */
    private String backupIps;
    private final int defaultMode = 1;


    protected ClassroomVideoPlayer(Activity context, int tag) {
        super(context, tag);
    }

    /**
     * 获取播放地址并开始播放
     */
    protected void requestPlayUrl(final String url, final String sid) {
        if (!NetUtil.isNetworkAvailable(context)) {
            stopLoad();
            if (mediaPlayerIListener != null) {
                mediaPlayerIListener.onError(BasePlayerError.NOT_NET);
            }
            return;
        }
        // The timestamp is formatted once and reused by every branch and callback below, so the
        // direct, IP-lookup and fallback URLs all carry the same time.
        final String time = DateUtils.formatDate(new Date());
        // 如果是播放域名则直接播放
        if (PlaySettings.getInstance().isPlayVideoDomain()) {
            // Domain mode skips the IP lookup and passes no backup IPs, but the backupIps field
            // keeps any value stored by an earlier lookup.
            currentUrl = PlayUrlBuilder.buildPlayUrl(url, sid, "", time);
            lastUrl = currentUrl;
            startPlay(currentUrl);
        } else {
            ServerIpRequest getIPRequest = new ServerIpRequest(schoolId, new Response.Listener() {

                @Override
                public void onResponse(Object response) {
                    parseServerIp((String) response);
                }

                public void parseServerIp(String response) {
                    // Example: "A#B" gives serverIp A and backupIps B. "A#" gives only [A],
                    // because Java drops trailing empty strings, so backupIps stays empty. "#"
                    // gives an empty array, and the method returns without starting playback.
                    String[] ipAndBackupIp = response.split("#");
                    if (ipAndBackupIp.length <= 0) {
                        return;
                    }
                    // 服务器ip
                    serverIp = ipAndBackupIp[0];
                    backupIps = "";
                    if (ipAndBackupIp.length > 1) {
                        backupIps = ipAndBackupIp[1];
                    }
                    // 获取视频对应的可用地址
                    currentUrl = PlayUrlBuilder.buildPlayUrl(url, sid, backupIps, time);
                    lastUrl = currentUrl;
                    // lastUrl keeps the domain-based URL while the probe uses a copy with its host
                    // replaced by serverIp; serverIp is then cleared, so the preferred IP is used
                    // only once per lookup.
                    if (StringUtils.isNotEmpty(serverIp)) {
                        String ipUrl = StringUtils.replaceHost(currentUrl, serverIp);
                        Logger.debug(logTag, "优先请求指定ip，地址" + ipUrl);
                        startPlay(ipUrl);
                        serverIp = "";
                    } else {
                        startPlay(currentUrl);
                        Logger.debug(logTag, "优先请求指定ip，地址" + currentUrl);
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String errMsg = VolleyErrorHelper.getMessage(error, context);
                    Logger.error(logTag, errMsg + "获取单个IP失败");
                    // On lookup failure the URL is built without backup IPs, and lastUrl is left
                    // unchanged.
                    startPlay(PlayUrlBuilder.buildPlayUrl(url, sid, "", time));
                }

            });
            // A 3000 ms timeout with zero retries means a slow IP service falls back to the plain
            // URL after a single attempt; the request is queued under logTag.
            getIPRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 0, 1f));
            BaseApplication.getInstance().addToRequestQueue(getIPRequest, logTag);
        }
    }


    /**
     * 开始播放<br>
     * 1、根据url检测当前地址是否可用<br>
     * 2、可用则加载播放, 不可用则重试<br>
     */
    private void startPlay(String url) {
        isOnline = true;
        reset();
        currentUrl = url;
        if (context == null || context.isFinishing()) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            if (mediaPlayerIListener != null) {
                mediaPlayerIListener.onError(BasePlayerMessage.NULL_URL);
            }
            Logger.error(logTag, "播放地址是空的" + url);
            return;
        }
        // The checker starts its probe thread in its constructor and is not kept, so both
        // callbacks below run on that background thread.
        new NetStateChecker(url) {

            @Override
            protected void onNetAvailable() {
                try {
                    // Removing pending message 1 first keeps a single timeout armed. The Handler
                    // delivers on the looper it was created on, even though it is armed from the
                    // probe thread.
                    timeoutHandler.removeMessages(1);
                    timeoutHandler.sendEmptyMessageDelayed(1, 25 * 1000);
                    LoadMedia(url);
                } catch (Exception e) {
                    Logger.error(logTag, e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            protected void onNetUnavailable() {
                // A player that is already ready ignores a failed probe. Example with backupIps
                // "B1#B2": retryIndex 1 retries, while 2 or more stops with END_IP_TRY; retryIndex
                // 0 or empty backupIps always retries.
                if (!isReady()) {
                    if (retryIndex > 0 && StringUtils.isNotEmpty(backupIps)) {
                        final String[] ips = backupIps.split("#");
                        if (retryIndex >= ips.length) {
                            stopLoad();
                            if (mediaPlayerIListener != null) {
                                mediaPlayerIListener.onError(BasePlayerError.END_IP_TRY);
                            }
                        } else {
                            onRetry();
                        }
                    } else {
                        onRetry();
                    }
                }
            }
        };

        context.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    protected abstract void onRetry();

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the player, and
     * that thread must have a looper.
     */
    protected Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!isReady()) {
                        onRetry();
                    }
                    break;
            }
        }
    };


    /**
     * 播放视频
     */
    public void play(boolean netAvailable, String streamUrl, String sid) {
        this.currentUrl = streamUrl;
        if (!isReady) {
            initTimeLoader();
            initMediaPlayer();
            isComplete = false;
            // requestPlayUrl() checks the network again itself. An empty URL reports
            // FILE_NOTEXISTS, while no network only shows a toast, with no listener callback.
            if (netAvailable) {
                if (StringUtils.isNotEmpty(currentUrl)) {
                    requestPlayUrl(currentUrl, sid);
                } else {
                    // 如果地址是空的,则播放错误
                    if (mediaPlayerIListener != null) {
                        mediaPlayerIListener.onError(BasePlayerMessage.FILE_NOTEXISTS);
                    }
                }
            } else {
                ToastUtils.show(context, "请连接网络");
            }
        }
    }

    @Override
    public void reset() {
        // This only logs, and only when proxy play is off and isOnline is false; startPlay() sets
        // isOnline first, so calls from there never log.
        if (PlaySettings.getInstance().isProxyPlay() || isOnline) {
        } else {
            Logger.debug(logTag, "reset file to encode");
        }
    }
}
