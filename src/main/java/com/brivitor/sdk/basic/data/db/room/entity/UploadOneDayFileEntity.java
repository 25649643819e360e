/*
 * Holds one row of upload_one_day_file. _id stays 0 until UploadingFileDao_Impl.insertRecentFiles
 * writes the generated id back.
 */
package com.brivitor.sdk.basic.data.db.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brivitor.sdk.basic.data.db.room.constant.DbTblName;

/** A recently changed file of the phone, kept for the upload screen (table upload_one_day_file). */
@Entity(tableName = DbTblName.TABLE_UPLOAD_ONE_DAY_FILE)
public class UploadOneDayFileEntity {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public String filepath;
    public String fileName;
    public long fileSize;
}
