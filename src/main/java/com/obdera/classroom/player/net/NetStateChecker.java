/*
 * Probes a URL with an HTTP HEAD request on a new thread started by the constructor, and reports
 * the result through one of two abstract callbacks. A status from 200 to 399 calls
 * onNetAvailable(). An empty URL, an exception or any other status calls onNetUnavailable().
 * Exactly one callback runs per instance, on the probe thread, before the connection is
 * disconnected.
 */
package com.obdera.classroom.player.net;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public abstract class NetStateChecker {

    /**
     * 日志输出标记<br>
     */
    private String logTag = "CheckNetState";

    protected abstract void onNetAvailable();

    protected abstract void onNetUnavailable();

    public NetStateChecker(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Logger.debug(logTag, "start check net");
                HttpURLConnection urlConnection = null;
                boolean checkSuccess = false;
                // This stays 0 when no response arrives, and the finally block logs that 0 as the
                // state.
                int responseCode = 0;
                try {
                    if (StringUtils.isNotEmpty(url)) {
                        urlConnection = (HttpURLConnection) new URL(StringUtils.encodeUrl(url))
                                .openConnection();
                        // Connect waits up to 4 s and read up to 1 s, so an unreachable host is
                        // reported within a few seconds.
                        urlConnection.setConnectTimeout(4000);
                        urlConnection.setReadTimeout(1000);
                        urlConnection.setDoInput(true);
                        urlConnection.setRequestMethod("HEAD");
                        urlConnection.setRequestProperty("Content-Type", "text/html");
                        urlConnection.setRequestProperty("Accept-Charset", "utf-8");
                        urlConnection.setRequestProperty("contentType", "utf-8");
                        responseCode = urlConnection.getResponseCode();

                        // Example: 302 counts as reachable, while 404 or 500 do not.
                        checkSuccess = responseCode >= 200 && responseCode < 400;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error(logTag, "Network-error");
                } finally {
                    // 空地址或检测失败时也回调不可用
                    Logger.debug(logTag, "check ip 地址 url:" + url + " state:" + responseCode);
                    if (checkSuccess) {
                        onNetAvailable();
                    } else {
                        onNetUnavailable();
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        }).start();
    }
}
