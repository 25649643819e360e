/*
 * Uploads every file of an UploadInfo in one multipart POST together with string form fields, and
 * returns the response as an HttpResult. buildParts turns each param into a form field and each
 * file into a part under the info's input name. Each file body is wrapped in ProgressRequestBody,
 * linked to the info's UploadProgressHandler when one exists, and the file lengths are summed into
 * the info's total length. execute posts those parts through the shared Retrofit service, folds
 * errors into the result stream through reqThrowable, and picks the delivery thread from
 * observeOnMain.
 */
package com.baidu.bcpoem.libnetwork.request;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.NromalUpProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.UpProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.UploadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.upload.requestbody.ProgressRequestBody;
import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.baidu.bcpoem.libnetwork.response.ResponseUtil;
import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 普通的Post文件请求
 */

public class NormalPostFileRequest extends RetroRequest {

    public static class Builder extends RetroBuilder<Builder> {
        private Map<String, String> paramMap = new HashMap<>();
        private UploadInfo uploadInfo;

        /**
         * Restores the map only if it is null, so params added earlier are kept.
         */
        private void initPartMap() {
            if (paramMap == null) {
                paramMap = new HashMap<>();
            }
        }

        /**
         * An empty key is ignored and a null value becomes "", which keeps addFormDataPart from
         * receiving null.
         */
        public Builder param(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            initPartMap();
            paramMap.put(key, value == null ? "" : value);
            return this;
        }

        /**
         * A null map throws NullPointerException; an entry with a key already present overwrites
         * the earlier value.
         */
        public Builder paramMap(Map<String, String> params) {
            initPartMap();
            for (Map.Entry<String, String> info : params.entrySet()) {
                if (TextUtils.isEmpty(info.getKey())) {
                    continue;
                }
                paramMap.put(info.getKey(), info.getValue() == null ? "" : info.getValue());
            }
            return this;
        }

        public Builder uploadInfo(UploadInfo uploadInfo) {
            this.uploadInfo = uploadInfo;
            return this;
        }

        /**
         * Must follow uploadInfo(...), since it writes into the stored info. Setting the listener
         * also gives the info a new progress handler, which buildParts then picks up.
         */
        public Builder progressListener(UpProgressListener progressListener) {
            this.uploadInfo.setProgressListener(progressListener);
            return this;
        }


        /**
         * Called as an argument to postFile, so it runs on the thread that calls execute, before
         * subscribeOn takes effect.
         */
        private List<MultipartBody.Part> buildParts() {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            //字符串参数
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            long allLength = 0;
            //文件参数
            for (UploadFile uploadFile : uploadInfo.getFileList()) {
                File localFile = new File(uploadFile.getFilePath());
                // Example: files of 1000 and 2500 bytes total 3500. A file missing at this point
                // adds 0, since File.length returns 0 for it.
                allLength += localFile.length();
                RequestBody fileBody;
                //文件参数
                fileBody = RequestBody.create(MediaType.parse(guessMimeType(uploadFile.getFilePath())), localFile);
                RequestBody wrapperBody;
                // A handler exists only after a listener was set on the info; otherwise the body
                // is wrapped with a null listener.
                if (uploadInfo.getProgressHandler() != null) {
                    wrapperBody = new ProgressRequestBody(fileBody, uploadFile,
                            new NromalUpProgressListener(uploadInfo.getProgressHandler()));
                } else {
                    // 也要包一层wrapperBody
                    wrapperBody = new ProgressRequestBody(fileBody, uploadFile, null);
                }
                // Every file shares the same field name. The file name sent is the last path
                // segment of the absolute path.
                builder.addFormDataPart(uploadInfo.getInputName(), getFileName(localFile.getAbsolutePath()), wrapperBody);
            }
            // Set before the request starts, so progress callbacks can compare against the full
            // total.
            uploadInfo.setTotalLength(allLength);
            return builder.build().parts();
        }

        public Observable<HttpResult<String>> execute() {
            return execute(String.class);
        }

        public <T> Observable<HttpResult<T>> execute(final Type responseType) {
            // Returns null rather than an Observable when no upload info was set, so callers must
            // check.
            if (uploadInfo == null) return null;
            // Unlike the GET and key/value builders, this call passes no custom client, headers or
            // query map to the service.
            Observable<HttpResult<T>> result = ServiceProvider.instance().getRetroService(baseUrl)
                    .postFile(url, buildParts())
                    .onErrorReturn(new Function<Throwable, String>() {
                        @Override
                        public String apply(Throwable throwable) throws Exception {
                            if (throwable == null) return "Unknown throwable onErrorReturn";
                            reqThrowable = throwable;
                            return throwable.toString();
                        }
                    })
                    .map(new Function<String, HttpResult<T>>() {
                             @Override
                             public HttpResult<T> apply(String body) throws Exception {
                                 // The field is copied to a local and then cleared, so the wrapped
                                 // result keeps this error while a later result from the same
                                 // builder does not inherit it.
                                 Throwable error = reqThrowable;
                                 reqThrowable = null;
                                 return ResponseUtil.wrapResponse(baseUrl + url, queryMap, headers,
                                         null, error, body, responseType);
                             }
                         }
                    )
                    .subscribeOn(Schedulers.io());
            if (observeOnMain) {
                return result.observeOn(AndroidSchedulers.mainThread());
            }
            return result.observeOn(Schedulers.io());
        }

        /**
         * 根据文件路径猜测ContentType
         */
        private String guessMimeType(String path) {
            FileNameMap filenameMap = URLConnection.getFileNameMap();
            String contentTypeFor = null;
            try {
                // The path is URL-encoded before the lookup, so "a b.png" is looked up as
                // "a+b.png". The extension survives encoding, and the lookup keys on it.
                contentTypeFor = filenameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // An unknown extension, or a failed encoding, falls back to a generic binary type.
            if (contentTypeFor == null) {
                contentTypeFor = "application/octet-stream";
            }
            return contentTypeFor;
        }

        private String getFileName(String pathandname) {
            if (TextUtils.isEmpty(pathandname)) {
                // An empty path gets a generated name built from the current time in milliseconds.
                return "unkonw_file_name_" + System.currentTimeMillis();
            }
            int start = pathandname.lastIndexOf("/");
            if (!pathandname.contains("/")) {
                return pathandname;
            }
            // Example: "/sdcard/a/pic.jpg" has its last slash at index 9, so the name is
            // "pic.jpg". A path ending in a slash gives an empty name.
            return pathandname.substring(start + 1, pathandname.length());
        }
    }

}
