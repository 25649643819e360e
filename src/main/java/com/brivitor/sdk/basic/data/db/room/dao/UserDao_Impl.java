/*
 * Reads every row of user_info_room through the given RoomDatabase and maps it into UserEntity
 * objects by column name, newest create_time first. The cursor is closed in finally, even when a
 * column lookup throws.
 */
package com.brivitor.sdk.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.brivitor.sdk.basic.data.db.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

public final class UserDao_Impl implements UserDao {
    private final RoomDatabase __db;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<UserEntity> getAll() {
        List<UserEntity> list = new ArrayList<>();
        Cursor c = __db.query("SELECT * FROM user_info_room ORDER BY create_time DESC", null);
        try {
            while (c.moveToNext()) {
                UserEntity e = new UserEntity();
                e.username = c.getString(c.getColumnIndexOrThrow("username"));
                e.password = c.getString(c.getColumnIndexOrThrow("password"));
                e.userid = c.getString(c.getColumnIndexOrThrow("userid"));
                e.iconurl = c.getString(c.getColumnIndexOrThrow("iconurl"));
                e.nickname = c.getString(c.getColumnIndexOrThrow("nickname"));
                // userid is read as text while create_time is a long. An empty table gives an
                // empty list, never null.
                e.create_time = c.getLong(c.getColumnIndexOrThrow("create_time"));
                list.add(e);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
