/*
 * Keeps login accounts in user_info_room through SqlDao's query and exec helpers, with read
 * mapping a row to a UserEntity. Every update and delete picks rows by userid. The login time
 * lives in the create_time column, which is also the sort key of the full list.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;

import java.util.Collections;
import java.util.List;

/**
 * DAO over the user_info_room table (see SqlDao).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends SqlDao<UserEntity> implements UserDao {

    public UserDao_Impl(RoomDatabase __db) {
        super(__db);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    protected UserEntity read(Cursor c) {
        // The constructor stamps create_time with the current time. The stored value must
        // therefore be set afterwards, or every read would show the moment of reading.
        UserEntity e = new UserEntity(str(c, "userid"), str(c, "username"), str(c, "password"));
        e.setIconurl(str(c, "iconurl"));
        e.setNickname(str(c, "nickname"));
        e.setCreate_time(c.getLong(c.getColumnIndexOrThrow("create_time")));
        return e;
    }

    /** Most recently logged-in first. */
    @Override
    public List<UserEntity> getUserInfoFromDatabase() {
        // The order follows create_time, the column that updateUseRloginTime writes.
        return query("SELECT * FROM user_info_room ORDER BY create_time DESC");
    }

    @Override
    public UserEntity getUserInfoFromDatabase(String userId) {
        List<UserEntity> list = query("SELECT * FROM user_info_room WHERE userid = ? LIMIT 1", userId);
        // No matching row gives null rather than an exception.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void insertNewUserIntoDataBase(UserEntity e) {
        // No id column is written. Whether a second row with the same userid replaces the old one
        // depends on the table's unique keys.
        exec("INSERT OR REPLACE INTO `user_info_room` (`username`,`password`,`userid`,`iconurl`,`nickname`,`create_time`) VALUES (?,?,?,?,?,?)",
                e.getUsername(), e.getPassword(), e.getUserid(), e.getIconurl(), e.getNickname(), e.getCreate_time());
    }

    @Override
    public void updateUseRloginTime(String userId, long loginTime) {
        // The login time goes into create_time. An unknown userid changes nothing.
        exec("UPDATE user_info_room SET create_time = ? WHERE userid = ?", loginTime, userId);
    }

    @Override
    public void updateUserPassword(String userId, String password) {
        exec("UPDATE user_info_room SET password = ? WHERE userid = ?", password, userId);
    }

    @Override
    public void updateUserIconUrl(String userId, String iconUrl) {
        exec("UPDATE user_info_room SET iconurl = ? WHERE userid = ?", iconUrl, userId);
    }

    @Override
    public void updateUserNickName(String userId, String nickName) {
        exec("UPDATE user_info_room SET nickname = ? WHERE userid = ?", nickName, userId);
    }

    @Override
    public void deleteUserInfoFromDatabase(String userId) {
        exec("DELETE FROM user_info_room WHERE userid = ?", userId);
    }
}
