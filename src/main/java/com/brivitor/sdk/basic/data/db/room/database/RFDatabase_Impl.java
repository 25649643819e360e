/*
 * Defines and opens the SQLite schema for ten tables through the Room library, and hands out one
 * lazily built data-access object per DAO interface. When a database is opened, RoomOpenHelper
 * calls the delegate below. It creates tables on first use, drops them on a destructive migration,
 * and checks every table against the expected columns and indices before the database is used. The
 * invalidation tracker watches the same ten table names, so observers hear about writes.
 * clearAllTables empties every table in one transaction and then compacts the file. All six DAO
 * getters share this instance as their database and lock on it while building a DAO.
 */
package com.brivitor.sdk.basic.data.db.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivitor.sdk.basic.data.db.room.dao.ApkDetailDao;
import com.brivitor.sdk.basic.data.db.room.dao.ApkDetailDao_Impl;
import com.brivitor.sdk.basic.data.db.room.dao.ClipboardDao;
import com.brivitor.sdk.basic.data.db.room.dao.ClipboardDao_Impl;
import com.brivitor.sdk.basic.data.db.room.dao.UploadApkDao;
import com.brivitor.sdk.basic.data.db.room.dao.UploadApkDao_Impl;
import com.brivitor.sdk.basic.data.db.room.dao.UploadFileGroupDao;
import com.brivitor.sdk.basic.data.db.room.dao.UploadFileGroupDao_Impl;
import com.brivitor.sdk.basic.data.db.room.dao.UploadingFileDao;
import com.brivitor.sdk.basic.data.db.room.dao.UploadingFileDao_Impl;
import com.brivitor.sdk.basic.data.db.room.dao.UserDao;
import com.brivitor.sdk.basic.data.db.room.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database that the abstract parent class declares; each getter below returns a DAO
 * implementation bound to this instance, and the schema it validates must match the entity classes
 * named in the validation messages.
 */
public final class RFDatabase_Impl extends RFDatabase {
  /**
   * Each DAO field is volatile so a thread that sees a non-null value in the unlocked check of its
   * getter also sees the fully built object; without volatile that fast path could publish a
   * half-built DAO.
   */
  private volatile UploadingFileDao _uploadingFileDao;

  private volatile UserDao _userDao;

  private volatile ClipboardDao _clipboardDao;

  private volatile UploadFileGroupDao _uploadFileGroupDao;

  private volatile UploadApkDao _uploadApkDao;

