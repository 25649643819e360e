package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.baidu.bcpoem.basic.data.db.room.entity.RequestTimeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO over the request_time_entity table, written directly on the database's SQLite helper. Values always go
 * in as bind arguments.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RequestTimeDao_Impl implements RequestTimeDao {
    private final RoomDatabase __db;

    public RequestTimeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private void exec(String sql, Object... args) {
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

    private List<RequestTimeEntity> query(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        Cursor c = __db.query(sql, args);
        try {
            List<RequestTimeEntity> list = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                list.add(read(c));
            }
            return list;
        } finally {
            c.close();
        }
    }

    private static String str(Cursor c, String col) {
        int i = c.getColumnIndexOrThrow(col);
        return c.isNull(i) ? null : c.getString(i);
    }

    private static RequestTimeEntity read(Cursor c) {
        return new RequestTimeEntity(c.getLong(c.getColumnIndexOrThrow("lastRequestTime")));
    }

    @Override
    public RequestTimeEntity get() {
        List<RequestTimeEntity> list = query("SELECT * FROM request_time_entity ORDER BY lastRequestTime DESC LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** Keeps one row: the latest request time. */
    @Override
    public void insertOrUpdate(RequestTimeEntity entity) {
        exec("DELETE FROM request_time_entity");
        exec("INSERT OR REPLACE INTO `request_time_entity` (`lastRequestTime`) VALUES (?)", entity.getLastRequestTime());
    }
}
