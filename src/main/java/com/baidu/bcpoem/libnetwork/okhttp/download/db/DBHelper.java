/*
 * Opens the version-1 "bcpoem_download.db" database and creates the downloadinfo table. Each row
 * holds one download's owner, source, target path, MD5 and byte counts, keyed by an
 * auto-incremented id.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The download progress database (table downloadinfo). */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "bcpoem_download.db";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps a repeat creation from failing when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS downloadinfo (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, fileUrl TEXT,"
                + " fileLocalPath TEXT, md5 TEXT, totalLength INTEGER, alreadyLength INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
