/*
 * Maps the `upload_apk` table to `UploadApkEntity` objects through Room's statement and cursor
 * helpers. Inserts go through one insertion adapter that binds each entity field to a positional
 * parameter. Deletes reuse compiled shared statements that are acquired, bound, run and released.
 * The single query reads every row back into entities column by column. Each write runs in its own
 * transaction on `__db` that commits only if no step throws. The read runs without an explicit
 * transaction.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadApkDao_Impl implements UploadApkDao {
    // Database that every statement, transaction and query in this class runs against.
    private final RoomDatabase __db;

    // Used by both `insertUpApk` overloads, so the column list and bind order below apply to
    // single and batch inserts alike.
    private final EntityInsertionAdapter<UploadApkEntity> __insertionAdapterOfUploadApkEntity;

    // Each shared statement is compiled once and handed out by `acquire`. Every caller must
    // `release` it afterwards, or the statement cannot be reused.
    private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

    private final SharedSQLiteStatement __preparedStmtOfDeleteUpLoadFile;

    // Same package-name delete as above, but the row must also match the given `isInstall` value.
    private final SharedSQLiteStatement __preparedStmtOfDeleteUpLoadFile_1;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByFileName;

    public UploadApkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUploadApkEntity = new EntityInsertionAdapter<UploadApkEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE swaps out any existing row that clashes on a unique or primary
                // key instead of failing. `nullif(?, 0)` stores NULL in `_id` when the entity's id
                // is 0.
                return "INSERT OR REPLACE INTO `upload_apk` (`_id`,`ApkName`,`ApkPackageName`,`ApkPath`,`ApkSize`,`iconDrawable`,`size`,`isInstall`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadApkEntity value) {
                // Bind indexes must follow the column order in the INSERT text: 1 is `_id`, and 8
                // is `isInstall`. Adding a column means shifting both together.
                stmt.bindLong(1, value.getId());
                if (value.getApkName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getApkName());
                }
                if (value.getApkPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getApkPackageName());
                }
                if (value.getApkPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getApkPath());
                }
                if (value.getApkSize() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getApkSize());
                }
                if (value.getIconDrawable() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIconDrawable());
                }
                // `size` and `isInstall` are bound as numbers with no null branch, unlike the
                // string fields above.
                stmt.bindLong(7, value.getSize());
                stmt.bindLong(8, value.getIsInstall());
            }
        };
        this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM upload_apk";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteUpLoadFile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM upload_apk where apkPackageName = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteUpLoadFile_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM upload_apk where apkPackageName = ? and isInstall=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByFileName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM upload_apk where apkName = ? and isInstall=?";
                return _query;
            }
        };
    }

    @Override
    public void insertUpApk(UploadApkEntity apkEntity) {
        __db.assertNotSuspendingTransaction();
        // If `insert` throws, `setTransactionSuccessful` is skipped and `endTransaction` in the
        // finally rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfUploadApkEntity.insert(apkEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertUpApk(List<UploadApkEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written inside one transaction, so a failure on any entity leaves
            // none of them stored.
            __insertionAdapterOfUploadApkEntity.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteTable() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins. It is released in the finally,
        // after the transaction ends, so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
        __db.beginTransaction();
        try {
            // This DELETE has no WHERE clause, so it removes every row in the table.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteTable.release(_stmt);
        }
    }

    @Override
    public void deleteUpLoadFile(String packageName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpLoadFile.acquire();
        int _argIndex = 1;
        // A null name is bound as NULL, and `apkPackageName = NULL` is never true in SQL, so
        // nothing is deleted. SQLite matches column names without regard to case, so
        // `apkPackageName` finds the `ApkPackageName` column.
        if (packageName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, packageName);
        }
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
    public void deleteUpLoadFile(String packageName, int install) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpLoadFile_1.acquire();
        int _argIndex = 1;
        if (packageName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, packageName);
        }
        // Both conditions must hold. For example, packageName "a" with install 1 deletes rows for
        // "a" whose `isInstall` is 1 and keeps those with 0.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, install);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteUpLoadFile_1.release(_stmt);
        }
    }

    @Override
    public void deleteByFileName(String fileName, int install) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFileName.acquire();
        int _argIndex = 1;
        // Matches on the `ApkName` column, not the path, and also requires the given `isInstall`
        // value.
        if (fileName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, install);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByFileName.release(_stmt);
        }
    }

    @Override
    public List<UploadApkEntity> getAllUpApkList() {
        final String _sql = "SELECT * FROM upload_apk";
        // Takes a pooled query object with zero bind arguments. It is returned to the pool by
        // `release` in the finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once before the loop. `getColumnIndexOrThrow` fails
            // fast if the table lacks any expected column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "ApkName");
            final int _cursorIndexOfApkPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "ApkPackageName");
            final int _cursorIndexOfApkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ApkPath");
            final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ApkSize");
            final int _cursorIndexOfIconDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDrawable");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfIsInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstall");
            // The list is sized to the row count. An empty table yields an empty list, never null.
            final List<UploadApkEntity> _result = new ArrayList<UploadApkEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UploadApkEntity _item;
                _item = new UploadApkEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpApkName;
                // String columns are checked with `isNull` so that SQL NULL stays Java null.
                // Numeric columns are read straight into primitives.
                if (_cursor.isNull(_cursorIndexOfApkName)) {
                    _tmpApkName = null;
                } else {
                    _tmpApkName = _cursor.getString(_cursorIndexOfApkName);
                }
                _item.setApkName(_tmpApkName);
                final String _tmpApkPackageName;
                if (_cursor.isNull(_cursorIndexOfApkPackageName)) {
                    _tmpApkPackageName = null;
                } else {
                    _tmpApkPackageName = _cursor.getString(_cursorIndexOfApkPackageName);
                }
                _item.setApkPackageName(_tmpApkPackageName);
                final String _tmpApkPath;
                if (_cursor.isNull(_cursorIndexOfApkPath)) {
                    _tmpApkPath = null;
                } else {
                    _tmpApkPath = _cursor.getString(_cursorIndexOfApkPath);
                }
                _item.setApkPath(_tmpApkPath);
                final String _tmpApkSize;
                if (_cursor.isNull(_cursorIndexOfApkSize)) {
                    _tmpApkSize = null;
                } else {
                    _tmpApkSize = _cursor.getString(_cursorIndexOfApkSize);
                }
                _item.setApkSize(_tmpApkSize);
                final String _tmpIconDrawable;
                if (_cursor.isNull(_cursorIndexOfIconDrawable)) {
                    _tmpIconDrawable = null;
                } else {
                    _tmpIconDrawable = _cursor.getString(_cursorIndexOfIconDrawable);
                }
                _item.setIconDrawable(_tmpIconDrawable);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final int _tmpIsInstall;
                _tmpIsInstall = _cursor.getInt(_cursorIndexOfIsInstall);
                _item.setIsInstall(_tmpIsInstall);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object is released. Both happen even if
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // The entity needs no type converters, so the list is empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
