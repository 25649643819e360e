/*
 * Singleton front end over one reused FileDownloader. startDownload resolves a target path under
 * DOWNLOAD_FILE_DIR, deletes any old file or creates parent folders, records the start time and
 * forwards progress and completion. On completion it passes start and end times, last seen byte
 * count, success, error text and save path to the listener from setOnDownloadDoneListener. That
 * listener is read at completion time, so it must be set before the download ends.
 * downloadStartTime and downloadSize are shared fields reset by every call, so a second call
 * before the first finishes makes both downloads report against the newer values.
 */
package com.baidu.bcpoem.basic.helper;

import android.os.Environment;

import com.baidu.bcpoem.basic.listener.DownloadListener;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.io.File;

public class FileDownloadHelper {
    private static final String TAG="FileDownloadHelper";
    private static volatile FileDownloadHelper instance = null;

    /**
     * Computed once at class load from the external storage root plus SDCardUtil.rootPath plus
     * "Download/".
     */
    public static final String DOWNLOAD_FILE_DIR =
            Environment.getExternalStorageDirectory() + SDCardUtil.rootPath + "Download"+ File.separator;

    private OnDownloadDoneListener onDownloadDoneListener;

    private FileDownloader fileDownloader=null;
    private FileDownloadHelper() {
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

    private long downloadStartTime;
    private long downloadSize[];
    /**
     * With a null path the file name is the last URL segment, e.g. "a/b/app.apk" gives "app.apk";
     * split drops a trailing empty piece, so "a/b/" gives "b".
     */
    public void startDownload(String url,String path){
        if(fileDownloader==null){
            fileDownloader =new FileDownloader();
        }
        Rlog.d(TAG, "startDownload: "+url);
        String localPath;
        if(path==null){
            String[] temStr = url.split("/");
            localPath = DOWNLOAD_FILE_DIR + temStr[temStr.length-1];
        }else{
            // A given path is relative to DOWNLOAD_FILE_DIR and may contain subfolders, which
            // mkdirs creates.
            localPath =DOWNLOAD_FILE_DIR+path;
        }
        try {
            File dir =new File(localPath);
            // An existing directory at the target aborts the download with no listener callback.
            if(dir.isDirectory()){
                Rlog.d(TAG, "save path is directory, cancel download");
                return;
            }
            // An old file is deleted so the download starts from empty; file system errors are
            // only logged and the download still proceeds.
            if(dir.exists()){
                Rlog.d(TAG, "check file: file is already exists, delete it");
                dir.delete();
            }else{
                if(dir.getParentFile()!=null){
                    dir.getParentFile().mkdirs();
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        downloadStartTime = System.currentTimeMillis();
        // One-element array so the anonymous listener can store into it; keeps the latest progress
        // length and stays 0 if no progress arrives.
        downloadSize=new long[1];
        final String saveFilePath = localPath;
        fileDownloader.startDownload(url, localPath,new DownloadListener() {
            @Override
            public void onDownloadStart(long currentLength) {
                Rlog.d(TAG,"file download start length = "+currentLength);
            }

            @Override
            public void onDownloadProgress(long currentLength, long totalLength) {
                Rlog.d(TAG, "file onDownloadProgress current length = " + currentLength);
                downloadSize[0] =currentLength;
            }

            @Override
            public void onDownloadDone(boolean isSuccess, Throwable e) {
                long downloadEndTime = System.currentTimeMillis();
                if(onDownloadDoneListener!=null){
                    onDownloadDoneListener.onDownloadDone(downloadStartTime,downloadEndTime,downloadSize[0],
                            isSuccess,e!=null?e.getLocalizedMessage():"",saveFilePath);
                }
                if (isSuccess) {
                    Rlog.d(TAG, "file download success...");
                } else if (e != null) {
                    Rlog.d(TAG, "file download failed..." + e.getLocalizedMessage());
                }
            }
        });
    }

    public void setOnDownloadDoneListener(OnDownloadDoneListener onDownloadDoneListener) {
        this.onDownloadDoneListener = onDownloadDoneListener;
    }

    /**
     * Timestamps are System.currentTimeMillis values; size is the last reported progress length,
     * not necessarily the total.
     */
    public interface OnDownloadDoneListener{
        void onDownloadDone(long downBeginTimestamp, long downloadTimestamp, long size,
                            boolean isSuccess,String errorMsg,String savePath);
    }
}
