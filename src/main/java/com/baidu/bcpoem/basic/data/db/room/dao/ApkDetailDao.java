/*
 * Reads every stored app record and saves one, replacing any row with the same primary key.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import com.baidu.bcpoem.basic.data.db.room.entity.ApkDetailEntity;

import java.util.List;

/** Room DAO over table app_bean; implemented by ApkDetailDao_Impl. */
public interface ApkDetailDao {
    List<ApkDetailEntity> queryAll();

    void saveApkDetail(ApkDetailEntity entity);
}
