/*
 * Maps phone_history onto PhoneHistoryEntity through SqlDao; each entity is built from its phone
 * and then given its id.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.baidu.bcpoem.basic.data.db.room.entity.PhoneHistoryEntity;

import java.util.Collections;
import java.util.List;

/**
 * DAO over the phone_history table (see SqlDao).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhoneHistoryDao_Impl extends SqlDao<PhoneHistoryEntity> implements PhoneHistoryDao {

    public PhoneHistoryDao_Impl(RoomDatabase __db) {
        super(__db);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    protected PhoneHistoryEntity read(Cursor c) {
        PhoneHistoryEntity e = new PhoneHistoryEntity(str(c, "phone"));
        e.setId(c.getInt(c.getColumnIndexOrThrow("id")));
        return e;
    }

    @Override
    public List<PhoneHistoryEntity> get() {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        return query("SELECT * FROM phone_history");
    }

    @Override
    public void insert(PhoneHistoryEntity e) {
        // nullif turns an id of 0 into NULL, so SQLite picks a new id; a non-zero id replaces that
        // row.
        exec("INSERT OR REPLACE INTO `phone_history` (`id`,`phone`) VALUES (nullif(?, 0),?)", e.getId(), e.getPhone());
    }

    @Override
    public void deletePhoneHistoryFromDatabase(int id) {
        exec("DELETE FROM phone_history WHERE id = ?", id);
    }
}
