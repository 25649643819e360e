/*
 * Counts a download as finished when the local file exists with exactly the expected length and,
 * if an MD5 is recorded, its digest matches that MD5 ignoring case.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.util;

import android.text.TextUtils;

import com.baidu.bcpoem.libcommon.commonutil.EncoderHandler;
import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

import java.io.File;

/** Whether a download is already complete on disk: full length, and the expected MD5 when one is known. */
public class FileChecker {
    public static boolean checkIfLocalFileSuccess(DownloadInfo info) {
        if (info == null || TextUtils.isEmpty(info.getFileLocalPath())) return false;
        File file = new File(info.getFileLocalPath());
        // A missing file, a total of 0 or less, or any size mismatch means not finished, before
        // any hashing is done.
        if (!file.isFile() || info.getTotalLength() <= 0 || file.length() != info.getTotalLength()) return false;
        // With no MD5 recorded, the length match alone decides.
        if (TextUtils.isEmpty(info.getMd5())) return true;
        return info.getMd5().equalsIgnoreCase(EncoderHandler.digestForFile(file, "MD5"));
    }
}
