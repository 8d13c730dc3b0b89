package com.obdera.framework.settings;

import com.obdera.framework.utils.AppConfig;

import java.util.Properties;

/**
 * 数据提供者
 */
public abstract class ConfigHolder {
    /** AppConfig.properties对象 */
    protected Properties settings = AppConfig.getInstance().getProperties();
}
