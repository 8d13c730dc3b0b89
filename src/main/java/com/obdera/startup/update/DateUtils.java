/*
 * Decides whether an earlier choice to ignore an update has run out, using the ignore flag and the
 * yyyyMMdd date kept in DeviceCacheManager. It also formats today in that same pattern, so the
 * stored date can be parsed back.
 */
package com.obdera.startup.update;

import com.obdera.startup.cache.DeviceCacheManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class DateUtils {
    /**
     * 是否过了可忽略更新的时间
     */
    public static boolean isIgnoreExpired(long ignoreday){
        // With no ignore recorded, the update counts as expired and Updater shows the dialog.
        boolean isExpired = true;
        String ignoreData;
        if (DeviceCacheManager.getInstance().isUpdateIgnore()) {
            // 获取记录的忽略时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            ignoreData = DeviceCacheManager.getInstance().getUpdateIgnoreTime();
            java.util.Date date = null;
            try {
                date = sdf.parse(ignoreData);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            GregorianCalendar cal2 = new GregorianCalendar();
            GregorianCalendar canIgnoreCal = new GregorianCalendar();
            cal2.setTime(new java.util.Date());
            // The parsed date is midnight of the ignore day. At 10:00 three days later the
            // difference is 3 days 10 hours, which truncates to 3, so ignoreday 3 has expired and
            // ignoreday 4 has not.
            canIgnoreCal.setTime(date);
            // Whole days since the ignore date (today when the update was ignored).
            long cha = (cal2.getTimeInMillis() - canIgnoreCal.getTimeInMillis())
                    / (1000 * 60 * 60 * 24); // 相差的天数
            // The ignore holds for ignoreday days after that date.
            if (cha >= ignoreday) {
                isExpired = true;
            } else {
                DeviceCacheManager.getInstance().setUpdateIgnore(true);
                isExpired = false;
            }
        }
        return isExpired;
    }

    public static String getToday(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String today = sdf.format(new java.util.Date());
        return today;
    }
}
