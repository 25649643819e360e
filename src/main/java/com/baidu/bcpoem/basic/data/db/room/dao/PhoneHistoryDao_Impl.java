package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.baidu.bcpoem.basic.data.db.room.entity.PhoneHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO over the phone_history table, written directly on the database's SQLite helper. Values always go
 * in as bind arguments.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhoneHistoryDao_Impl implements PhoneHistoryDao {
    private final RoomDatabase __db;

    public PhoneHistoryDao_Impl(RoomDatabase __db) {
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

    private List<PhoneHistoryEntity> query(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        Cursor c = __db.query(sql, args);
        try {
            List<PhoneHistoryEntity> list = new ArrayList<>(c.getCount());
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

    private static PhoneHistoryEntity read(Cursor c) {
        PhoneHistoryEntity e = new PhoneHistoryEntity(str(c, "phone"));
        e.setId(c.getInt(c.getColumnIndexOrThrow("id")));
        return e;
    }

    @Override
    public List<PhoneHistoryEntity> get() {
        return query("SELECT * FROM phone_history");
    }

    @Override
    public void insert(PhoneHistoryEntity e) {
        exec("INSERT OR REPLACE INTO `phone_history` (`id`,`phone`) VALUES (nullif(?, 0),?)", e.getId(), e.getPhone());
    }

    @Override
    public void deletePhoneHistoryFromDatabase(int id) {
        exec("DELETE FROM phone_history WHERE id = ?", id);
    }
}
