/*
 * Keeps DownloadVideoInfo events in DOWNLOAD_VIDEO_INFO on the shared DbHelper handle and returns
 * them in batches of at most 50. Each read appends the returned _id values to readIds, and
 * clearTableDownloadVideoInfo deletes only those rows, so a read followed by a clear on the same
 * instance removes exactly what was read. deleteFromVideoId removes rows by videoid across the
 * whole table.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.DownloadVideoInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DownloadVideoInfoDbService {

    private SQLiteDatabase db;
    /**
     * Accumulates across all reads on this instance and is never emptied; ids from an earlier
     * clear are deleted again, and those deletes match no row.
     */
    private List<String> readIds = new ArrayList<String>();

    public DownloadVideoInfoDbService(Context context){
        db = DbHelper.getInstance(context);
    }

    /**
     * The eleven values line up with the eleven columns; a new unguid UUID is generated for each
     * insert, so repeated inserts of one object give distinct unguids.
     */
    public void insertDownloadVideoInfo(DownloadVideoInfo downloadVideoInfo){
        Object[] bindArgs = new Object[]{
                downloadVideoInfo.getDatatype(),
                downloadVideoInfo.getUserid(),
                downloadVideoInfo.getCwareid(),
                downloadVideoInfo.getVideoid(),
                downloadVideoInfo.getDowndate(),
                downloadVideoInfo.getWebsite(),
                downloadVideoInfo.getOperdate(),
                downloadVideoInfo.getLatitude(),
                downloadVideoInfo.getAppkey(),
                downloadVideoInfo.getDeviceid(),
                UUID.randomUUID().toString()
        };

        try {
            db.execSQL("insert into DOWNLOAD_VIDEO_INFO(datatype, userid, cwareid, " +
            		"videoid, downdate, website, operdate, latitude, appkey, deviceid,unguid) values " +
            		"(?,?,?,?,?,?,?,?,?,?,?)", bindArgs);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the delete service, rows are ordered by downdate descending rather than operdate.
     * Example: 70 stored rows give 50 on the first read, and the remaining 20 after a clear.
     */
    public ArrayList<DownloadVideoInfo> getDownloadVideoInfos(){
        String sql = "select datatype, userid, cwareid, videoid, downdate,website, operdate, latitude, appkey, deviceid, " +
                "_id,unguid from DOWNLOAD_VIDEO_INFO order by downdate desc limit 0,50";
        Cursor cursor = db.rawQuery(sql, null);
        ArrayList<DownloadVideoInfo> list = new ArrayList<DownloadVideoInfo>();
        DownloadVideoInfo downloadVideoInfo;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                downloadVideoInfo = new DownloadVideoInfo();
                downloadVideoInfo.setDatatype(cursor.getString(0));
                downloadVideoInfo.setUserid(cursor.getString(1));
                downloadVideoInfo.setCwareid(cursor.getString(2));
                downloadVideoInfo.setVideoid(cursor.getString(3));
                downloadVideoInfo.setDowndate(cursor.getString(4));
                downloadVideoInfo.setWebsite(cursor.getString(5));
                downloadVideoInfo.setOperdate(cursor.getString(6));
                downloadVideoInfo.setLatitude(cursor.getString(7));
                downloadVideoInfo.setAppkey(cursor.getString(8));
                downloadVideoInfo.setDeviceid(cursor.getString(9));
                // Rows written before the unguid column existed return null for it.
                downloadVideoInfo.setUnguid(cursor.getString(cursor.getColumnIndex("unguid")), cursor.getString(cursor.getColumnIndex("_id")));// unguid 为兼容旧版数据库补加的字段
                readIds.add(cursor.getString(cursor.getColumnIndex("_id")));
                list.add(downloadVideoInfo);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes by the recorded _id values, so downloads inserted between the read and this call
     * stay in the table for the next batch.
     */
    public void clearTableDownloadVideoInfo(){
        try{
            DbHelper.deleteRows(db, "DOWNLOAD_VIDEO_INFO", readIds);
        }catch (SQLException sqle){
            sqle.printStackTrace();
        }
    }

    /**
     * Removes every row with each given videoid, even rows not yet returned by a read. The first
     * SQLException ends the loop, so later videoids are left in the table.
     */
    public void deleteFromVideoId(List<DownloadVideoInfo> videoInfos){
        try {
            for (DownloadVideoInfo downloadVideoInfo : videoInfos) {
                db.execSQL("delete from download_video_info where videoid = ?", new Object[]{downloadVideoInfo.getVideoid()});
            }
        }catch (SQLException sqle){
            sqle.printStackTrace();
        }
    }
}
