/*
 * Mutable state for one block upload, shared by the request that builds each block, the progress
 * listener and the callback: the file and its offsets, block size, size of the block last read,
 * URL, field name and Base64 flag. Builder checks the file path and URL and seeds both offsets
 * from the start position. Setting a callback also creates a listener bound to this object, so
 * both sides read and write the same fields. Two infos are equal when their URL, file path and MD5
 * strings match.
 */
package com.brivitor.sdk.libnetwork.okhttp.upload.block;

import android.text.TextUtils;

import com.brivitor.sdk.libnetwork.okhttp.upload.UploadFile;

import java.io.File;

/**
 * Description: UploadBlockInfo
 * <p>
 * 分块上传信息封装类
 */
public final class BlockUploadInfo {

    /**
     * 是否以Base64方式上传
     */
    public boolean isEnableBase64 = false;
    /**
     * 上传文件包装类
     */
    public UploadFile file;
    /**
     * Name for this part.
     */
    public String inputName;
    /**
     * 分块大小
     * 100k -> 102400
     * 500k -> 512000
     * 1m -> 1048576
     */
    public int blockSize;
    /**
     * 当前块的大小（实时变化的）
     */
    public long currentBlockSize;
    /**
     * have already uploaded
     */
    public long realTimeUploadedBytes;
    /**
     * 上传路径
     */
    public String uploadUrl;
    /**
     * 上传回调
     */
    public BlockUploadCallback uploadCallback;

    /**
     * Stays null until setUploadCallback runs; the request then wraps its body without progress
     * reporting.
     */
    public BlockUpProgressListener blockUpProgressListener;

    public final BlockUpProgressListener getBlockUpProgressListener() {
        return blockUpProgressListener;
    }

    /**
     * UploadFile
     */
    public final UploadFile getFile() {
        return this.file;
    }

    public final void setFile(UploadFile uploadFile) {
        this.file = uploadFile;
    }

    /**
     * 上传字段名
     */
    public final String getInputName() {
        return this.inputName;
    }

    public final void setInputName(String name) {
        this.inputName = name;
    }


    /**
     * 上传回调
     */
    public final BlockUploadCallback getUploadCallback() {
        return this.uploadCallback;
    }

    /**
     * 上传进度回调
     */
    public final void setUploadCallback(BlockUploadCallback callback) {
        this.uploadCallback = callback;
        // A new listener is made on every call, replacing the old one along with its paused flag
        // and base count.
        this.blockUpProgressListener = new BlockUpProgressListener(this);
    }

    /**
     * 分块大小
     */
    public final int getBlockSize() {
        return this.blockSize;
    }

    public final void setBlockSize(int size) {
        this.blockSize = size;
    }

    /**
     * 是否支持Base64
     */
    public final boolean isEnableBase64() {
        return this.isEnableBase64;
    }

    public final void setEnableBase64(boolean enable) {
        this.isEnableBase64 = enable;
    }

    public final void setRealTimeUploadedBytes(long position) {
        this.realTimeUploadedBytes = position;
    }

    /**
     * 当前块的大小
     */
    public final long getCurrentBlockSize() {
        return this.currentBlockSize;
    }

    public final void setCurrentBlockSize(long currentBlockSize) {
        this.currentBlockSize = currentBlockSize;
    }

    @Override
    public final int hashCode() {
        // Each string hash is divided by 3 with integer division before summing, e.g. hashes 10,
        // 20 and 30 give 3 + 6 + 10 = 19. Using the same three fields as equals keeps equal
        // objects hashing alike. URL, path and MD5 must all be non-null here.
        return uploadUrl.hashCode() / 3 + file.getFilePath().hashCode() / 3 + file.getMd5().hashCode() / 3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BlockUploadInfo) {
            BlockUploadInfo tmp = (BlockUploadInfo) obj;
            // Both objects' fields are compared with String.equals, so each needs its URL, path
            // and MD5 set.
            return tmp.uploadUrl.equals(this.uploadUrl) &&
                    tmp.getFile().getFilePath().equals(this.file.getFilePath()) &&
                    tmp.getFile().getMd5().equals(this.file.getMd5());
        }
        return false;
    }


    public final static class Builder {
        public String uploadUrl;
        public String inputName;
        public BlockUploadCallback uploadCallback;
        public String filePath;
        public boolean isEnableBase64;
        public int blockSize;
        public long realTimeUploadedBytes;

        public Builder() {
        }

        public final Builder uploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public final Builder inputName(String inputName) {
            this.inputName = inputName;
            return this;
        }

        public final Builder file(String filePath) {
            // A null or empty path, or one naming no existing file, fails here at call time rather
            // than in build.
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                this.filePath = filePath;
                return this;
            } else {
                throw new IllegalArgumentException("To upload: target file not exist!!!");
            }
        }

        public final Builder blockSize(int blockSize) {
            this.blockSize = 500 * 1024;
            return this;
        }

        /**
         * The start position seeds both the committed length and the live position, so the first
         * block is read from this offset.
         */
        public final Builder startPosition(long startPosition) {
            this.realTimeUploadedBytes = startPosition;
            return this;
        }

        public final Builder enableBase64() {
            this.isEnableBase64 = true;
            return this;
        }

        public final BlockUploadInfo build() {
            // Only the URL is checked here; the path check lives in file(), so skipping file()
            // leaves the path null.
            if (TextUtils.isEmpty(uploadUrl)) {
                throw new IllegalArgumentException("uploadUrl must not be null");
            }

            BlockUploadInfo uploadInfo = new BlockUploadInfo();
            uploadInfo.uploadUrl = uploadUrl;
            uploadInfo.inputName = inputName;
            uploadInfo.setFile(new UploadFile(filePath));
            uploadInfo.file.setAlreadyLength(realTimeUploadedBytes);
            uploadInfo.setBlockSize(blockSize);
            uploadInfo.setEnableBase64(isEnableBase64);
            uploadInfo.isEnableBase64 = isEnableBase64;
            uploadInfo.setRealTimeUploadedBytes(realTimeUploadedBytes);

            // Without a callback no progress listener is created.
            if (null != uploadCallback) {
                uploadInfo.setUploadCallback(uploadCallback);
            }

            return uploadInfo;
        }


    }
}
