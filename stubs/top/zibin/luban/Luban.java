package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the Luban image compressor (not served), under the names ImageCompressor calls:
 * with(context) starts a Builder, load(path) loads, ignoreBy(kb) ignores files up to that size,
 * setTargetDir(dir) is the target folder, filter(predicate) filters, setCompressListener(listener)
 * listens, launch() runs it off the main thread. A compressed file is the picture scaled down by
 * powers of two until its long side is at most 1280 px, written as JPEG at quality 60; ignored and
 * filtered-out files come back as they are. The listener is called on the main thread.
 */
public class Luban {

	public static Builder with(Context context) {
		return new Builder(context);
	}

	public static class Builder {

		private static final int MAX_SIDE = 1280;

		private final Handler main = new Handler(Looper.getMainLooper());
		private String path;
		private int ignoreKb = 100;
		private String targetDir;
		private CompressionPredicate filter;
		private OnCompressListener listener;

		private Builder(Context context) {
			targetDir = context.getCacheDir().getPath();
		}

		public Builder load(String path) {
			// Each load replaces the path, so one launch compresses one file; Luban keeps every
			// loaded path and compresses each in turn.
			this.path = path;
			return this;
		}

		public Builder ignoreBy(int ignoreKb) {
			this.ignoreKb = ignoreKb;
			return this;
		}

		public Builder setTargetDir(String targetDir) {
			this.targetDir = targetDir;
			return this;
		}

		public Builder filter(CompressionPredicate filter) {
			this.filter = filter;
			return this;
		}

		public Builder setCompressListener(OnCompressListener listener) {
			this.listener = listener;
			return this;
		}

		public void launch() {
			main.post(() -> listener.onStart());
			new Thread(() -> {
				try {
					File result = compress(new File(path));
					main.post(() -> listener.onSuccess(result));
				} catch (Exception error) {
					main.post(() -> listener.onError(error));
				}
			}).start();
		}

		private File compress(File source) throws IOException {
			if (!source.isFile()) {
				throw new IOException("no such image: " + source);
			}
			if ((filter != null && !filter.apply(path)) || source.length() <= ignoreKb * 1024L) {
				return source;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decode(source, options);
			int longSide = Math.max(options.outWidth, options.outHeight);
			options.inSampleSize = 1;
			while (longSide / options.inSampleSize > MAX_SIDE) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			Bitmap bitmap = decode(source, options);
			if (bitmap == null) {
				throw new IOException("not an image: " + source);
			}
			File target = new File(targetDir, System.currentTimeMillis() + ".jpg");
			try (OutputStream out = new FileOutputStream(target)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
			}
			bitmap.recycle();
			return target;
		}

		private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
			try (FileInputStream in = new FileInputStream(file)) {
				return BitmapFactory.decodeStream(in, null, options);
			}
		}
	}
}
