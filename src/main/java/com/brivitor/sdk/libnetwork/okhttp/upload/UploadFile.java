/*
 * Holds the upload state of one file: its path, an MD5 string, the bytes already uploaded and the
 * total length. The block upload code advances alreadyLength as each block finishes and reads the
 * next block from that offset, while totalLength is refreshed from disk for each block.
 */
package com.brivitor.sdk.libnetwork.okhttp.upload;

/**
 * Description: UploadFile
 * <p>
 * 被上传文件的描述信息
 */
public final class UploadFile {
    public String filePath;
    /**
     * target file MD5
     */
    public String md5;
    /**
     * 文件已经上传的长度
     */
    public long alreadyLength;
    /**
     * 文件总长度
     */
    public long totalLength;

    public UploadFile() {
    }

    public UploadFile(String filePath) {
        this.filePath = filePath;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final long getAlreadyLength() {
        return this.alreadyLength;
    }

    public final void setAlreadyLength(long alreadyLength) {
        this.alreadyLength = alreadyLength;
    }

    public final long getTotalLength() {
        return this.totalLength;
    }

    public final void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

}
