package com.obdera.web.bridge;

import android.net.Uri;

import com.obdera.framework.util.StringUtils;

/**
 * 解析页面中各id的工具类
 */
public class PageUrlParser {

    /**
     * 获得当前页面唯一ID
     * @param url 页面Url
     * @return id
     */
    public static String parseTopicId(String url) {
        if (StringUtils.isNotNull(url)) {
            int lastStart = url.lastIndexOf("-");
            // Takes the text between the last '-' and ".html", so "a-b-42.html" gives "42". With
            // no ".html" in the url, substring throws.
            return url.substring(lastStart + 1, url.indexOf(".html"));
        }
        return "";
    }


    /**
     * 获得课程章节Id  unitId或chapterId
     * @param url 页面url
     * @return 章节id
     */
    public static String parseForumId(String url) {
        if (StringUtils.isNotNull(url)) {
            // Read from the path alone: the host name may hold a '-' too
            String path = Uri.parse(url).getPath();
            String sb = path.substring(path.indexOf("-") + 1);
            // Skips the first '-' and takes from the next '-' up to the first '/', so
            // "c-7-15/x.html" gives "15". With no '/' this throws.
            sb = sb.substring(sb.indexOf("-") + 1, sb.indexOf("/"));
            return sb;
        }
        return "";
    }
}
