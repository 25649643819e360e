/*
 * Uploads one local file to BOS object storage in appended blocks, then asks the server to pass it
 * to a pad. starUpLoadFile first asks the server whether a file with the same MD5 is already
 * stored. If it is, uploading is skipped. Otherwise getBosConfig fetches credentials and a target
 * key, for a fresh or a resumed upload, and bosUpload appends 512,000-byte blocks on a pool
 * thread, saving the offset after each one. Progress, success and failure go to one static
 * ResponseListener shared by every instance. The entity's state value 8 halts the loop, and
 * uploadStop is true while no worker of this instance is running.
 */
package com.baidu.bcpoem.basic.helper;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.BosConfigBean;
import com.baidu.bcpoem.basic.bean.CheckBosFileBean;
import com.baidu.bcpoem.basic.bean.TaskBeanDone;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.internal.RestartableInputStream;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.bos.model.AppendObjectRequest;
import com.baidubce.services.bos.model.AppendObjectResponse;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.util.BLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BosUpLoadUtil {
    private static final String TAG = "BosUpLoadUtil";
    private BosConfigBean bosConfig;
    private BosClient bosClient;
    /**
     * Static, so every instance reports to the listener most recently set through
     * setHandlerListener.
     */
    static ResponseListener listener;
    /**
     * 500 * 1024 = 512,000 bytes per appended block.
     */
    private static final int BLOCK_SIZE = 500 * 1024;
    /**
     * Static and assigned in the constructor, so it holds the application context of the last
     * instance built.
     */
    private static Context context;

    /**
     * Starts true. bosUpload's worker sets it false while running and true again in its finally
     * block; setContinue and bosUpload start work only while it is true.
     */
    private AtomicBoolean uploadStop = new AtomicBoolean(true);
    /**
     * The upload being worked on; starUpLoadFile and setContinue replace it, and every callback
     * reads it.
     */
    private UploadingFileEntity mUpFileBean;

    private DbFetcher dbFetcher;

    /**
     * Only the application context is kept, so no Activity is held by the static field.
     */
    public BosUpLoadUtil(Context context, String fileName) {
        this.context = context.getApplicationContext();
        dbFetcher = DataManager.instance().dbFetcher();
    }


    public static void setHandlerListener(ResponseListener listener) {
        BosUpLoadUtil.listener = listener;
    }


    /**
     * Each call creates a new instance, so uploadStop and the current entity are per instance
     * while the listener and context are shared.
     */
    public static BosUpLoadUtil getInstance(Context context, String fileName) {
        return new BosUpLoadUtil(context, fileName);
    }

    /**
     * Entry point for a new upload: marks the entity as uploading (state 9) and saves it before
     * the MD5 check decides between instant reuse and a real upload.
     */
    public void starUpLoadFile(UploadingFileEntity mUpFileBean) {
        this.mUpFileBean = mUpFileBean;
        mUpFileBean.setUpLoadFileState(9);//上传中
        dbFetcher.updateUpLoadingTask(context, mUpFileBean);
        Rlog.d(TAG, "starUpLoadFile---" + this.mUpFileBean);
        requestBosSpeedUp();
    }

    /**
     * A null list is ignored. Each returned task is paired with the current upload entity, and all
     * rows are inserted in one batch.
     */
    private void insertDoneTask(List<TaskBeanDone> taskList) {
        if (taskList == null) return;
        List<UploadFileDoneEntity> uploadChildTaskEntityList = new ArrayList<>();
        for (int i = 0; i < taskList.size(); i++) {
            UploadFileDoneEntity uploadFileDoneEntity = new UploadFileDoneEntity(taskList.get(i), mUpFileBean);
            Rlog.d(TAG, "insertDoneTask---" + uploadFileDoneEntity.toString());
            uploadChildTaskEntityList.add(uploadFileDoneEntity);
        }

        dbFetcher.insertUpLoadDoneTask(context, uploadChildTaskEntityList);
    }

    /**
     * Final step after the file is in BOS, reached either from the MD5 shortcut or after the last
     * block. It sends the MD5, pad code, file name, stored object path and auto-install flag to
     * the server.
     */
    private void bosUploadPad() {
        DataManager.instance().bosUpload(mUpFileBean.getMd5(), mUpFileBean.getPadCode(), mUpFileBean.getFileName(), mUpFileBean.getFileTrack(), mUpFileBean.getAutoInstall())
                .subscribe(new ListObserver<TaskBeanDone>("bosUpload", TaskBeanDone.class) {
                    @Override
                    protected void onErrorCode(String msg) {
                        if (listener != null) {
                            listener.onFailure(msg, mUpFileBean);
                        }
                    }

                    @Override
                    protected void onSuccess(List<TaskBeanDone> taskList) {
                        // Done-task rows are written before the listener hears about success.
                        insertDoneTask(taskList);
                        if (listener != null) {
                            listener.onSuccess(mUpFileBean);
                            dbFetcher.deleteUpLoadingFile(context, mUpFileBean.getPadCode(), mUpFileBean.getFilepath());
                        }
                    }
                });
    }

    /**
     * Returns true at the first entity whose file path equals fileName; entries with a null
     * entity, file or path are skipped.
     */
    public static boolean containsKey(String fileName, List<UploadingFileEntity> uplodingFileList) {
        Rlog.d(TAG, "需要加入的文件路径：" + fileName);
        for (UploadingFileEntity mUpFileBean : uplodingFileList) {
            if (mUpFileBean == null) continue;
            if (mUpFileBean.getUpFile() == null) continue;
            if (mUpFileBean.getUpFile().getPath() == null) continue;
            Rlog.d(TAG, mUpFileBean.getFileName() + ":" + "文件路径：" + mUpFileBean.getUpFile().getPath());
            if (mUpFileBean.getUpFile().getPath().equals(fileName)) {
                Rlog.d(TAG, ": return true;：" + mUpFileBean.getUpFile().getName());
                return true;
            }
        }
        Rlog.d(TAG, ": return false;");
        return false;
    }

    /**
     * Only changes the in-memory state. The upload loop reads it before each block, so the block
     * being sent finishes first.
     */
    public void setStop() {
        if (mUpFileBean != null)
            mUpFileBean.setUpLoadFileState(8);//停止
    }

    /**
     * Same effect as setStop: state 8 makes the upload loop exit before its next block.
     */
    public void delete() {
        if (mUpFileBean != null)
            mUpFileBean.setUpLoadFileState(8);//停止
    }

    /**
     * Resumes with the given entity if no worker is running. Exceptions, such as a missing file
     * object, go to onFailure with the exception's message.
     */
    public void setContinue(UploadingFileEntity upFile) {
        this.mUpFileBean = upFile;
        try {
            Rlog.d(TAG, mUpFileBean.getFileName() + "   setContinue");
            if (uploadStop.get()) {
                bosPostFile();
            }
        } catch (Exception e) {
            if (listener != null)
                listener.onFailure(e.getMessage(), mUpFileBean);
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * 秒传
     */
    private void requestBosSpeedUp() {
        // Asks the server whether content with this MD5 is already stored, so the upload can be
        // skipped.
        DataManager.instance().checkBosUpload(mUpFileBean.getMd5()).subscribe(new ObjectObserver<CheckBosFileBean>("checkBosUpload", CheckBosFileBean.class) {
            @Override
            public void onSuccess(CheckBosFileBean checkBosFileBean) {
                // No stored path means no reusable copy, so credentials are fetched and the upload
                // proceeds.
                if (checkBosFileBean == null || TextUtils.isEmpty(checkBosFileBean.getBosFilePath())) {//判断服务器是否存在
                    //没有秒传
                    try {
                        getBosConfig();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {//有秒传
                    Rlog.d(TAG, "requestSpeedUp---" + checkBosFileBean.getBosFilePath());
                    // Reuses the stored object's path as this file's track so bosUploadPad sends
                    // it to the pad.
                    mUpFileBean.setFileTrack(checkBosFileBean.getBosFilePath());
                    bosUploadPad();//通知pad开始安装
                    ToastHelper.show("秒传成功");
                }
            }

            @Override
            protected void onErrorCode(int errorCode, String msg) {
                // An error code of -1 ends the upload as a failure; any other code falls back to a
                // normal upload through bosPostFile.
                if (errorCode == -1) {//禁止重传
                    Rlog.d(TAG, "秒传失败");
                    if (listener != null)
                        listener.onFailure(msg, mUpFileBean);
                } else {//其他情况，继续传
                    Rlog.d(TAG, mUpFileBean.getFileName() + "开始正常上传");
                    // bosPostFile checks that the file exists and is non-empty before fetching
                    // credentials.
                    bosPostFile();
                }
            }

            // Errors delivered through this overload are ignored, so no callback fires for them.
            @Override
            protected void onErrorCode(String msg) {

            }
        });
    }

    /**
     * bos 文件上传需要的文件名，分配bos服务器
     */
    private void getBosConfig() {
        // A fresh upload, where nothing is finished or no track is stored, asks for a new target
        // by file name. Otherwise the stored track is sent to get credentials for the same object.
        // Either result is stored in bosConfig before bosUpload runs, and a failure reports
        // through uploadFail.
        if (mUpFileBean.getFinishedSize() == 0 || TextUtils.isEmpty(mUpFileBean.getFileTrack())) {
            DataManager.instance().getBosConfig(mUpFileBean.getFileName()).subscribe(new ObjectObserver<BosConfigBean>("getBosConfig", BosConfigBean.class) {
                @Override
                protected void onSuccess(BosConfigBean bosConfigBean) {
                    bosConfig = bosConfigBean;
                    bosUpload();
                }

                @Override
                protected void onErrorCode(String msg) {
                    uploadFail();
                }
            });
        } else {
            DataManager.instance().getResumeBosConfig(mUpFileBean.getFileTrack()).subscribe(new ObjectObserver<BosConfigBean>("getResumeBosConfig", BosConfigBean.class) {
                @Override
                protected void onSuccess(BosConfigBean bosConfigBean) {
                    bosConfig = bosConfigBean;
                    bosUpload();
                }

                @Override
                protected void onErrorCode(String msg) {
                    uploadFail();
                }
            });
        }
    }

    /**
     * 上传文件
     */
    public void bosPostFile() {
        // A missing or empty file is not uploaded. It is reported to the listener as success, its
        // uploading row is deleted, and a toast is shown.
        if (mUpFileBean.getUpFile().exists() && mUpFileBean.getUpFile().length() > 0) {
            getBosConfig();
        } else {
            if (listener != null)
                listener.onSuccess(mUpFileBean);
            dbFetcher.deleteUpLoadingFile(context, mUpFileBean.getPadCode(), mUpFileBean.getFilepath());
            ToastHelper.show(context.getResources().getString(R.string.basic_file_is_null));
        }

    }


    /**
     * Runs the append loop on a pool thread. It needs bosConfig from getBosConfig, and every
     * failure path ends in uploadFail.
     */
    private void bosUpload() {
        if (bosConfig == null) {
            Rlog.d(TAG, "bosConfig is null");
            uploadFail();
            return;
        }
        // Returns without action while a worker of this instance is still running.
        if (!uploadStop.get()) return;
        RFThreadPool.runInPool(() -> {
            try {
                // Marked busy inside the worker, and reset in the finally block on every exit
                // path, including the early return after a metadata failure.
                uploadStop.set(false);
                if (AppBuildConfig.debug) {
                    BLog.enableLog();
                }
                // A new client is built for each run from the temporary session credentials and
                // endpoint in bosConfig.
                BosClientConfiguration config = new BosClientConfiguration();
                config.setCredentials(new DefaultBceSessionCredentials(bosConfig.getAccessKey(), bosConfig.getSecretAccessKey(), bosConfig.getSessionToken()));
                config.setEndpoint(bosConfig.getEndpoint());
                bosClient = new BosClient(config);
                long startPosition;
                String targetKey;
                Rlog.d(TAG, "fileLength: " + mUpFileBean.getUpFile().length());
                // Same fresh-or-resume test as getBosConfig. A fresh upload starts at 0 under the
                // key from the config, and that key is stored as the track so a later resume can
                // find the object.
                if (mUpFileBean.getFinishedSize() == 0 || TextUtils.isEmpty(mUpFileBean.getFileTrack())) {
                    startPosition = 0;
                    targetKey = bosConfig.getBosFilePath();
                    mUpFileBean.setFileTrack(targetKey);
                } else {
                    targetKey = mUpFileBean.getFileTrack();
                    try {
                        // On resume, the server's append offset is used rather than the locally
                        // saved size, because it reflects what BOS actually holds.
                        ObjectMetadata objectMetadata = bosClient.getObjectMetadata(bosConfig.getBucketName(), targetKey);
                        startPosition = objectMetadata.getAppendOffset();
                    } catch (BceServiceException e) {
                        Rlog.d(TAG, "getObjectMetadata ErrorCode: " + e.getErrorCode());
                        Rlog.d(TAG, "getObjectMetadata RequestId: " + e.getRequestId());
                        Rlog.d(TAG, "getObjectMetadata StatusCode: " + e.getStatusCode());
                        Rlog.d(TAG, "getObjectMetadata Message: " + e.getMessage());
                        Rlog.d(TAG, "getObjectMetadata ErrorType: " + e.getErrorType());
                        // If the object cannot be read, the progress and track are cleared and
                        // saved. getBosConfig then takes its fresh branch and the upload restarts
                        // from 0.
                        mUpFileBean.setFinishedSize(0);
                        mUpFileBean.setFileTrack("");
                        dbFetcher.updateUpLoadingTask(context, mUpFileBean);
                        getBosConfig();
                        return;
                    }
                }
                // Reports the starting offset, so a resumed upload shows its existing progress
                // before the first block.
                if (listener != null)
                    listener.onProgress(mUpFileBean, startPosition, mUpFileBean.getUpFile().length());
                Rlog.d(TAG, "targetKey: " + targetKey);
                // Uses <=, so an offset equal to the file length still enters the loop; an offset
                // past the length skips the loop and goes straight to bosUploadPad.
                boolean needUpLoad = startPosition <= mUpFileBean.getUpFile().length();
                BlockFileReaderUtil fr = new BlockFileReaderUtil(mUpFileBean.getFilepath());
                while (needUpLoad) {
                    // State 8 comes from setStop or delete. Breaking here leaves needUpLoad true,
                    // so the pad is not notified.
                    if (mUpFileBean.getUpLoadFileState() == 8)
                        break;
                    // The last block may be shorter. Example: a 1,200,000-byte file is sent as
                    // 512,000, 512,000 and 176,000 bytes, reaching offsets 512,000, 1,024,000 and
                    // 1,200,000.
                    byte[] readByte = fr.getBlock(startPosition, BLOCK_SIZE);
                    Rlog.d(TAG, String.format("readByte = %d startPosition= %d", readByte.length, startPosition));
                    AppendObjectResponse appendObjectResponse;
                    // The first append creates the object. Later ones pass the expected offset so
                    // they append at that position.
                    if (startPosition == 0) {
                        appendObjectResponse = bosClient.appendObject(bosConfig.getBucketName(), targetKey, readByte);
                    } else {
                        // The block is wrapped as a restartable stream for the SDK's append
                        // request.
                        AppendObjectRequest request = new AppendObjectRequest(bosConfig.getBucketName(), targetKey,
                                RestartableInputStream.wrap(readByte));
                        request.withOffset(startPosition);
                        appendObjectResponse = bosClient.appendObject(request);
                    }
                    // A null response fails the upload and leaves the loop with needUpLoad still
                    // true.
                    if (appendObjectResponse == null) {
                        Rlog.d(TAG, "appendObjectResponse == null");
                        uploadFail();
                        break;
                    }
                    Rlog.d(TAG, String.format("appendObjectResponse offset = %d md5 = %s eTag= %s ", appendObjectResponse.getNextAppendOffset(), appendObjectResponse.getContentMd5(), appendObjectResponse.getETag()));
                    // The next offset comes from the server's reply, not from adding the block
                    // length locally.
                    startPosition = appendObjectResponse.getNextAppendOffset();
                    mUpFileBean.setFinishedSize(startPosition);
                    // The entity is saved after every block, so an interrupted upload can resume
                    // from the last confirmed offset.
                    dbFetcher.updateUpLoadingTask(context, mUpFileBean);
                    if (listener != null)
                        listener.onProgress(mUpFileBean, startPosition, mUpFileBean.getUpFile().length());

                    // The loop ends once the confirmed offset reaches the file length.
                    needUpLoad = startPosition < mUpFileBean.getUpFile().length();//如果数据已经传完就传false
                }
                fr.closeBlockFile();
                // Reached with needUpLoad false only when every byte is confirmed, or when the
                // resume offset was already past the file length.
                if (!needUpLoad) {
                    bosUploadPad();//通知pad开始安装
                }
            } catch (BceServiceException e) {
                Rlog.d(TAG, "Error ErrorCode: " + e.getErrorCode());
                Rlog.d(TAG, "Error RequestId: " + e.getRequestId());
                Rlog.d(TAG, "Error StatusCode: " + e.getStatusCode());
                Rlog.d(TAG, "Error Message: " + e.getMessage());
                Rlog.d(TAG, "Error ErrorType: " + e.getErrorType());
                uploadFail();
            } catch (BceClientException e) {
                Rlog.d(TAG, "BceClientException Error Message: " + e.getMessage());
                uploadFail();
            } catch (IOException e) {
                Rlog.d(TAG, "IOException Error Message: " + e.getMessage());
                uploadFail();
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
                uploadFail();
            } finally {
                // Cleared on every exit so setContinue or a later bosUpload can start a new
                // worker.
                uploadStop.set(true);
            }
        });
    }

    /**
     * Drops the client so the next run builds a new one, and reports a fixed network-failure
     * message whatever the cause.
     */
    private void uploadFail() {
        if (bosClient != null) {
            bosClient = null;
        }
        if (listener != null)
            listener.onFailure("网络异常，上传失败", mUpFileBean);
    }

    /**
     * Callbacks all come with the entity concerned. onProgress reports bytes confirmed so far
     * against the file length and may fire on the pool thread.
     */
    public interface ResponseListener {

        void onFailure(String msg, UploadingFileEntity upFile);

        void onSuccess(UploadingFileEntity upFile);

        void onProgress(UploadingFileEntity upFile, long currentProgress, long maxProgress);
    }
}
