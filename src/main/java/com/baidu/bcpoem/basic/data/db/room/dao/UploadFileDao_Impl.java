/*
 * Stores and reads upload-task rows of the uploading_file table, copying each column to and from
 * an UploadingFileEntity. The constructor builds three statement holders against one RoomDatabase:
 * an insert-or-replace adapter, an update adapter keyed on _id, and a shared delete statement. The
 * write methods run these inside a beginTransaction / setTransactionSuccessful / endTransaction
 * bracket, so an exception rolls the write back. Each read method binds its arguments to a pooled
 * RoomSQLiteQuery, runs it through DBUtil.query, looks up column indexes by name once, and then
 * copies every row field by field into a new entity. Each overridden method first checks that it
 * is not inside a suspending transaction, and each borrowed statement or cursor is handed back in
 * a finally block.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Column names are written by hand in each SQL string, and bind positions are fixed numbers. A
 * renamed or added column in uploading_file therefore needs matching edits in the insert and
 * update column lists, in both bind methods, and in every row-copy block below. Otherwise a write
 * goes to the wrong column, or getColumnIndexOrThrow fails on the next read.
 */
public final class UploadFileDao_Impl implements UploadFileDao {
  /**
   * The database that every statement holder below is created against, and whose
   * beginTransaction/endTransaction pair brackets each write. The same instance must own the
   * uploading_file table these queries name.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and its binding. Both insertUpLoadTask overloads use it, one
   * entity or one list element per execution.
   */
  private final EntityInsertionAdapter<UploadingFileEntity> __insertionAdapterOfUploadingFileEntity;

  /**
   * Holds the UPDATE keyed on _id and its binding. updateUpLoadTask calls handle on it, which
   * binds the entity and executes the statement once.
   */
  private final EntityDeletionOrUpdateAdapter<UploadingFileEntity> __updateAdapterOfUploadingFileEntity;

