package top.zibin.luban;

import java.io.File;

/** Stand-in for Luban's listener: onStart() on start, onSuccess(file) with the result, onError(e) on failure. */
public interface OnCompressListener {
	void onStart();

	void onSuccess(File file);

	void onError(Throwable e);
}
