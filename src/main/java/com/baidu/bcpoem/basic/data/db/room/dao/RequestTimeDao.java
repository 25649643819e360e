/*
 * Stores and reads back a single last-request timestamp; get yields null when none was saved.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import com.baidu.bcpoem.basic.data.db.room.entity.RequestTimeEntity;

import java.util.List;

/** Room DAO over table request_time_entity; implemented by RequestTimeDao_Impl. */
public interface RequestTimeDao {
    RequestTimeEntity get();

    void insertOrUpdate(RequestTimeEntity entity);
}
