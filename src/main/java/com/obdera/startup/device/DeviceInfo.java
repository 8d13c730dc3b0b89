/*
 * Static helpers that read app and device facts from Android. They cover the APPKEY meta-data and
 * version name from PackageManager, Build model, brand and release, screen pixel size, SIM
 * operator, and a device ID. getDeviceId2 chains the telephony ID, the Android ID and the Wi-Fi
 * MAC address, and uses isValidDeviceId with the invalidDeviceIds list to reject placeholder
 * telephony IDs. The only shared state is that list, which is filled once when the class loads.
 */
package com.obdera.startup.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {

    /**
     * Exact values that isValidDeviceId rejects; the static block below fills the list once.
     */
    private static List<String> invalidDeviceIds = new ArrayList<>();

    static {
        invalidDeviceIds.add("");
        invalidDeviceIds.add("");
        // The two all-zero strings are 14 and 15 characters long, so they pass the length check
        // and are caught only by this list.
        invalidDeviceIds.add("00000000000000");
        invalidDeviceIds.add("000000000000000");
    }

    /**
     * 获取appkey
     *
     * @param context
     * @return
     */
    public static String getAppKey(Context context) {
        // The "" default for getString keeps a missing key from appending "null". A failed lookup
        // or an absent meta-data bundle leaves the result empty.
        String appkey = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null)
                appkey += ai.metaData.getString("APPKEY", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Logger.logDebug("analysis", "appkey:" + appkey);
        return appkey;
    }

    /**
     * 获取应用版本号
     *
     * @param context
     * @return versionName
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        if (context != null) {
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        Logger.logDebug("analysis", "versionName:" + versionName);
        return versionName;
    }

    /**
     * 获取机型信息
     */

    public static String getDeviceModel() {
        String MODEL = android.os.Build.MODEL;
        String BRAND = android.os.Build.BRAND;
        // The brand is prefixed only when the model doesn't already contain it, and the check is
        // case-sensitive. For example, brand "Foo" with model "Foo X1" gives "Foo X1", and with
        // model "X1" also gives "Foo X1".
        if (MODEL.contains(BRAND)) return MODEL;
        return BRAND + " " + MODEL;
    }

    /**
     * 获取系统版本
     *
     * @return
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }


    /**
     * 获取手机设备唯一标识符
     *
     * @param context
     * @return
     */
    public static String getDeviceId2(Context context) {
        String mid;
        try {
            // A telephony ID failing isValidDeviceId falls back to the Android ID. An empty
            // Android ID falls back to the Wi-Fi MAC address.
            mid = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
            if (!isValidDeviceId(mid)) {
                mid = getAndroidId(context);
                if (!StringUtils.isNotEmpty(mid)) {
                    mid = getMacAddress2(context);
                }
            }
        } catch (Exception e) {
            // Any exception in the chain, such as a missing permission or a null service, makes
            // "1" the result.
            mid = "1";
        }
        return mid;
    }


    protected static String getAndroidId(Context context) {
        String mid = null;
        mid = Settings.System.getString(context.getContentResolver(), "android_id");
        return mid;
    }


    /**
     * A valid ID is non-empty, at least 10 characters long and not listed. For example,
     * "123456789" fails on length alone.
     */
    protected static boolean isValidDeviceId(String mid) {
        if (StringUtils.isEmpty(mid))
            return false;
        if (mid.length() < 10)
            return false;
        if (invalidDeviceIds.contains(mid))
            return false;
        return true;
    }


    /**
     * 获取手机MAC地址
     *
     * @param context
     * @return
     */
    private static String getMacAddress2(Context context) {
        String mid = "";
        if (context != null) {
            WifiManager wm = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);

            WifiInfo wi = wm.getConnectionInfo();
            // The MAC string is returned without validation, and a null context gives an empty
            // string.
            mid = wi.getMacAddress();

        }
        return mid;
    }

    /**
     * 运营商类型
     */
    public static String getOperatorCode(Context context) {
        // Each listed group of SIM operator codes has its own return. Anything else, including a
        // null operator, falls through to the final return.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        if (operator != null) {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                return "";
            } else if (operator.equals("46001")) {
                return "";
            } else if (operator.equals("46003")) {
                return "";
            }
        }
        return "";
    }

    public static String getScreenSize(Context context) {
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        // Pixels from the application context's display metrics, for example 1080 and 1920 give
        // "1080*1920".
        return width + "*" + height;
    }

    public static int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 设备信息（日志用）
     */
    public static String getInfo(Context context) {
        return "device: " + getDeviceModel() + ", Android " + getOsVersion() + ", screen " + getScreenSize(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }
}
