/*
 * Prepares one block of a chunked file upload as a map of multipart parts. Each string param
 * becomes a text/plain part. The next block of the file, read at the file's already-uploaded
 * offset, becomes the part named by the info's input name. That block is sent either as raw bytes
 * with a guessed MIME type or, when Base64 is enabled, as an encoded text part, and in both cases
 * it is wrapped in ProgressRequestBody. Builder.execute packs URL, query, params and info into a
 * request and enqueues it on UploadManager through an UploadExecutor. dropLastBlock rolls the
 * offset back by the size of the last block read.
 */
package com.baidu.bcpoem.libnetwork.request;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockFileReader;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask.UploadExecutor;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask.UploadManager;
import com.baidu.bcpoem.libnetwork.okhttp.upload.requestbody.ProgressRequestBody;
import com.baidu.bcpoem.libnetwork.util.FileUtil;
import com.baidu.bcpoem.libnetwork.util.NLog;
import com.baidu.bcpoem.libnetwork.util.URLUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Block post file
 */

public class BlockPostFileRequest extends RetroRequest {
    /**
     * Shared with the executor. The file's alreadyLength marks where the next block starts, and
     * currentBlockSize is set on each successful read.
     */
    private BlockUploadInfo uploadInfo;
    private Map<String, String> paramMap = new HashMap<>();
    /**
     * Created lazily on the first block and then kept for every later block of this request.
     */
    private BlockFileReader blockFileReader;

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    public BlockUploadInfo getUploadInfo() {
        return uploadInfo;
    }

