/*
 * Holds one row of the clipboard table. ClipboardDao_Impl writes content, create_time and is_lock,
 * and fills id after an insert.
 */
package com.brivitor.sdk.basic.data.db.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brivitor.sdk.basic.data.db.room.constant.DbTblName;

import java.io.Serializable;

/** A text copied on the phone, offered for pasting into a cloud phone (table clipboard). */
@Entity(tableName = DbTblName.TABLE_CLIPBOARD)
public class ClipboardEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String content;
    @ColumnInfo(name = "create_time")
    public long createTime;
    /** 1 when the entry is locked (hidden). */
    @ColumnInfo(name = "is_lock")
    public int isLock;

    public ClipboardEntity() {
    }

    /**
     * Stamps createTime with the current time in milliseconds. isLock stays 0, so deleteUnlocked
     * removes the entry unless it is locked later.
     */
    public ClipboardEntity(String content) {
        this.content = content;
        this.createTime = System.currentTimeMillis();
    }
}
