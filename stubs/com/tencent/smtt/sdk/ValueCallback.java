package com.tencent.smtt.sdk;

/** Stand-in for Tencent X5 (not served): receives a value the page waits for. */
public interface ValueCallback<T> {
	void onReceiveValue(T value);
}
