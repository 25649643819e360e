/*
 * Writes a whole response body to the local file from its first byte, replacing any earlier
 * content, and records the expected and written byte counts on the DownloadInfo.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.filewriter.impl;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.filewriter.AbstractFileWritter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 普通文件内容写入者
 *
 */
public class NormalFileWriter extends AbstractFileWritter {

    public NormalFileWriter(DownloadInfo downloadInfo) {
        super(downloadInfo);
    }

    @Override
    public DownloadInfo writeToFile(ResponseBody body, File fileSaving, DownloadInfo downloadInfo) throws Exception {
        InputStream is = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // getParentFile is null for a bare file name, in which case no directory is created.
            if (fileSaving.getParentFile() != null
                    && !fileSaving.getParentFile().exists()) {
                fileSaving.getParentFile().mkdirs(); // 创建本地目录
            }

            // 持续下载
            is = body.byteStream();

            // Opening without append mode truncates an existing file, so a restarted download
            // discards bytes saved earlier.
            fos = new FileOutputStream(fileSaving);
            bos = new BufferedOutputStream(fos);

            // OkHttp reports -1 when the length is unknown, and that -1 is stored as the total as
            // it stands.
            long contentLength = body.contentLength();
            downloadInfo.setTotalLength(contentLength);

            byte[] buffer = new byte[1024 * 4];   // 4k
            long sum = 0;
            int len = -1;
            // Each read returns up to 4096 bytes and -1 at end of stream; a 10,000 byte body
            // arrives as 4096, 4096 and 1808, so sum ends at 10,000.
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
                sum += len;
            }
            // Set only after the whole body is read; on an exception the stored length is left as
            // it was.
            downloadInfo.setAlreadyLength(sum);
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
            // The buffered stream is flushed before closing so its last buffered bytes reach the
            // file; each close has its own try so one failure does not skip the rest.
            try {
                if (bos != null) {
                    bos.flush();
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return downloadInfo;
    }
}
