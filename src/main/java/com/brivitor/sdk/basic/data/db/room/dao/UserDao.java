/*
 * Declares the one read on user_info_room: every stored user, the most recent create_time first.
 */
package com.brivitor.sdk.basic.data.db.room.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.brivitor.sdk.basic.data.db.room.entity.UserEntity;

import java.util.List;

/** Users signed in on this phone (user_info_room). */
@Dao
public interface UserDao {

    @Query("SELECT * FROM user_info_room ORDER BY create_time DESC")
    List<UserEntity> getAll();
}
