/*
 * File helpers for log files: deleting a path, and picking the most recently modified file in a
 * directory, with a date-based fallback name.
 */
package app.util;

import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFileUtils {

    /**
     * 删除文件
     *
     * @param filePathAndName String 文件路径及名称如c:/fqf.txt
     * @return boolean
     */
    public static boolean deleteFile(String filePathAndName) {
        // Null or empty paths return false without touching the file system.
        if (!TextUtils.isEmpty(filePathAndName)) {
            boolean attempted = false;
            try {
                File file = new File(filePathAndName);
                // The result of delete is ignored, so true means only that delete ran without
                // throwing, not that the file is gone.
                file.delete();
                attempted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return attempted;
        }
        return false;
    }

    /**
     * 在同一个dir下的文件中找到修改日期最晚的文件名称
     *
     * @param dirPath
     * @return 如果未找到，返回一个默认的文件名称
     */
    public static String findLatestLogFile(String dirPath) {
        String result = null;
        if (!TextUtils.isEmpty(dirPath)) {
            try {
                File dir = new File(dirPath);
                if (dir.isDirectory()) {
                    // listFiles includes subdirectories and returns null when the directory cannot
                    // be read.
                    File[] files = dir.listFiles();
                    if (null != files && files.length > 0) {
                        long maxTime = 0L;
                        int maxIndex = -1;
                        File file;
                        for (int i = 0; i < files.length; ++i) {
                            file = files[i];
                            if (file.exists()) {
                                long lastModified = file.lastModified();
                                // Strictly greater keeps the first listed file among equal times;
                                // starting from 0 means entries reporting a last-modified time of
                                // 0 are never picked.
                                if (lastModified > maxTime) {
                                    maxTime = lastModified;
                                    maxIndex = i;
                                }
                            }
                        }
                        if (maxTime > 0L && maxIndex >= 0) {
                            // Only the name is returned, not the full path.
                            result = files[maxIndex].getName();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        // An empty path, a missing or empty directory, no dated entry or any exception falls back
        // to the default name.
        if (TextUtils.isEmpty(result)) {
            result = createDefaultLogFileName();
        }
        return result;
    }


    /**
     * 按照一定的规则获得默认文件名称.
     *
     * @return 返回按当天日期生成的文件名称
     */
    private static String createDefaultLogFileName() {
        // Uses the device's default time zone, giving names of the form sw_yyyy-MM-dd.log.
        return "sw_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log";
    }
}
