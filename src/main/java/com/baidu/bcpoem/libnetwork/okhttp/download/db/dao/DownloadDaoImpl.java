/*
 * Stores and reads download progress records in the SQLite table downloadinfo, where a row is
 * matched by file URL, local path, MD5 and, for reads and deletes, user id. One process-wide
 * instance, built lazily from the application context, opens its database handles on first use and
 * keeps them until closeDatabase drops both. query fills the caller's DownloadInfo from a matching
 * row, queryAll builds a new object for each row of a user, updateOrInsert tries an update and
 * inserts when no row changed, and delete removes matching rows. Errors are caught and printed, so
 * callers get the unchanged input, an empty list or 0 instead of an exception.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.DBHelper;
import com.baidu.bcpoem.libnetwork.util.NLog;

import java.util.ArrayList;
import java.util.List;

public class DownloadDaoImpl implements DownloadDao {
    // 单例
    private static volatile DownloadDaoImpl sInstance = null;
    // SQLite帮助类
    private DBHelper dbHelper;
    // 可读数据库对象
    private SQLiteDatabase readableDatabase = null;
    // 可写数据库对象
    private SQLiteDatabase writableDatabase = null;

    private DownloadDaoImpl(Context context) {
        dbHelper = new DBHelper(context);
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and the
     * application context is stored so the singleton does not hold the caller's own context.
     */
    public static DownloadDaoImpl getInstance(Context context) {
        if (sInstance == null) {
            // The second null check inside the lock keeps two threads that both passed the first
            // check from building two instances.
            synchronized (DownloadInfo.class) {
                if (sInstance == null) {
                    sInstance = new DownloadDaoImpl(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the object it was given; when a row matches, its fields are overwritten from that
     * row, and when none matches or the query throws, it comes back untouched.
     */
    @Override
    public synchronized DownloadInfo query(DownloadInfo downloadInfo) {
        String sql = "fileUrl = ? and fileLocalPath = ? and md5 = ? and userId = ?";
        String[] selectionArgs = new String[]{downloadInfo.getFileUrl(), downloadInfo.getFileLocalPath(), downloadInfo.getMd5(), downloadInfo.getUserId()};
        Cursor cursor = null;
        try {
            // The handle is opened once and reused by every later read until closeDatabase clears
            // it.
            if (readableDatabase == null) {
                readableDatabase = dbHelper.getReadableDatabase();
            }
            cursor = readableDatabase.query("downloadinfo", null, sql, selectionArgs, null, null, null);
            // If several rows match, each overwrites the same object, so the last row read wins.
            while (cursor.moveToNext()) {
                downloadInfo = handleSingleQueryResult(cursor, downloadInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return downloadInfo;
    }

    @Override
    public List<DownloadInfo> queryAll(String userId) {
        List<DownloadInfo> downloadInfoList = new ArrayList<DownloadInfo>();
        String sql = "userId = ?";
        // A null user id is sent as the empty string, so it matches only rows whose userId is
        // exactly empty.
        String[] selectionArgs = new String[]{userId == null ? "" : userId};
        Cursor cursor = null;
        try {
            if (readableDatabase == null) {
                readableDatabase = dbHelper.getReadableDatabase();
            }
            cursor = readableDatabase.query("downloadinfo", null, sql, selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                // A fresh DownloadInfo per row keeps the list entries independent of each other.
                DownloadInfo currInfo = handleSingleQueryResult(cursor, new DownloadInfo());
                downloadInfoList.add(currInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return downloadInfoList;
    }

    /*********************************************************************************************************************************************
     * method: 处理单条结果
     **********************************************************************************************************************************************/
    private DownloadInfo handleSingleQueryResult(Cursor cursor, DownloadInfo currInfo) {
        // Columns are looked up by name, so the column order of the table does not matter; the
        // alreadyLength column feeds setAlreadyLength.
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String fileUrl = cursor.getString(cursor.getColumnIndex("fileUrl"));
        String fileLocalPath = cursor.getString(cursor.getColumnIndex("fileLocalPath"));
        String md5 = cursor.getString(cursor.getColumnIndex("md5"));
        long totalLength = cursor.getLong(cursor.getColumnIndex("totalLength"));
        long currentLength = cursor.getLong(cursor.getColumnIndex("alreadyLength"));
        currInfo.setUserId(userId);
        currInfo.setFileUrl(fileUrl);
        currInfo.setFileLocalPath(fileLocalPath);
        currInfo.setMd5(md5);
        currInfo.setTotalLength(totalLength);
        currInfo.setAlreadyLength(currentLength);
        return currInfo;
    }

    /**
     * 插入数据
     * 如果记录存在就更新，不存在就插入
     */
    @Override
    public synchronized void updateOrInsert(DownloadInfo downloadInfo) {
        ContentValues cv = new ContentValues();
        cv.put("userId", downloadInfo.getUserId());
        cv.put("fileUrl", downloadInfo.getFileUrl());
        cv.put("fileLocalPath", downloadInfo.getFileLocalPath());
        // A null MD5 is stored as the empty string, so later lookups by MD5 must pass the empty
        // string to find this row.
        cv.put("md5", downloadInfo.getMd5() == null ? "" : downloadInfo.getMd5());
        cv.put("totalLength", downloadInfo.getTotalLength());
        cv.put("alreadyLength", downloadInfo.getAlreadyLength());
        // The update matches on URL, path and MD5 only, so an existing row for the same file is
        // rewritten, userId included, whatever user it had.
        String whereClause = "fileUrl = ? and fileLocalPath = ? and md5 = ?";
        String[] whereArgs = new String[]{downloadInfo.getFileUrl(), downloadInfo.getFileLocalPath(), downloadInfo.getMd5()};
        try {
            if (writableDatabase == null) {
                writableDatabase = dbHelper.getReadableDatabase();
            }
            int update = writableDatabase.update("downloadinfo", cv, whereClause, whereArgs);
            // For example, a first save of a new file updates 0 rows and falls through to insert;
            // a later progress save updates 1 row and skips the insert.
            if (update == 0) { // 没有更新，说明表中没有此条数据
                long rowId = writableDatabase.insert("downloadinfo", null, cv);
                if (rowId == -1) { // 说明插入失败
                    NLog.e("NetworkManager", "insert downloadinfo failed: fileUrl=" + downloadInfo.getFileUrl());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns how many rows were removed, or 0 when none matched or the delete threw.
     */
    @Override
    public synchronized int delete(DownloadInfo downloadInfo) {
        String whereClause = "fileUrl = ? and fileLocalPath = ? and md5 = ? and userId = ?";
        String[] whereArgs = new String[]{downloadInfo.getFileUrl(), downloadInfo.getFileLocalPath(), downloadInfo.getMd5(), downloadInfo.getUserId()};
        try {
            if (writableDatabase == null) {
                writableDatabase = dbHelper.getReadableDatabase();
            }
            return writableDatabase.delete("downloadinfo", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void closeDatabase() {
        try {
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            if (writableDatabase != null) {
                writableDatabase.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both fields are cleared even if a close threw, so the next read or write reopens through
        // dbHelper.
        readableDatabase = null;
        writableDatabase = null;
    }

}
