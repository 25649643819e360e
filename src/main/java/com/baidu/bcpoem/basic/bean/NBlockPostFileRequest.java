/*
 * Builds the multipart request for one block of a file upload at a time. Each block is read at the
 * file's current offset and wrapped in a progress-reporting body. NBuilder collects text
 * parameters and a BlockUploadInfo; execute then creates the request and queues it on the shared
 * UploadManager through an UploadExecutor. The request and the upload info share state:
 * getBlockBytes records each block's size on the info, and dropLastBlock uses that size to roll
 * the offset back, so a rollback only makes sense after a block has been read.
 */
package com.baidu.bcpoem.basic.bean;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockFileReader;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask.UploadExecutor;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask.UploadManager;
import com.baidu.bcpoem.libnetwork.okhttp.upload.requestbody.ProgressRequestBody;
import com.baidu.bcpoem.libnetwork.request.BlockPostFileRequest;
import com.baidu.bcpoem.libnetwork.util.FileUtil;
import com.baidu.bcpoem.libnetwork.util.NLog;
import com.baidu.bcpoem.libnetwork.util.URLUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NBlockPostFileRequest extends BlockPostFileRequest {

    /**
     * Text fields sent with every block. In execute, NBuilder hands over its own map object, so
     * the entries collected there become the parts built here.
     */
    private Map<String, String> paramMap = new HashMap<>();
    /**
     * Carries the file, the offset already sent, the block size and the listener. buildParts,
     * getFileData and dropLastBlock all dereference it, so it must be set before any of them runs.
     */
    private BlockUploadInfo uploadInfo;
    /**
     * Created on the first block read and then reused, so every later read goes through the reader
     * made with the first path and block size.
     */
    private BlockFileReader blockFileReader;

    @Override
    public Map<String, String> getParamMap() {
        return paramMap;
    }

    @Override
    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    @Override
    public BlockUploadInfo getUploadInfo() {
        return uploadInfo;
    }

    @Override
    public void setUploadInfo(BlockUploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    @Override
    public void  dropLastBlock() {
        long length =
            uploadInfo.getFile().getAlreadyLength() - uploadInfo.getCurrentBlockSize();
        uploadInfo.setRealTimeUploadedBytes(length);

        uploadInfo.getFile().setAlreadyLength(length);
    }

    /**
     * Returns the current block as an encoded string with every CR and LF removed, so a
     * line-wrapped encoding comes back as one line. A null encoding yields an empty string rather
     * than null; a failed read throws.
     */
    public String getFileData() {
        String fileData = getBlockString(uploadInfo.getFile().getFilePath(), uploadInfo.getFile().getAlreadyLength(),
            uploadInfo.getBlockSize());
        if (fileData == null) {
            fileData = "";
        }
        return fileData.replace("\r", "").replace("\n", "");
    }

    @Override
    public Map<String, RequestBody> buildParts() {
        // Each text parameter becomes its own text/plain part under its key.
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestBody;
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            requestBody = RequestBody
                .create(MediaType.parse("text/plain"), entry.getValue());
            params.put(entry.getKey(), requestBody);
        }

        UploadFile uploadFile = uploadInfo.getFile();
        File file = new File(uploadFile.getFilePath());
        NLog.e("BlockRequest", "fileSize=" + file.length());
        // java.io.File.length() returns 0 for a file that does not exist, so the total length can
        // be set to 0 here before the block read throws.
        uploadFile.setTotalLength(file.length());
        RequestBody body;
        // When enabled, the block passes through FileUtil.encodeByte and is sent as a text/plain
        // string, with null turned into an empty string. Unlike getFileData, CR and LF are kept
        // here. Otherwise the raw bytes are sent with a MIME type guessed from the path.
        if (uploadInfo.isEnableBase64()) {
            String fileData = getBlockString(uploadFile.getFilePath(), uploadInfo.getFile().getAlreadyLength(),
                uploadInfo.getBlockSize());
            if (fileData == null) {
                fileData = "";
            }
            body =  RequestBody.create(MediaType.parse("text/plain"), fileData);
        } else {
            body = RequestBody.create(MediaType.parse(FileUtil.guessMimeType(uploadFile.getFilePath())),
                getBlockBytes(uploadFile.getFilePath(), uploadInfo.getFile().getAlreadyLength(),
                    uploadInfo.getBlockSize()));
        }

        body = wrapRequestBody(body, uploadFile);
        // Added after the text parts, so a text parameter whose key equals the input name is
        // replaced by the file part.
        params.put(uploadInfo.getInputName(), body);
        return params;
    }

    /**
     * Wraps the body so write progress for this file reaches the block listener. When no listener
     * is set, null is passed instead.
     */
    private RequestBody wrapRequestBody(RequestBody requestBody, UploadFile currentUpLoadFile) {
        ProgressRequestBody body;
        if (uploadInfo.getBlockUpProgressListener() != null) {
            body = new ProgressRequestBody(requestBody, currentUpLoadFile, uploadInfo.getBlockUpProgressListener());
        } else {
            body = new ProgressRequestBody(requestBody, currentUpLoadFile, null);
        }
        return body;
    }

    /**
     * Reads through getBlockBytes before encoding, so it also updates the current block size and
     * throws on the same read failures.
     */
    private String getBlockString(String filePath, long position, int blockSize) {
        byte[] tmpBytes = getBlockBytes(filePath, position, blockSize);
        return FileUtil.encodeByte(tmpBytes);
    }

    /**
     * Reads up to blockSize bytes at position and records the count read as the current block
     * size, which dropLastBlock depends on. If an exception occurs, the error is printed and an
     * IllegalStateException is thrown. In that case currentBlockSize keeps its previous value.
     */
    private byte[] getBlockBytes(String filePath, long position, int blockSize) {
        NLog.e("getBlockBytes", "position=" + position + ", blockSize=" + blockSize);
        try {
            if (blockFileReader == null) {
                blockFileReader = new BlockFileReader(filePath, blockSize);
            }
            byte[] block = blockFileReader.getBlock(position);
            NLog.e("getBlockBytes", "read bytes: " + block.length);
            uploadInfo.setCurrentBlockSize(block.length);
            return block;
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Failed to read block at position " + position, e);
        }
    }

    public static class NBuilder extends Builder {

        private Map<String, String> paramMap = new HashMap<>();
        private BlockUploadInfo uploadInfo;

        private String parseBaseUrl() {
            return TextUtils.isEmpty(baseUrl) ? URLUtil.getBaseUrl(url) : baseUrl;
        }

        private String parseUrl() {
            return URLUtil.getUrlWithoutBase(url);
        }

        private void initPartMap() {
            if (paramMap == null) {
                paramMap = new HashMap<>();
            }
        }

        @Override
        public BlockPostFileRequest.Builder param(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }

            initPartMap();
            this.paramMap.put(key, (value == null) ? "" : value);
            return this;
        }

        @Override
        public BlockPostFileRequest.Builder paramMap(Map<String, String> parts) {
            initPartMap();

            for (Map.Entry<String, String> entry : parts.entrySet()) {
                String key = entry.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value = entry.getValue();
                this.paramMap.put(key, (value == null) ? "" : value);
            }
            return this;
        }

        @Override
        public BlockPostFileRequest.Builder uploadInfo(BlockUploadInfo uploadInfo) {
            this.uploadInfo = uploadInfo;
            return this;
        }

        @Override
        public BlockPostFileRequest.Builder callback(BlockUploadCallback callback) {
            this.uploadInfo.setUploadCallback(callback);
            return this;
        }

        @Override
        public Observable<BlockUploadInfo> execute() {
            if (uploadInfo == null) {
                return null;
            }

            NBlockPostFileRequest fileRequest = new NBlockPostFileRequest();
            fileRequest.setUrl(url);
            fileRequest.setBaseUrl(baseUrl);
            fileRequest.setQueryMap(queryMap);
            fileRequest.setParamMap(paramMap);
            fileRequest.setUploadInfo(uploadInfo);
            UploadExecutor executor = new UploadExecutor(fileRequest);
            return UploadManager.getInstance().enqueue(executor);
        }

    }

}
