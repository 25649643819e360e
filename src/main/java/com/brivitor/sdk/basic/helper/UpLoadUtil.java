/*
 * Uploads one file for a pad to the server in three stages: it checks how many files were uploaded
 * this month, then tries an instant upload keyed by the file's MD5 and SHA digests, and falls back
 * to a resumable upload in 512000-byte blocks. The shared UploadingFileEntity carries state,
 * progress and the resume offset. It is saved through DbFetcher and reported to the static
 * listener. The serverUrl and mPadCode set in starUpLoadFile are read by every later request.
 * setStop and delete mark state 8, which the block callback checks, and checkBlockAndContinue
 * polls uploadStatus to resume a task.
 */
package com.brivitor.sdk.basic.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.basic.bean.Md5AndSha1Bean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.db.DbFetcher;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.ThreadHelper;
import com.brivitor.sdk.libcommon.commonutil.FileDigestUtils;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.sdk.libnetwork.NetworkManager;
import com.brivitor.sdk.libnetwork.okhttp.upload.UploadFile;
import com.brivitor.sdk.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.brivitor.sdk.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.brivitor.sdk.libnetwork.request.BlockPostFileRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class UpLoadUtil {
    /**
     * Static, so a single listener receives events from every UpLoadUtil instance; each call site
     * checks it for null first.
     */
    public static UploadListener listener;
    final Context context;
    final DbFetcher dbFetcher;

    /**
     * The task being uploaded. Its upLoadFileState, finishedSize and uploadId are changed in place
     * while blocks go up, and setStop and delete write to it from outside.
     */
    public UploadingFileEntity mUpFileBean;
    /**
     * Last block status reported through onUploadBlockStatus. It starts at -1, and
     * onBlockCheckTick resumes the upload as soon as it holds anything other than 0.
     */
    final AtomicInteger uploadStatus = new AtomicInteger(-1);
    /**
     * 打开应用的pad的编号
     */
    private String mPadCode;

    /**
     * 服务器包地址
     */
    private String serverUrl;

    /**
     * Server reply to the count query, kept as text and parsed with Integer.parseInt before the
     * limit check.
     */
    String uploadCount;

    /**
     * Handle of the 500 ms poll started by checkBlockAndContinue. Null means no poll is running,
     * which lets a new poll start.
     */
    private Disposable disposable = null;

    public interface UploadListener {
        void onError(String msg, UploadingFileEntity upFileBean);

        void onProgress(UploadingFileEntity upFileBean, long current, long total);

        void onSuccess(UploadingFileEntity upFileBean);
    }

    public static void setHandlerListener(UploadListener listener) {
        UpLoadUtil.listener = listener;
    }


    /**
     * Keeps the application context, so the instance does not hold on to an Activity.
     */
    private UpLoadUtil(Context context) {
        this.context = context.getApplicationContext();
        dbFetcher = DataManager.instance().dbFetcher;
    }

    /**
     * Each call builds a new instance; only the static listener is shared between instances.
     */
    public static UpLoadUtil getInstance(Context context) {
        return new UpLoadUtil(context);
    }


    /**
     * 开始上传文件：先检测本月已上传的数量，再尝试秒传
     */
    public final void starUpLoadFile(String mPadCode, UploadingFileEntity mUpFileBean, String serverUrl) {
        // When serverUrl equals the literal compared here, a toast is shown and no state changes
        // and no request is sent.
        if ("无".equals(serverUrl)) {
            ToastHelper.show("获取服务器地址失败");
            return;
        }

        this.mPadCode = mPadCode;
        this.serverUrl = serverUrl;
        String url = this.serverUrl + "/upload/selectCount.html";

        this.mUpFileBean = mUpFileBean;
        // State 9 is saved to the database before the first request, so the task shows as
        // uploading while the count check runs.
        mUpFileBean.upLoadFileState = 9;//当前状态为 正在上传状态
        LogUtil.d("uploadLogic", this.mUpFileBean.getFileName() + "updateUpLoadingTask UPLOADING ");
        dbFetcher.updateUploadingTask(context, this.mUpFileBean);
        String padCode = this.mPadCode;
        // Session id and user id come from SharedPreferences with defaults "" and 0; every request
        // in this class reads them the same way.
        String sessionId = (String) SpHelper.get(this.context, "session_id", "");
        int userId = (int) SpHelper.get(this.context, "userId", 0);

        LogUtil.d("uploadLogic", this.mUpFileBean.getFileName() + "检测已经上传脚本的个数");
        DataManager.instance();
        NetworkManager.getInstance();
        NetworkManager.postKeyValue().url(url)//
                .param("sessionId", sessionId).param("userId", String.valueOf(userId)).
                param("padCode", padCode).execute().subscribe(new BaseJSONObserver("uploadScriptCount") {
            @Override
            public void onSuccessData(JSONObject json) {
                uploadCount = json.getString("resultInfo");
                // Example: resultInfo "29" starts the instant upload and "30" reports the monthly
                // limit. A non-numeric reply throws NumberFormatException here.
                if (Integer.parseInt(uploadCount) < 30) {
                    LogUtil.d("uploadLogic", UpLoadUtil.this.mUpFileBean.getFileName() + "开始秒传");

                    try {
                        // Computing the digests reads the whole file, so the work is handed to
                        // ThreadHelper instead of running in this callback.
                        ThreadHelper.execute(() -> startSpeedUpload());
                    } catch (Exception e) {
                        ToastHelper.show("解析文件异常");
                        LogUtil.p(e.getMessage());
                    }

                } else {

                    if (UpLoadUtil.listener != null) {
                        UpLoadUtil.listener.onError("每月最多上传30个文件", UpLoadUtil.this.mUpFileBean);
                    }
                }
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                {
                    LogUtil.d("uploadLogic", "检测数量失败");
                    if (UpLoadUtil.listener != null) {
                        UpLoadUtil.listener.onError(errorBean.getErrorMsg(), UpLoadUtil.this.mUpFileBean);
                    }
                }
            }

            @Override
            public void onOtherData(JSONObject data) {
                LogUtil.d("uploadLogic", "检测数量失败");
                if (UpLoadUtil.listener != null) {
                    UpLoadUtil.listener.onError(data.getString("resultInfo"), UpLoadUtil.this.mUpFileBean);
                }
            }
        });
    }

    /**
     * 开始文件秒传
     */
    private void startSpeedUpload() {
        synchronized (mUpFileBean.getUpFile().getPath()) {
            //获取文件MD5 SHA1数据
            String fileMD5Value = FileDigestUtils.getFileDigest(mUpFileBean.getUpFile(), "MD5");
            String sha1Value = FileDigestUtils.getFileDigest(mUpFileBean.getUpFile(), "SHA");
            Md5AndSha1Bean md5AndSha1Bean = new Md5AndSha1Bean(fileMD5Value, sha1Value);

            String sessionId = (String) SpHelper.get(this.context, "session_id", "");
            int userId = (int) SpHelper.get(this.context, "userId", 0);
            DataManager.instance();
            String url = this.serverUrl + "/upload/speedUpload.html";
            String padCode = this.mPadCode;
            String fileName = mUpFileBean.getFileName();
            String md5 = md5AndSha1Bean.getMD5();
            String sha = md5AndSha1Bean.getSHA1();
            String autoInstall = mUpFileBean.getAutoInstall();
            String packageName = mUpFileBean.packageName;

            NetworkManager.getInstance();
            NetworkManager.postKeyValue().url(url)//
                    .param("sessionId", sessionId).param("userId", String.valueOf(userId)).//
                    param("padCode", padCode).param("fileName", fileName).
                    param("md5", md5).param("sha", sha).param("autoInstall", autoInstall).param("packageName", packageName)
                    .execute().subscribe(new BaseJSONObserver("speedUpload") {
                @Override
                public void onSuccessData(JSONObject json) {
                    LogUtil.d("uploadLogic", mUpFileBean.getFileName() + " 秒传成功" + " json:" + json.toString());
                    // On an instant hit the task row is removed, and progress is reported as total
                    // of total so listeners reach 100% before onSuccess.
                    dbFetcher.deleteUploadingTask(context, mUpFileBean.padCode, mUpFileBean.filepath);
                    if (UpLoadUtil.listener != null) {
                        UpLoadUtil.listener.onProgress(mUpFileBean, mUpFileBean.getTotalSize(),
                                mUpFileBean.getTotalSize());
                        UpLoadUtil.listener.onSuccess(mUpFileBean);
                    }
                    ToastHelper.show(json.getString("resultInfo"));
                }

                @Override
                public void onFailure(ErrorBean errorBean) {
                    if (UpLoadUtil.listener != null) {
                        UpLoadUtil.listener.onError(errorBean.getErrorMsg(), mUpFileBean);
                    }

                }

                @Override
                public void onOtherData(JSONObject data) {


                    LogUtil.d("uploadLogic", mUpFileBean.getFileName() + "  json:" + data.toString());
                    try {

                        // resultCode -1 means the server has no matching copy, so the block upload
                        // starts. Any other code is passed to the listener as an error with its
                        // resultInfo. If resultCode is absent, getInteger returns null and
                        // unboxing it throws into the catch below.
                        int resultCode = data.getInteger("resultCode");
                        if (resultCode == -1) {
                            LogUtil.d("uploadLogic", mUpFileBean.getFileName() + "开始正常上传");

                            resumeUpload();//开始正常上传

                        } else {
                            LogUtil.d("uploadLogic", "秒传失败");


                            if (UpLoadUtil.listener != null) {
                                UpLoadUtil.listener.onError(data.getString("resultInfo"), mUpFileBean);
                            }
                        }
                    } catch (Exception e) {
                        if (UpLoadUtil.listener != null) {
                            UpLoadUtil.listener.onError(e.getMessage(), mUpFileBean);
                        }
                        LogUtil.p(e.getMessage());
                    }

                }
            });
        }
    }

    /**
     * 分块断点上传
     */
    final void resumeUpload() throws Exception {
        // A missing or zero-length file is reported as success and its task row deleted, so it is
        // not retried.
        if (!mUpFileBean.getUpFile().exists() || mUpFileBean.getUpFile().length() <= 0) {
            if (UpLoadUtil.listener != null) {
                UpLoadUtil.listener.onSuccess(mUpFileBean);
            }
            dbFetcher.deleteUploadingTask(context, mUpFileBean.padCode, mUpFileBean.filepath);
            ToastHelper.show(context.getResources().getString(R.string.basic_file_is_null));
            return;
        }
        // Resume offset, which is the number of bytes the server has already accepted, saved by
        // earlier blocks.
        long startSize = mUpFileBean.finishedSize;

        int state = mUpFileBean.upLoadFileState;//暂停或者删除
        // State 8 is set by setStop or delete; a task marked that way does not restart here.
        if (state == 8) {//已暂停或删除
            return;
        }
        String fileName = mUpFileBean.getFileName();
        String autoInstall = mUpFileBean.getAutoInstall();
        String packageName = mUpFileBean.packageName;
        LogUtil.d("uploadLogic", fileName + "正常上传:" + "okUpload");
        // For a missing path the task row is kept and the listener tells the user to delete and
        // re-add the task.
        boolean fileIsExit = fileExists(mUpFileBean.filepath);
        if (!fileIsExit) {

            if (UpLoadUtil.listener != null) {
                UpLoadUtil.listener.onError("该文件不存在，可删除任务重新上传", mUpFileBean);
            }

            return;
        }

        String url = this.serverUrl + "/upload/resumeUpload.html";

        BlockUploadInfo.Builder builder = new BlockUploadInfo.Builder();
        builder.uploadUrl = url;
        builder.inputName = "fileData";
        String filePath = mUpFileBean.filepath;
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            throw new IllegalArgumentException("To upload: target file not exist!!!");
        }
        builder.filePath = filePath;
        builder.realTimeUploadedBytes = startSize;
        // This 512000-byte block size is also hard-coded in hasMultiBlocks and in the finish check
        // of onHandleNextBlock, so all three must change together.
        builder.blockSize = 512000;
        builder.isEnableBase64 = true;
        if (TextUtils.isEmpty(builder.uploadUrl)) {
            throw new IllegalArgumentException("uploadUrl must not be null");
        } else {
            BlockUploadInfo uploadInfo = new BlockUploadInfo();
            uploadInfo.uploadUrl = builder.uploadUrl;
            uploadInfo.inputName = builder.inputName;
            UploadFile uploadFile = new UploadFile(builder.filePath);
            uploadFile.alreadyLength = builder.realTimeUploadedBytes;
            uploadInfo.file = uploadFile;
            uploadInfo.blockSize = builder.blockSize;
            uploadInfo.isEnableBase64 = builder.isEnableBase64;
            uploadInfo.isEnableBase64 = builder.isEnableBase64;
            uploadInfo.realTimeUploadedBytes = builder.realTimeUploadedBytes;
            if (builder.uploadCallback != null) {
                uploadInfo.setUploadCallback(builder.uploadCallback);
            }
            // Example: startSize 0 with a 600000-byte file gives 512000, which is not above
            // 600000, so hasMultiBlocks is true and the first block is sent with finish "0". A
            // 400000-byte file gives finish "1" on its only block.
            boolean hasMultiBlocks = (startSize + 512000L) > mUpFileBean.getUpFile().length() ? false : true;
            LogUtil.d("uploadLogic", mUpFileBean.getFileName() + "  hasMultiBlocks = " + hasMultiBlocks);
            LogUtil.d("uploadLogic", "md5 = " + mUpFileBean.md5 + "  fileTrack = " + mUpFileBean.fileTrack);
            // The user id captured here is compared in onUploadBlockStatus with the stored value,
            // so the upload stops if the user changes or logs out.
            int userId = (int) SpHelper.get(this.context, "userId", 0);
            NetworkManager.getInstance();
            BlockPostFileRequest.Builder requestBuilder = NetworkManager.postFileBlock().url(url);
            requestBuilder.uploadInfo = uploadInfo;
            // The md5 and fileTrack sent here come from the entity, not from the digests computed
            // in startSpeedUpload.
            BlockPostFileRequest.Builder paramBuilder = requestBuilder//
                    .param("sessionId", SpHelper.get(this.context, "session_id", "")
                            .toString()).param("userId", String.valueOf(userId)).//
                    param("padCode", mPadCode).param("fileName", fileName).param("autoInstall", autoInstall).
                    param("packageName", packageName).param("start", String.valueOf(startSize)).
                    param("finish", hasMultiBlocks ? "0" : "1").param("md5", mUpFileBean.md5)
                    .param("fileTrack", mUpFileBean.fileTrack);
            paramBuilder.uploadInfo.setUploadCallback(new BlockUploadCallback() {
                        @Override
                        public void onProgress(BlockUploadInfo curUploadInfo) {
                            LogUtil.d("upFile", "onProgress：" + curUploadInfo.blockSize);
                        }

                        @Override
                        public int onHandleNextBlock(String response, Map<String, String> nextBlockParams, BlockUploadInfo curUploadInfo) {
                            JSONObject json = JSON.parseObject(response);
                            LogUtil.d("upFile", "onHandleNextBlock");
                            long uploadedBytes = curUploadInfo.file.alreadyLength;
                            long fileSize = curUploadInfo.file.totalLength;
                            String status = json.getString("resultCode");
                            int updateStatus;

                            // finishedSize moves forward only for accepted blocks, so a failed
                            // block resumes from the last accepted offset.
                            if (TextUtils.equals(status, "2") || TextUtils.equals(status, "0")) {
                                mUpFileBean.finishedSize = uploadedBytes;
                            }

                            // Checked after progress is recorded, so a paused task keeps the bytes
                            // already accepted.
                            if (mUpFileBean.upLoadFileState == 8) {//已暂停或删除
                                updateStatus = 2;

                                dbFetcher.updateUploadingTask(context, mUpFileBean);
                                return updateStatus;
                            }

                            switch (status) {
                                case "2":


                                    if (UpLoadUtil.listener != null) {
                                        UpLoadUtil.listener.onProgress(mUpFileBean, uploadedBytes, fileSize);
                                    }
                                    //继续追加
                                    nextBlockParams.put("start", String.valueOf(curUploadInfo.file.alreadyLength));
                                    // Example: totalLength 1200000 and alreadyLength 1024000 leave
                                    // 176000 bytes, which fit in one block, so the next block
                                    // carries finish "1".
                                    if ((curUploadInfo.file.totalLength - curUploadInfo.file.alreadyLength)
                                            <= 512000L) {
                                        LogUtil.d("uploadLogic", mUpFileBean.getFileName() + "   下一块是否为最后一块：是");
                                        nextBlockParams.put("finish", "1");
                                    } else {
                                        LogUtil.d("uploadLogic", mUpFileBean.getFileName() + "   下一块是否为最后一块：否");
                                        nextBlockParams.put("finish", "0");
                                    }
                                    updateStatus = 0;

                                    break;
                                case "0":
                                    LogUtil.d("uploadLogic", mUpFileBean.getFileName() + "   一个文件上传完");
                                    // On completion the server's uploadId is stored and the state
                                    // becomes 0 before the entity is saved.
                                    String uploadId = json.getString("uploadId");
                                    mUpFileBean.uploadId = uploadId;
                                    mUpFileBean.upLoadFileState = 0;
                                    if (UpLoadUtil.listener != null) {
                                        UpLoadUtil.listener.onProgress(mUpFileBean, fileSize, fileSize);
                                    }
                                    updateStatus = 3;
                                    break;
                                default:
                                    if (UpLoadUtil.listener != null) {
                                        UpLoadUtil.listener.onError(json.getString("resultInfo"), mUpFileBean);
                                    }
                                    LogUtil.d("uploadLogic", mUpFileBean.getFileName() + "分段上传失败");
                                    updateStatus = 2;
                                    break;
                            }

                            dbFetcher.updateUploadingTask(context, mUpFileBean);
                            return updateStatus;
                        }

                        @Override
                        public void onUploadBlockStatus(BlockUploadInfo blockUploadInfo, int status) {
                            // On status 0, a stored user id of 0 or one that differs from the
                            // captured id triggers setStop. The next block response then ends the
                            // upload.
                            if (status == 0) {
                                int currentUserId = (int) SpHelper.get(context, "userId", 0);
                                if (currentUserId == 0 || userId != currentUserId) {
                                    setStop();
                                }
                            }
                            LogUtil.d("upFile", "onUploadBlockStatus:" + status);
                            // Recorded for onBlockCheckTick, which waits for this value to leave
                            // 0.
                            uploadStatus.set(status);
                        }
                    });
            // Per-block emissions are ignored. Network errors and completion go to the two
            // handlers below.
            paramBuilder.execute().subscribe(UpLoadUtil::onBlockUploadInfo, this::onUploadError,// 上传错误
                    this::onUploadSuccess);// 上传完成
        }

    }

    private void onUploadError(Throwable throwable) throws Exception {
        if (UpLoadUtil.listener != null) {
                            LogUtil.d("uploadLogic", mUpFileBean.getFileName() + "分段上传失败");
                            UpLoadUtil.listener.onError("网络异常，上传失败", mUpFileBean);
                        }

    }

    /**
     * The task row is deleted after the listener check, whether or not a listener is set.
     */
    private void onUploadSuccess() throws Exception {
        if (UpLoadUtil.listener != null) {
                            LogUtil.d("uploadLogic", mUpFileBean.getFileName() + "   正常上传成功");
                            UpLoadUtil.listener.onSuccess(mUpFileBean);
                        }
                        dbFetcher.deleteUploadingTask(context, mUpFileBean.padCode, mUpFileBean.filepath);
    }

    private static void onBlockUploadInfo(BlockUploadInfo blockUploadInfo) throws Exception {
    }

    /**暂停*/
    public final void setStop() {
        if (mUpFileBean != null){
            mUpFileBean.upLoadFileState = 8;
        }


    }

    /**删除*/
    public final void delete() {
        // Sets the same state 8 that setStop uses, ending the upload at the next block response.
        if (mUpFileBean != null){
            mUpFileBean.upLoadFileState = 8;
        }

    }



    /**
     * 继续上传，修改上传状态为上传中并上传
     */
     private void continueUpload(UploadingFileEntity uploadingFileEntity) {

        // Replaces the current task and marks it uploading in memory only. Exceptions from
        // resumeUpload, such as its IllegalArgumentException, go to the listener instead of
        // propagating.
        mUpFileBean = uploadingFileEntity;
        uploadingFileEntity.upLoadFileState = 9;
         try {
             LogUtil.d("uploadLogic", mUpFileBean.getFileName() + "   setContinue");
            resumeUpload();
        } catch (Exception e) {
            if (UpLoadUtil.listener != null) {
                UpLoadUtil.listener.onError(e.getMessage(), mUpFileBean);
            }

            LogUtil.p(e.getMessage());
        }
    }


    /**
     * 每500毫秒检查一次分块上传状态，不再是上传中时继续上传
     */
    public final void checkBlockAndContinue(UploadingFileEntity uploadingFileEntity) {
        // Only one poll runs at a time; a call made while a poll is active is ignored, along with
        // its entity.
        if (disposable == null) {
            disposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                    .map(UpLoadUtil::advanceTick)//500毫秒计数++
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> onBlockCheckTick(uploadingFileEntity, aLong)
                            , throwable -> onBlockCheckError(uploadingFileEntity, throwable));

        }

    }
     /**
      * Example: interval emits 0, 1, 2, so the logged counts are 500, 501, 502.
      */
     private static Long advanceTick(Long aLong) throws Exception {
        aLong += 500;
        return aLong;
    }


     /**
      * Runs on the main thread. With uploadStatus still at its initial -1, the first tick at delay
      * 0 resumes the upload at once.
      */
     private void onBlockCheckTick(UploadingFileEntity uploadingFileEntity, Long aLong) throws Exception {
        LogUtil.d("uploadLogic", "checkBlockAndContinue:count=" + aLong);
        if (uploadStatus.get() != 0) {
            LogUtil.d("uploadLogic", "checkBlockAndContinue:count=" + aLong + " 完毕");
            continueUpload(uploadingFileEntity);
            stopBlockCheck();
        }
    }

     /**
      * A polling error also resumes the upload, so the task is not left idle.
      */
     private void onBlockCheckError(UploadingFileEntity uploadingFileEntity, Throwable throwable) throws Exception {
        LogUtil.d("uploadLogic", "checkBlockAndContinue:throwable=" + throwable.getMessage());
        continueUpload(uploadingFileEntity);
        stopBlockCheck();
    }

     /**
      * Setting the handle back to null lets checkBlockAndContinue start a fresh poll later.
      */
     private void stopBlockCheck() {
        LogUtil.d("uploadLogic", "stopCheckBlock");

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        disposable = null;
    }

     /**
      * Returns false both for an absent file and when File construction throws, for example on a
      * null path.
      */
     private static boolean fileExists(String strFile) {
        try {
            File f = new File(strFile);
            return f.exists();
        } catch (Exception e) {
            return false;
        }
    }
}
