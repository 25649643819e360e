/*
 * Storage utilities that check free space on external and internal storage and read or write small
 * text files. rootPath is public and static, and Rlog builds its log file location from it too.
 * saveFile writes a new timestamped file into the log folder that getFilePath resolves,
 * writeTxtToFile replaces a file's whole content, and readFile reads a file back as UTF-8. Most
 * methods print exceptions and return a fallback value instead of throwing.
 */
package com.baidu.bcpoem.libcommon.commonutil;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SDCardUtil {

    public static String       rootPath  = "/BcpOem/";
    /**
     * Instance field, so saveFile needs an SDCardUtil object while the other helpers are static.
     */
    private       DateFormat   formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * 判断传递值是否不小于外部（SD卡）可用存储空间
     *
     * @param sizeM 大小，带单位 M 或 G
     */
    public static boolean isSdcardSizeOver(String sizeM) {
        double size = 0;
        String upperCaseTemp = sizeM.toUpperCase().replace(" ", "");
        if (null != upperCaseTemp && upperCaseTemp.contains("M")) {
            String temp = upperCaseTemp.substring(0, upperCaseTemp.indexOf("M"));
            if ("".equals(temp)) {
                size = 0;
            } else {
                try {
                    size = Double.parseDouble(temp) * 1024 * 1024;
                } catch (Exception exception) {
                    // A bad number before M is swallowed and size stays 0, while one before G
                    // throws NumberFormatException to the caller.
                    exception.printStackTrace();
                }
            }
        } else if ((null != upperCaseTemp ? upperCaseTemp.indexOf("G") : 0) != -1) {
            if (null != upperCaseTemp) {
                String temp = upperCaseTemp.substring(0, upperCaseTemp.indexOf("G"));
                if ("".equals(temp)) {
                    size = 0;
                } else {
                    size = Double.parseDouble(temp) * 1024 * 1024 * 1024;
                }
            }
        }
        return size >= getAvailableSDCardSize();
    }

    /**
     * 获取外部（SD卡）可用存储空间大小
     *
     * @return 外部（SD卡）可用存储空间大小
     */
    public static long getAvailableSDCardSize() {
        long nAvailableCount = 0;
        try {
            android.os.StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath() + "/");
            long nBlockSize = stat.getBlockSize();
            long nAvailableBlock = stat.getAvailableBlocks();
            // Block size times free blocks, for example 4096 * 1000 = 4096000 bytes; any failure
            // reports 0, which isSdcardSizeOver treats as full.
            nAvailableCount = nBlockSize * nAvailableBlock;
        } catch (Exception e) {
            nAvailableCount = 0;
        }
        return nAvailableCount;
    }

    /**
     * 在根文件夹下的log文件夹中，将内容写入一个带时间戳的日志文件
     *
     * @param ctx      上下文
     * @param str      写入的内容
     * @param fileName 文件名前缀
     */
    public void saveFile(Context ctx, String str, String fileName) {
        FileOutputStream fos = null;
        String path = null;
        long time = System.currentTimeMillis();
        String timeName = String.valueOf(time);
        // The name is prefix, local date-time, epoch milliseconds and ".log", so files from calls
        // in different milliseconds do not collide.
        String name = fileName + "-" + formatter.format(new Date()) + "-" + timeName + ".log";
        path = getFilePath(ctx, "log/");
        try {
            // The name is appended directly to the resolved folder path, so the folder argument
            // keeps its trailing slash.
            File file = new File(path + name);
            if (!file.exists()) {
                File fileParent = new File(file.getParent());
                fileParent.mkdirs();
                file.createNewFile();
            }
            // Opened without append; a fresh name per call means an existing file is rarely
            // overwritten.
            fos = new FileOutputStream(file);
            fos.write(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getFilePath(Context ctx, String filefolder) {
        return FileUtils.getSpecifyFileForPath(ctx, rootPath + filefolder);
    }

    public static void writeTxtToFile(String strcontent, String filePath,
    String fileName, String logType) {
        // filePath and fileName are joined without a separator, so filePath must end with one;
        // creation here can fail silently if the parent is missing, and the block below then
        // creates the parents.
        makeFilePath(filePath, fileName);
        String strFilePath = filePath + fileName;
        RandomAccessFile raf = null;
        try {
            File f = new File(strFilePath);
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            // "rwd" mode writes file content through to the storage device on each update.
            raf = new RandomAccessFile(f, "rwd");
            // Writes from offset 0, then truncates so no tail of older content remains.
            raf.seek(0);
            raf.write(strcontent.getBytes());
            raf.setLength(raf.getFilePointer());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the File object even when creation failed, so callers cannot tell from the result
     * whether the file exists.
     */
    public static File makeFilePath(String filePath, String fileName) {
        File file = null;
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last path segment, so this does nothing if a parent
                // folder is missing.
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readFile(String filePath) {
        FileInputStream in = null;
        String content = "";
        try {
            File file = new File(filePath);
            if (!file.exists())
                return "";
            in = new FileInputStream(file);
            // The buffer is sized from available() and filled with a single read, then decoded as
            // UTF-8.
            byte[] buf = new byte[in.available()];
            in.read(buf);
            content = StringHelper.getString(buf, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    public static boolean isEnoughMem() {
        // Checks the internal data partition, not external storage, and StatFs errors are not
        // caught here.
        StatFs statfs = new StatFs(Environment.getDataDirectory().getPath());
        long nBlockSize = statfs.getBlockSize();
        long nAvailableBlock = statfs.getAvailableBlocks();
        long nTotalAvailable = nAvailableBlock * nBlockSize;

        // 小于10M可用空间
        if (nTotalAvailable < 10 * 1024 * 1024) {
            return false;
        }

        return true;
    }
}
