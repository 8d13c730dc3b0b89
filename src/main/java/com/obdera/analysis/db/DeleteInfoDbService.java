/*
 * Stores DeleteInfo events in DELETE_VIDEO_INFO and reads them back in batches. getDeleteInfos
 * records each returned row's _id in readIds, and clearTableDeleteVideoInfo deletes only those
 * ids, so reading and then clearing must happen on the same instance. deleteFromVideoId instead
 * removes all rows that share a videoid, whether read or not.
 */
package com.obdera.analysis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.analysis.entity.DeleteInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeleteInfoDbService {

    private SQLiteDatabase db;
    /**
     * Grows with every read on this instance and is never emptied, so a later clear repeats
     * deletes for ids that are already gone, which match no row.
     */
    private List<String> readIds = new ArrayList<String>();

    public DeleteInfoDbService(Context context){
        db = DbHelper.getInstance(context);
    }

    /**
     * The bind values follow the column list in order, ending with a fresh random UUID as unguid.
     */
    public void insertDeleteInfo(DeleteInfo deleteInfo){
        Object[] bindArgs = new Object[]{
                deleteInfo.getDatatype(),
                deleteInfo.getUserid(),
                deleteInfo.getCwareid(),
                deleteInfo.getVideoid(),
                deleteInfo.getDeldate(),
                deleteInfo.getWebsite(),
                deleteInfo.getOperdate(),
                deleteInfo.getLatitude(),
                deleteInfo.getAppkey(),
                deleteInfo.getDeviceid(),
                UUID.randomUUID().toString()
        };

        try {
            db.execSQL("insert into DELETE_VIDEO_INFO(datatype, userid, cwareid, " +
            		"videoid, deldate, website, operdate, latitude, appkey, deviceid,unguid) values " +
            		"(?,?,?,?,?,?,?,?,?,?,?)", bindArgs);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Newest operdate first, at most 50 rows; the result is never null. Example: with 120 rows, a
     * read returns the 50 newest, a clear deletes them, and the next read returns the following
     * 50.
     */
    public ArrayList<DeleteInfo> getDeleteInfos(){
        String sql = "select datatype, userid, cwareid, videoid, deldate, website, operdate, latitude, appkey, deviceid, _id, unguid" +
                " from DELETE_VIDEO_INFO  order by operdate desc limit 0,50";
        Cursor cursor = db.rawQuery(sql, null);
        ArrayList<DeleteInfo> list = new ArrayList<DeleteInfo>();
        DeleteInfo deleteInfo;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                deleteInfo = new DeleteInfo();
                deleteInfo.setDatatype(cursor.getString(0));
                deleteInfo.setUserid(cursor.getString(1));
                deleteInfo.setCwareid(cursor.getString(2));
                deleteInfo.setVideoid(cursor.getString(3));
                deleteInfo.setDeldate(cursor.getString(4));
                deleteInfo.setWebsite(cursor.getString(5));
                deleteInfo.setOperdate(cursor.getString(6));
                deleteInfo.setLatitude(cursor.getString(7));
                deleteInfo.setAppkey(cursor.getString(8));
                deleteInfo.setDeviceid(cursor.getString(9));
                // unguid is null for rows stored before checkTable added the column.
                deleteInfo.setUnguid(cursor.getString(cursor.getColumnIndex("unguid")), cursor.getString(cursor.getColumnIndex("_id")));// unguid 为兼容旧版数据库补加的字段
                readIds.add(cursor.getString(cursor.getColumnIndex("_id")));
                list.add(deleteInfo);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Rows inserted after the read carry _id values that are not in readIds, so they survive the
     * clear.
     */
    public void clearTableDeleteVideoInfo(){
        try{
            DbHelper.deleteRows(db, "DELETE_VIDEO_INFO", readIds);
        }catch (SQLException sqle){
            sqle.printStackTrace();
        }
    }

    /**
     * Each videoid deletes every matching row, including rows not yet read. A SQLException stops
     * the loop, leaving the remaining videoids undeleted.
     */
    public void deleteFromVideoId(List<DeleteInfo> deleteInfos){
        try {
            for(DeleteInfo deleteInfo:deleteInfos){
                db.execSQL("delete from delete_video_info where videoid = ?", new Object[]{deleteInfo.getVideoid()});
            }
        }catch (SQLException sqle){
            sqle.printStackTrace();
        }
    }
}
