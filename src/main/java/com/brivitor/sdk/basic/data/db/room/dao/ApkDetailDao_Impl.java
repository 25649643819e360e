/*
 * Runs the row count of app_bean through the RoomDatabase it is given. The cursor is closed in
 * finally, even if reading it throws.
 */
package com.brivitor.sdk.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

public final class ApkDetailDao_Impl implements ApkDetailDao {
    private final RoomDatabase __db;

    public ApkDetailDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public int count() {
        Cursor c = __db.query("SELECT COUNT(*) FROM app_bean", null);
        try {
            // COUNT(*) with no GROUP BY yields one row, so the 0 fallback is reached only when the
            // cursor is empty.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }
}
