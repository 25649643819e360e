/*
 * Phone-number history: list every saved number, add one, or delete one by its id.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import com.baidu.bcpoem.basic.data.db.room.entity.PhoneHistoryEntity;

import java.util.List;

/** Room DAO over table phone_history; implemented by PhoneHistoryDao_Impl. */
public interface PhoneHistoryDao {
    List<PhoneHistoryEntity> get();

    void insert(PhoneHistoryEntity entity);

    void deletePhoneHistoryFromDatabase(int id);
}
