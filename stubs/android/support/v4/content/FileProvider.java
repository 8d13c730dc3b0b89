package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the support library's FileProvider (served only as an .aar that this Maven build
 * cannot compile against): shares the files under the roots that its meta-data
 * android.support.FILE_PROVIDER_PATHS names (files-path, cache-path, external-files-path) as
 * content://authority/name/relative-path, for reading and writing through openFile.
 */
public class FileProvider extends ContentProvider {

	private static final String META_DATA = "android.support.FILE_PROVIDER_PATHS";

	private Map<String, File> roots;

	public static Uri getUriForFile(Context context, String authority, File file) {
		String path = canonical(file);
		for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
			String rootPath = canonical(root.getValue());
			if (path.startsWith(rootPath + "/")) {
				return new Uri.Builder().scheme("content").authority(authority).appendPath(root.getKey())
						.appendEncodedPath(Uri.encode(path.substring(rootPath.length() + 1), "/")).build();
			}
		}
		throw new IllegalArgumentException("Failed to find configured root that contains " + path);
	}

	private static String canonical(File file) {
		try {
			return file.getCanonicalPath();
		} catch (java.io.IOException e) {
			return file.getAbsolutePath();
		}
	}

	private static Map<String, File> roots(Context context, String authority) {
		ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
		Map<String, File> roots = new LinkedHashMap<String, File>();
		try (XmlResourceParser xml = info.loadXmlMetaData(context.getPackageManager(), META_DATA)) {
			for (int type = xml.next(); type != XmlPullParser.END_DOCUMENT; type = xml.next()) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				File base = "files-path".equals(xml.getName()) ? context.getFilesDir()
						: "cache-path".equals(xml.getName()) ? context.getCacheDir()
						: "external-files-path".equals(xml.getName()) ? context.getExternalFilesDir(null) : null;
				if (base != null) {
					String sub = xml.getAttributeValue(null, "path");
					roots.put(xml.getAttributeValue(null, "name"), sub == null ? base : new File(base, sub));
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Failed to parse " + META_DATA, e);
		}
		return roots;
	}

	@Override
	public void attachInfo(Context context, ProviderInfo info) {
		super.attachInfo(context, info);
		roots = roots(context, info.authority.split(";")[0]);
	}

	private File fileFor(Uri uri) throws FileNotFoundException {
		File root = roots.get(uri.getPathSegments().get(0));
		if (root == null) {
			throw new FileNotFoundException(uri.toString());
		}
		return new File(root, Uri.decode(uri.getEncodedPath().substring(uri.getPathSegments().get(0).length() + 2)));
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return uri.getPath().endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
