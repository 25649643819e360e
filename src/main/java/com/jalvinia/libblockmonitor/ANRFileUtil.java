/*
 * File helpers for ANR trace files. They check that the app holds storage permissions and can open
 * a trace in /data/anr, copy files whose names contain given filters into a target directory,
 * parse the pid and time from a trace's header line, and read a file's last lines.
 * copyFilesFromDir runs findTracesFiles and then copySingleFile for each match, while
 * getAnrCheckInfo runs getFirstLine and then two regex lookups through getFirstMatched. Failures
 * are mostly reported by printing the stack trace and returning null, false or a negative code
 * rather than throwing.
 */
package com.jalvinia.libblockmonitor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ANRFileUtil {

    /**
     * True only when both storage permissions are granted, /data/anr exists and lists at least one
     * entry, and the first listed name containing "traces" or "anr_" can be opened. Only that one
     * file is tried, so a later matching file is never considered if the first fails. "First"
     * follows listFiles order, which is not sorted.
     */
    public static boolean checkAnrCopyAndListPerm(Context context) {
        boolean hasSDCardPermission = canReadWriteSDCard(context);
        if (!hasSDCardPermission) {
            return false;
        }

        // null here means the directory is missing or could not be listed.
        File[] files = listChildren();
        if (files == null) {
            return false;
        }
        if (files.length == 0) {
            return false;
        }

        // find the first traces / anr file
        File lastFile = null;
        for (File f : files) {
            String fName = f.getName();
            if (fName.contains("traces") || fName.contains("anr_")) {
                lastFile = f;
                break;
            }
        }
        if (lastFile != null) {
            String filePath = lastFile.getAbsolutePath();
            int canReadFile = checkCanCopyAnrFile(filePath);
            if (canReadFile == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns 0 when the file exists, is readable and opens; -2 when it is missing or unreadable;
     * -1 when opening throws. The caller only tests for 0.
     */
    private static int checkCanCopyAnrFile(String srcFilePath) {
        try {

            File srcFile = new File(srcFilePath);
            if (srcFile.exists() && srcFile.canRead()) {
                // try open the file
                new BufferedInputStream(new FileInputStream(srcFilePath));
                return 0;

            }
            return -2;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private static File[] listChildren() {
        File f = new File("/data/anr/");
        if (f.exists()) {
            return f.listFiles();
        }
        return null;
    }

    /**
     * Does nothing when either path is empty or no file name matches a filter. Otherwise it
     * creates the target directory if needed and copies each match under its own name. Individual
     * copy failures are not reported to the caller.
     */
    public static void copyFilesFromDir(String srcDir, String[] filterStrs, String targetDir) {
        if (TextUtils.isEmpty(srcDir) || TextUtils.isEmpty(targetDir)) {
            return;
        }

        List<String> filePaths = findTracesFiles(srcDir, filterStrs);
        if (filePaths == null || filePaths.size() == 0) {
            return;
        }

        File targetDirFile = new File(targetDir);
        if (!targetDirFile.exists()) {
            targetDirFile.mkdirs();
        }

        for (String fp : filePaths) {
            copySingleFile(fp, targetDir);
        }

    }

    /**
     * Returns null for an empty path, a missing path, a plain file, an unlistable directory or an
     * empty one. Otherwise it returns a list, possibly empty, of absolute paths of direct children
     * whose names match. Subdirectories are not descended into.
     */
    private static List<String> findTracesFiles(String dir, String[] filterStrs) throws NullPointerException {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }

        File dirFile = new File(dir);
        if (!dirFile.exists() || dirFile.isFile()) {
            return null;
        }

        File[] children = dirFile.listFiles();
        if (children == null) {
            ANRLogger.d("ANRFileUtil","can not list files in: " + dir);
            return null;
        }
        if (children.length == 0) {
            return null;
        }

        // The capacity is only a sizing hint; the list grows past it when more than a quarter of
        // the children match.
        List<String> files = new ArrayList<>(children.length / 4);
        for (File child : children) {
            if (checkTracesFileName(child.getName(), filterStrs)) {
                files.add(child.getAbsolutePath());
            }
        }
        return files;
    }

    private static boolean checkTracesFileName(String fileName, String[] filterStrs) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        // With no filters nothing matches, so findTracesFiles yields an empty list.
        if (filterStrs == null) {
            return false;
        }

        for (String s : filterStrs) {
            // Blank filters are skipped because contains("") is true for every name, so one blank
            // entry would match every file.
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            if (fileName.contains(s)) {
                return true;
            }
        }

        return false;
    }

    public static boolean copySingleFile(String srcFilePath, String targetDir) {
        return copySingleFile(srcFilePath, targetDir, null);
    }

    /**
     * Copies srcFilePath into targetDir under targetFileName, or under the source's own name when
     * that is null, replacing any existing entry of that name. Returns true once every byte has
     * been written. A missing source or an IOException while copying returns false. Errors while
     * closing are only printed and do not change the result.
     */
    public static boolean copySingleFile(String srcFilePath, String targetDir, String targetFileName) {
        if (TextUtils.isEmpty(srcFilePath)) {
            return false;
        }

        File srcFile = new File(srcFilePath);
        if (!srcFile.exists()) {
            ANRLogger.d("ANRFileUtil", "file " + srcFile.getAbsolutePath() + " not exist");
            return false;
        }
        ANRLogger.d("ANRFileUtil", "file " + srcFile.getAbsolutePath() + " exists, ready to copy...");

        // For example, copySingleFile("/data/anr/traces.txt", dir) writes dir/traces.txt.
        String fileName = targetFileName != null ? targetFileName : srcFile.getName();
        File targetFile = new File(targetDir, fileName);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        if (targetFile.exists()) {
            targetFile.delete();
        }

        InputStream is = null;
        OutputStream os = null;
        try {
            is = new BufferedInputStream(new FileInputStream(srcFilePath));
            os = new BufferedOutputStream(new FileOutputStream(targetFile));
            byte[] b = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop. With a non-empty buffer it
            // otherwise returns at least one byte, so the test never stops early.
            while ((len = is.read(b)) > 0) {
                os.write(b, 0, len);
                os.flush();
            }

            ANRLogger.d("ANRFileUtil","file " + srcFile.getAbsolutePath() + " copy success!");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Returns {pid, time} parsed from the first of the file's first three lines that contains
     * "pid", using "" for a part that does not match. Returns null when the file is missing or has
     * no such line. For "----- pid 812 at T -----" the result is {"812", "T"}.
     */
    public static String[] getAnrCheckInfo(String filePath) {
        String firstLine = getFirstLine(filePath);
        if (TextUtils.isEmpty(firstLine)) {
            return null;
        }

        // first line looks like: ----- pid <pid> at <time> -----
        String pid = getPid(firstLine);
        String anrTime = getAnrTime(firstLine);

        return new String[]{pid == null ? "" : pid, anrTime == null ? "" : anrTime};
    }

    private static String getPid(String line) {
        // The lookbehind starts right after "----- pid ", and the lazy match stops before the
        // first " at", so only the text between them is captured.
        return getFirstMatched(line, "(?<=----- pid ).*?(?=( at.*?))");
    }

    private static String getAnrTime(String line) {
        // Captures the text after " at " up to the run of dashes that ends the line. A line
        // without a trailing dash run yields null.
        return getFirstMatched(line, "(?<= at ).*?(?= -+$)");
    }

    /**
     * Returns the first non-empty match. If every match is empty it returns the last one (""), and
     * it returns null when nothing matches at all.
     */
    private static String getFirstMatched(String str, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        String result = null;
        while (matcher.find()) {
            result = matcher.group();

            if (!TextUtils.isEmpty(result)) {
                break;
            }
        }
        return result;
    }



    /**
     * Only the first three lines are searched, so a header further down is not found.
     */
    private static String getFirstLine(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File f = new File(filePath);
        if (!f.exists()) {
            return null;
        }

        List<String> firstLines = readFileLineNoCheck(filePath, 3);
        if (firstLines == null || firstLines.size() == 0) {
            return null;
        }

        for (String line : firstLines) {
            if (!TextUtils.isEmpty(line) && line.contains("pid")) {
                return line;
            }
        }
        return null;
    }

    /**
     * Reads at most lineSize lines. An I/O error stops reading and returns whatever was read so
     * far, so the result is never null, only possibly short or empty.
     */
    private static List<String> readFileLineNoCheck(String fileName, int lineSize) {
        List<String> lines = new ArrayList<>();
        FileReader reader = null;
        BufferedReader bReader = null;
        try {
            reader = new FileReader(fileName);
            bReader = new BufferedReader(reader);
            for (int i = 0; i < lineSize; i++) {
                String text = bReader.readLine();
                if (text == null) {
                    break;
                }
                lines.add(text);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bReader != null) {
                try {
                    bReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return lines;
    }

    /**
     * 检测文件是否被占用 无法被读写
     *
     * @param file 文件
     * @return true表示占用，false表示未占用
     */
    public static boolean checkFileInUse(File file) {
        try {
            // Any failure to open for read-write counts as in use, including a missing permission
            // or a missing parent directory. Because "rw" creates an absent file, a missing file
            // reports false.
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Returns the text from the start of the last `lines` lines to the end, with the final
     * trailing newline not counted as a separator. Returns null when the file is missing, is a
     * directory or is unreadable, and "" when it is empty. Only FileNotFoundException is caught;
     * other IOExceptions propagate to the caller.
     */
    public static String readLastLines(File file, int lines) throws IOException {
        if (!file.exists() || file.isDirectory() || !file.canRead()) {
            return null;
        }

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            long len = raf.length();
            if (len == 0L) {
                return "";
            } else {
                long pos = len - 1;
                int readLines = 0;

                while (pos > 0) {
                    pos--;
                    raf.seek(pos);
                    if (raf.readByte() == '\n') {
                        readLines++;
                        if (readLines >= lines) {
                            break;
                        }
                    }
                }

                // When the scan reaches index 0, readByte has left the pointer after that byte, so
                // it is rewound to include it. The read then covers the whole file.
                if (pos == 0) {
                    raf.seek(0);
                }

                // After a stop on a newline, the pointer sits just past it and the buffer is one
                // byte larger than what remains. Only the bytes actually read become the string,
                // decoded with the platform default charset. In the example, 4 bytes are read from
                // index 2, giving "b\nc\n".
                byte[] bytes = new byte[(int) (len - pos)];
                int read = raf.read(bytes);
                return new String(bytes, 0, Math.max(read, 0));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Both READ_ and WRITE_EXTERNAL_STORAGE must be granted; a null context counts as no
     * permission.
     */
    private static boolean canReadWriteSDCard(Context context) {
        if (context == null) {
            return false;
        }
        int readCheckResult = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeCheckResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return readCheckResult == PackageManager.PERMISSION_GRANTED && writeCheckResult == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File f = new File(filePath);
        return f.exists();
    }
}
