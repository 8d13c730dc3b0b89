package com.obdera.framework.settings;

import com.obdera.framework.util.AppConfig;

import java.util.Map;
import java.util.Properties;

/**
 * 数据提供者
 */
public abstract class ConfigHolder {
    /** AppConfig.properties对象 */
    protected Properties settings = AppConfig.getInstance().getProperties();

    /** 请求地址 */
    public abstract String getUrl(KeyValueListener key);

    /** 请求参数 */
    public abstract Map<String, String> getParams(KeyValueListener key);
}
