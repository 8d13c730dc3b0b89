package com.obdera.encode;

import java.io.File;

/**
 * Starts and stops Encode's decoding proxy for one media path: a local file through
 * startHProxyOnLocal, anything else through startHProxyOnLine.
 */
public class DecodeProxy {

	private boolean enabled;
	private boolean started;
	private String path;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void start() {
		// Nothing starts when disabled or without a path, and repeated calls do nothing until
		// stop.
		if (!enabled || started || path == null) {
			return;
		}
		started = true;
		// Only an existing regular file counts as local; a directory or a missing path goes
		// online.
		if (new File(path).isFile()) {
			Encode.startHProxyOnLocal(path);
		} else {
			Encode.startHProxyOnLine(path);
		}
	}

	/** Safe to call when the proxy never started. */
	public void stop() {
		if (started) {
			started = false;
			Encode.stopHProxy();
		}
	}
}
