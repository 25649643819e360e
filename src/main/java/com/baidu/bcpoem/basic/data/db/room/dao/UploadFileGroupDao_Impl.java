/*
 * Stores, updates and reads upload file group rows in the SQLite table uploading_file_group
 * through Room, implementing UploadFileGroupDao. The constructor builds one insertion adapter, one
 * delete adapter and one update adapter that match rows by `_id`, plus four reusable statements:
 * three change single columns and one empties the table. All of them share the one RoomDatabase
 * passed in. Every write method runs inside a transaction that is marked successful only when its
 * statement returns normally, so an exception rolls back everything done in that call. Each read
 * method binds a pooled query, maps cursor rows into UploadingFileGroupEntity objects by column
 * name, then closes the cursor and releases the query in finally.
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

import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileGroupEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadFileGroupDao_Impl implements UploadFileGroupDao {
    // Database shared by every adapter and statement below; all writes open and end transactions
    // on it and all reads query through it.
    private final RoomDatabase __db;

    // Builds and binds the INSERT OR REPLACE for one entity or a list; created once in the
    // constructor and reused by both insertUploadFileGroup overloads.
    private final EntityInsertionAdapter<UploadingFileGroupEntity> __insertionAdapterOfUploadingFileGroupEntity;

    // Deletes rows matched only by `_id`; the other fields of the passed entity play no part in
    // which row goes.
    private final EntityDeletionOrUpdateAdapter<UploadingFileGroupEntity> __deletionAdapterOfUploadingFileGroupEntity;

    // Rewrites every column of the row whose `_id` equals the entity's id, used by both
    // updateUploadFileGroup overloads.
    private final EntityDeletionOrUpdateAdapter<UploadingFileGroupEntity> __updateAdapterOfUploadingFileGroupEntity;

    // Reusable statement that sets totalPadCount on rows matched by both userId and filepath; it
    // must be acquired before binding and released after use so later calls can take it again.
    private final SharedSQLiteStatement __preparedStmtOfUpdateUploadFileTotalPadCount;

    // Same pad count update as above but matched by the row key, so it touches at most one row.
    private final SharedSQLiteStatement __preparedStmtOfUpdateUploadFileTotalPadCountById;

    // Reusable statement that changes only upLoadFileState of the row with the given `_id`.
    private final SharedSQLiteStatement __preparedStmtOfUpdateUploadFileStatus;

    // Reusable statement with no arguments that removes every row of the table.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllUploadFileGroup;

    // Creates every adapter and shared statement once, all tied to the same database, so each DAO
    // call reuses them rather than building new ones.
    public UploadFileGroupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUploadingFileGroupEntity = new EntityInsertionAdapter<UploadingFileGroupEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an entity whose id is 0 does not
                // store 0 as its key and the table's own key rule decides the id. A nonzero id
                // that already exists makes OR REPLACE remove the old row and insert this one, so
                // inserting id 7 twice leaves one row 7 holding the second entity's values.
                return "INSERT OR REPLACE INTO `uploading_file_group` (`_id`,`filepath`,`filename`,`fileIcon`,`packageName`,`upLoadFileState`,`md5`,`totalPadCount`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadingFileGroupEntity value) {
                // Placeholder order follows the column list in the query: 1 is `_id`, 2 to 5 the
                // text fields, 6 the state, 7 md5, 8 totalPadCount, 9 userId. Null strings are
                // bound explicitly as NULL because the statement is reused across entities, so a
                // skipped slot could keep the previous entity's value.
                stmt.bindLong(1, value.getId());
                if (value.getFilepath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFilepath());
                }
                if (value.getFilename() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFilename());
                }
                if (value.getFileIcon() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFileIcon());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPackageName());
                }
                // State, pad count and userId are bound with bindLong and no null check.
                stmt.bindLong(6, value.getUpLoadFileState());
                if (value.getMd5() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMd5());
                }
                stmt.bindLong(8, value.getTotalPadCount());
                stmt.bindLong(9, value.getUserId());
            }
        };
        this.__deletionAdapterOfUploadingFileGroupEntity = new EntityDeletionOrUpdateAdapter<UploadingFileGroupEntity>(__db) {
            @Override
            public String createQuery() {
                // An id with no matching row deletes nothing and raises no error.
                return "DELETE FROM `uploading_file_group` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadingFileGroupEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfUploadingFileGroupEntity = new EntityDeletionOrUpdateAdapter<UploadingFileGroupEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ROLLBACK makes a constraint failure roll back the whole open transaction and
                // throw, so in the list overload one failing entity also undoes the updates
                // already made for earlier entities in that list.
                return "UPDATE OR ROLLBACK `uploading_file_group` SET `_id` = ?,`filepath` = ?,`filename` = ?,`fileIcon` = ?,`packageName` = ?,`upLoadFileState` = ?,`md5` = ?,`totalPadCount` = ?,`userId` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadingFileGroupEntity value) {
                // Slot 1 writes `_id` back with its own value and slot 10 selects the row by that
                // same id, so the key never changes; an id with no row updates nothing.
                stmt.bindLong(1, value.getId());
                if (value.getFilepath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFilepath());
                }
                if (value.getFilename() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFilename());
                }
                if (value.getFileIcon() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFileIcon());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPackageName());
                }
                stmt.bindLong(6, value.getUpLoadFileState());
                if (value.getMd5() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMd5());
                }
                stmt.bindLong(8, value.getTotalPadCount());
                stmt.bindLong(9, value.getUserId());
                stmt.bindLong(10, value.getId());
            }
        };
        this.__preparedStmtOfUpdateUploadFileTotalPadCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both the user and the path must match; the pad count is the first placeholder
                // and the match values follow in the order userId, filepath.
                return "update uploading_file_group set totalPadCount=? where userId=? and filepath=?";
            }
        };
        this.__preparedStmtOfUpdateUploadFileTotalPadCountById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update uploading_file_group set totalPadCount=? where _id=?";
            }
        };
        this.__preparedStmtOfUpdateUploadFileStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update uploading_file_group set upLoadFileState=? where _id=?";
            }
        };
        this.__preparedStmtOfDeleteAllUploadFileGroup = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the rows of every user, unlike the reads below, which each filter by
                // userId or by key.
                return "delete from uploading_file_group";
            }
        };
    }

    // Runs in its own transaction; if insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the insert back before the exception reaches the caller.
    @Override
    public void insertUploadFileGroup(UploadingFileGroupEntity upLoadFileGroupEntity) {
        // Room check that rejects a blocking call made from inside a coroutine-based transaction,
        // before any work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUploadingFileGroupEntity.insert(upLoadFileGroupEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // All entities are written in one transaction, so either every row lands or none does; an
    // empty list runs no insert and commits an empty transaction.
    @Override
    public void insertUploadFileGroup(List<UploadingFileGroupEntity> upLoadFileGroupEntityList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUploadingFileGroupEntity.insert(upLoadFileGroupEntityList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Matches on id only; deleting a row that is already gone is not an error.
    @Override
    public void deleteUploadFileGroup(UploadingFileGroupEntity upLoadFileGroupEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfUploadingFileGroupEntity.handle(upLoadFileGroupEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Each entity is deleted by its id within one transaction, so a failure part way through keeps
    // every row of the list.
    @Override
    public void deleteUploadFileGroups(List<UploadingFileGroupEntity> upLoadFileGroupEntityList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfUploadingFileGroupEntity.handleMultiple(upLoadFileGroupEntityList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites all columns of the matching row with the entity's values, including null strings
    // and md5.
    @Override
    public void updateUploadFileGroup(UploadingFileGroupEntity upLoadFileGroupEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUploadingFileGroupEntity.handle(upLoadFileGroupEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Updates every entity in one transaction; because of OR ROLLBACK a constraint failure on any
    // entity undoes the whole list.
    @Override
    public void updateUploadFileGroup(List<UploadingFileGroupEntity> upLoadFileGroupEntityList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUploadingFileGroupEntity.handleMultiple(upLoadFileGroupEntityList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Sets totalPadCount on every row of this user with this path. Arguments are bound before the
    // transaction opens, and release runs after endTransaction in finally, so the shared statement
    // goes back for reuse even when execution throws.
    @Override
    public void updateUploadFileTotalPadCount(long userId, int totalPadCount, String filePath) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadFileTotalPadCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, totalPadCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        // A null path is bound as NULL, and `filepath=NULL` is never true in SQL, so a null path
        // updates no rows.
        if (filePath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filePath);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUploadFileTotalPadCount.release(_stmt);
        }
    }

    // Changes only totalPadCount of the row with this key; an unknown id updates nothing and
    // raises no error.
    @Override
    public void updateUploadFileTotalPadCount(int id, int totalPadCount) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadFileTotalPadCountById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, totalPadCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUploadFileTotalPadCountById.release(_stmt);
        }
    }

    // Only upLoadFileState changes; every other column keeps its stored value, and an unknown id
    // updates nothing.
    @Override
    public void updateUploadFileStatus(int id, int upLoadFileState) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadFileStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, upLoadFileState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUploadFileStatus.release(_stmt);
        }
    }

    // Empties the table for all users in one statement inside a transaction; on an already empty
    // table it simply changes nothing.
    @Override
    public void deleteAllUploadFileGroup() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUploadFileGroup.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllUploadFileGroup.release(_stmt);
        }
    }

    // Returns a new list with one entity per row of this user, in whatever order SQLite yields
    // them since the query has no ORDER BY; no rows gives an empty list, never null.
    @Override
    public List<UploadingFileGroupEntity> getAllUploadFileGroups(long userId) {
        final String _sql = "select * from uploading_file_group where userId=?";
        // Borrows a pooled query sized for one argument; it must be released in finally so the
        // pool gets it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread with null as the cancellation signal, so the read cannot be
        // cancelled once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop; a missing column throws
            // here instead of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfTotalPadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPadCount");
            final int _cursorIndexOfUserId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // Capacity is preset to the row count so the list does not have to grow while it
            // fills.
            final List<UploadingFileGroupEntity> _result = new ArrayList<UploadingFileGroupEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpFilePath;
                // Text columns may hold NULL, so each is checked with isNull and read as null
                // rather than as a string.
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final String _tmpFileIcon;
                if (_cursor.isNull(_cursorIndexOfFileIcon)) {
                    _tmpFileIcon = null;
                } else {
                    _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
                }
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final int _tmpTotalPadCount;
                _tmpTotalPadCount = _cursor.getInt(_cursorIndexOfTotalPadCount);
                final long _tmpUserId_;
                _tmpUserId_ = _cursor.getLong(_cursorIndexOfUserId_);
                // The constructor takes six column values; id, state and md5 are not among its
                // arguments and are set through setters right after.
                final UploadingFileGroupEntity _item = new UploadingFileGroupEntity(_tmpFilePath,_tmpFileName,_tmpFileIcon,_tmpPackageName,_tmpTotalPadCount,_tmpUserId_);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpUpLoadFileState;
                _tmpUpLoadFileState = _cursor.getInt(_cursorIndexOfUpLoadFileState);
                _item.setUpLoadFileState(_tmpUpLoadFileState);
                final String _tmpMd5;
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _tmpMd5 = null;
                } else {
                    _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                }
                _item.setMd5(_tmpMd5);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool on both normal return and
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the first matching row or null. With no ORDER BY, which row comes first is not fixed
    // if several share this user and path, and a null path never matches, so it returns null.
    @Override
    public UploadingFileGroupEntity getUploadFileGroup(long userId, String filePath) {
        final String _sql = "select * from uploading_file_group where userId=? and filepath=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        if (filePath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filePath);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfTotalPadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPadCount");
            final int _cursorIndexOfUserId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final UploadingFileGroupEntity _result;
            // moveToFirst is false when no row matched, which is the only case that yields null.
            if(_cursor.moveToFirst()) {
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final String _tmpFileIcon;
                if (_cursor.isNull(_cursorIndexOfFileIcon)) {
                    _tmpFileIcon = null;
                } else {
                    _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
                }
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final int _tmpTotalPadCount;
                _tmpTotalPadCount = _cursor.getInt(_cursorIndexOfTotalPadCount);
                final long _tmpUserId_;
                _tmpUserId_ = _cursor.getLong(_cursorIndexOfUserId_);
                // Mapping matches the list query: the six constructor values first, then id, state
                // and md5 through setters.
                _result = new UploadingFileGroupEntity(_tmpFilePath,_tmpFileName,_tmpFileIcon,_tmpPackageName,_tmpTotalPadCount,_tmpUserId_);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpUpLoadFileState;
                _tmpUpLoadFileState = _cursor.getInt(_cursorIndexOfUpLoadFileState);
                _result.setUpLoadFileState(_tmpUpLoadFileState);
                final String _tmpMd5;
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _tmpMd5 = null;
                } else {
                    _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                }
                _result.setMd5(_tmpMd5);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closed and released in finally so a failed mapping still frees the cursor and the
            // pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up one row by its key; returns null when no row has this id.
    @Override
    public UploadingFileGroupEntity getUploadFileGroup(int id) {
        final String _sql = "select * from uploading_file_group where _id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfTotalPadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPadCount");
            final int _cursorIndexOfUserId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final UploadingFileGroupEntity _result;
            // At most one row can match a key lookup, so only the first row is read.
            if(_cursor.moveToFirst()) {
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final String _tmpFileIcon;
                if (_cursor.isNull(_cursorIndexOfFileIcon)) {
                    _tmpFileIcon = null;
                } else {
                    _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
                }
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final int _tmpTotalPadCount;
                _tmpTotalPadCount = _cursor.getInt(_cursorIndexOfTotalPadCount);
                final long _tmpUserId_;
                _tmpUserId_ = _cursor.getLong(_cursorIndexOfUserId_);
                _result = new UploadingFileGroupEntity(_tmpFilePath,_tmpFileName,_tmpFileIcon,_tmpPackageName,_tmpTotalPadCount,_tmpUserId_);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpUpLoadFileState;
                _tmpUpLoadFileState = _cursor.getInt(_cursorIndexOfUpLoadFileState);
                _result.setUpLoadFileState(_tmpUpLoadFileState);
                final String _tmpMd5;
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _tmpMd5 = null;
                } else {
                    _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                }
                _result.setMd5(_tmpMd5);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Same cleanup as the other reads: cursor first, then the pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    // Reports that this DAO relies on no type converters; every column is bound and read directly
    // as a string or a number.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
