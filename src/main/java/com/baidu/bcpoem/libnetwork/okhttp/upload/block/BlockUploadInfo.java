/*
 * Carries everything one block-by-block upload needs, plus the mutable progress state its parts
 * share. Builder checks the file path and URL, seeds both the file's alreadyLength and the live
 * count from startPosition, and attaches the callback. Attaching the callback also creates the
 * BlockUpProgressListener bound to this object. UploadExecutor, the listener and the main-thread
 * runnable all read and update this same instance across blocks. equals and hashCode identify an
 * upload by URL, file path and MD5.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class BlockUploadInfo {
    /**
     * Its alreadyLength is the committed count of original bytes; realTimeUploadedBytes may run
     * ahead of it while a block is in flight.
     */
    private UploadFile file;
    private String uploadUrl;// 服务器前缀
    private String inputName;
    private int blockSize;
    /**
     * Created only by setUploadCallback, so it stays null when no callback is given;
     * UploadExecutor checks for that.
     */
    private BlockUpProgressListener blockUpProgressListener;//进度
    private BlockUploadCallback uploadCallback;
    private Disposable disposable;
    private boolean isEnableBase64 = false;

    /**
     * Committed length plus progress inside the current block, as computed by
     * BlockUpProgressListener.
     */
    private long realTimeUploadedBytes; // 实时进度（已经上传的文件大小）
    /**
     * Original-file bytes in the block being sent; the Base64 progress math scales against this,
     * not against the request body size.
     */
    private long currentBlockSize; //记录当前块大小

    private boolean isNeedBlockProgress;

    public UploadFile getFile() {
        return file;
    }

    public void setFile(UploadFile file) {
        this.file = file;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    /**
     * Private, so the URL reaches an instance only through Builder, which rejects an empty one.
     */
    private void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getInputName() {
        return inputName;
    }

    public void setInputName(String inputName) {
        this.inputName = inputName;
    }

    public BlockUploadCallback getUploadCallback() {
        return uploadCallback;
    }

    /**
     * Each call also replaces the progress listener with a fresh one that is unmuted and has no
     * block in progress.
     */
    public void setUploadCallback(BlockUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
        this.setBlockUpProgressListener(new BlockUpProgressListener(this));
    }

    public BlockUpProgressListener getBlockUpProgressListener() {
        return blockUpProgressListener;
    }

    private void setBlockUpProgressListener(BlockUpProgressListener blockUpProgressListener) {
        this.blockUpProgressListener = blockUpProgressListener;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }


    public boolean isEnableBase64() {
        return isEnableBase64;
    }

    public void setEnableBase64(boolean enableBase64) {
        isEnableBase64 = enableBase64;
    }

    public long getRealTimeUploadedBytes() {
        return realTimeUploadedBytes;
    }

    public void setRealTimeUploadedBytes(long realTimeUploadedBytes) {
        this.realTimeUploadedBytes = realTimeUploadedBytes;
    }

    public long getCurrentBlockSize() {
        return currentBlockSize;
    }

    public void setCurrentBlockSize(long currentBlockSize) {
        this.currentBlockSize = currentBlockSize;
    }

    public boolean isNeedBlockProgress() {
        return isNeedBlockProgress;
    }

    public void setNeedBlockProgress(boolean needBlockProgress) {
        isNeedBlockProgress = needBlockProgress;
    }

    @Override
    public int hashCode() {
        // Dividing each hash by 3 keeps the sum of three ints inside int range. uploadUrl, the
        // file and its MD5 must be non-null.
        return uploadUrl.hashCode() / 3 + getFile().getFilePath().hashCode() / 3 + getFile().getMd5().hashCode() / 3;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BlockUploadInfo) {
            BlockUploadInfo b = (BlockUploadInfo) obj;
            // Uses the same three fields as hashCode, so equal objects hash alike.
            return b.getUploadUrl().equals(this.getUploadUrl())
                    && b.getFile().getFilePath().equals(this.getFile().getFilePath())
                    && b.getFile().getMd5().equals(this.getFile().getMd5());
        }

        return false;

    }

    public static class Builder {
        private String filePath; //文件路径

        private String inputName; //服务器字段

        private String uploadUrl;// 服务器前缀

        private int blockSize; //块大小

        private boolean isEnableBlockProgress;

        private BlockUploadCallback uploadCallback;

        private long realTimeUploadedBytes; // 实时进度

        private boolean isEnableBase64;

        public Builder() {
        }

        public Builder uploadUrl(String url) {
            this.uploadUrl = url;
            return this;
        }

        public Builder inputName(String name) {
            this.inputName = name;
            return this;
        }

        /**
         * Checks when called that the path is non-empty and the file exists; if file() is never
         * called, build wraps a null path.
         */
        public Builder file(String filePath) {
            if (TextUtils.isEmpty(filePath)) {
                throw new IllegalArgumentException("To upload: target file not exist!!!");
            }
            File file = new File(filePath);
            if (!file.exists()) {
                throw new IllegalArgumentException("To upload: target file not exist!!!");
            }
            this.filePath = filePath;
            return this;
        }

        public Builder blockSize(int size) {
            this.blockSize = size;
            return this;
        }

        /**
         * Bytes already on the server; build copies the value into both the file's alreadyLength
         * and realTimeUploadedBytes, so progress resumes from there.
         */
        public Builder startPosition(long realTimeUploadedBytes) {
            this.realTimeUploadedBytes = realTimeUploadedBytes;
            return this;
        }


        public Builder enableBase64() {
            this.isEnableBase64 = true;
            return this;
        }


        public Builder enableBlockProgress() {
            this.isEnableBlockProgress = true;
            return this;
        }

        public Builder progressListener(BlockUploadCallback listener) {
            this.uploadCallback = (listener);
            return this;
        }


        /**
         * Only uploadUrl is checked here; inputName, blockSize and the path pass through as set,
         * with blockSize 0 if never given.
         */
        public BlockUploadInfo build() {
            if (TextUtils.isEmpty(uploadUrl)) {
                throw new IllegalArgumentException("uploadUrl must not be null");
            }
            BlockUploadInfo info = new BlockUploadInfo();
            info.setUploadUrl(uploadUrl);
            info.setInputName(inputName);
            UploadFile file = new UploadFile(filePath);
            file.setAlreadyLength(realTimeUploadedBytes);
            info.setFile(file);
            info.setBlockSize(blockSize);
            info.setEnableBase64(isEnableBase64);
            info.setNeedBlockProgress(isEnableBlockProgress);
            info.setRealTimeUploadedBytes(realTimeUploadedBytes);

            // With no callback the info has no progress listener, and UploadExecutor skips its
            // per-block status calls.
            if (uploadCallback != null) info.setUploadCallback(uploadCallback);

            return info;
        }
    }

}
