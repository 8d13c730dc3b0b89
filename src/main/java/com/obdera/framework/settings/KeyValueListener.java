/*
 * Callback interface that delivers one setting as a string key and a string value.
 */
package com.obdera.framework.settings;

/**
 * Setting更新监听者
 *
 */
public interface KeyValueListener {
    void onKeyValue(String key, String value);
}
