/*
 * Persists analytics events and the session start time in the SQLite database from DatabaseHelper.
 * saveEvent writes one row per event, queryEvents turns up to a limit of rows back into the map
 * shape that DotReporter.upload sends, including the row id, and deleteEvents removes rows by that
 * id once a send succeeds. saveTime and getLastTime keep a single start time in dot_time. The
 * write methods and queryEvents close the database before returning.
 */
package com.elrevan.dot;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.elrevan.ElrevanSDK;
import com.elrevan.dot.bean.DotBean;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DotStorage {


    /**
     * Static, so every DotStorage shares one helper; the Context constructor creates it, and
     * getInstance calls that constructor only once.
     */
    static DatabaseHelper dbHelper;
    static DotStorage instance;
    /**
     * Overwritten by each getInstance call and used by saveEvent to read the version name.
     */
    static Context context;

    public DotStorage(Context context) {
        dbHelper = new DatabaseHelper(context);

    }

    public DotStorage() {

    }

    public static DotStorage getInstance(Context context) {
        DotStorage.context = context;
        if (instance == null) {

            instance = new DotStorage(context);
        }
        return instance;
    }


    public void saveEvent(DotBean dotBean) {
        ContentValues values = new ContentValues();
        values.put("insertDate", System.currentTimeMillis() / 1000);
        // A missing userId is stored as an empty string, so queryEvents returns a non-null uid.
        if (!TextUtils.isEmpty(dotBean.getUserId())) {
            values.put("userId", dotBean.getUserId());
        } else {
            values.put("userId", "");
        }
        values.put("eventId", dotBean.getEventCode());
        values.put("eventData", dotBean.getData());

        // ext1 and ext2 are set only when non-empty and are otherwise left NULL; queryEvents reads
        // them but does not return them.
        if (!TextUtils.isEmpty(dotBean.getExt1())) {
            values.put("ext1", dotBean.getExt1());
        }
        if (!TextUtils.isEmpty(dotBean.getExt2())) {
            values.put("ext2", dotBean.getExt2());
        }
        // Device context is taken at save time, so a stored event reports the values that were
        // current when it was recorded.
        values.put("channel", ElrevanSDK.getInitBean().getChannelId());
        values.put("gameVersion", WSUtils.getVersionName(context));
        values.put("osVersion", Build.VERSION.SDK_INT);
        values.put("sdkVersion", "4.0.5");


        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert("dot", null, values);
        db.close();
    }

    public void saveTime(long time) {

        ContentValues values = new ContentValues();
        // Stored in seconds, so 5999 ms becomes 5.
        values.put("time", time / 1000);
        values.put("id", 1);

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Deleting id 1 first keeps a single row, because the table has no key to replace on.
        db.delete("dot_time", "id=?", new String[]{"1"});
        db.insert("dot_time", null, values);
        db.close();

    }

    public void deleteEvents(List<Map<String, Object>> list) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        for (Map<String, Object> map : list) {
            // events uploaded directly were never stored and carry no row id
            if (map.containsKey("id")) {
                db.delete("dot", "id=?", new String[]{map.get("id").toString()});
            }
        }

        db.close();
    }


    public List<Map<String, Object>> queryEvents(int limit) {

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // There is no ORDER BY, so SQLite decides which rows fill the limit; the limit is passed
        // as a string, for example 100 for the default batchLimit.
        Cursor cursor = db.query("dot", new String[]{"id", "insertDate", "userId", "eventId", "eventData", "ext1", "ext2", "osVersion", "channel", "gameVersion", "sdkVersion"},

                null, null, null, null, null, String.valueOf(limit));

        while (cursor.moveToNext()) {

            // The id is returned as a string; deleteEvents calls toString on it, so the id matches
            // either way.
            String id = String.valueOf(cursor.getInt(cursor.getColumnIndex("id")));
            String eventId = cursor.getString(cursor.getColumnIndex("eventId"));
            String eventData = cursor.getString(cursor.getColumnIndex("eventData"));
            cursor.getString(cursor.getColumnIndex("ext1"));
            cursor.getString(cursor.getColumnIndex("ext2"));

            // insertDate is returned under the key timestamp, as a string of epoch seconds.
            String date = cursor.getString(cursor.getColumnIndex("insertDate"));
            String userId = cursor.getString(cursor.getColumnIndex("userId"));
            String osVersion = cursor.getString(cursor.getColumnIndex("osVersion"));
            String channel = cursor.getString(cursor.getColumnIndex("channel"));
            String gameVersion = cursor.getString(cursor.getColumnIndex("gameVersion"));
            String sdkVersion = cursor.getString(cursor.getColumnIndex("sdkVersion"));

            Map item = new HashMap();
            item.put("id", id);

            item.put("eventCode", eventId);
            item.put("data", eventData);
            item.put("timestamp", date);
            item.put("uid", userId);
            item.put("osVersion", osVersion);
            item.put("channel", channel);
            item.put("gameVersion", gameVersion);
            item.put("sdkVersion", sdkVersion);
            list.add(item);

            WSLog.i("query", "eventId-->" + eventId);

        }
        db.close();

        return list;
    }

    /**
     * 获取上次运行的时间
     *
     * @return
     */
    public long getLastTime() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("dot_time", new String[]{"id", "time"},

                null, null, null, null, null, null);

        // Returns the time from the first row, in seconds, or 0 when none is stored, for example
        // before onStart has ever run.
        while (cursor.moveToNext()) {


            long time = cursor.getLong(cursor.getColumnIndex("time"));


            return time;

        }
        return 0;
    }


}
