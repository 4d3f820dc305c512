/*
 * Defines the SQLite database that buffers analytics events: table dot holds one row per pending
 * event plus its device context, and dot_time holds the stored session start time.
 */
package com.elrevan.dot;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {


    public DatabaseHelper(Context context) {
        super(context, "elrevan_db", null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table dot(id INTEGER PRIMARY KEY,userId varchar(20),eventId varchar(36),eventData TEXT,osVersion TEXT,channel TEXT,gameVersion TEXT,sdkVersion TEXT,"
                + "insertDate timestamp,ext1 TEXT,ext2 TEXT)";
        db.execSQL(sql);

        // dot_time has no primary key, so DotStorage.saveTime deletes id 1 before inserting to
        // keep a single row.
        String sql2 = "create table dot_time(id INTEGER ,time INTEGER)";
        db.execSQL(sql2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
