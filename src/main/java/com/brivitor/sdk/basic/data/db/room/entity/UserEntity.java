/*
 * Room row in user_info_room keyed by username, so the table holds at most one row per username.
 * The other columns are read through getters only. create_time defaults to when the object was
 * built and is replaced by the stored value when Room loads a row.
 */
package com.brivitor.sdk.basic.data.db.room.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brivitor.sdk.basic.data.db.room.constant.DbTblName;

@Entity(tableName = DbTblName.TABLE_USER_INFO_ROOM)
public final class UserEntity {

    @PrimaryKey
    @ColumnInfo(name = "username")
    @NonNull
    public String username;

    @ColumnInfo(name = "password")
    public String password;

    @Nullable
    @ColumnInfo(name = "userid")
    public String userid;

    @Nullable
    @ColumnInfo(name = "iconurl")
    public String iconurl;

    @Nullable
    @ColumnInfo(name = "nickname")
    public String nickname;

    @ColumnInfo(name = "create_time")
    public long create_time = System.currentTimeMillis();

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getUserid() {
        return userid;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getNickname() {
        return nickname;
    }

    public long getCreate_time() {
        return create_time;
    }
}