    public void setUploadInfo(BlockUploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    /**
     * 回退最后一个块
     */
    public void dropLastBlock() {
        // Example: alreadyLength 3072 and currentBlockSize 1024 give 2048, set both as the
        // real-time count and as the file's offset, so the next buildParts rereads that block.
        // currentBlockSize comes from the last successful getBlockBytes call.
        long alreadyLength = uploadInfo.getFile().getAlreadyLength() - uploadInfo.getCurrentBlockSize();
        uploadInfo.setRealTimeUploadedBytes(alreadyLength);
        uploadInfo.getFile().setAlreadyLength(alreadyLength);
    }

    /**
     * Builds a fresh map on every call. The block part is read at the current alreadyLength, so
     * the caller must advance or roll back the offset between calls.
     */
    public Map<String, RequestBody> buildParts() {
        Map<String, RequestBody> partMap = new HashMap<>();
        for (Map.Entry<String, String> infoEntry : paramMap.entrySet()) {
            String name = infoEntry.getKey();
            String info = infoEntry.getValue();
            RequestBody infoBody = RequestBody.create(MediaType.parse("text/plain"), info);
            partMap.put(name, infoBody);
        }

        UploadFile uploadFile = uploadInfo.getFile();
        File realFile = new File(uploadFile.getFilePath());
        NLog.e("BlockRequest", "fileSize=" + realFile.length());
        // The total length is re-read from disk on every block, so a file that grows or shrinks
        // between blocks changes the total.
        uploadFile.setTotalLength(realFile.length());
        RequestBody lastBody;
        // Both branches read the block the same way; they differ only in how the body is encoded
        // and typed.
        if (uploadInfo.isEnableBase64()) {
            String blockStr = getBlockString(uploadFile.getFilePath(),
                    uploadInfo.getFile().getAlreadyLength(), uploadInfo.getBlockSize());
            // A null from the encoder becomes an empty text part.
            if (blockStr == null) {
                blockStr = "";
            }
            lastBody = RequestBody.create(MediaType.parse("text/plain"), blockStr);
        } else {
            byte[] blockBytes = getBlockBytes(uploadFile.getFilePath(),
                    uploadInfo.getFile().getAlreadyLength(), uploadInfo.getBlockSize());
            RequestBody fileBody = RequestBody.create(MediaType.parse(FileUtil.guessMimeType(uploadFile.getFilePath())), blockBytes);
            lastBody = fileBody;
        }
        RequestBody wrapperBody = wrapRequestBody(lastBody, uploadFile);
        // The block part is added last, so a param with the same name as the input name is
        // replaced by the file block.
        partMap.put(uploadInfo.getInputName(), wrapperBody);
        return partMap;
    }

    /**
     * The body is always wrapped, with a null listener when none is set, so every block goes
     * through ProgressRequestBody.
     */
    private RequestBody wrapRequestBody(RequestBody requestBody, UploadFile uploadFile) {
        RequestBody wrapperBody;

        if (uploadInfo.getBlockUpProgressListener() != null) {
            wrapperBody = new ProgressRequestBody(requestBody, uploadFile,
                    uploadInfo.getBlockUpProgressListener());
        } else {
            // 也要包一层wrapperBody
            wrapperBody = new ProgressRequestBody(requestBody, uploadFile, null);
        }
        return wrapperBody;
    }

    /**
     * Reads the raw block and passes it to FileUtil.encodeByte. Like getBlockBytes, this updates
     * currentBlockSize.
     */
    private String getBlockString(String filePath, long position, int blockSize) {
        byte[] blockBytes = getBlockBytes(filePath, position, blockSize);
        return FileUtil.encodeByte(blockBytes);
    }

    /**
     * The reader is created once with the first blockSize and file path; later calls with another
     * path or size reuse it. A read error is thrown as IllegalStateException, so no empty block is
     * sent; currentBlockSize then keeps its previous value.
     */
    private byte[] getBlockBytes(String filePath, long position, int blockSize) {
        NLog.e("getBlockBytes", "position=" + position + ", blockSize=" + blockSize);

        try {
            if (blockFileReader == null) {
                blockFileReader = new BlockFileReader(filePath, blockSize);
            }
            byte[] blockBytes = blockFileReader.getBlock(position);
            NLog.e("getBlockBytes", "read bytes: " + blockBytes.length);
            uploadInfo.setCurrentBlockSize(blockBytes.length);
            return blockBytes;
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Failed to read block at position " + position, e);
        }
    }

    public static class Builder extends RetroBuilder<Builder> {
        private Map<String, String> paramMap = new HashMap<>();
        private BlockUploadInfo uploadInfo;

        /**
         * Uses the explicit baseUrl when one is set; otherwise derives it from url through
         * URLUtil.
         */
        private String parseBaseUrl() {
            if (TextUtils.isEmpty(baseUrl)) {
                return URLUtil.getBaseUrl(url);
            } else {
                return baseUrl;
            }
        }

        private String parseUrl() {
            return URLUtil.getUrlWithoutBase(url);
        }

        private void initPartMap() {
            if (paramMap == null) {
                paramMap = new HashMap<>();
            }
        }

        public Builder param(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            initPartMap();
            // An empty key is ignored and a null value becomes "", so no part body is built from
            // null.
            paramMap.put(key, value == null ? "" : value);
            return this;
        }

        public Builder paramMap(Map<String, String> params) {
            initPartMap();
            // A null map throws NullPointerException. An entry with an existing key overwrites the
            // earlier value.
            for (Map.Entry<String, String> info : params.entrySet()) {
                if (TextUtils.isEmpty(info.getKey())) {
                    continue;
                }
                paramMap.put(info.getKey(), info.getValue() == null ? "" : info.getValue());
            }
            return this;
        }

        public Builder uploadInfo(BlockUploadInfo uploadInfo) {
            this.uploadInfo = uploadInfo;
            return this;
        }

        /**
         * Must be called after uploadInfo(...), since it writes into the stored info.
         */
        public Builder callback(BlockUploadCallback callback) {
            uploadInfo.setUploadCallback(callback);
            return this;
        }

        public Observable<BlockUploadInfo> execute() {
            // Returns null rather than an Observable when no upload info was given, so callers
            // must check.
            if (uploadInfo == null) return null;
            BlockPostFileRequest request = new BlockPostFileRequest();
            request.setUrl(url);
            request.setBaseUrl(baseUrl);
            request.setQueryMap(queryMap);
            request.setParamMap(paramMap);
            request.setUploadInfo(uploadInfo);
            // One executor per request; the Observable comes from the shared UploadManager queue.
            UploadExecutor uploadExecutor = new UploadExecutor(request);
            return UploadManager.getInstance().enqueue(uploadExecutor);
        }
    }
}
