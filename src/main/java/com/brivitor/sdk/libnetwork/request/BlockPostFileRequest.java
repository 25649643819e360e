/*
 * Carries one block upload to the server as a multipart request. buildParts turns the text
 * parameters into parts and reads the block at the file's committed length. It sends that block
 * either raw, with a MIME type taken from the path, or as Base64 text, wrapped in a
 * ProgressRequestBody tied to the info's listener. Reading the block stores its real length in
 * currentBlockSize, which the listener scales progress by and dropLastBlock subtracts. The Builder
 * passes the request, wrapped in a BlockUploadSource, to the BlockUploadManager singleton and
 * returns its Observable.
 */
package com.brivitor.sdk.libnetwork.request;

import android.text.TextUtils;

import com.brivitor.sdk.libnetwork.okhttp.upload.UploadFile;
import com.brivitor.sdk.libnetwork.okhttp.upload.block.BlockFileReader;
import com.brivitor.sdk.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.brivitor.sdk.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.brivitor.sdk.libnetwork.okhttp.upload.block.manager.BlockUploadManager;
import com.brivitor.sdk.libnetwork.okhttp.upload.block.manager.BlockUploadSource;
import com.brivitor.sdk.libnetwork.okhttp.upload.body.ProgressRequestBody;
import com.brivitor.sdk.libcommon.aesc.EncodeUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description: BlockPostFileRequest
 * <p>
 * 分块上传请求
 * <p>
 * 文件请求为multipart/form-data
 */
public final class BlockPostFileRequest extends BaseRequest {

    /**
     * Made on the first read with that call's path and block size, then reused for every later
     * block of this request.
     */
    private BlockFileReader blockReader;
    public BlockUploadInfo uploadInfo;

    public Map<String, String> paramMap = new HashMap<>();

    public final Map<String, String> getParamMap() {
        return this.paramMap;
    }

    public final void setParamMap(Map<String, String> map) {
        this.paramMap = map;
    }

    public final BlockUploadInfo getUploadInfo() {
        return this.uploadInfo;
    }

    public final void setUploadInfo(BlockUploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    /**
     * 当某一块上传失败或服务器的块索引不匹配时调用
     */
    public final void dropLastBlock() {
        // Steps both offsets back by the last block read. For example, a committed length of
        // 1024000 with a 512000-byte block gives 512000, so the next buildParts rereads that
        // block. This relies on currentBlockSize still holding that block's length.
        long rolledBackLength = this.uploadInfo.file.getAlreadyLength() - this.uploadInfo.getCurrentBlockSize();
        this.uploadInfo.setRealTimeUploadedBytes(rolledBackLength);
        this.uploadInfo.file.setAlreadyLength(rolledBackLength);
    }

    /**
     * 构造multipart数据
     * <p>
     * 分块上传的数据比较特殊，需要使用UploadInfo中的参数
     *
     * @return [Map&lt;String,RequestBody&gt;]
     */
    public final Map<String, RequestBody> buildParts() {
        Map<String, RequestBody> map = new HashMap<>();

        // Each parameter becomes a text/plain part under its own key.
        Iterator<Map.Entry<String, String>> it = this.paramMap.entrySet().iterator();

        Map.Entry<String, String> entry;
        while (it.hasNext()) {
            entry = it.next();
            RequestBody textPart = RequestBody.create(MediaType.parse("text/plain"), entry.getValue());
            map.put(entry.getKey(), textPart);
        }

        UploadFile file = this.uploadInfo.getFile();
        File targetFile = new File(file.getFilePath());
        LogUtil.e("BlockRequest", "fileSize=" + targetFile.length());
        // The total length is re-read from disk on every call.
        file.setTotalLength(targetFile.length());


        RequestBody body;
        byte[] bodyData;
        if (this.uploadInfo.isEnableBase64()) {
            bodyData = this.getBlockBytes(file.getFilePath(), this.uploadInfo.file.getAlreadyLength(), this.uploadInfo.getBlockSize());
            String base64Content = EncodeUtil.base64Encode(bodyData);
            // A null encoding result is sent as an empty text part.
            if (null == base64Content) {
                base64Content = "";
            }
            body = RequestBody.create(MediaType.parse("text/plain"), base64Content);
        } else {
            bodyData = this.getBlockBytes(file.getFilePath(), this.uploadInfo.file.getAlreadyLength(), this.uploadInfo.getBlockSize());
            body = RequestBody.create(MediaType.parse(EncodeUtil.getMimeType(file.getFilePath())), bodyData);
        }


        //进度包装
        ProgressRequestBody progressBody;
        // Without a listener the body is still wrapped, with null passed in place of the listener.
        if (null != this.uploadInfo.getBlockUpProgressListener()) {//带进度的包
            progressBody = new ProgressRequestBody(body, file, this.uploadInfo.getBlockUpProgressListener());
        } else {
            progressBody = new ProgressRequestBody(body, file, null);
        }

        // The file part goes under inputName; a text parameter with the same key is replaced,
        // since both share one HashMap.
        map.put(this.uploadInfo.getInputName(), progressBody);
        return map;
    }

    /**
     * 获取分块内容（同一块块内容能保证不变）
     *
     * @param filePath source file path
     * @param offset   offset
     * @param length   block size
     * @return bytes
     */
    private byte[] getBlockBytes(String filePath, long offset, int length) {
        LogUtil.e("getBlockBytes", "position=" + offset + ", blockSize=" + length);
        try {
            if (null == this.blockReader) {
                this.blockReader = new BlockFileReader(filePath, length);
            }
            byte[] bytes = this.blockReader.readBlock(offset);
            LogUtil.e("getBlockBytes", "read bytes: " + bytes.length);
            // The length of the returned array, not blockSize, becomes the current block size used
            // by the listener and dropLastBlock.
            this.uploadInfo.setCurrentBlockSize(bytes.length);
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            // A read failure is passed on to the caller, so no empty block is sent.
            throw new IllegalStateException("Failed to read block at position " + offset, e);
        }
    }

    public final static class Builder extends BaseRequest.BaseRequestBuilder<Builder> {

        private Map<String, String> paramMap = new HashMap<>();
        public BlockUploadInfo uploadInfo;

        public Builder() {
        }

        public final Builder param(String key, String value) {
            // Null or empty keys are ignored, and a null value is stored as an empty string.
            if ((!TextUtils.isEmpty(key))) {
                if (null == paramMap) {
                    paramMap = new HashMap<>();
                }
                paramMap.put(key, value == null ? "" : value);
                return this;
            } else {
                return this;
            }
        }

        public final Builder uploadInfo(BlockUploadInfo info) {
            this.uploadInfo = info;
            return this;
        }

        public final Builder callback(BlockUploadCallback callback) {
            // uploadInfo() must be called first; this also creates a fresh progress listener on
            // that info.
            this.uploadInfo.setUploadCallback(callback);
            return this;
        }


        public final Observable<BlockUploadInfo> execute() {
            // Without upload info, null is returned instead of an Observable, so callers must
            // check before subscribing.
            if (null == this.uploadInfo) {
                return null;
            }
            BlockPostFileRequest request = new BlockPostFileRequest();
            request.setUrl(this.url);
            request.setBaseUrl(this.baseUrl);
            request.setQueryMap(this.queryMap);


            // The builder's map is handed over by reference.
            request.setParamMap(this.paramMap);
            request.setUploadInfo(this.uploadInfo);


            BlockUploadSource uploadSource = new BlockUploadSource(request);

            return BlockUploadManager.getInstance().submit(uploadSource);
        }


    }

}