  private volatile ApkDetailDao _apkDetailDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version the library compares with the version
    // stored in the file, to decide between create, migrate and open; raising it without a
    // matching migration or destructive fallback makes opening an older file fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file has no schema yet; IF NOT EXISTS keeps a rerun harmless.
        // app_bean's id is a plain INTEGER primary key with no AUTOINCREMENT, so callers must
        // supply ids, and inserting an existing id conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_bean` (`id` INTEGER NOT NULL, `name` TEXT, `apkSize` TEXT, `icon` TEXT, `downloadUrl` TEXT, `apkVersion` TEXT, `updateTime` INTEGER, `content` TEXT, `packageName` TEXT, `downloadProgress` INTEGER NOT NULL, `downloadState` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `request_time_entity` (`lastRequestTime` INTEGER NOT NULL, PRIMARY KEY(`lastRequestTime`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_apk` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ApkName` TEXT, `ApkPackageName` TEXT, `ApkPath` TEXT, `ApkSize` TEXT, `iconDrawable` TEXT, `size` INTEGER NOT NULL, `isInstall` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `uploading_file` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `upLoadFileState` INTEGER NOT NULL, `filepath` TEXT, `filename` TEXT, `fileIcon` TEXT, `finishedSize` INTEGER NOT NULL, `padCode` TEXT, `padName` TEXT, `autoInstall` TEXT, `packageName` TEXT, `md5` TEXT, `fileTrack` TEXT, `uploadUrl` TEXT, `userId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `padId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_one_day_file` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filepath` TEXT, `fileName` TEXT, `fileSize` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phone_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone` TEXT)");
        // A unique index on phone rejects a second row with the same non-null phone, and SQLite
        // still allows several NULL phones; the name and column must match the Index built in
        // onValidateSchema or validation fails.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_phone_history_phone` ON `phone_history` (`phone`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `clipboard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `create_time` INTEGER NOT NULL, `is_lock` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_clipboard_content` ON `clipboard` (`content`)");
        // userid is a TEXT primary key declared NOT NULL, so each user row is keyed by a string
        // and a null userid cannot be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info_room` (`username` TEXT, `password` TEXT, `userid` TEXT NOT NULL, `iconurl` TEXT, `nickname` TEXT, `create_time` INTEGER NOT NULL, PRIMARY KEY(`userid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `uploading_file_group` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filepath` TEXT, `filename` TEXT, `fileIcon` TEXT, `packageName` TEXT, `upLoadFileState` INTEGER NOT NULL, `md5` TEXT, `totalPadCount` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_file_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `upLoadFileState` INTEGER NOT NULL, `filepath` TEXT, `filename` TEXT, `fileIcon` TEXT, `finishedSize` INTEGER NOT NULL, `padCode` TEXT, `padName` TEXT, `autoInstall` TEXT, `packageName` TEXT, `md5` TEXT, `fileTrack` TEXT, `uploadUrl` TEXT, `readStatus` INTEGER NOT NULL, `result` TEXT, `createTime` INTEGER NOT NULL)");
        // The master table holds one row with a fixed id, which the library reads on open to learn
        // which schema built the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites that single row rather than adding another; the hash
        // written here must equal the first hash passed to RoomOpenHelper after the delegate, or
        // the next open reports a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'deaa5190040e924c77ce43305486a763')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration; none of the tables declares a foreign key, so the drop
        // order has no effect on success, and all existing rows are lost.
        _db.execSQL("DROP TABLE IF EXISTS `app_bean`");
        _db.execSQL("DROP TABLE IF EXISTS `request_time_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_apk`");
        _db.execSQL("DROP TABLE IF EXISTS `uploading_file`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_one_day_file`");
        _db.execSQL("DROP TABLE IF EXISTS `phone_history`");
        _db.execSQL("DROP TABLE IF EXISTS `clipboard`");
        _db.execSQL("DROP TABLE IF EXISTS `user_info_room`");
        _db.execSQL("DROP TABLE IF EXISTS `uploading_file_group`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_file_history`");
        // Callbacks registered on the database builder are told about the destructive migration
        // only after every table is gone, so they see an empty schema; a null list means none were
        // registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Fires after createAllTables on a brand-new file, letting registered callbacks seed data
        // into the freshly created tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database must be stored before the invalidation tracker is set up, because the
        // tracker and later transactions go through this field.
        mDatabase = _db;
        // Sets up the tracker's bookkeeping inside this connection, so writes made from here on
        // can be reported to observers of the ten tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Called before any migration runs, so the library's helper can remove FTS sync triggers
        // before the schema changes.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAppBean = new HashMap<String, TableInfo.Column>(11);
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 when
        // not part of it), default value and origin; id here is INTEGER, not null and the first
        // and only key column, which matches PRIMARY KEY(`id`) in the DDL.
        _columnsAppBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("apkSize", new TableInfo.Column("apkSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("apkVersion", new TableInfo.Column("apkVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // updateTime is INTEGER but nullable here, unlike downloadProgress and downloadState,
        // which matches the DDL, where only those two carry NOT NULL.
        _columnsAppBean.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("downloadProgress", new TableInfo.Column("downloadProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets state that app_bean is expected to have neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppBean = new TableInfo("app_bean", _columnsAppBean, _foreignKeysAppBean, _indicesAppBean);
        final TableInfo _existingAppBean = TableInfo.read(_db, "app_bean");
        if (! _infoAppBean.equals(_existingAppBean)) {
          // The message names the table, the entity class mapped to it, and the expected and found
          // layouts, so a mismatch can be traced to the column that differs.
          return new RoomOpenHelper.ValidationResult(false, "app_bean(com.brivitor.sdk.basic.data.db.room.entity.ApkDetailEntity).\n"
                  + " Expected:\n" + _infoAppBean + "\n"
                  + " Found:\n" + _existingAppBean);
        }
        final HashMap<String, TableInfo.Column> _columnsRequestTimeEntity = new HashMap<String, TableInfo.Column>(1);
        // The only column is also the primary key, so each stored time value can appear once; a
        // second insert with the same time conflicts.
        _columnsRequestTimeEntity.put("lastRequestTime", new TableInfo.Column("lastRequestTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestTimeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequestTimeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequestTimeEntity = new TableInfo("request_time_entity", _columnsRequestTimeEntity, _foreignKeysRequestTimeEntity, _indicesRequestTimeEntity);
        final TableInfo _existingRequestTimeEntity = TableInfo.read(_db, "request_time_entity");
        if (! _infoRequestTimeEntity.equals(_existingRequestTimeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "request_time_entity(com.brivitor.sdk.basic.data.db.room.entity.RequestTimeEntity).\n"
                  + " Expected:\n" + _infoRequestTimeEntity + "\n"
                  + " Found:\n" + _existingRequestTimeEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadApk = new HashMap<String, TableInfo.Column>(8);
        // _id is not null and key position 1, matching the INTEGER PRIMARY KEY AUTOINCREMENT NOT
        // NULL column in the DDL.
        _columnsUploadApk.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadApk.put("ApkName", new TableInfo.Column("ApkName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadApk.put("ApkPackageName", new TableInfo.Column("ApkPackageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadApk.put("ApkPath", new TableInfo.Column("ApkPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadApk.put("ApkSize", new TableInfo.Column("ApkSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadApk.put("iconDrawable", new TableInfo.Column("iconDrawable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // size and isInstall are not null, so the entity fields behind them must be primitives or
        // always set, or an insert fails the NOT NULL constraint.
        _columnsUploadApk.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadApk.put("isInstall", new TableInfo.Column("isInstall", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadApk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadApk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadApk = new TableInfo("upload_apk", _columnsUploadApk, _foreignKeysUploadApk, _indicesUploadApk);
        final TableInfo _existingUploadApk = TableInfo.read(_db, "upload_apk");
        if (! _infoUploadApk.equals(_existingUploadApk)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_apk(com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity).\n"
                  + " Expected:\n" + _infoUploadApk + "\n"
                  + " Found:\n" + _existingUploadApk);
        }
        // Sized for the sixteen columns that follow; any column added to the DDL must also be
        // added here with the same type and nullability, or every open of an upgraded file is
        // reported invalid.
        final HashMap<String, TableInfo.Column> _columnsUploadingFile = new HashMap<String, TableInfo.Column>(16);
        _columnsUploadingFile.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("upLoadFileState", new TableInfo.Column("upLoadFileState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("fileIcon", new TableInfo.Column("fileIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("finishedSize", new TableInfo.Column("finishedSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("padName", new TableInfo.Column("padName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("autoInstall", new TableInfo.Column("autoInstall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("fileTrack", new TableInfo.Column("fileTrack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("uploadUrl", new TableInfo.Column("uploadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userId, createTime and padId are INTEGER NOT NULL, unlike the TEXT columns above them,
        // which all allow null.
        _columnsUploadingFile.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("padId", new TableInfo.Column("padId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadingFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadingFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadingFile = new TableInfo("uploading_file", _columnsUploadingFile, _foreignKeysUploadingFile, _indicesUploadingFile);
        final TableInfo _existingUploadingFile = TableInfo.read(_db, "uploading_file");
        if (! _infoUploadingFile.equals(_existingUploadingFile)) {
          return new RoomOpenHelper.ValidationResult(false, "uploading_file(com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity).\n"
                  + " Expected:\n" + _infoUploadingFile + "\n"
                  + " Found:\n" + _existingUploadingFile);
        }
        // Four columns, with fileSize the only required non-key value.
        final HashMap<String, TableInfo.Column> _columnsUploadOneDayFile = new HashMap<String, TableInfo.Column>(4);
        _columnsUploadOneDayFile.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadOneDayFile.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadOneDayFile.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadOneDayFile.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadOneDayFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadOneDayFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadOneDayFile = new TableInfo("upload_one_day_file", _columnsUploadOneDayFile, _foreignKeysUploadOneDayFile, _indicesUploadOneDayFile);
        final TableInfo _existingUploadOneDayFile = TableInfo.read(_db, "upload_one_day_file");
        if (! _infoUploadOneDayFile.equals(_existingUploadOneDayFile)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_one_day_file(com.brivitor.sdk.basic.data.db.room.entity.UploadFileEntity).\n"
                  + " Expected:\n" + _infoUploadOneDayFile + "\n"
                  + " Found:\n" + _existingUploadOneDayFile);
        }
        final HashMap<String, TableInfo.Column> _columnsPhoneHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsPhoneHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneHistory.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneHistory = new HashSet<TableInfo.Index>(1);
        // The expected unique index must carry the same name, uniqueness flag and column list as
        // the CREATE UNIQUE INDEX statement for phone_history.
        _indicesPhoneHistory.add(new TableInfo.Index("index_phone_history_phone", true, Arrays.asList("phone")));
        final TableInfo _infoPhoneHistory = new TableInfo("phone_history", _columnsPhoneHistory, _foreignKeysPhoneHistory, _indicesPhoneHistory);
        final TableInfo _existingPhoneHistory = TableInfo.read(_db, "phone_history");
        if (! _infoPhoneHistory.equals(_existingPhoneHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "phone_history(com.brivitor.sdk.basic.data.db.room.entity.PhoneHistoryEntity).\n"
                  + " Expected:\n" + _infoPhoneHistory + "\n"
                  + " Found:\n" + _existingPhoneHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsClipboard = new HashMap<String, TableInfo.Column>(4);
        _columnsClipboard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClipboard.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // create_time and is_lock are both not null; content, although nullable, is covered by the
        // unique index added below.
        _columnsClipboard.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClipboard.put("is_lock", new TableInfo.Column("is_lock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClipboard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClipboard = new HashSet<TableInfo.Index>(1);
        // Mirrors the unique index on clipboard content, so the same text cannot be stored twice
        // and validation expects that index to exist.
        _indicesClipboard.add(new TableInfo.Index("index_clipboard_content", true, Arrays.asList("content")));
        final TableInfo _infoClipboard = new TableInfo("clipboard", _columnsClipboard, _foreignKeysClipboard, _indicesClipboard);
        final TableInfo _existingClipboard = TableInfo.read(_db, "clipboard");
        if (! _infoClipboard.equals(_existingClipboard)) {
          return new RoomOpenHelper.ValidationResult(false, "clipboard(com.brivitor.sdk.basic.data.db.room.entity.ClipboardEntity).\n"
                  + " Expected:\n" + _infoClipboard + "\n"
                  + " Found:\n" + _existingClipboard);
        }
        final HashMap<String, TableInfo.Column> _columnsUserInfoRoom = new HashMap<String, TableInfo.Column>(6);
        _columnsUserInfoRoom.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoRoom.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The key is the TEXT column userid at primary-key position 1; the other columns keep
        // position 0 because they are not part of the key.
        _columnsUserInfoRoom.put("userid", new TableInfo.Column("userid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoRoom.put("iconurl", new TableInfo.Column("iconurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoRoom.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoRoom.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfoRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfoRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfoRoom = new TableInfo("user_info_room", _columnsUserInfoRoom, _foreignKeysUserInfoRoom, _indicesUserInfoRoom);
        final TableInfo _existingUserInfoRoom = TableInfo.read(_db, "user_info_room");
        if (! _infoUserInfoRoom.equals(_existingUserInfoRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info_room(com.brivitor.sdk.basic.data.db.room.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUserInfoRoom + "\n"
                  + " Found:\n" + _existingUserInfoRoom);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadingFileGroup = new HashMap<String, TableInfo.Column>(9);
        _columnsUploadingFileGroup.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFileGroup.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFileGroup.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFileGroup.put("fileIcon", new TableInfo.Column("fileIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFileGroup.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFileGroup.put("upLoadFileState", new TableInfo.Column("upLoadFileState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFileGroup.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // totalPadCount and userId are required integers in the group table.
        _columnsUploadingFileGroup.put("totalPadCount", new TableInfo.Column("totalPadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFileGroup.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadingFileGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadingFileGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadingFileGroup = new TableInfo("uploading_file_group", _columnsUploadingFileGroup, _foreignKeysUploadingFileGroup, _indicesUploadingFileGroup);
        final TableInfo _existingUploadingFileGroup = TableInfo.read(_db, "uploading_file_group");
        if (! _infoUploadingFileGroup.equals(_existingUploadingFileGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "uploading_file_group(com.brivitor.sdk.basic.data.db.room.entity.UploadingFileGroupEntity).\n"
                  + " Expected:\n" + _infoUploadingFileGroup + "\n"
                  + " Found:\n" + _existingUploadingFileGroup);
        }
        // upload_file_history has sixteen columns; it shares most with uploading_file but has
        // readStatus and result in place of userId and padId.
        final HashMap<String, TableInfo.Column> _columnsUploadFileHistory = new HashMap<String, TableInfo.Column>(16);
        _columnsUploadFileHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("upLoadFileState", new TableInfo.Column("upLoadFileState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("fileIcon", new TableInfo.Column("fileIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("finishedSize", new TableInfo.Column("finishedSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("padName", new TableInfo.Column("padName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("autoInstall", new TableInfo.Column("autoInstall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("fileTrack", new TableInfo.Column("fileTrack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("uploadUrl", new TableInfo.Column("uploadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadFileHistory.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadFileHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadFileHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadFileHistory = new TableInfo("upload_file_history", _columnsUploadFileHistory, _foreignKeysUploadFileHistory, _indicesUploadFileHistory);
        final TableInfo _existingUploadFileHistory = TableInfo.read(_db, "upload_file_history");
        if (! _infoUploadFileHistory.equals(_existingUploadFileHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_file_history(com.brivitor.sdk.basic.data.db.room.entity.UploadFileHistoryEntity).\n"
                  + " Expected:\n" + _infoUploadFileHistory + "\n"
                  + " Found:\n" + _existingUploadFileHistory);
        }
        // Reached only when all ten tables match their expected layout, so the library goes on to
        // open the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "deaa5190040e924c77ce43305486a763", "fc559f4860046224683cfd122c2c0060");
    // The file name comes from the builder configuration; a null name makes the support helper
    // open an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory also comes from the configuration, so whichever SQLite helper
    // implementation the builder chose receives the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here is an FTS table and the schema defines no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match those created in createAllTables; a name missing here would mean
    // writes to that table never notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_bean","request_time_entity","upload_apk","uploading_file","upload_one_day_file","phone_history","clipboard","user_info_room","uploading_file_group","upload_file_history");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapping all ten deletes in one transaction makes the clear all-or-nothing: if any DELETE
      // throws, setTransactionSuccessful is skipped and endTransaction rolls every table back.
      super.beginTransaction();
      // DELETE keeps the tables and indices, and SQLite keeps the AUTOINCREMENT counters, so if
      // upload_apk's highest _id was 7, the next row after a clear gets 8 rather than 1.
      _db.execSQL("DELETE FROM `app_bean`");
      _db.execSQL("DELETE FROM `request_time_entity`");
      _db.execSQL("DELETE FROM `upload_apk`");
      _db.execSQL("DELETE FROM `uploading_file`");
      _db.execSQL("DELETE FROM `upload_one_day_file`");
      _db.execSQL("DELETE FROM `phone_history`");
      _db.execSQL("DELETE FROM `clipboard`");
      _db.execSQL("DELETE FROM `user_info_room`");
      _db.execSQL("DELETE FROM `uploading_file_group`");
      _db.execSQL("DELETE FROM `upload_file_history`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed even when a delete fails; the checkpoint and
      // VACUUM then run in both cases.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file; the returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had opened an
      // outer transaction that is still active after endTransaction.
      if (!_db.inTransaction()) {
        // Rebuilds the file so pages freed by the deletes are given back and the file shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lazy double-checked creation: the unlocked check returns an existing DAO without locking, and
   * the check inside the lock makes sure two threads racing on first use build only one
   * UploadingFileDao_Impl.
   */
  @Override
  public UploadingFileDao getUploadingFileDao() {
    if (_uploadingFileDao != null) {
      return _uploadingFileDao;
    } else {
      // Locks on this database instance, the same monitor every other DAO getter uses, so
      // first-time creation of different DAOs is serialized too.
      synchronized(this) {
        if(_uploadingFileDao == null) {
          _uploadingFileDao = new UploadingFileDao_Impl(this);
        }
        return _uploadingFileDao;
      }
    }
  }

  /**
   * Same double-checked pattern, so every caller gets one shared UserDao_Impl bound to this
   * database.
   */
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Returns a single shared ClipboardDao_Impl, built on first call under the instance lock.
   */
  @Override
  public ClipboardDao getClipboardDao() {
    if (_clipboardDao != null) {
      return _clipboardDao;
    } else {
      synchronized(this) {
        if(_clipboardDao == null) {
          _clipboardDao = new ClipboardDao_Impl(this);
        }
        return _clipboardDao;
      }
    }
  }

  /**
   * Backs the group DAO with the _uploadFileGroupDao field; the getter name and the field name
   * differ, so both must be kept in step when renaming.
   */
  @Override
  public UploadFileGroupDao getUploadingFileGroupDao() {
    if (_uploadFileGroupDao != null) {
      return _uploadFileGroupDao;
    } else {
      synchronized(this) {
        if(_uploadFileGroupDao == null) {
          _uploadFileGroupDao = new UploadFileGroupDao_Impl(this);
        }
        return _uploadFileGroupDao;
      }
    }
  }

  /**
   * Returns the one UploadApkDao_Impl for this database, created on first call.
   */
  @Override
  public UploadApkDao getUploadApkDao() {
    if (_uploadApkDao != null) {
      return _uploadApkDao;
    } else {
      synchronized(this) {
        if(_uploadApkDao == null) {
          _uploadApkDao = new UploadApkDao_Impl(this);
        }
        return _uploadApkDao;
      }
    }
  }

  /**
   * Returns the one ApkDetailDao_Impl for this database, created on first call under the shared
   * lock.
   */
  @Override
  public ApkDetailDao getApkDetailDao() {
    if (_apkDetailDao != null) {
      return _apkDetailDao;
    } else {
      synchronized(this) {
        if(_apkDetailDao == null) {
          _apkDetailDao = new ApkDetailDao_Impl(this);
        }
        return _apkDetailDao;
      }
    }
  }
}
