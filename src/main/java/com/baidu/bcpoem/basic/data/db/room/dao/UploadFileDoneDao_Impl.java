/*
 * Persists `UploadFileDoneEntity` rows in the `upload_done_file` table and reads them back per
 * user. Writes go through three adapters: insert-or-replace, delete by `taskId` and update by
 * `taskId`. A shared statement deletes a single task id without building an entity. Both queries
 * filter on `userId` and sort by `createTime`. They map cursor rows to entities with the same
 * column-by-column code. Every write method wraps its work in its own transaction on `__db`, which
 * commits only if no step throws. Statements and cursors are released in finally blocks.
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

import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadFileDoneDao_Impl implements UploadFileDoneDao {
    // Database shared by all adapters, statements and queries below; each public method opens and
    // ends its own transaction on it.
    private final RoomDatabase __db;

    // Backs both `insertUpLoadTask` overloads.
    private final EntityInsertionAdapter<UploadFileDoneEntity> __insertionAdapterOfUploadFileDoneEntity;

    // Deletes by entity but reads only its `taskId`, so the other fields of the passed objects do
    // not affect which rows go.
    private final EntityDeletionOrUpdateAdapter<UploadFileDoneEntity> __deletionAdapterOfUploadFileDoneEntity;

    // Updates every column of the row whose `taskId` matches the entity's `taskId`.
    private final EntityDeletionOrUpdateAdapter<UploadFileDoneEntity> __updateAdapterOfUploadFileDoneEntity;

    // Deletes by a bare task id, for callers that hold no entity.
    private final SharedSQLiteStatement __preparedStmtOfDeleteUpLoadFile;

    public UploadFileDoneDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUploadFileDoneEntity = new EntityInsertionAdapter<UploadFileDoneEntity>(__db) {
            @Override
            public String createQuery() {
                // All twelve columns are bound directly, with no `nullif`, so `taskId` is stored
                // exactly as given. INSERT OR REPLACE overwrites any existing row that clashes on
                // a unique or primary key rather than failing.
                return "INSERT OR REPLACE INTO `upload_done_file` (`createTimeStr`,`filepath`,`fileName`,`padCode`,`taskId`,`createTime`,`userId`,`fileIcon`,`status`,`unionType`,`uploadId`,`uploadStatusStr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadFileDoneEntity value) {
                // Parameter positions follow the INSERT column list: 1 is `createTimeStr`, 5 is
                // `taskId` and 12 is `uploadStatusStr`. Reordering either one without the other
                // stores values in the wrong columns.
                if (value.getCreateTimeStr() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCreateTimeStr());
                }
                if (value.getFilepath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFilepath());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFileName());
                }
                if (value.getPadCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPadCode());
                }
                // `taskId`, `createTime`, `userId`, `status` and `unionType` are bound as numbers
                // with no null branch. Only the string fields can be stored as NULL.
                stmt.bindLong(5, value.getTaskId());
                stmt.bindLong(6, value.getCreateTime());
                stmt.bindLong(7, value.getUserId());
                if (value.getFileIcon() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFileIcon());
                }
                stmt.bindLong(9, value.getStatus());
                stmt.bindLong(10, value.getUnionType());
                if (value.getUploadId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUploadId());
                }
                if (value.getUploadStatusStr() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUploadStatusStr());
                }
            }
        };
        this.__deletionAdapterOfUploadFileDoneEntity = new EntityDeletionOrUpdateAdapter<UploadFileDoneEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the key column is compared. An entity whose `taskId` matches no row deletes
                // nothing and adds 0 to the count.
                return "DELETE FROM `upload_done_file` WHERE `taskId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadFileDoneEntity value) {
                stmt.bindLong(1, value.getTaskId());
            }
        };
        this.__updateAdapterOfUploadFileDoneEntity = new EntityDeletionOrUpdateAdapter<UploadFileDoneEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash fail the statement instead of replacing rows.
                // A `taskId` with no matching row changes nothing and does not throw.
                return "UPDATE OR ABORT `upload_done_file` SET `createTimeStr` = ?,`filepath` = ?,`fileName` = ?,`padCode` = ?,`taskId` = ?,`createTime` = ?,`userId` = ?,`fileIcon` = ?,`status` = ?,`unionType` = ?,`uploadId` = ?,`uploadStatusStr` = ? WHERE `taskId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadFileDoneEntity value) {
                // Parameters 1 to 12 fill the SET list in the same order as the insert binding.
                if (value.getCreateTimeStr() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCreateTimeStr());
                }
                if (value.getFilepath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFilepath());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFileName());
                }
                if (value.getPadCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPadCode());
                }
                stmt.bindLong(5, value.getTaskId());
                stmt.bindLong(6, value.getCreateTime());
                stmt.bindLong(7, value.getUserId());
                if (value.getFileIcon() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFileIcon());
                }
                stmt.bindLong(9, value.getStatus());
                stmt.bindLong(10, value.getUnionType());
                if (value.getUploadId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUploadId());
                }
                if (value.getUploadStatusStr() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUploadStatusStr());
                }
                // The 13th parameter feeds the WHERE clause. Because `taskId` is also written back
                // in position 5 with the same value, an update never moves a row to another key.
                stmt.bindLong(13, value.getTaskId());
            }
        };
        this.__preparedStmtOfDeleteUpLoadFile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from upload_done_file where taskId=? ";
                return _query;
            }
        };
    }

    @Override
    public void insertUpLoadTask(UploadFileDoneEntity entity) {
        __db.assertNotSuspendingTransaction();
        // The insert commits only if it returns normally. Otherwise `endTransaction` rolls it
        // back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfUploadFileDoneEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertUpLoadTask(List<UploadFileDoneEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so one failing entity leaves none of
            // them stored.
            __insertionAdapterOfUploadFileDoneEntity.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteUpLoadFile(List<UploadFileDoneEntity> list) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // `handleMultiple` returns how many rows were deleted across the list. For example,
            // three entities of which two exist in the table give 2.
            _total += __deletionAdapterOfUploadFileDoneEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
            // Returning from inside the try still runs the finally, so the transaction ends and
            // commits after the count has been computed.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUpLoadTask(UploadFileDoneEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count from `handle` is discarded, so callers cannot tell whether
            // any row matched.
            __updateAdapterOfUploadFileDoneEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUpLoadTask(List<UploadFileDoneEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All updates in the list share one transaction: either every matched row changes or,
            // if any statement throws, none do.
            __updateAdapterOfUploadFileDoneEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUpLoadFile(long taskId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released after it ends.
        // Release sits in the finally so a failing delete still returns the statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpLoadFile.acquire();
        int _argIndex = 1;
        // Same effect as deleting an entity with this `taskId`, but without an object to build.
        _stmt.bindLong(_argIndex, taskId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteUpLoadFile.release(_stmt);
        }
    }

    @Override
    public List<UploadFileDoneEntity> getAllUpFileTask(long userId) {
        final String _sql = "select * from upload_done_file where userId=? order by createTime asc";
        // Acquires a pooled query with one bind slot, which is filled by `userId` below. `release`
        // in the finally returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the query runs to completion once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved once, before the loop. `getColumnIndexOrThrow` throws if any
            // expected column is absent from the result.
            final int _cursorIndexOfCreateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStr");
            final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
            final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
            final int _cursorIndexOfUploadStatusStr = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusStr");
            // The list is presized to the row count. A user with no rows gets an empty list, not
            // null.
            final List<UploadFileDoneEntity> _result = new ArrayList<UploadFileDoneEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UploadFileDoneEntity _item;
                _item = new UploadFileDoneEntity();
                final String _tmpCreateTimeStr;
                // Each string column is checked for NULL so it maps to Java null. Numeric columns
                // go straight into primitives without a null check.
                if (_cursor.isNull(_cursorIndexOfCreateTimeStr)) {
                    _tmpCreateTimeStr = null;
                } else {
                    _tmpCreateTimeStr = _cursor.getString(_cursorIndexOfCreateTimeStr);
                }
                _item.setCreateTimeStr(_tmpCreateTimeStr);
                final String _tmpFilepath;
                if (_cursor.isNull(_cursorIndexOfFilepath)) {
                    _tmpFilepath = null;
                } else {
                    _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
                }
                _item.setFilepath(_tmpFilepath);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _item.setFileName(_tmpFileName);
                final String _tmpPadCode;
                if (_cursor.isNull(_cursorIndexOfPadCode)) {
                    _tmpPadCode = null;
                } else {
                    _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
                }
                _item.setPadCode(_tmpPadCode);
                final long _tmpTaskId;
                _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                _item.setTaskId(_tmpTaskId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpFileIcon;
                if (_cursor.isNull(_cursorIndexOfFileIcon)) {
                    _tmpFileIcon = null;
                } else {
                    _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
                }
                _item.setFileIcon(_tmpFileIcon);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpUnionType;
                _tmpUnionType = _cursor.getInt(_cursorIndexOfUnionType);
                _item.setUnionType(_tmpUnionType);
                final String _tmpUploadId;
                if (_cursor.isNull(_cursorIndexOfUploadId)) {
                    _tmpUploadId = null;
                } else {
                    _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
                }
                _item.setUploadId(_tmpUploadId);
                final String _tmpUploadStatusStr;
                if (_cursor.isNull(_cursorIndexOfUploadStatusStr)) {
                    _tmpUploadStatusStr = null;
                } else {
                    _tmpUploadStatusStr = _cursor.getString(_cursorIndexOfUploadStatusStr);
                }
                _item.setUploadStatusStr(_tmpUploadStatusStr);
                // Rows are appended in cursor order, which the ORDER BY makes ascending
                // `createTime`, so the oldest row comes first.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<UploadFileDoneEntity> getAllUpDoneCheckFileTask(long userId) {
        // Same as `getAllUpFileTask` except that rows whose `status` is 1 or 5 are left out. For
        // example, statuses 0, 1, 3 and 5 return only the rows with 0 and 3.
        final String _sql = "select * from upload_done_file where userId=? and status not in (1,5) order by createTime asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column lookup and row mapping repeat `getAllUpFileTask` exactly. A column added to
            // the entity has to be read in both methods.
            final int _cursorIndexOfCreateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStr");
            final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
            final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
            final int _cursorIndexOfUploadStatusStr = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusStr");
            final List<UploadFileDoneEntity> _result = new ArrayList<UploadFileDoneEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UploadFileDoneEntity _item;
                _item = new UploadFileDoneEntity();
                final String _tmpCreateTimeStr;
                if (_cursor.isNull(_cursorIndexOfCreateTimeStr)) {
                    _tmpCreateTimeStr = null;
                } else {
                    _tmpCreateTimeStr = _cursor.getString(_cursorIndexOfCreateTimeStr);
                }
                _item.setCreateTimeStr(_tmpCreateTimeStr);
                final String _tmpFilepath;
                if (_cursor.isNull(_cursorIndexOfFilepath)) {
                    _tmpFilepath = null;
                } else {
                    _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
                }
                _item.setFilepath(_tmpFilepath);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _item.setFileName(_tmpFileName);
                final String _tmpPadCode;
                if (_cursor.isNull(_cursorIndexOfPadCode)) {
                    _tmpPadCode = null;
                } else {
                    _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
                }
                _item.setPadCode(_tmpPadCode);
                final long _tmpTaskId;
                _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                _item.setTaskId(_tmpTaskId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpFileIcon;
                if (_cursor.isNull(_cursorIndexOfFileIcon)) {
                    _tmpFileIcon = null;
                } else {
                    _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
                }
                _item.setFileIcon(_tmpFileIcon);
                final int _tmpStatus;
                // `status` is copied into the entity as read, so every returned item carries a
                // value other than 1 or 5.
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpUnionType;
                _tmpUnionType = _cursor.getInt(_cursorIndexOfUnionType);
                _item.setUnionType(_tmpUnionType);
                final String _tmpUploadId;
                if (_cursor.isNull(_cursorIndexOfUploadId)) {
                    _tmpUploadId = null;
                } else {
                    _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
                }
                _item.setUploadId(_tmpUploadId);
                final String _tmpUploadStatusStr;
                if (_cursor.isNull(_cursorIndexOfUploadStatusStr)) {
                    _tmpUploadStatusStr = null;
                } else {
                    _tmpUploadStatusStr = _cursor.getString(_cursorIndexOfUploadStatusStr);
                }
                _item.setUploadStatusStr(_tmpUploadStatusStr);
                _result.add(_item);
            }
            // Ordering by `createTime` ascending means the caller receives the oldest matching
            // rows first.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // No type converters are used by this entity's columns, so Room gets an empty list.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
