/*
 * Declares the one query on app_bean: the number of its rows, returned as an int.
 */
package com.brivitor.sdk.basic.data.db.room.dao;

import androidx.room.Dao;
import androidx.room.Query;

/** Details of market apps (app_bean). */
@Dao
public interface ApkDetailDao {

    @Query("SELECT COUNT(*) FROM app_bean")
    int count();
}
