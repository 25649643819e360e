package com.baidu.bcpoem.basic.bean;

import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

/**
 * Wraps one RandomAccessFile. The methods that seek and then read or write are synchronized, so
 * calls from different threads don't interleave. Call close when done to release the file.
 */
public class FileAccessI implements Serializable {

    RandomAccessFile oSavedFile;
    long nPos;

    /**
     * 构造方法
     */
    public FileAccessI() throws IOException {
        this("", 0);
    }

    /**
     * 构造方法
     */
    public FileAccessI(String sName, long nPos) throws IOException {
        oSavedFile = new RandomAccessFile(sName, "r");//文件对象，只有读权限
        oSavedFile.seek(nPos);//设置文件对象位置
    }

    //文件写入方法
    public synchronized int write(byte[] b, int nStart, int nLen) {
        // Returns nLen on success and -1 on an IOException. It never reports a partial count.
        int n = -1;
        try {
            //写文件，指定字节数组，起始位置和长度
            oSavedFile.write(b, nStart, nLen);
            n = nLen;
        } catch (IOException e) {
            SystemPrintUtil.out(e.getMessage());
            return -1;
        }
        return n;
    }

    //获取从指定位置开始的文件内容
    public synchronized Detail getContent(long lStart) {
        Detail detail = new Detail();
        // Each call allocates a new buffer of 512000 bytes. length is the number of bytes actually
        // read, -1 at end of file, and stays 0 if the seek or read throws.
        detail.be = new byte[512000];
        try {
            oSavedFile.seek(lStart);
            detail.length = oSavedFile.read(detail.be);
        } catch (IOException e) {
            SystemPrintUtil.out(e.getMessage());
            return detail;
        }
        return detail;
    }

    //获取文件长度方法
    public long getFileLength() {
        // Returns 0 on failure, which callers cannot tell apart from an empty file.
        long result = 0;
        try {
            result = oSavedFile.length();
        } catch (IOException e) {
            SystemPrintUtil.out(e.getMessage());
            result = 0;
        }
        return result;
    }

    //关闭文件方法
    public void close() {
        try {
            oSavedFile.close();
        } catch (IOException e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    //里面对象返回读取到的字节数和读取到的文件内容
    public class Detail {
        public int length;//读取到的字节数
        public byte[] be;//文件内容
    }
}
