package b.a.a;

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
 * a(context) starts a job, a(path) loads, a(kb) ignores files up to that size, b(dir) is the
 * target folder, a(b_2) filters, a(f) listens, a() runs it off the main thread. A compressed file
 * is the picture scaled down by powers of two until its long side is at most 1280 px, written as
 * JPEG at quality 60; ignored and filtered-out files come back as they are. The listener is called
 * on the main thread.
 */
public class e {

	private static final int MAX_SIDE = 1280;

	private final Handler main = new Handler(Looper.getMainLooper());
	private String path;
	private int ignoreKb = 100;
	private String targetDir;
	private b_2 filter;
	private f listener;

	private e(Context context) {
		targetDir = context.getCacheDir().getPath();
	}

	public static e a(Context context) {
		return new e(context);
	}

	public e a(String path) {
		this.path = path;
		return this;
	}

	public e a(int ignoreKb) {
		this.ignoreKb = ignoreKb;
		return this;
	}

	public e b(String targetDir) {
		this.targetDir = targetDir;
		return this;
	}

	public e a(b_2 filter) {
		this.filter = filter;
		return this;
	}

	public e a(f listener) {
		this.listener = listener;
		return this;
	}

	public void a() {
		main.post(() -> listener.a());
		new Thread(() -> {
			try {
				File result = compress(new File(path));
				main.post(() -> listener.a(result));
			} catch (Exception error) {
				main.post(() -> listener.a(error));
			}
		}).start();
	}

	private File compress(File source) throws IOException {
		if (!source.isFile()) {
			throw new IOException("no such image: " + source);
		}
		if ((filter != null && !filter.a(path)) || source.length() <= ignoreKb * 1024L) {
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
