/*
 * Resolves a lasting device ID from three sources: the ID cached in DeviceCacheManager's
 * PreferenceHelper, the first line of a file named device at the external storage root, and fresh
 * lookups. The preference and the file are tried first, and whichever one holds a value is copied
 * into the other. If both are empty, the code falls back to the telephony ID, then the Android ID,
 * then getDeviceId2. A value found this way is saved through setMid and, when storage permission
 * is held, written to the file.
 */
package com.obdera.startup.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.obdera.framework.config.PreferenceHelper;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.utils.FileUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.startup.cache.DeviceCacheManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Extending DeviceUtils is what supplies getAndroidId, isValidDeviceId and getDeviceId2, which are
 * called unqualified below.
 */
public class DeviceIdManager extends DeviceUtils {

    /**
     * 是否有读写外部存储（设备文件）的权限
     */
    private static boolean canUseStorage(Context context) {
        // Both grants are required because the file is read on later calls and rewritten whenever
        // an ID is chosen. If either grant is missing, every file step is skipped.
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When both stores are set, the preference value wins. The file value is used only to fill an
     * empty preference, and fresh lookups run only when both stores are empty.
     */
    public static String getDeviceId(Context context) {
        String fileId = "";
        PreferenceHelper ph = DeviceCacheManager.getInstance();
        String did = ph.getMid();
        String fileName = "";
        if (canUseStorage(context)) {
            fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/device";
            File file = new File(fileName);
            // A missing file is created, and a cached preference ID is written into it and
            // returned straight away. This seeds the file from the preference.
            if (!file.exists()) {
                try {
                    FileUtils.createFile(fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                    fileName = "";
                } finally {
                    if (!StringUtils.isEmpty(did)) { // 从配置中获取到设备ID的情况下
                        FileUtils.writeFile(fileName, did, "");
                        return did;
                    }
                }
            } else {
                try {
                    InputStream inputStream = new FileInputStream(file);
                    if (inputStream != null) {
                        InputStreamReader isr = new InputStreamReader(inputStream); // 创建一个输入流对象
                        BufferedReader reader = new BufferedReader(isr); // 创建一个字符流缓存器
                        try {
                            fileId = reader.readLine();
                        } catch (IOException e) { // 捕获异常
                            e.printStackTrace();
                        } finally {
                            try {
                                reader.close(); // 关闭字符流，及其输入流
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // A non-empty file value fills an empty preference so both stores agree.
                        // When both are set, the preference value is returned and the file is left
                        // unchanged.
                        if (!StringUtils.isEmpty(fileId)) {
                            if (StringUtils.isEmpty(did)) {
                                did = fileId;
                                ph.setMid(did);
                            }
                            return did;
                        } else {
                            // An empty file is rewritten from a cached ID.
                            if (!StringUtils.isEmpty(did)) { // 从配置中获取到设备ID的情况下
                                FileUtils.writeFile(fileName, did, "");
                                return did;
                            }
                        }
                    }
                } catch (FileNotFoundException e) {
                    // If the file cannot be opened after exists() succeeded, a cached ID is still
                    // returned when present.
                    e.printStackTrace();
                    if (!StringUtils.isEmpty(did)) // 从配置中获取到设备ID的情况下
                        return did;
                }

            }
        }else{
            if (!StringUtils.isEmpty(did)) // 从配置中获取到设备ID的情况下
                return did;
        }

        try {
            // "phone" names the telephony service. Its ID is kept only if isValidDeviceId accepts
            // it, and any exception, such as a missing permission, moves on to the next source.
            did = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
            if (isValidDeviceId(did)) {
                ph.setMid(did);
                if (canUseStorage(context))
                    FileUtils.writeFile(fileName, did, "");
                return did;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The Android ID only has to be non-empty here; it does not have to pass
            // isValidDeviceId.
            did = getAndroidId(context);
            if (StringUtils.isNotEmpty(did)) {
                ph.setMid(did);
                if (canUseStorage(context))
                    FileUtils.writeFile(fileName, did, "");
                return did;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            did = getDeviceId2(context);
            ph.setMid(did);
            if (canUseStorage(context))
                FileUtils.writeFile(fileName, did, "");
        } catch (Exception e) {
            e.printStackTrace();
            if (StringUtils.isNotEmpty(did)) {
                ph.setMid(did);
                if (canUseStorage(context))
                    FileUtils.writeFile(fileName, did, "");
            } else {
                // With nothing usable, "1" is saved to both stores, but the caller receives an
                // empty string.
                did = "1";
                ph.setMid(did);
                if (canUseStorage(context))
                    FileUtils.writeFile(fileName, did, "");
                did = "";
            }
        }
        return did;
    }

}
