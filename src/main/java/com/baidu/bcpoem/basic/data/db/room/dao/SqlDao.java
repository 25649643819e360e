/*
 * Shared plumbing for the hand-written DAOs. Subclasses supply read to map the current cursor row,
 * and call exec for writes or query for lists. exec wraps each statement in its own transaction on
 * the writable database, and query closes its cursor even when mapping throws.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the DAOs written directly on the database's SQLite helper: each write runs in its own
 * transaction, each query reads its rows with {@link #read(Cursor)}. Values always go in as bind arguments.
 */
abstract class SqlDao<T> {
    protected final RoomDatabase __db;

    SqlDao(RoomDatabase __db) {
        this.__db = __db;
    }

    protected abstract T read(Cursor c);

    protected void exec(String sql, Object... args) {
        // Fails fast when called from inside a coroutine transaction, which blocking calls like
        // this must not join.
        __db.assertNotSuspendingTransaction();
        SupportSQLiteDatabase db = __db.getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL(sql, args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    protected List<T> query(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        Cursor c = __db.query(sql, args);
        try {
            // getCount sizes the list up front; an empty result gives an empty list, never null.
            List<T> list = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                list.add(read(c));
            }
            return list;
        } finally {
            c.close();
        }
    }

    protected static String str(Cursor c, String col) {
        int i = c.getColumnIndexOrThrow(col);
        // Keeps SQL NULL as Java null rather than leaving the result to getString.
        return c.isNull(i) ? null : c.getString(i);
    }
}
