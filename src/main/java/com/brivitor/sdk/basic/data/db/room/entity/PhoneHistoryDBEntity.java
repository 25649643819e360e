/*
 * Holds one row of phone_history: an id that Room generates, plus the phone text.
 */
package com.brivitor.sdk.basic.data.db.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brivitor.sdk.basic.data.db.room.constant.DbTblName;

/** A phone number entered before (table phone_history). */
@Entity(tableName = DbTblName.TABLE_PHONE_HISTORY)
public class PhoneHistoryDBEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String phone;
}
