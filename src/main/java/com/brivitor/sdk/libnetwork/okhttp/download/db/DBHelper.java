/*
 * SQLiteOpenHelper for the database file libnetwork.db at schema version 1. It holds one table of
 * download records whose columns mirror DownloadInfo's userId, fileUrl, fileLocalPath, md5,
 * totalLength and alreadyLength, keyed by an autoincrement _id.
 */
package com.brivitor.sdk.libnetwork.okhttp.download.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 说明 ：SQLite数据库辅助类
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "downloadinfo";

    public DBHelper(Context context) {
        super(context, "libnetwork.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // IF NOT EXISTS makes a repeated create a no-op. A SQLException is only printed, so
            // onCreate returns normally even if the table was not made.
            db.execSQL(" CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                    "(_id integer primary key autoincrement, " +
                    "userId text, fileUrl text, fileLocalPath text, md5 text, " +
                    "totalLength integer, alreadyLength integer" + ")");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