  /**
   * Compiled delete statement that is reused between calls. A caller must acquire it before
   * binding and release it afterwards, as deleteUpLoadFile does, so that the next caller can reuse
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUpLoadFile;

  /**
   * Only creates the statement holders. No SQL is compiled or run here; each holder asks for its
   * createQuery text when it is first used.
   */
  public UploadFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadingFileEntity = new EntityInsertionAdapter<UploadingFileEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is 0 is written with
        // a NULL _id instead of the key 0. Any other id is written as given. OR REPLACE then
        // deletes an existing row that clashes on the key or another unique constraint before
        // inserting. Example: an entity with id 7 overwrites row 7 in full, including any columns
        // the caller left null.
        return "INSERT OR REPLACE INTO `uploading_file` (`_id`,`upLoadFileState`,`filepath`,`filename`,`fileIcon`,`finishedSize`,`padCode`,`padName`,`autoInstall`,`packageName`,`md5`,`fileTrack`,`uploadUrl`,`userId`,`createTime`,`padId`,`unionType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 17 follow the column order in createQuery exactly, so reordering either
      // side silently writes values into the wrong columns. Primitive getters are bound directly.
      // Each String getter is checked first, so a Java null is bound as SQL NULL and bindString
      // only ever receives non-null text.
      @Override
      public void bind(SupportSQLiteStatement stmt, UploadingFileEntity value) {
        // Position 1 feeds nullif(?, 0). This value alone decides between a NULL key (id 0) and
        // replacing the row that already has this id.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUpLoadFileState());
        // This null-or-string pattern repeats for every text column in this method. Removing a
        // check would hand null to bindString instead of storing NULL.
        if (value.getFilepath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilepath());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilename());
        }
        if (value.getFileIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileIcon());
        }
        stmt.bindLong(6, value.getFinishedSize());
        if (value.getPadCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPadCode());
        }
        if (value.getPadName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPadName());
        }
        stmt.bindLong(9, value.getAutoInstall());
        if (value.getPackageName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPackageName());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMd5());
        }
        if (value.getFileTrack() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileTrack());
        }
        if (value.getUploadUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUploadUrl());
        }
        stmt.bindLong(14, value.getUserId());
        stmt.bindLong(15, value.getCreateTime());
        stmt.bindLong(16, value.getPadId());
        stmt.bindLong(17, value.getUnionType());
      }
    };
    this.__updateAdapterOfUploadingFileEntity = new EntityDeletionOrUpdateAdapter<UploadingFileEntity>(__db) {
      @Override
      public String createQuery() {
        // SET lists every column, including _id, and WHERE also matches on _id. The statement
        // therefore rewrites the whole row it finds, and because both take the same id, _id itself
        // never changes. OR ROLLBACK means a constraint failure rolls back the entire enclosing
        // transaction, the one opened by updateUpLoadTask, and not just this statement. If no row
        // has that id, nothing changes and no error is raised.
        return "UPDATE OR ROLLBACK `uploading_file` SET `_id` = ?,`upLoadFileState` = ?,`filepath` = ?,`filename` = ?,`fileIcon` = ?,`finishedSize` = ?,`padCode` = ?,`padName` = ?,`autoInstall` = ?,`packageName` = ?,`md5` = ?,`fileTrack` = ?,`uploadUrl` = ?,`userId` = ?,`createTime` = ?,`padId` = ?,`unionType` = ? WHERE `_id` = ?";
      }

      // Positions 1 to 17 mirror the insert binding for the SET list. Position 18 is the extra
      // WHERE parameter, so this method binds one value more than the insert adapter.
      @Override
      public void bind(SupportSQLiteStatement stmt, UploadingFileEntity value) {
        // Position 1 sets _id to the same value that position 18 uses to find the row.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUpLoadFileState());
        if (value.getFilepath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilepath());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilename());
        }
        if (value.getFileIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileIcon());
        }
        stmt.bindLong(6, value.getFinishedSize());
        if (value.getPadCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPadCode());
        }
        if (value.getPadName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPadName());
        }
        stmt.bindLong(9, value.getAutoInstall());
        if (value.getPackageName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPackageName());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMd5());
        }
        if (value.getFileTrack() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileTrack());
        }
        if (value.getUploadUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUploadUrl());
        }
        stmt.bindLong(14, value.getUserId());
        stmt.bindLong(15, value.getCreateTime());
        stmt.bindLong(16, value.getPadId());
        stmt.bindLong(17, value.getUnionType());
        // Binds the WHERE _id = ? placeholder. Left unbound, it would be NULL in SQLite, and the
        // update would match no row.
        stmt.bindLong(18, value.getId());
      }
    };
    // Fixed text with two positional parameters: padCode first, then filepath. deleteUpLoadFile
    // binds them in that order.
    this.__preparedStmtOfDeleteUpLoadFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from uploading_file where padCode=? and filepath=?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity in its own transaction. If insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back. Inside an outer transaction this one nests,
   * and the row is committed only when the outer transaction commits.
   */
  @Override
  public void insertUpLoadTask(final UploadingFileEntity uploadingFile) {
    // Throws instead of running when called from a coroutine context inherited from a suspending
    // transaction, so the write cannot land outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadingFileEntity.insert(uploadingFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All list elements are inserted under one transaction, so an exception on any element also
   * rolls back the earlier ones. An empty list opens and commits a transaction with no writes.
   * Each element follows the same nullif/REPLACE rule, so two elements with the same nonzero id
   * leave only the later one in the table.
   */
  @Override
  public void insertUpLoadTask(final List<UploadingFileEntity> uploadingFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadingFileEntity.insert(uploadingFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The target row is chosen by getId(). An id of 0 here means the row whose _id is 0, unlike
   * insert, where 0 asks for a NULL key. The changed-row count that handle returns is ignored, so
   * a caller cannot tell whether any row matched.
   */
  @Override
  public void updateUpLoadTask(final UploadingFileEntity uploadingFileEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure in this statement triggers OR ROLLBACK and throws. The exception then
      // skips setTransactionSuccessful, and endTransaction finishes the transaction.
      __updateAdapterOfUploadingFileEntity.handle(uploadingFileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose padCode and filepath both equal the arguments, for any userId. A null
   * argument is bound as SQL NULL, and a comparison such as padCode=NULL is never true, so passing
   * null for either argument deletes nothing.
   */
  @Override
  public void deleteUpLoadFile(final String padCode, final String filepath) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It has to go back through release in the finally
    // block; otherwise the holder cannot reuse it and later calls compile a fresh one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpLoadFile.acquire();
    int _argIndex = 1;
    if (padCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, padCode);
    }
    _argIndex = 2;
    if (filepath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filepath);
    }
    // Arguments are bound before the transaction starts, and only the execution sits inside it.
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded, so deleting a missing path looks the same
      // to the caller as deleting an existing one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs after endTransaction, and also when executeUpdateDelete throws, so the
      // statement goes back to its holder on the error path too.
      __preparedStmtOfDeleteUpLoadFile.release(_stmt);
    }
  }

  /**
   * Returns every row with the given padCode for any userId, in no declared order. A null padCode
   * matches nothing, so the result is an empty list rather than null.
   */
  @Override
  public List<UploadingFileEntity> getPadCodeUpFileTask(final String padCode) {
    final String _sql = "select * from uploading_file where padCode = ?";
    // Takes a pooled query object sized for one argument. release in the finally block returns it
    // to the pool, and it must not be touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (padCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, padCode);
    }
    __db.assertNotSuspendingTransaction();
    // Runs without a transaction. The arguments false and null ask for no cursor copy and no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name once per query, so the row loop does not depend on the
      // column order select * produces. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      // getCount sizes the list in advance, and the loop adds exactly one entity per row. With no
      // matching rows, the loop never runs and an empty list is returned.
      final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
      // Each column goes to its setter. Text columns are tested with isNull so SQL NULL becomes
      // Java null; numeric columns are read with getInt or getLong without that test.
      while (_cursor.moveToNext()) {
        final UploadingFileEntity _item;
        _item = new UploadingFileEntity();
        // _id is read with getInt, although both adapters bind it with bindLong.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _item.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        _item.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _item.setPadName(_tmpPadName);
        _item.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _item.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _item.setUploadUrl(_tmpUploadUrl);
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _item.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released. Both steps also run when the
      // copy loop throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches rows on both userId and filepath. The Java parameters arrive as (filepath, userId) but
   * are bound in SQL order, userId first. A null filepath matches no row, so the list comes back
   * empty.
   */
  @Override
  public List<UploadingFileEntity> getUpFileTaskByFilepath(final String filepath, final long userId) {
    final String _sql = "select * from uploading_file where userId=? and filepath=?";
    // Two placeholders, so the pooled query is acquired with an argument count of 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (filepath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filepath);
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor handling as getPadCodeUpFileTask: one pass, indexes resolved by name, then
    // cursor and statement freed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      // Sized from the row count; every match for this user and path adds one entity.
      final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadingFileEntity _item;
        _item = new UploadingFileEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _item.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        _item.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _item.setPadName(_tmpPadName);
        _item.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _item.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _item.setUploadUrl(_tmpUploadUrl);
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _item.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
        _result.add(_item);
      }
      // If several rows share this user and filepath, all of them are returned; nothing here keeps
      // the pair unique.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * With a single placeholder, "filepath not in (?)" acts as filepath <> ?. The result is this
   * user's rows for padCode except those at the given path. Example: paths /a, /b and /c under one
   * user and padCode, called with /b, return /a and /c. Rows whose filepath is NULL never match. A
   * null filepath argument makes the test NULL for every row, and a null padCode matches nothing,
   * so either gives an empty list.
   */
  @Override
  public List<UploadingFileEntity> getUpFileTaskNotInFilepath(final String padCode, final String filepath,
      final long userId) {
    final String _sql = "select * from uploading_file where userId =? and padCode = ? and filepath not in (?)";
    // Three placeholders, bound in SQL order: userId, padCode, filepath.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (padCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, padCode);
    }
    _argIndex = 3;
    if (filepath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filepath);
    }
    __db.assertNotSuspendingTransaction();
    // Read path identical to the other list queries; the only difference is which rows the WHERE
    // clause lets through.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      // Capacity comes from the filtered row count, so a list that excludes every path gives an
      // empty list, not null.
      final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadingFileEntity _item;
        _item = new UploadingFileEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _item.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        _item.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _item.setPadName(_tmpPadName);
        _item.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _item.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _item.setUploadUrl(_tmpUploadUrl);
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _item.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
        _result.add(_item);
      }
      // Rows come back in whatever order SQLite chooses, because this query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows of one user sorted by createTime from smallest to largest, across every
   * padCode. Rows with equal createTime have no guaranteed order among themselves. Example:
   * createTime values 30, 10 and 20 come back as 10, 20, 30.
   */
  @Override
  public List<UploadingFileEntity> getAllUpFileTask(final long userId) {
    final String _sql = "select * from uploading_file where userId=? order by createTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Only userId is bound, so one call can return every task that user has stored.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      // The list keeps the cursor order, so the createTime sort from the SQL carries through to
      // the caller.
      final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadingFileEntity _item;
        _item = new UploadingFileEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _item.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        _item.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _item.setPadName(_tmpPadName);
        _item.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _item.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _item.setUploadUrl(_tmpUploadUrl);
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _item.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
        _result.add(_item);
      }
      // The caller receives a new list filled from this one cursor pass. Later table changes do
      // not appear in it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * GROUP BY padCode with select * yields one row per distinct padCode for the user. The other
   * columns in each row come from some row of that group, not from a chosen one, so padCode and
   * userId are the only columns to rely on. Rows with a NULL padCode form a single group of their
   * own. Example: tasks on padCodes A, A and B give two entities, one for A and one for B.
   */
  @Override
  public List<UploadingFileEntity> getAllUpFileTaskGroupPadCode(final long userId) {
    final String _sql = "select * from uploading_file where userId=? group by padCode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Runs like the other reads. Grouping happens inside SQLite, so the cursor already holds one
    // row per padCode.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      // The list length equals the number of distinct padCode groups for this user, not the number
      // of stored tasks.
      final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadingFileEntity _item;
        _item = new UploadingFileEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _item.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        _item.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _item.setPadName(_tmpPadName);
        _item.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _item.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _item.setUploadUrl(_tmpUploadUrl);
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _item.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
        _result.add(_item);
      }
      // Entity values other than padCode and userId, such as _id or filepath, belong to one row
      // picked from the group and may differ between calls.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as getPadCodeUpFileTask but also limited to one userId. The parameters arrive as
   * (userId, padCode), matching the SQL order. A null padCode gives an empty list.
   */
  @Override
  public List<UploadingFileEntity> getUpFileTasksByPadCode(final long userId, final String padCode) {
    final String _sql = "select * from uploading_file where userId=? and padCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (padCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, padCode);
    }
    __db.assertNotSuspendingTransaction();
    // Cursor handling matches the other list queries. The two-column filter means at most this
    // user's rows for one padCode are copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      // Capacity equals the number of this user's rows under the padCode.
      final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadingFileEntity _item;
        _item = new UploadingFileEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _item.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        _item.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _item.setPadName(_tmpPadName);
        _item.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _item.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _item.setUploadUrl(_tmpUploadUrl);
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _item.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
        _result.add(_item);
      }
      // Row order is unspecified, because the SQL has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by _id and returns null when none exists. The id is bound with bindLong, so
   * any int value is accepted, including 0 and negative ids.
   */
  @Override
  public UploadingFileEntity getUpFileTask(final int id) {
    final String _sql = "select * from uploading_file where _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The cursor is read at most once, at its first row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      // _result is final and assigned on both branches, so the method returns either a filled
      // entity or null, decided in one place.
      final UploadingFileEntity _result;
      // moveToFirst reads only the first row. When _id is the table key that row is the only
      // match, and any further rows would be ignored.
      if (_cursor.moveToFirst()) {
        _result = new UploadingFileEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _result.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _result.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _result.setFileIcon(_tmpFileIcon);
        _result.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _result.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _result.setPadName(_tmpPadName);
        _result.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _result.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _result.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _result.setUploadUrl(_tmpUploadUrl);
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _result.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
      } else {
        // No row for this id gives null, not an empty entity, so callers must check before using
        // the result.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on every exit, including when moveToFirst finds nothing and null is returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports an empty list, meaning this DAO needs no type converters: every column maps through
   * the plain cursor getters and bind calls shown above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
