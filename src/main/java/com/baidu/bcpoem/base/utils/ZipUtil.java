/*
 * Packs files and folders into a caller-owned ZipOutputStream, and extracts a zip archive into a
 * folder after wiping that folder. zip walks a folder tree recursively and writes one entry for
 * each folder and each file. upZipFile clears the target with delFile, then maps each entry to a
 * path. File names go through getRealFileName, which re-decodes their characters from ISO-8859-1
 * bytes as GB2312. Each resulting path is checked with isInsideDir before it is created or
 * written. Both directions copy data in 1024-byte chunks and log each step through Rlog.
 */
package com.baidu.bcpoem.base.utils;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtil
{
    private static final String TAG = "zip file";

    /**
     * 压缩文件和文件夹
     *
     * @param zipOutputSteam
     * @param nextEntryString 压缩包内的条目名
     * @param inFile 要压缩的文件或文件夹
     * @throws IOException
     */
    public static void zip(ZipOutputStream zipOutputSteam, String nextEntryString, File inFile) throws IOException
    {
        // Folder entries get a trailing slash and their children are named under it. For example,
        // zipping folder "docs" (holding "a.txt") with nextEntryString "docs" writes entries
        // "docs/" and "docs/a.txt". The stream is neither finished nor closed here; the caller
        // does that after the last call.
        if (inFile.isDirectory()) {
            Rlog.d(TAG, "需要压缩的地址是目录");
            String path = nextEntryString + "/";
            zipOutputSteam.putNextEntry(new ZipEntry(path));
            Rlog.d(TAG, "目录名: " + path);

            File[] children = inFile.listFiles();
            // listFiles returns null when the folder cannot be read; the folder's own entry is
            // still kept.
            if (children == null) {
                return;
            }

            for (File file : children) {
                if (file != null) {
                    zip(zipOutputSteam, path + file.getName(), file);
                    Rlog.d(TAG, "目录: " + path + file.getName());
                }
            }
        } else {
            Rlog.d(TAG, "需要压缩的地址是文件");
            // putNextEntry closes any entry still open from an earlier call, so entries can follow
            // one another without closeEntry.
            ZipEntry zipEntry = new ZipEntry(nextEntryString);
            zipOutputSteam.putNextEntry(zipEntry);
            Rlog.d(TAG, "文件名: " + nextEntryString);


            FileInputStream fileInputStream = new FileInputStream(inFile);
            Rlog.d(TAG, "文件路径: " + inFile);
            int len;
            byte[] buffer = new byte[1024];
            while ((len = fileInputStream.read(buffer)) != -1) {
                zipOutputSteam.write(buffer, 0, len);
            }
            zipOutputSteam.flush();
            fileInputStream.close();
        }
    }


    /**
     * 清空目标目录后，把zip文件解压到该目录
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException
    {
        // Failures while clearing or recreating the target are only printed, and extraction goes
        // ahead into whatever is there.
        try {
            File desDir = new File(folderPath);
            delFile(desDir);
            desDir.mkdirs();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        ZipFile zf = new ZipFile(zipFile);
        for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            if (entry.isDirectory()) {
                // 列举的压缩文件里面的各个文件
                Rlog.d(TAG, "ze.getName() = " + entry.getName());
                // 压缩文件夹里面的文件夹
                String dirstr = new File(folderPath, entry.getName()).getPath();
                try {
                    // Re-reads the characters as ISO-8859-1 bytes and decodes them as GB2312. Here
                    // the whole path, folderPath included, is converted; for file entries only the
                    // name segments are converted.
                    dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    SystemPrintUtil.out(e.getMessage());
                }
                // 创建此目录
                Rlog.d(TAG, "str = " + dirstr);
                File fileDir = new File(dirstr);
                // The check runs on the converted path, which is the one mkdir creates. The zip is
                // closed before the exception leaves.
                if (!isInsideDir(new File(folderPath), fileDir)) {
                    zf.close();
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                fileDir.mkdir();
                continue;
            } else {
                Rlog.d(TAG, "ze.getName() = " + entry.getName());
            }
            // File entries are checked twice: here on the raw entry name, and below on the
            // converted path that is actually written.
            if (!isInsideDir(new File(folderPath), new File(folderPath, entry.getName()))) {
                zf.close();
                throw new IOException("Entry is outside of the target dir: " + entry.getName());
            }
            File outFile = getRealFileName(folderPath, entry.getName());
            if (!isInsideDir(new File(folderPath), outFile)) {
                zf.close();
                throw new IOException("Entry is outside of the target dir: " + entry.getName());
            }
            // FileOutputStream replaces any existing file; the parent folders were already made by
            // getRealFileName.
            OutputStream os = new BufferedOutputStream(new FileOutputStream(outFile));
            InputStream is = new BufferedInputStream(zf.getInputStream(entry));
            int readLen = 0;
            // 进行一些内容复制操作
            byte[] buf = new byte[1024];
            while ((readLen = is.read(buf, 0, 1024)) != -1) {
                os.write(buf, 0, readLen);
            }
            is.close();
            os.close();
        }
        zf.close();
    }

    // 判断目标文件是否位于根目录之内
    private static boolean isInsideDir(File baseDir, File target) throws IOException
    {
        // Canonical paths resolve "..", "." and symbolic links before the comparison. The
        // separator is appended so a sibling sharing the prefix is excluded: with base /data/out,
        // both /data/out itself and /data/out/x pass, but /data/outside/x fails.
        String base = baseDir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    // 给定根目录，返回一个相对路径所对应的实际文件名.
    private static File getRealFileName(String baseDir, String absFileName)
    {
        // Splits on "/" only. For "a/b/c.txt" it converts and joins "a" and "b", creates
        // baseDir/a/b if missing, and returns baseDir/a/b/c.txt with the last segment converted
        // too. A single-segment name like "c.txt" is joined without conversion.
        String[] dirs = absFileName.split("/");
        File ret = new File(baseDir);
        String substr;
        if (dirs.length > 1) {
            // 循环到文件名的前一位
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = dirs[i];
                try {
                    substr = new String(substr.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    SystemPrintUtil.out(e.getMessage());
                }
                ret = new File(ret, substr);

            }
            Rlog.d(TAG, "1ret = " + ret);
            // 创建此目录
            if (!ret.exists())
                ret.mkdirs();
            substr = dirs[dirs.length - 1];
            try {
                substr = new String(substr.getBytes("8859_1"), "GB2312");
                Rlog.d(TAG, "substr = " + substr);
            } catch (UnsupportedEncodingException e) {
                SystemPrintUtil.out(e.getMessage());
            }
            ret = new File(ret, substr);
            Rlog.d(TAG, "2ret = " + ret);
            return ret;
        } else {
            ret = new File(ret, absFileName);
        }

        return ret;
    }

    //根据路径删除指定的目录或文件，无论存在与否
    private static boolean delFile(File file)
    {
        // Returns false when there is nothing to delete. Otherwise the result reports only whether
        // this file or folder itself was removed.
        if (file == null || !file.exists()) {
            return false;
        }

        boolean rslt;

        // 若目录下存在目录或文件，递归删除
        if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            // A folder that cannot be listed is left in place, and its own delete is skipped.
            if (subFiles == null) {
                return false;
            }
            for (File tmp : subFiles) {
                if (tmp != null) {
                    // Child results are ignored. If any child remains, the folder's own delete
                    // below fails and returns false.
                    delFile(tmp);
                }
            }
        }

        // 删除当前目录或文件
        rslt = file.delete();

        return rslt;
    }
}
