/*
 * Downloads a file into a fixed Download directory on external storage through one shared
 * FileDownloader. startDownload builds the target path from the given name or from the URL's last
 * segment, then deletes any existing file or creates the parent directories. It installs a fresh
 * logging callback on the downloader and starts the transfer only when external storage is
 * mounted. Each call replaces the callback, so the shared downloader reports only to the most
 * recent call's callback.
 */
package com.brivitor.sdk.basic.helper;

import android.os.Environment;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.download.DownloadCallback;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.io.File;

public class FileDownloadHelper {
    private final String TAG = FileDownloadHelper.class.getSimpleName();
    // 单例
    private static volatile FileDownloadHelper instance = null;
    // 保存文件夹
    public final static String DOWNLOAD_FILE_DIR =
            Environment.getExternalStorageDirectory() + File.separator + "ChengBaoApp" + File.separator + "Download" + File.separator;
    /**
     * Created lazily on the first startDownload and reused by every later call.
     */
    private FileDownloader downloader = null;
    private long startTime;
    /**
     * A one-element array so the anonymous callback can write into it; every call allocates a new
     * one.
     */
    private long[] downloadedLength;
    private DownloadDoneListener downloadDoneListener;

    private FileDownloadHelper() {
    }

    public interface DownloadDoneListener {
    }

    public static FileDownloadHelper getInstance() {
        if (instance == null) {
            synchronized (FileDownloadHelper.class) {
                if (instance == null) {
                    instance = new FileDownloadHelper();
                }
            }
        }
        return instance;
    }

    public void startDownload(String url, String saveFileName) {
        if (downloader == null) {
            downloader = new FileDownloader();
        }
        LogUtil.d(TAG, "startDownload: " + url);
        // 文件保存路径
        final String path;
        // With no name given, the last URL segment is used. Example: a URL ending in
        // /files/app.apk saves as DOWNLOAD_FILE_DIR + "app.apk". With a trailing slash, split
        // drops the trailing empty strings, so "…/files/" yields "files".
        if (saveFileName == null) {
            String[] split = url.split("/");
            path = DOWNLOAD_FILE_DIR + split[split.length - 1];
        } else {
            path = DOWNLOAD_FILE_DIR + saveFileName;
        }
        try {
            File saveFile = new File(path);
            // A directory at the target path aborts the call before the callback is installed or
            // any download starts.
            if (saveFile.isDirectory()) {
                LogUtil.d(TAG, "save path is directory, cancel download");
                return;
            }
            // An existing file is deleted so the transfer starts from zero. Parent directories are
            // created only when the file is absent.
            if (saveFile.exists()) {
                LogUtil.d(TAG, "check file: file is already exists, delete it");
                saveFile.delete();
            } else {
                if (saveFile.getParentFile() != null) {
                    saveFile.getParentFile().mkdirs();
                }
            }
        } catch (Exception e) {
            // Failures while checking the path are only logged, and the download still goes ahead.
            LogUtil.log(e.getMessage());
        }
        startTime = System.currentTimeMillis();
        downloadedLength = new long[1];
        downloader.callback = new DownloadCallback() {
            @Override
            public void onStart(long startLength) {
                LogUtil.d(TAG, "file download start length = " + startLength);
            }

            @Override
            public void onProgress(long currentLength) {
                LogUtil.d(TAG, "file onDownloadProgress current length = " + currentLength);
                // Holds the latest byte count reported by the downloader.
                downloadedLength[0] = currentLength;

            }

            @Override
            public void onFinish(boolean success, Throwable t) {
                System.currentTimeMillis();
                if (downloadDoneListener != null) {
                    if (t != null) {
                        t.getLocalizedMessage();
                    }
                }

                if (success) {
                    LogUtil.d(TAG, "file download success...");
                } else {
                    if (t != null) {
                        LogUtil.d(TAG, "file download failed..." + t.getLocalizedMessage());
                    }
                }
            }
        };
        // 检测到外部存储卡是否存在
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            downloader.download(url, path);
        } else {
            LogUtil.e(downloader.TAG, "Unable to update app version for sdcard not mounted!");
        }
    }

    /**
     * Stored in the shared instance and kept for later downloads.
     */
    public void setOnDownloadDoneListener(DownloadDoneListener downloadDoneListener) {
        this.downloadDoneListener = downloadDoneListener;
    }
}
