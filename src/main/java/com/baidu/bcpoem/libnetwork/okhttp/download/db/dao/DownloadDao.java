/*
 * Reads and writes stored DownloadInfo records: look one up, list a user's, update or insert,
 * delete, and close the database.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.db.dao;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

import java.util.List;

/** Stored download progress. */
public interface DownloadDao {
    DownloadInfo query(DownloadInfo downloadInfo);

    List<DownloadInfo> queryAll(String userId);

    void updateOrInsert(DownloadInfo downloadInfo);

    int delete(DownloadInfo downloadInfo);

    void closeDatabase();
}
