/*
 * Receives the parsed update info, or a bare error signal.
 */
package com.obdera.startup.update;

/**
 * 升级监听接口
 */
public interface UpdateListener {
	public void onResult(UpdateInfo info);
	public void onError();
}
