/*
 * Keeps the request_time_entity table to at most one row holding the last request time, using
 * SqlDao for both the single-row read and the write.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.baidu.bcpoem.basic.data.db.room.entity.RequestTimeEntity;

import java.util.Collections;
import java.util.List;

/**
 * DAO over the request_time_entity table (see SqlDao).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RequestTimeDao_Impl extends SqlDao<RequestTimeEntity> implements RequestTimeDao {

    public RequestTimeDao_Impl(RoomDatabase __db) {
        super(__db);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    protected RequestTimeEntity read(Cursor c) {
        return new RequestTimeEntity(c.getLong(c.getColumnIndexOrThrow("lastRequestTime")));
    }

    @Override
    public RequestTimeEntity get() {
        // The ordering and LIMIT 1 pick the newest time even if more than one row exists; an empty
        // table gives null.
        List<RequestTimeEntity> list = query("SELECT * FROM request_time_entity ORDER BY lastRequestTime DESC LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** Keeps one row: the latest request time. */
    @Override
    public void insertOrUpdate(RequestTimeEntity entity) {
        // Each exec runs in its own transaction, so the delete commits before the insert starts.
        exec("DELETE FROM request_time_entity");
        exec("INSERT OR REPLACE INTO `request_time_entity` (`lastRequestTime`) VALUES (?)", entity.getLastRequestTime());
    }
}
