/*
 * Schema change from database version 1 to 2 for the upload tables, run by the 1-to-2 migration
 * that RFDatabase registers. It adds unionType to both tables, then two nullable text columns to
 * upload_done_file only.
 */
package com.baidu.bcpoem.basic.data.db.room.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class MigrateSQL {

    public static void migrate1to2(SupportSQLiteDatabase database) {
        Rlog.d("MigrateSQL", "migrate1to2");
        // SQLite accepts an added NOT NULL column only if it has a non-null default, so existing
        // rows all get unionType 0.
        database.execSQL("alter table uploading_file add unionType INTEGER not null default 0");
        database.execSQL("alter table upload_done_file add unionType INTEGER not null default 0");
        database.execSQL("alter table upload_done_file  add column uploadStatusStr TEXT");
        database.execSQL("alter table upload_done_file  add column uploadId TEXT");
        Rlog.d("MigrateSQL", "migrate1to2_complete");
    }
}
