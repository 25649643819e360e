/*
 * Resumes a download by writing the response body into the local file from the offset already
 * recorded in the DownloadInfo, leaving earlier bytes in place.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.filewriter.impl;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.filewriter.AbstractFileWritter;
import com.baidu.bcpoem.libnetwork.okhttp.download.util.BufferedRandomAccessFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * range文件内容写入者
 *
 */
public class RangeFileWriter extends AbstractFileWritter {
    // 大文件阈值(字节)
    private static final int BIG_FILE_THRESHOLD = 40 * 1024 * 1024; // 40 MB

    public RangeFileWriter(DownloadInfo downloadInfo) {
        super(downloadInfo);
    }

    @Override
    public DownloadInfo writeToFile(ResponseBody body, File fileSaving, DownloadInfo downloadInfo) throws Exception {
        InputStream is = null;
        BufferedRandomAccessFile bufferedRandomAccessFile = null;
        try {
            if (fileSaving.getParentFile() != null
                    && !fileSaving.getParentFile().exists()) {
                fileSaving.getParentFile().mkdirs(); // 创建本地目录
            }

            // 持续下载
            is = body.byteStream();

            bufferedRandomAccessFile = (body.contentLength() >= BIG_FILE_THRESHOLD ?
                    new BufferedRandomAccessFile(fileSaving, "rw") : new BufferedRandomAccessFile(fileSaving, "rw"));
            // The offset comes from the field, which apply also passes as the parameter; with
            // 1,048,576 bytes already saved, writing starts at that byte, so the body must hold
            // the file's content from that point on.
            bufferedRandomAccessFile.seek(this.downloadInfo.getAlreadyLength());
            byte[] buffer = new byte[1024 * 4];    // 4k

            int len = -1;
            // No byte count is kept here, so the returned DownloadInfo's lengths are the ones it
            // came in with.
            while ((len = is.read(buffer)) != -1) {
                bufferedRandomAccessFile.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after printing, so the caller's stream still sees the failure.
            throw e;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bufferedRandomAccessFile != null) {
                    // A failure while closing is printed rather than thrown, so it cannot replace
                    // an exception already leaving the try block.
                    bufferedRandomAccessFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return downloadInfo;
    }
}
