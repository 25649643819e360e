/*
 * Describes a normal multipart upload: the target URL, the form field name, the files, the byte
 * totals and an optional progress listener with its handler. Instances are made by Builder, which
 * drops paths that are empty or don't exist, rejects an empty URL and wraps each remaining path in
 * an UploadFile. Setting a listener also creates an UploadProgressHandler bound to this object, so
 * a handler exists only when a listener was given. Equality and hashing depend only on the URL,
 * the first file and that file's MD5.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.normal;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传的文件信息
 */
public class UploadInfo {

    /**
     * Filled by Builder.build through getFileList, and may end up empty when no given path
     * existed.
     */
    private List<UploadFile> fileList = new ArrayList<>(1);
    private String uploadUrl;
    private String inputName;
    private long totalLength;
    /**
     * Only stored here; callers update it during the transfer.
     */
    private long alreadyLength;
    private UpProgressListener progressListener;
    /**
     * Stays null until setProgressListener runs; NormalPostFileRequest uses that null to decide
     * whether file bodies get a progress listener.
     */
    private UploadProgressHandler progressHandler;

    private Disposable disposable;


    /**
     * Returns the live list rather than a copy, which is how build() adds files to it.
     */
    public List<UploadFile> getFileList() {
        return fileList;
    }

    private void setFileList(List<UploadFile> fileList) {
        this.fileList = fileList;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getAlreadyLength() {
        return alreadyLength;
    }

    public void setAlreadyLength(long alreadyLength) {
        this.alreadyLength = alreadyLength;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    private void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getInputName() {
        return inputName;
    }

    public void setInputName(String inputName) {
        this.inputName = inputName;
    }

    public UpProgressListener getProgressListener() {
        return progressListener;
    }

    /**
     * Each call replaces the handler with a new one tied to this info, so a handler taken earlier
     * is not updated.
     */
    public void setProgressListener(UpProgressListener progressListener) {
        this.progressListener = progressListener;
        // 额外初始化handler
        setProgressHandler(new UploadProgressHandler(this));
    }

    public UploadProgressHandler getProgressHandler() {
        return progressHandler;
    }

    private void setProgressHandler(UploadProgressHandler progressHandler) {
        this.progressHandler = progressHandler;
    }

    @Override
    public int hashCode() {
        // Each term is divided by 3 before adding, in integer arithmetic. This needs a non-null
        // URL and at least one file: with an empty list get(0) throws IndexOutOfBoundsException.
        return uploadUrl.hashCode()/3 + fileList.get(0).hashCode()/3
                + fileList.get(0).getMd5().hashCode()/3;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the same three values that hashCode uses, so equal objects hash alike. Files
        // after the first are ignored, and the same get(0) precondition applies.
        if (obj instanceof UploadInfo){
            UploadInfo objInfo = (UploadInfo)obj;
            if (objInfo.getUploadUrl().equals(getUploadUrl())
                    && objInfo.getFileList().get(0).equals(getFileList().get(0))
                    && objInfo.getFileList().get(0).getMd5().equals(getFileList().get(0).getMd5())){
                return true;
            }
        }
        return false;
    }

    /**
     * Collects plain paths and turns them into UploadFile objects only in build(), after
     * filtering.
     */
    public static class Builder {
        private String uploadUrl;
        private String inputName;
        private List<String> fileList = new ArrayList<>(1);
        private UpProgressListener progressListener;


        /**
         * 上传路径
         * 若路径为空，build()时会抛出异常
         */
        public Builder uploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder inputName(String inputName) {
            this.inputName = inputName;
            return this;
        }

        /**
         * 添加文件，只有存在的文件才会被加入
         */
        public Builder file(String filePath) {
            // A null, empty or nonexistent path is skipped without error. For example, one
            // existing path and one missing path give a single file.
            if (!TextUtils.isEmpty(filePath)) {
                if (new File(filePath).exists()) {
                    fileList.add(filePath);
                }
            }
            return this;
        }

        public Builder fileList(List<String> fileList) {
            // Each entry goes through file(), so the same filtering applies; a null list throws
            // NullPointerException here.
            for (String file : fileList) {
                file(file);
            }
            return this;
        }

        /**
         * 添加进度监听器
         */
        public Builder progressListener(UpProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }


        public UploadInfo build() {
            // The check runs before anything is built, so an empty or null URL yields no object at
            // all.
            if (TextUtils.isEmpty(uploadUrl)) {
                throw new IllegalArgumentException("uploadUrl must not be null");
            }
            UploadInfo uploadInfo = new UploadInfo();
            uploadInfo.setUploadUrl(uploadUrl);
            uploadInfo.setInputName(inputName);
            for (String path : fileList) {
                UploadFile uploadFile = new UploadFile(path);
                uploadInfo.getFileList().add(uploadFile);
            }
            // Skipping the setter for a null listener keeps progressHandler null, which turns off
            // the progress wrapper in NormalPostFileRequest.
            if (progressListener != null) {
                uploadInfo.setProgressListener(progressListener);
            }
            return uploadInfo;
        }
    }
}
