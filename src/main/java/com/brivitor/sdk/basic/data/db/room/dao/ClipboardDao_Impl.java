/*
 * Carries out ClipboardDao by hand on the RoomDatabase it is given. Reads go through __db.query
 * and a cursor that is always closed in finally. Writes go to the writable database of the open
 * helper, each on its own, with no transaction around them. Rows are matched by id, which insert
 * writes back into the entity.
 */
package com.brivitor.sdk.basic.data.db.room.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import com.brivitor.sdk.basic.data.db.room.entity.ClipboardEntity;

import java.util.ArrayList;
import java.util.List;

public final class ClipboardDao_Impl implements ClipboardDao {
    private final RoomDatabase __db;

    public ClipboardDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Builds the column map shared by insert and update. id is left out, so SQLite assigns it on
     * insert and update never rewrites it.
     */
    private static ContentValues values(ClipboardEntity e) {
        ContentValues v = new ContentValues();
        v.put("content", e.content);
        v.put("create_time", e.createTime);
        v.put("is_lock", e.isLock);
        return v;
    }

    @Override
    public List<ClipboardEntity> getAll() {
        List<ClipboardEntity> list = new ArrayList<>();
        Cursor c = __db.query("SELECT * FROM clipboard ORDER BY create_time DESC", null);
        try {
            // Columns are looked up by name, so getColumnIndexOrThrow fails if one is renamed.
            // Rows arrive in create_time descending order.
            while (c.moveToNext()) {
                ClipboardEntity e = new ClipboardEntity();
                e.id = c.getInt(c.getColumnIndexOrThrow("id"));
                e.content = c.getString(c.getColumnIndexOrThrow("content"));
                e.createTime = c.getLong(c.getColumnIndexOrThrow("create_time"));
                e.isLock = c.getInt(c.getColumnIndexOrThrow("is_lock"));
                list.add(e);
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Override
    public long insert(ClipboardEntity entity) {
        long id = __db.getOpenHelper().getWritableDatabase().insert("clipboard", SQLiteDatabase.CONFLICT_ABORT, values(entity));
        // Stores the new row id in the entity, narrowed to int, so a later update or delete of the
        // same object hits that row.
        entity.id = (int) id;
        return id;
    }

    @Override
    public void update(ClipboardEntity entity) {
        // Rewrites content, create_time and is_lock of the row whose id equals entity.id. If no
        // row matches, nothing changes.
        __db.getOpenHelper().getWritableDatabase().update("clipboard", SQLiteDatabase.CONFLICT_ABORT, values(entity),
                "id = ?", new Object[]{entity.id});
    }

    @Override
    public void delete(ClipboardEntity entity) {
        __db.getOpenHelper().getWritableDatabase().delete("clipboard", "id = ?", new Object[]{entity.id});
    }

    @Override
    public void deleteUnlocked() {
        // Removes every row whose is_lock is 0, so a locked row with is_lock 1 survives.
        __db.getOpenHelper().getWritableDatabase().delete("clipboard", "is_lock = ?", new Object[]{0});
    }
}
