/*
 * Central names for the Room database file and its tables: RFDatabase passes DB_USER to the
 * database builder and builds its migration SQL from the table names, and entities use them as
 * tableName. Renaming a table constant renames that table in the schema, so stored data would need
 * a migration.
 */
package com.brivitor.sdk.basic.data.db.room.constant;

public class DbTblName {
    //db
    public static final String DB_USER = "user.db";
    //table
    public static final String TABLE_APK_DETAIL = "app_bean";
    public static final String TABLE_UPLOAD_FILE_GROUP = "uploading_file_group";
    public static final String TABLE_UPLOAD_FILE = "uploading_file";
    public static final String TABLE_CLIPBOARD = "clipboard";
    public static final String TABLE_USER_INFO_ROOM = "user_info_room";
    public static final String TABLE_REQUEST_TIME = "request_time_entity";
    public static final String TABLE_UPLOAD_FILE_HISTORY = "upload_file_history";
    public static final String TABLE_UPLOAD_ONE_DAY_FILE = "upload_one_day_file";
    public static final String TABLE_UPLOAD_APK = "upload_apk";
    public static final String TABLE_PHONE_HISTORY = "phone_history";
}
