/*
 * Declares the operations on stored login accounts: list them all, fetch one by user id, insert
 * one, and delete one by user id. The login time, password, icon url and nickname can each be
 * updated by user id.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;

import java.util.List;

/** Room DAO over table user_info_room; implemented by UserDao_Impl. */
public interface UserDao {
    List<UserEntity> getUserInfoFromDatabase();

    UserEntity getUserInfoFromDatabase(String userId);

    void insertNewUserIntoDataBase(UserEntity entity);

    void updateUseRloginTime(String userId, long loginTime);

    void updateUserPassword(String userId, String password);

    void updateUserIconUrl(String userId, String iconUrl);

    void updateUserNickName(String userId, String nickName);

    void deleteUserInfoFromDatabase(String userId);
}
