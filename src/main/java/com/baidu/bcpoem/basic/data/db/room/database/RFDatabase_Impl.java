/*
 * Builds and opens the app's Room-backed SQLite database of ten tables: app entries, a request
 * timestamp, APK uploads, uploading files and file groups, finished uploads, one-day uploads,
 * phone history, clipboard entries and user info. createOpenHelper hands Room a delegate that
 * creates, drops, opens and validates the schema, and passes it to the configured SQLite
 * open-helper factory. createInvalidationTracker names the same ten tables so that changes to them
 * can be observed. Each DAO accessor creates its implementation once, on first call, and every
 * implementation shares this database instance. clearAllTables empties every table in one
 * transaction and then compacts the file.
 */
package com.baidu.bcpoem.basic.data.db.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.baidu.bcpoem.basic.data.db.room.dao.ApkDetailDao;
import com.baidu.bcpoem.basic.data.db.room.dao.ApkDetailDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.ClipboardDao;
import com.baidu.bcpoem.basic.data.db.room.dao.ClipboardDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.PhoneHistoryDao;
import com.baidu.bcpoem.basic.data.db.room.dao.PhoneHistoryDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.RequestTimeDao;
import com.baidu.bcpoem.basic.data.db.room.dao.RequestTimeDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadApkDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadApkDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileDoneDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileDoneDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileGroupDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileGroupDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadOneDayFileDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadOneDayFileDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.UserDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that supplies RFDatabase with its open helper, invalidation tracker, converter
 * map and lazily built DAOs; every table name used here must match across createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RFDatabase_Impl extends RFDatabase {
  // Cached DAO instances are volatile so that a thread reading a non-null value in the
  // unsynchronized fast path of an accessor sees a fully constructed object; each stays null until
  // its accessor is first called.
  private volatile ApkDetailDao _apkDetailDao;

  private volatile RequestTimeDao _requestTimeDao;

  private volatile UploadApkDao _uploadApkDao;

  private volatile UploadFileDao _uploadFileDao;

  private volatile UploadFileGroupDao _uploadFileGroupDao;

  private volatile UploadFileDoneDao _uploadFileDoneDao;

  private volatile UploadOneDayFileDao _uploadOneDayFileDao;

  private volatile UserDao _userDao;

  private volatile PhoneHistoryDao _phoneHistoryDao;

  private volatile ClipboardDao _clipboardDao;

  // Wraps the schema callbacks in a RoomOpenHelper and asks the factory from the configuration to
  // build the real helper, so the callbacks run whenever the underlying database is created,
  // upgraded or opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 2, and the first hash string passed after it is the
    // same value that createAllTables writes into room_master_table, so Room can check on open
    // that the stored schema identity matches this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs only when the database file is new; every statement uses IF NOT EXISTS, so running it
      // again on a database that already has these tables leaves them unchanged.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The id key has no AUTOINCREMENT, so callers supply it, and inserting a row whose id
        // already exists conflicts with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_bean` (`id` INTEGER NOT NULL, `name` TEXT, `apkSize` TEXT, `icon` TEXT, `downloadUrl` TEXT, `apkVersion` TEXT, `updateTime` INTEGER, `content` TEXT, `packageName` TEXT, `downloadProgress` INTEGER NOT NULL, `downloadState` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The only column is also the primary key, so two rows holding the same lastRequestTime
        // value cannot coexist in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `request_time_entity` (`lastRequestTime` INTEGER NOT NULL, PRIMARY KEY(`lastRequestTime`))");
        // Here _id is AUTOINCREMENT, so SQLite assigns a new, larger key whenever an insert leaves
        // it null, and keys of deleted rows are not reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_apk` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ApkName` TEXT, `ApkPackageName` TEXT, `ApkPath` TEXT, `ApkSize` TEXT, `iconDrawable` TEXT, `size` INTEGER NOT NULL, `isInstall` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `uploading_file` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `upLoadFileState` INTEGER NOT NULL, `filepath` TEXT, `filename` TEXT, `fileIcon` TEXT, `finishedSize` INTEGER NOT NULL, `padCode` TEXT, `padName` TEXT, `autoInstall` INTEGER NOT NULL, `packageName` TEXT, `md5` TEXT, `fileTrack` TEXT, `uploadUrl` TEXT, `userId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `padId` INTEGER NOT NULL, `unionType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_one_day_file` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filepath` TEXT, `fileName` TEXT, `fileSize` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phone_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone` TEXT)");
        // Unique index: a second row with an equal non-null phone fails on insert; rows with a
        // null phone do not clash, because SQLite treats NULLs as distinct in unique indexes.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_phone_history_phone` ON `phone_history` (`phone`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `clipboard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `create_time` INTEGER NOT NULL, `is_lock` INTEGER NOT NULL)");
        // Same rule for clipboard text: an equal non-null content value cannot be stored twice,
        // while several rows with a null content are allowed.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_clipboard_content` ON `clipboard` (`content`)");
        // The key is a TEXT userid declared NOT NULL, so a user row must carry a user id string
        // and one row exists per id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info_room` (`username` TEXT, `password` TEXT, `userid` TEXT NOT NULL, `iconurl` TEXT, `nickname` TEXT, `create_time` INTEGER NOT NULL, PRIMARY KEY(`userid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `uploading_file_group` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filepath` TEXT, `filename` TEXT, `fileIcon` TEXT, `packageName` TEXT, `upLoadFileState` INTEGER NOT NULL, `md5` TEXT, `totalPadCount` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        // taskId is the primary key without AUTOINCREMENT, so each finished-upload row is keyed by
        // a task id supplied by the caller, and storing the same taskId twice conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_done_file` (`createTimeStr` TEXT, `filepath` TEXT, `fileName` TEXT, `padCode` TEXT, `taskId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `fileIcon` TEXT, `status` INTEGER NOT NULL, `unionType` INTEGER NOT NULL, `uploadId` TEXT, `uploadStatusStr` TEXT, PRIMARY KEY(`taskId`))");
        // Bookkeeping table that Room reads back to compare the stored schema identity with the
        // one this class expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id, so re-running this step
        // overwrites the hash rather than adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4acf8ab34bbbd102a5e4efc03106f9ef')");
      }

      // Used when Room rebuilds the schema destructively; it drops the same ten tables that
      // createAllTables builds, leaving room_master_table in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `app_bean`");
        _db.execSQL("DROP TABLE IF EXISTS `request_time_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_apk`");
        _db.execSQL("DROP TABLE IF EXISTS `uploading_file`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_one_day_file`");
        _db.execSQL("DROP TABLE IF EXISTS `phone_history`");
        _db.execSQL("DROP TABLE IF EXISTS `clipboard`");
        _db.execSQL("DROP TABLE IF EXISTS `user_info_room`");
        _db.execSQL("DROP TABLE IF EXISTS `uploading_file_group`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_done_file`");
        // Registered database callbacks are told about the destructive migration only after all
        // tables are gone; a null callback list skips notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a fresh database; it only forwards the event to any
      // registered callbacks, in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including the first one after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened handle is stored and the invalidation tracker is set up on it before any user
        // callback runs, so callbacks that touch the database find the tracker ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations are applied and removes any FTS sync triggers through the Room
      // utility, so migrations do not run while those triggers are present.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is done after migrations complete.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's real shape with the shape this code expects and returns on the first
      // table that differs, so later tables are not checked once one fails; Room uses a false
      // result to reject the open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns for app_bean: 11 entries, matching the 11 columns in its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsAppBean = new HashMap<String, TableInfo.Column>(11);
        // Column arguments are name, affinity type, not-null flag, primary-key position (1 for the
        // only key column, 0 for non-key columns), default value (none here) and where the
        // definition came from.
        _columnsAppBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("apkSize", new TableInfo.Column("apkSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("apkVersion", new TableInfo.Column("apkVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("downloadProgress", new TableInfo.Column("downloadProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppBean.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // app_bean expects no foreign keys and no indices, so any extra index found on the real
        // table makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppBean = new TableInfo("app_bean", _columnsAppBean, _foreignKeysAppBean, _indicesAppBean);
        // Reads the live table definition from SQLite, using the same table name as the expected
        // info.
        final TableInfo _existingAppBean = TableInfo.read(_db, "app_bean");
        // Example: if the stored app_bean had no downloadState column, the read info would hold 10
        // columns against 11 expected, equals would be false, and validation would stop here.
        if (! _infoAppBean.equals(_existingAppBean)) {
          // The failure message names the table and its entity class, then prints the expected and
          // found definitions so the differing column, key or index can be seen.
          return new RoomOpenHelper.ValidationResult(false, "app_bean(com.baidu.bcpoem.basic.data.db.room.entity.ApkDetailEntity).\n"
                  + " Expected:\n" + _infoAppBean + "\n"
                  + " Found:\n" + _existingAppBean);
        }
        final HashMap<String, TableInfo.Column> _columnsRequestTimeEntity = new HashMap<String, TableInfo.Column>(1);
        // The timestamp column is INTEGER, not null, and the primary key at position 1, mirroring
        // its CREATE statement.
        _columnsRequestTimeEntity.put("lastRequestTime", new TableInfo.Column("lastRequestTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestTimeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequestTimeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequestTimeEntity = new TableInfo("request_time_entity", _columnsRequestTimeEntity, _foreignKeysRequestTimeEntity, _indicesRequestTimeEntity);
        final TableInfo _existingRequestTimeEntity = TableInfo.read(_db, "request_time_entity");
        if (! _infoRequestTimeEntity.equals(_existingRequestTimeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "request_time_entity(com.baidu.bcpoem.basic.data.db.room.entity.RequestTimeEntity).\n"
                  + " Expected:\n" + _infoRequestTimeEntity + "\n"
                  + " Found:\n" + _existingRequestTimeEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadApk = new HashMap<String, TableInfo.Column>(8);
        // _id is expected as a not-null INTEGER primary key; the AUTOINCREMENT keyword itself is
        // not part of this comparison.
        _columnsUploadApk.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadApk.put("ApkName", new TableInfo.Column("ApkName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadApk.put("ApkPackageName", new TableInfo.Column("ApkPackageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadApk.put("ApkPath", new TableInfo.Column("ApkPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadApk.put("ApkSize", new TableInfo.Column("ApkSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadApk.put("iconDrawable", new TableInfo.Column("iconDrawable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadApk.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadApk.put("isInstall", new TableInfo.Column("isInstall", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadApk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadApk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadApk = new TableInfo("upload_apk", _columnsUploadApk, _foreignKeysUploadApk, _indicesUploadApk);
        final TableInfo _existingUploadApk = TableInfo.read(_db, "upload_apk");
        if (! _infoUploadApk.equals(_existingUploadApk)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_apk(com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity).\n"
                  + " Expected:\n" + _infoUploadApk + "\n"
                  + " Found:\n" + _existingUploadApk);
        }
        // uploading_file expects 17 columns; adding a field to the table without adding it here,
        // or the reverse, would fail validation on open.
        final HashMap<String, TableInfo.Column> _columnsUploadingFile = new HashMap<String, TableInfo.Column>(17);
        _columnsUploadingFile.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("upLoadFileState", new TableInfo.Column("upLoadFileState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("fileIcon", new TableInfo.Column("fileIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("finishedSize", new TableInfo.Column("finishedSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("padName", new TableInfo.Column("padName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("autoInstall", new TableInfo.Column("autoInstall", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("fileTrack", new TableInfo.Column("fileTrack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("uploadUrl", new TableInfo.Column("uploadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("padId", new TableInfo.Column("padId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFile.put("unionType", new TableInfo.Column("unionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadingFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadingFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadingFile = new TableInfo("uploading_file", _columnsUploadingFile, _foreignKeysUploadingFile, _indicesUploadingFile);
        final TableInfo _existingUploadingFile = TableInfo.read(_db, "uploading_file");
        if (! _infoUploadingFile.equals(_existingUploadingFile)) {
          return new RoomOpenHelper.ValidationResult(false, "uploading_file(com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity).\n"
                  + " Expected:\n" + _infoUploadingFile + "\n"
                  + " Found:\n" + _existingUploadingFile);
        }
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
          return new RoomOpenHelper.ValidationResult(false, "upload_one_day_file(com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity).\n"
                  + " Expected:\n" + _infoUploadOneDayFile + "\n"
                  + " Found:\n" + _existingUploadOneDayFile);
        }
        final HashMap<String, TableInfo.Column> _columnsPhoneHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsPhoneHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneHistory.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneHistory = new HashSet<TableInfo.Index>(1);
        // The expected index must match the one createAllTables builds: same name, unique, on
        // phone in ascending order; dropping either the CREATE INDEX or this entry breaks
        // validation.
        _indicesPhoneHistory.add(new TableInfo.Index("index_phone_history_phone", true, Arrays.asList("phone"), Arrays.asList("ASC")));
        final TableInfo _infoPhoneHistory = new TableInfo("phone_history", _columnsPhoneHistory, _foreignKeysPhoneHistory, _indicesPhoneHistory);
        final TableInfo _existingPhoneHistory = TableInfo.read(_db, "phone_history");
        if (! _infoPhoneHistory.equals(_existingPhoneHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "phone_history(com.baidu.bcpoem.basic.data.db.room.entity.PhoneHistoryEntity).\n"
                  + " Expected:\n" + _infoPhoneHistory + "\n"
                  + " Found:\n" + _existingPhoneHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsClipboard = new HashMap<String, TableInfo.Column>(4);
        _columnsClipboard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClipboard.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClipboard.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClipboard.put("is_lock", new TableInfo.Column("is_lock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClipboard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClipboard = new HashSet<TableInfo.Index>(1);
        // Same pairing for clipboard: the unique content index must exist with this exact name,
        // column and order.
        _indicesClipboard.add(new TableInfo.Index("index_clipboard_content", true, Arrays.asList("content"), Arrays.asList("ASC")));
        final TableInfo _infoClipboard = new TableInfo("clipboard", _columnsClipboard, _foreignKeysClipboard, _indicesClipboard);
        final TableInfo _existingClipboard = TableInfo.read(_db, "clipboard");
        if (! _infoClipboard.equals(_existingClipboard)) {
          return new RoomOpenHelper.ValidationResult(false, "clipboard(com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity).\n"
                  + " Expected:\n" + _infoClipboard + "\n"
                  + " Found:\n" + _existingClipboard);
        }
        final HashMap<String, TableInfo.Column> _columnsUserInfoRoom = new HashMap<String, TableInfo.Column>(6);
        _columnsUserInfoRoom.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoRoom.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userid is expected as TEXT and not null with primary-key position 1, even though it is
        // text rather than an integer key.
        _columnsUserInfoRoom.put("userid", new TableInfo.Column("userid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoRoom.put("iconurl", new TableInfo.Column("iconurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoRoom.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoRoom.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfoRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfoRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfoRoom = new TableInfo("user_info_room", _columnsUserInfoRoom, _foreignKeysUserInfoRoom, _indicesUserInfoRoom);
        final TableInfo _existingUserInfoRoom = TableInfo.read(_db, "user_info_room");
        if (! _infoUserInfoRoom.equals(_existingUserInfoRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info_room(com.baidu.bcpoem.basic.data.db.room.entity.UserEntity).\n"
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
        _columnsUploadingFileGroup.put("totalPadCount", new TableInfo.Column("totalPadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFileGroup.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadingFileGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadingFileGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadingFileGroup = new TableInfo("uploading_file_group", _columnsUploadingFileGroup, _foreignKeysUploadingFileGroup, _indicesUploadingFileGroup);
        final TableInfo _existingUploadingFileGroup = TableInfo.read(_db, "uploading_file_group");
        if (! _infoUploadingFileGroup.equals(_existingUploadingFileGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "uploading_file_group(com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileGroupEntity).\n"
                  + " Expected:\n" + _infoUploadingFileGroup + "\n"
                  + " Found:\n" + _existingUploadingFileGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadDoneFile = new HashMap<String, TableInfo.Column>(12);
        _columnsUploadDoneFile.put("createTimeStr", new TableInfo.Column("createTimeStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDoneFile.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDoneFile.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDoneFile.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // taskId is the only key column and is expected not null, INTEGER and at primary-key
        // position 1; the other columns of this table are not keys.
        _columnsUploadDoneFile.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDoneFile.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDoneFile.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDoneFile.put("fileIcon", new TableInfo.Column("fileIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDoneFile.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDoneFile.put("unionType", new TableInfo.Column("unionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDoneFile.put("uploadId", new TableInfo.Column("uploadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDoneFile.put("uploadStatusStr", new TableInfo.Column("uploadStatusStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadDoneFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadDoneFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadDoneFile = new TableInfo("upload_done_file", _columnsUploadDoneFile, _foreignKeysUploadDoneFile, _indicesUploadDoneFile);
        final TableInfo _existingUploadDoneFile = TableInfo.read(_db, "upload_done_file");
        if (! _infoUploadDoneFile.equals(_existingUploadDoneFile)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_done_file(com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity).\n"
                  + " Expected:\n" + _infoUploadDoneFile + "\n"
                  + " Found:\n" + _existingUploadDoneFile);
        }
        // Reached only when all ten tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4acf8ab34bbbd102a5e4efc03106f9ef", "be268f3e0079b2ffd3ac6d1b6cfd878d");
    // The SQLite helper configuration reuses the context and database name from Room's
    // configuration and installs the RoomOpenHelper built above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Which SQLite implementation is used depends on the factory supplied in the configuration;
    // this method only forwards the built configuration to it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches the ten entity tables; there are no shadow tables and no views, so both
  // maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the real table names, because table changes are reported by name; a
    // table left out here would change without observers being told.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_bean","request_time_entity","upload_apk","uploading_file","upload_one_day_file","phone_history","clipboard","user_info_room","uploading_file_group","upload_done_file");
  }

  // Deletes every row from every table without dropping the tables, then checkpoints and vacuums
  // the file.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the work below blocks on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction, so a failure in any DELETE rolls back the ones before
      // it instead of leaving some tables empty.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_bean`");
      _db.execSQL("DELETE FROM `request_time_entity`");
      _db.execSQL("DELETE FROM `upload_apk`");
      _db.execSQL("DELETE FROM `uploading_file`");
      _db.execSQL("DELETE FROM `upload_one_day_file`");
      _db.execSQL("DELETE FROM `phone_history`");
      _db.execSQL("DELETE FROM `clipboard`");
      _db.execSQL("DELETE FROM `user_info_room`");
      _db.execSQL("DELETE FROM `uploading_file_group`");
      _db.execSQL("DELETE FROM `upload_done_file`");
      // Only marks success after the tenth delete; an exception before this means endTransaction
      // rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always closed before the
      // checkpoint and vacuum.
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main file; the cursor is closed
      // immediately because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction in SQLite, so it is skipped when the caller had an
      // outer transaction open and endTransaction above did not close it.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, letting Room check
  // that every required converter was registered; the map covers all ten DAOs.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ApkDetailDao.class, ApkDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RequestTimeDao.class, RequestTimeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadApkDao.class, UploadApkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadFileDao.class, UploadFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadFileGroupDao.class, UploadFileGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadFileDoneDao.class, UploadFileDoneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadOneDayFileDao.class, UploadOneDayFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhoneHistoryDao.class, PhoneHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClipboardDao.class, ClipboardDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the returned set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are declared; the given spec map is not used and the result is an
  // empty list.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked lazy creation: the volatile read returns an existing DAO without locking, and
  // only the first callers take the lock.
  @Override
  public ApkDetailDao apkDetailDao() {
    if (_apkDetailDao != null) {
      return _apkDetailDao;
    } else {
      // Locking on the database instance makes concurrent first calls wait, so only one of them
      // constructs the DAO.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and acquiring the lock.
        if(_apkDetailDao == null) {
          _apkDetailDao = new ApkDetailDao_Impl(this);
        }
        return _apkDetailDao;
      }
    }
  }

  // Same lazy, locked creation as apkDetailDao; every call on this instance returns the same
  // RequestTimeDao object.
  @Override
  public RequestTimeDao requestTimeDao() {
    if (_requestTimeDao != null) {
      return _requestTimeDao;
    } else {
      synchronized(this) {
        if(_requestTimeDao == null) {
          _requestTimeDao = new RequestTimeDao_Impl(this);
        }
        return _requestTimeDao;
      }
    }
  }

  // Same pattern: one UploadApkDao per database instance, built on first request.
  @Override
  public UploadApkDao uploadApkDao() {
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

  // Same pattern for UploadFileDao; its implementation receives this database for its queries.
  @Override
  public UploadFileDao uploadFileDao() {
    if (_uploadFileDao != null) {
      return _uploadFileDao;
    } else {
      synchronized(this) {
        if(_uploadFileDao == null) {
          _uploadFileDao = new UploadFileDao_Impl(this);
        }
        return _uploadFileDao;
      }
    }
  }

  // Same lazy, locked creation for UploadFileGroupDao.
  @Override
  public UploadFileGroupDao uploadFileGroupDao() {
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

  // Same lazy, locked creation for UploadFileDoneDao.
  @Override
  public UploadFileDoneDao uploadFileDoneDao() {
    if (_uploadFileDoneDao != null) {
      return _uploadFileDoneDao;
    } else {
      synchronized(this) {
        if(_uploadFileDoneDao == null) {
          _uploadFileDoneDao = new UploadFileDoneDao_Impl(this);
        }
        return _uploadFileDoneDao;
      }
    }
  }

  // Same lazy, locked creation for UploadOneDayFileDao.
  @Override
  public UploadOneDayFileDao uploadOneDayFileDao() {
    if (_uploadOneDayFileDao != null) {
      return _uploadOneDayFileDao;
    } else {
      synchronized(this) {
        if(_uploadOneDayFileDao == null) {
          _uploadOneDayFileDao = new UploadOneDayFileDao_Impl(this);
        }
        return _uploadOneDayFileDao;
      }
    }
  }

  // Same lazy, locked creation for UserDao.
  @Override
  public UserDao userDao() {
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

  // The accessor name differs from the DAO type name, but it follows the same lazy, locked
  // creation and returns one PhoneHistoryDao per database instance.
  @Override
  public PhoneHistoryDao phoneHistory() {
    if (_phoneHistoryDao != null) {
      return _phoneHistoryDao;
    } else {
      synchronized(this) {
        if(_phoneHistoryDao == null) {
          _phoneHistoryDao = new PhoneHistoryDao_Impl(this);
        }
        return _phoneHistoryDao;
      }
    }
  }

  // Same lazy, locked creation for ClipboardDao; all ten accessors share the same lock, this
  // instance, so first-time creation of any two DAOs does not run at the same time.
  @Override
  public ClipboardDao clipboard() {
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
}
