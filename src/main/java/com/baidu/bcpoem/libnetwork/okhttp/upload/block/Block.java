/*
 * Plain holder for one slice of a file to upload: the source file, the slice's bytes, the offset
 * where the slice begins in that file, and whether it is the final slice. Nothing in it checks
 * that the offset and the bytes agree with the file.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block;

import java.io.File;

/**
 * Description: 文件块
 */
public class Block {
    private File originFile;
    private byte[] segment;
    private long positionStart;
    private boolean isLast;

    public Block() {
    }

    public File getOriginFile() {
        return originFile;
    }

    public void setOriginFile(File originFile) {
        this.originFile = originFile;
    }

    public byte[] getSegment() {
        return segment;
    }

    public void setSegment(byte[] segment) {
        this.segment = segment;
    }

    public long getPositionStart() {
        return positionStart;
    }

    public void setPositionStart(long positinoStart) {
        this.positionStart = positinoStart;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}
