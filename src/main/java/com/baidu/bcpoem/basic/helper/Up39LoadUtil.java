/*
 * Uploads a local file for one pad in three stages: a count check, an instant-upload attempt keyed
 * by the file's MD5 and SHA digests, and, when the server answers resultCode -1, a resumable
 * upload in 500 KB blocks starting from the saved finished size. Each instance works on one
 * current UploadingFileEntity, and the block callbacks read and write that entity's state, so
 * setStop or delete (state 8) makes the next block result persist progress and return 2. Progress
 * and outcomes go to one static ResponseListener shared by all instances. DbFetcher keeps the
 * in-progress row updated, then deletes it and inserts a done row on success.
 * checkBlockAndContinue polls the last block status and resumes through setContinue.
 */
package com.baidu.bcpoem.basic.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.ErrorBean;
import com.baidu.bcpoem.basic.bean.Md5AndSha1Bean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.http.rxobserver.BaseJSONObserver;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.EncoderHandler;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.baidu.packagesdk.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Up39LoadUtil {
    private Context context;
    private DbFetcher dbFetcher;
    /**
     * 500 * 1024 = 512,000 bytes per block. The same size decides the finish flag, both for the
     * first request and for every later block.
     */
    private static final int BLOCK_SIZE = 500 * 1024;
    private String mPadCode;
    private String mUpLoadUrlHead;
    private UploadingFileEntity mUpFileBean;
    /**
     * The server's count is kept as a string and parsed with Integer.parseInt, so a non-numeric
     * resultInfo throws inside onSuccess and no listener call is made.
     */
    private String mUploadedCount;
    public interface ResponseListener {
        void onProgress(UploadingFileEntity currentUpFile, long progress, long max);
        void onSuccess(UploadingFileEntity upFileBean);

        void onFailure(String error, UploadingFileEntity upFileBean);
    }

    /**
     * Holds the last uploadStatus from onUploadBlockStatus. It starts at -1, before any block is
     * reported, and checkBlockAndContinue treats any value other than 0 as meaning the previous
     * block has settled.
     */
    private final AtomicInteger nextBlockComplete = new AtomicInteger(-1);
    private Disposable disposable = null;
    /**
     * Static, so the last listener set serves every instance; each call site checks it for null
     * first.
     */
    static ResponseListener listener;

    public static void setHandlerListener(ResponseListener listen) {
        listener = listen;
    }


    /**
     * Builds a new instance on every call. Stop and continue calls must go to the instance that
     * started the upload, because the task, pad code and URL head live in its fields.
     */
    public static Up39LoadUtil getInstance(Context context) {
        return new Up39LoadUtil(context);
    }

    /**
     * Leaves context and dbFetcher null; every upload path reads both, so only containsKey and
     * fileIsExists are independent of them.
     */
    public Up39LoadUtil() {
    }

    private Up39LoadUtil(Context context) {
        // Keeps the application context, which outlives any Activity passed in.
        this.context = context.getApplicationContext();
        dbFetcher = DataManager.instance().dbFetcher();

    }

    /**
     * Returns after a toast when the URL head is the sentinel value. Otherwise it records the pad
     * and URL head and persists state 9 before the count request, so the stored row already shows
     * uploading while the network call runs.
     */
    public void starUpLoadFile(String padCode, UploadingFileEntity upFileBean, String upLoadUrlHead) {
        if ("无".equals(upLoadUrlHead)) {
            ToastHelper.show("获取服务器地址失败");
            return;
        }
        this.mPadCode = padCode;
        this.mUpLoadUrlHead = upLoadUrlHead;
        String upLoadCoutUrl = mUpLoadUrlHead + "/upload/selectCount.html";

        this.mUpFileBean = upFileBean;
        // 9: uploading
        mUpFileBean.setUpLoadFileState(9);
        Rlog.d("uploadLogic", mUpFileBean + "updateUpLoadingTask UPLOADING ");
        dbFetcher.updateUpLoadingTask(context, mUpFileBean);
        uploadScriptCount(upLoadCoutUrl, mPadCode);
    }

    private void uploadScriptCount(String url, String padCode) {

        Rlog.d("uploadLogic", mUpFileBean.getFileName() + "检测已经上传脚本的个数");
        DataManager.instance().upload39ScriptCount(url, padCode).subscribe(new BaseJSONObserver("uploadScriptCount") {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mUploadedCount = jsonObject.getString("resultInfo");
                // Example: resultInfo "29" goes on to speedUpload, while "30" or more ends with
                // onFailure. No database row is changed on either path, so the row stays at state
                // 9.
                if (Integer.parseInt(mUploadedCount) < 30) {
                    Rlog.d("uploadLogic", mUpFileBean.getFileName() + "开始秒传");
                    speedUpload();
                } else {
                    if (listener != null)
                        listener.onFailure("每月最多上传30个文件", mUpFileBean);
                }
            }

            @Override
            public void onFail(ErrorBean eb) {
                Rlog.d("uploadLogic", "检测数量失败");
                if (listener != null) {
                    listener.onFailure(eb.getErrorMsg(), mUpFileBean);
                }
            }

            @Override
            public void onErrorCode(JSONObject res) {
                Rlog.d("uploadLogic", "检测数量失败");
                if (listener != null) {
                    listener.onFailure(res.getString("resultInfo"), mUpFileBean);
                }
            }
        });
    }

    /**
     * Moves the digest work onto RFThreadPool. The lock is the String returned by getPath, so two
     * runs wait for each other only when they get the same String object.
     */
    private void speedUpload() {
        try {
            RFThreadPool.runInPool(() -> {
                synchronized (mUpFileBean.getUpFile().getPath()) {
                    requestSpeedUp();
                }
            });
        } catch (Exception e) {
            ToastHelper.show("解析文件异常");
            SystemPrintUtil.out(e.getMessage());
        }
    }

    private void requestSpeedUp() {

        // Each digest reads the whole file, so a large file is read twice here. "SHA" selects
        // SHA-1 in the standard Java security providers.
        String md5 = EncoderHandler.digestForFile(mUpFileBean.getUpFile(), "MD5");
        String sha1 = EncoderHandler.digestForFile(mUpFileBean.getUpFile(), "SHA");
        Md5AndSha1Bean md5AndSha1Bean = new Md5AndSha1Bean(md5, sha1);
        String url = mUpLoadUrlHead + "/upload/speedUpload.html";
        // The server reports "already have this file" through onSuccess and "must upload" through
        // onErrorCode with resultCode -1.
        DataManager.instance().speed39Upload(url, mPadCode, mUpFileBean.getFileName(), md5AndSha1Bean.getMD5(), md5AndSha1Bean.getSHA1(), mUpFileBean.getAutoInstall() + "", mUpFileBean.getPackageName())
                .subscribe(new BaseJSONObserver("speedUpload") {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        Rlog.d("uploadLogic", mUpFileBean.getFileName() + " 秒传成功 json:" + jsonObject.toString());
                        // On instant success the in-progress row is removed first, then the done
                        // row is inserted with the uploadId if one was returned. Finally the
                        // listener gets full progress followed by success.
                        dbFetcher.deleteUpLoadingFile(context, mUpFileBean.getPadCode(), mUpFileBean.getFilepath());
                        if (jsonObject != null && jsonObject.containsKey("uploadId")) {
                            String uploadId = jsonObject.getString("uploadId");
                            mUpFileBean.setUploadId(uploadId);
                        }
                        insertDoneTask();
                        if (listener != null) {
                            listener.onProgress(mUpFileBean, mUpFileBean.getTotalSize(), mUpFileBean.getTotalSize());
                            listener.onSuccess(mUpFileBean);
                        }
                        ToastHelper.show(jsonObject.getString("resultInfo"));
                    }

                    @Override
                    public void onFail(ErrorBean eb) {
                        if (listener != null) {
                            listener.onFailure(eb.getErrorMsg(), mUpFileBean);
                        }
                    }

                    @Override
                    public void onErrorCode(JSONObject res) {
                        Rlog.d("uploadLogic", mUpFileBean.getFileName() + "  json:" + res.toString());
                        try {
                            // A missing resultCode makes getInteger return null, and unboxing it
                            // throws. The catch below then turns that into an onFailure with the
                            // exception message.
                            if (res.getInteger("resultCode") == -1) {
                                Rlog.d("uploadLogic", mUpFileBean.getFileName() + "开始正常上传");
                                postFile();
                            } else {
                                Rlog.d("uploadLogic", "秒传失败");
                                if (listener != null) {
                                    listener.onFailure(res.getString("resultInfo"), mUpFileBean);
                                }
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onFailure(e.getMessage(), mUpFileBean);
                            }
                            SystemPrintUtil.out(e.getMessage());
                        }
                    }
                });
    }

    /**
     * A missing or zero-length file is reported as success: the in-progress row is deleted and a
     * toast is shown, with no upload request and no done row.
     */
    private void postFile() throws Exception {
        if (mUpFileBean.getUpFile().exists() && mUpFileBean.getUpFile().length() > 0) {
            okUpload();
        } else {
            if (listener != null) {
                listener.onSuccess(mUpFileBean);
            }
            dbFetcher.deleteUpLoadingFile(context, mUpFileBean.getPadCode(), mUpFileBean.getFilepath());
            ToastHelper.show(context.getResources().getString(R.string.basic_file_is_null));
        }
    }

    private void okUpload() {

        // Resumes from the persisted finished size. Example: 1,024,000 bytes already sent of a
        // 1,300,000-byte file gives startIndex 1,024,000.
        long startIndex = mUpFileBean.getFinishedSize();
        // 8: stopped
        if (mUpFileBean.getUpLoadFileState() != 8) {
            String fileName = mUpFileBean.getFileName();
            int autoInstall = mUpFileBean.getAutoInstall();
            String packageName = mUpFileBean.getPackageName();
            Rlog.d("uploadLogic", fileName + "正常上传:okUpload");
            // Checks the stored path string, while postFile checked the entity's File object.
            if (!fileIsExists(mUpFileBean.getFilepath())) {
                if (listener != null) {
                    listener.onFailure("该文件不存在，可删除任务重新上传", mUpFileBean);
                }
                return;
            }

            String url = mUpLoadUrlHead + "/upload/resumeUpload.html";
            String inputName = "fileData";
            BlockUploadInfo info = new BlockUploadInfo.Builder()
                    .uploadUrl(url)
                    .inputName(inputName)
                    .file(mUpFileBean.getFilepath())
                    .startPosition(startIndex)
                    .blockSize(BLOCK_SIZE)
                    .enableBase64()
                    .build();

            // Example: with start 0 and a 1,000,000-byte file, 0 + 512,000 <= 1,000,000, so the
            // first request sends finish "0". With start 1,024,000 of 1,300,000, the sum 1,536,000
            // exceeds the length, so finish is "1".
            boolean hasMultiBlocks = startIndex + BLOCK_SIZE <= mUpFileBean.getUpFile().length();
            Rlog.d("uploadLogic", mUpFileBean.getFileName() + "  hasMultiBlocks = " + hasMultiBlocks);
            Rlog.d("uploadLogic", "md5 = " + mUpFileBean.getMd5() + "  fileTrack = " + mUpFileBean.getFileTrack());
            // Read once when the request is built; onUploadBlockStatus compares against this value
            // for the whole upload.
            String uid = DataManager.instance().getUserId();
            NetworkManager.getInstance()
                    .postFileBlock()
                    .url(url)
                    .uploadInfo(info)
                    .baseUrl(AppBuildConfig.sjHost)
                    .param("sessionId", DataManager.instance().getSessionId())
                    .param("userId", DataManager.instance().getUserId())
                    .param("padCode", mPadCode)
                    .param("fileName", fileName)
                    .param("autoInstall", autoInstall + "")
                    .param("packageName", packageName)
                    .param("start", String.valueOf(startIndex))
                    .param("finish", hasMultiBlocks ? "0" : "1")
                    .param("md5", mUpFileBean.getMd5())
                    .param("fileTrack", mUpFileBean.getFileTrack())
                    .callback(new BlockUploadCallback() {
                        @Override
                        public int onHandleNextBlock(String response, Map<String, String> headers, BlockUploadInfo blockInfo) {
                            // The response is parsed with fastjson, and the int from
                            // handleBlockResult tells the block uploader whether to send the next
                            // block (0), finish (3) or stop (2).
                            JSONObject jsonObject = JSON.parseObject(response);
                            Rlog.d("upFile", "onHandleNextBlock");
                            return handleBlockResult(jsonObject, headers, blockInfo);
                        }

                        @Override
                        public void onProgress(BlockUploadInfo blockInfo) {
                            Rlog.d("upFile", "onProgress：" + blockInfo.getBlockSize());
                        }

                        @Override
                        public void onUploadBlockStatus(BlockUploadInfo blockInfo, int uploadStatus) {
                            // A status of 0 while no user id is known marks the task stopped, so
                            // the next handleBlockResult persists progress and returns 2.
                            if (uploadStatus == 0 && TextUtils.isEmpty(uid)) {
                                setStop();
                            }
                            Rlog.d("upFile", "onUploadBlockStatus:" + uploadStatus);
                            // Recorded for the polling in checkBlockAndContinue, which waits until
                            // this is no longer 0.
                            nextBlockComplete.set(uploadStatus);
                        }
                    })
                    .execute()
                    .subscribe(integer -> {

                            }, throwable -> {
                                // Any stream error is reported with one fixed network-failure
                                // message; the stored row keeps its last finished size, so a later
                                // setContinue resumes from there.
                                if (listener != null) {
                                    Rlog.d("uploadLogic", mUpFileBean.getFileName() + "分段上传失败");
                                    listener.onFailure("网络异常，上传失败", mUpFileBean);
                                }
                            },
                            () -> {
                                // On completion the listener hears success before the in-progress
                                // row is deleted and the done row inserted.
                                if (listener != null) {
                                    Rlog.d("uploadLogic", mUpFileBean.getFileName() + "   正常上传成功");
                                    listener.onSuccess(mUpFileBean);
                                }
                                dbFetcher.deleteUpLoadingFile(context, mUpFileBean.getPadCode(), mUpFileBean.getFilepath());
                                insertDoneTask();
                            });
        }

    }

    private void insertDoneTask() {
        List<UploadFileDoneEntity> entities = new ArrayList<>();
        // Builds the done-table row from the current entity, so it carries any uploadId set just
        // before.
        UploadFileDoneEntity entity = new UploadFileDoneEntity(mUpFileBean);
        entities.add(entity);
        dbFetcher.insertUpLoadDoneTask(context, entities);
        Rlog.d("insertDoneTask", "entity---" + entity.toString());
        Rlog.d("insertDoneTask", "setHistoryCheck---" + mUpFileBean.toString());
    }

    // Returns 0 to send the next block, 3 when the whole file is done, 2 to stop or on failure
    private int handleBlockResult(JSONObject jsonObject, Map<String, String> headers, BlockUploadInfo blockInfo) {
        // The uploader's counters are the source of truth; mUpFileBean's finished size is copied
        // from them only on codes "2" and "0".
        long finishSize = blockInfo.getFile().getAlreadyLength();
        long totalSize = blockInfo.getFile().getTotalLength();
        String resultCode = jsonObject.getString("resultCode");
        String resultInfo = jsonObject.getString("resultInfo");
        Rlog.d("uploadLogic", "handleBlockResult:" + resultCode + "--->  " + jsonObject.toJSONString());
        Rlog.d("uploadLogic", "mUpFileBean:" + mUpFileBean.toString());
        if (TextUtils.equals(resultCode, "2") || TextUtils.equals(resultCode, "0")) {
            mUpFileBean.setFinishedSize(finishSize);
        }
        // Runs after the progress copy above, so a stop still saves the latest finished size and a
        // later resume restarts from it.
        if (mUpFileBean.getUpLoadFileState() == 8) {
            dbFetcher.updateUpLoadingTask(context, mUpFileBean);
            Rlog.d("uploadLogic", "stop:");
            return 2;
        }
        switch (resultCode) {
            case "2":
                if (listener != null) {
                    listener.onProgress(mUpFileBean, finishSize, totalSize);
                }
                Rlog.d("uploadLogic", "    listener.onProgress");
                // The request headers are changed in place to carry the next block's start and
                // finish flag. Example: total 1,300,000 and already 512,000 leaves 788,000 >
                // 512,000, so finish 0; after the next block 276,000 remains, so finish 1.
                headers.put("start", String.valueOf(blockInfo.getFile().getAlreadyLength()));
                boolean hasNextBlock = blockInfo.getFile().getTotalLength() - blockInfo.getFile().getAlreadyLength() > BLOCK_SIZE;
                if (!hasNextBlock) {//下一块是否为最后一块
                    Rlog.d("uploadLogic", mUpFileBean.getFileName() + "   下一块是否为最后一块：是");
                    headers.put("finish", String.valueOf(1));
                } else {
                    Rlog.d("uploadLogic", mUpFileBean.getFileName() + "   下一块是否为最后一块：否");
                    headers.put("finish", String.valueOf(0));
                }
                dbFetcher.updateUpLoadingTask(context, mUpFileBean);
                return 0;
            case "0":
                Rlog.d("uploadLogic", mUpFileBean.getFileName() + "   一个文件上传完");
                String uploadId = jsonObject.getString("uploadId");
                mUpFileBean.setUploadId(uploadId);
                // State 0 marks the task complete; the in-progress row is saved here and then
                // removed in the completion handler of okUpload.
                mUpFileBean.setUpLoadFileState(0);
                if (listener != null) {
                    listener.onProgress(mUpFileBean, totalSize, totalSize);
                }
                dbFetcher.updateUpLoadingTask(context, mUpFileBean);
                return 3;
            default:
                // Any other code fails the task with the server's resultInfo; the row is saved
                // with the state it already had.
                if (listener != null) {
                    listener.onFailure(resultInfo, mUpFileBean);
                }
                Rlog.d("uploadLogic", mUpFileBean.getFileName() + "分段上传失败");
                dbFetcher.updateUpLoadingTask(context, mUpFileBean);
                return 2;
        }
    }

    /**
     * Does a linear scan comparing each task's file path with key, skipping null entries and null
     * files. It returns true on the first match and false for an empty list.
     */
    public static boolean containsKey(String key, List<UploadingFileEntity> upFileBeans) {
        Rlog.d("add_upFile", "需要加入的文件路径：" + key);
        for (UploadingFileEntity upFileBean : upFileBeans) {
            if (upFileBean != null && upFileBean.getUpFile() != null && upFileBean.getUpFile().getPath() != null) {
                Rlog.d("add_upFile", upFileBean.getFileName() + ":文件路径：" + upFileBean.getUpFile().getPath());
                if (upFileBean.getUpFile().getPath().equals(key)) {
                    Rlog.d("add_upFile", ": return true;：" + upFileBean.getUpFile().getName());
                    return true;
                }
            }
        }
        Rlog.d("add_upFile", ": return false;：");
        return false;
    }

    /**
     * Only flips the state to 8. The upload stops when the next block result arrives, not
     * immediately.
     */
    public void setStop() {
        if (mUpFileBean != null) {
            mUpFileBean.setUpLoadFileState(8);
        }
    }

    /**
     * Does the same as setStop; the database row is left untouched here.
     */
    public void delete() {
        if (mUpFileBean != null) {
            mUpFileBean.setUpLoadFileState(8);
        }
    }

    /**
     * Skips the count check and instant upload and goes straight to postFile. It reuses mPadCode
     * and mUpLoadUrlHead already held by this instance, and state 9 is set in memory only.
     */
    public void setContinue(UploadingFileEntity upFileBean) {
        this.mUpFileBean = upFileBean;
        mUpFileBean.setUpLoadFileState(9);

        try {
            Rlog.d("uploadLogic", mUpFileBean.getFileName() + "   setContinue");
            postFile();
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e.getMessage(), mUpFileBean);
            }
            SystemPrintUtil.out(e.getMessage());
        }

    }

    /**
     * The disposable guard allows only one poll at a time per instance. The first tick fires at
     * once, so a fresh instance (status -1) resumes immediately. The map only changes the logged
     * count, and a stream error also resumes.
     */
    public void checkBlockAndContinue(UploadingFileEntity upFileBean) {
        if (disposable == null) {
            disposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                    .map(aLong -> aLong + 500L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(count -> {
                        Rlog.d("uploadLogic", "checkBlockAndContinue:count=" + String.valueOf(count));
                        if (nextBlockComplete.get() != 0) {
                            Rlog.d("uploadLogic", "checkBlockAndContinue:count=" + String.valueOf(count) + " 完毕");
                            setContinue(upFileBean);
                            stopCheckBlock();
                        }
                    }, throwable -> {
                        Rlog.d("uploadLogic", "checkBlockAndContinue:throwable=" + throwable.getMessage());
                        setContinue(upFileBean);
                        stopCheckBlock();
                    });
        }
    }

    /**
     * Clears the field after disposing, so a later checkBlockAndContinue can start a new poll.
     */
    private void stopCheckBlock() {
        Rlog.d("uploadLogic", "stopCheckBlock");
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    /**
     * Returns false when the path does not exist or building the File throws, for example on a
     * null path; otherwise it returns true.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
