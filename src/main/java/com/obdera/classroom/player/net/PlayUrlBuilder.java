/*
 * Rewrites a source video URL to the mobile play host by its prefix, then appends sid, the
 * URL-encoded time and the backup IPs as msg. An empty or null url returns an empty string.
 */
package com.obdera.classroom.player.net;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 播放地址生成工具<br>
 *
 */

public class PlayUrlBuilder {

    public static String buildPlayUrl(String url, String sid, String backupIps, String time) {
        String URL = "";

        if (StringUtils.isNotEmpty(url)) {
            if (url.startsWith("rtsp://real")) {

                url = url.replaceFirst("rtsp://real", "http://mobile");

            } else if (url.startsWith("http://res")) {

                url = url.replaceFirst("http://res", "http://mobile");

            } else if (url.startsWith("http://v")) {

                url = url.replaceFirst("http://v.playhost.example:8080", "http://mobile.playhost.example");

            } else if (url.startsWith("/")) {
                url = "http://mobile.playhost.example" + url;
            } else if (!url.startsWith("http://")) {
                url = "http://mobile.playhost.example/" + url;
            }

            try {
                time = URLEncoder.encode(time, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Example: "/a.mp4" becomes the mobile host plus "/a.mp4?sid=S&time=T&msg=" when
            // backupIps is empty. A URL that already has a query gets the parameters after '&'.
            if (url.contains("?")) {
                URL = url + "&sid=" + sid + "&time=" + time + "&msg=" + backupIps;
            } else {
                URL = url + "?sid=" + sid + "&time=" + time + "&msg=" + backupIps;
            }
            Logger.debug("PlayUrlUtil", "url======" + URL);
        }
        return URL;
    }


}
