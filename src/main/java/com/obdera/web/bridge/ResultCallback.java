/*
 * Reports an error code to the caller, optionally with extra info strings.
 */
package com.obdera.web.bridge;

/**
 * Js调用Native回调
 */
public interface ResultCallback {

    void onResult(String errorCode);

    void onResult(String errorCode, String...info);
}
