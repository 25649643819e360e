/*
 * Uploads one local file to the server and then hands it to a pad, saving progress to the database
 * as it goes. starUpLoadFile or setContinue start the flow. A background speed check by MD5 either
 * returns a file track at once, which goes straight to uploadPad, or falls back to okUpload.
 * okUpload sends 500 KB slices one after another and stores finishedSize after each, so a paused
 * task can resume from it. uploadPad registers the finished track with the pad, records the
 * returned tasks and removes the uploading record, while the listener, context and slice URL are
 * static and shared by every instance.
 */
package com.baidu.bcpoem.basic.helper;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.NBlockPostFileRequest;
import com.baidu.bcpoem.basic.bean.TaskBeanDone;
import com.baidu.bcpoem.basic.bean.UploadFtpFileBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.EncoderHandler;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

public class UpLoadUtil {

    /**
     * 500 * 1024 = 512000 bytes per slice; it is also the amount added to finishedSize after each
     * accepted slice.
     */
    private static final int BLOCK_SIZE = 500 * 1024;// 分片大小
    /**
     * The task being uploaded; every callback reads and changes this same object, and setStop,
     * delete and setContinue change it from outside the upload chain.
     */
    private UploadingFileEntity mUpFileBean;// 上传的文件
    private static final String TAG = "UpLoadUtil";
    /**
     * The constructor reads this to build the slice URL; the literal "无" means no server address
     * is available.
     */
    private String mUpLoadUrlHead = AppBuildConfig.hostAddress;

    /**
     * Static, and every constructor overwrites it with the application context, so all instances
     * use the latest one.
     */
    private static Context context;

    /**
     * 回调接口
     */
    public interface ResponseListener {

        /**
         * @param item onProgress 进度回调
         * @param current 上传文件的当前大小
         * @param totals 上传的总大小
         */
        void onProgress(UploadingFileEntity item, long current, long totals);

        /**
         * @param item onSuccess 某个文件上传成功
         */
        void onSuccess(UploadingFileEntity item);

        /**
         * @param msg onError 上传出现异常
         */
        void onFailure(String msg, UploadingFileEntity fileBean);
    }

    /**
     * Shared by all instances, so progress, success and failure of every upload go to whichever
     * listener was set last; null silences them.
     */
    static ResponseListener listener;

    public static void setHandlerListener(ResponseListener listener) {
        UpLoadUtil.listener = listener;
    }

    private DbFetcher dbFetcher;
    /**
     * Static slice-upload endpoint, rebuilt by each constructor from the host address; okUpload
     * sends every slice here.
     */
    private static String mResumeUploadUrl;//获取上传的url地址

    /**
     * When the host is "无" it shows a toast and returns before the URL and dbFetcher are assigned;
     * fileName is not used.
     */
    public UpLoadUtil(Context context, String fileName) {
        UpLoadUtil.context = context.getApplicationContext();
        if ("无".equals(mUpLoadUrlHead)) {
            ToastHelper.show("获取服务器地址失败");
            return;
        }
        mResumeUploadUrl = mUpLoadUrlHead + "/client-api/user/file/slice-upload";
        dbFetcher = DataManager.instance().dbFetcher();
    }

    public static UpLoadUtil getInstance(Context context, String fileName) {
        return new UpLoadUtil(context, fileName);
    }

    public void starUpLoadFile(UploadingFileEntity mUpFileBean) {
        mUpLoadUrlHead = AppBuildConfig.hostAddress;
        this.mUpFileBean = mUpFileBean;
        // 9：上传中
        this.mUpFileBean.setUpLoadFileState(9);
        // Saves the uploading state before any network work starts.
        dbFetcher.updateUpLoadingTask(context, this.mUpFileBean);
        Rlog.d(TAG, "starUpLoadFile---" + this.mUpFileBean);
        speedUpload();
    }

    /**
     * 秒传
     */
    public void speedUpload() {
        try {
            RFThreadPool.runInPool(() -> {
                // Uses the File's path string as the monitor, so speed checks started for the same
                // File object run one at a time on the pool while the MD5 is computed.
                synchronized (mUpFileBean.getUpFile().getPath()) {
                    requestSpeedUp();
                }
            });
        } catch (Exception e) {
            ToastHelper.show("解析文件异常");
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * 请求秒传
     */
    private void requestSpeedUp() {
        // Hashes the whole file content, so the cost grows with file size; the server uses the MD5
        // and name to recognise a file it already holds.
        String md5 = EncoderHandler.digestForFile(mUpFileBean.getUpFile(), "MD5");
        DataManager.instance().checkSpeed(md5, mUpFileBean.getFileName())
                .subscribe(new ObjectObserver<UploadFtpFileBean>("speedUpload", UploadFtpFileBean.class) {
                    @Override
                    protected void onSuccess(UploadFtpFileBean t) {

                        // A non-empty track means the server already has the content, so no slice
                        // is sent and the flow jumps to the pad step; otherwise slicing starts
                        // from the stored finishedSize.
                        if (t != null && !TextUtils.isEmpty(t.getFileTrack())) {
                            //秒传成功直接上传pad
                            Rlog.d(TAG, "requestSpeedUp---" + t.getFileTrack());
                            mUpFileBean.setFileTrack(t.getFileTrack());
                            uploadPad();
                        } else {
                            //秒传失败，直接走正常上传流程
                            try {
                                okUpload();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onErrorCode(int code, String msg) {
                        super.onErrorCode(code, msg);
                        // Code -1 ends the task with a failure; any other code falls back to
                        // postFile, which checks the local file before slicing.
                        if (code == -1) {
                            //秒传失败
                            Rlog.d("uploadLogic", "秒传失败");
                            if (listener != null) {
                                listener.onFailure(msg, mUpFileBean);
                            }
                        } else {
                            //走正常上传流程
                            Rlog.d("uploadLogic", mUpFileBean.getFileName() + "开始正常上传");
                            postFile();
                        }
                    }

                    // Errors reported without a code are ignored, so the task gets no callback in
                    // that case.
                    @Override
                    protected void onErrorCode(String msg) {

                    }
                });
    }


    /**
     * 检测文件的状态，然后判断是否用中断恢复的方式上传
     */
    public void postFile() {
        // Only an existing, non-empty file is uploaded; otherwise the task is reported as a
        // success, its uploading record is deleted and a toast says the file is empty.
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

    /**
     * 上传
     */
    private void okUpload() {
        // Resumes from the persisted finishedSize, which is 0 for a new task.
        long startPosition = mUpFileBean.getFinishedSize();
        // 8：暂停
        if (mUpFileBean.getUpLoadFileState() != 8) {
            BlockUploadInfo uploadInfo = new BlockUploadInfo.Builder()
                    // 文件块上传请求的服务器Url
                    .uploadUrl(mResumeUploadUrl)
                    // 文件块请求的key名称
                    .inputName("fileData")
                    // 上传文件的路径
                    .file(mUpFileBean.getFilepath())
                    .startPosition(startPosition)
                    // 设置每个分块的大小,单位byte
                    .blockSize(BLOCK_SIZE)
                    .enableBase64()
                    // 创建上传信息
                    .build();

            Rlog.d(TAG, "okUpload---" + mUpFileBean);
            // True while a full slice still fits. For a 1,200,000-byte file, start 0 gives 512000
            // <= 1200000 and start 512000 gives 1024000 <= 1200000. Start 1024000 gives 1536000 >
            // 1200000, so the third request is the last one.
            boolean hasNext = startPosition + BLOCK_SIZE <= mUpFileBean.getUpFile().length();

            // The request wraps the block info and its file data is sent as the slice. The fourth
            // argument is 0 while more slices follow and 1 for the last, and the fileTrack from
            // each reply goes with the next slice.
            NBlockPostFileRequest sliceRequest = new NBlockPostFileRequest();
            sliceRequest.setUploadInfo(uploadInfo);
            //上传文件
            DataManager.instance().sliceUpload(sliceRequest.getFileData(), mUpFileBean.getMd5(),
                    mUpFileBean.getFileTrack(), hasNext ? 0 : 1, mUpFileBean.getFileName()).subscribe(new ObjectObserver<UploadFtpFileBean>("sliceUpload", UploadFtpFileBean.class) {
                @Override
                protected void onSuccess(UploadFtpFileBean t) {
                    if (t != null) {
                        String fileTrack = t.getFileTrack();
                        // An empty track counts as a failed slice; finishedSize is not advanced,
                        // so a later continue resends the same slice.
                        if (TextUtils.isEmpty(fileTrack)) {
                            if (listener != null) {
                                listener.onFailure("网络异常，上传失败", mUpFileBean);
                            }
                        } else {
                            mUpFileBean.setFileTrack(fileTrack);
                            // Advances by a full block, even for the shorter final slice, and
                            // persists it so a resumed task starts at the next block.
                            mUpFileBean.setFinishedSize(startPosition + BLOCK_SIZE);
                            dbFetcher.updateUpLoadingTask(context, mUpFileBean);
                            // The next slice or the pad step runs only while a listener is set;
                            // without one the chain stops after saving progress.
                            if (listener != null) {
                                if (!hasNext) {
                                    uploadPad();
                                } else {
                                    listener.onProgress(mUpFileBean, startPosition + BLOCK_SIZE, mUpFileBean.getUpFile().length());
                                    // Recursion through the callback means each slice is requested
                                    // only after the previous one succeeded, so slices go out in
                                    // order, one at a time.
                                    okUpload();
                                }
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure("网络异常，上传失败", mUpFileBean);
                        }
                    }
                }

                @Override
                protected void onErrorCode(String msg) {

                    if (listener != null) {
                        listener.onFailure(msg, mUpFileBean);
                    }
                }
            });
        }
    }

    /**
     * 保存上传pad的任务
     */
    private void insertDoneTask(List<TaskBeanDone> t) {
        // A null list stores nothing; otherwise each returned task becomes one done record tied to
        // the current file, and all are inserted in a single call.
        if (t != null) {
            List<UploadFileDoneEntity> uploadFileDoneEntity = new ArrayList<>();
            for (int i = 0; i < t.size(); i++) {
                UploadFileDoneEntity uploadFileDone = new UploadFileDoneEntity(t.get(i), mUpFileBean);
                Rlog.d(TAG, "insertDoneTask---" + uploadFileDone.toString());
                uploadFileDoneEntity.add(uploadFileDone);
            }
            dbFetcher.insertUpLoadDoneTask(context, uploadFileDoneEntity);
        }
    }

    /**
     * 上传pad
     */
    private void uploadPad() {
        // Sends the track from the speed check or the last slice, together with the pad code and
        // the auto-install flag.
        DataManager.instance().uploadPad(mUpFileBean.getPadCode(), mUpFileBean.getFileName(), mUpFileBean.getFileTrack(), mUpFileBean.getAutoInstall())
                .subscribe(new ListObserver<TaskBeanDone>("selectByConfigCodes", TaskBeanDone.class) {

                    @Override
                    protected void onErrorCode(String msg) {
                        if (listener != null) {
                            listener.onFailure(msg, mUpFileBean);
                        }
                    }

                    @Override
                    protected void onSuccess(List<TaskBeanDone> t) {
                        insertDoneTask(t);
                        // The uploading record is removed after onSuccess and only when a listener
                        // is set; on error it stays in the database.
                        if (listener != null) {
                            listener.onSuccess(mUpFileBean);
                            dbFetcher.deleteUpLoadingFile(context, mUpFileBean.getPadCode(), mUpFileBean.getFilepath());
                        }

                    }
                });
    }

    /**
     * 判断集合中是否包含对应的上传任务
     */
    public static boolean containsKey(String aFilePath, List<UploadingFileEntity> fileList) {
        Rlog.d("add_upFile", "需要加入的文件路径：" + aFilePath);
        // Compares exact path strings and skips null entries, files and paths; the first match
        // returns true, and an empty list returns false.
        for (UploadingFileEntity fileEntity : fileList) {
            if (fileEntity != null) {
                if (fileEntity.getUpFile() != null) {
                    if (fileEntity.getUpFile().getPath() != null) {
                        Rlog.d("add_upFile", fileEntity.getFileName() + ":文件路径：" + fileEntity.getUpFile().getPath());
                        if (fileEntity.getUpFile().getPath().equals(aFilePath)) {
                            Rlog.d("add_upFile", ": return true;：" + fileEntity.getUpFile().getName());
                            return true;
                        }
                    }
                }
            }
        }
        Rlog.d("add_upFile", ": return false;：");
        return false;
    }

    /**
     * 停止上传
     */
    public void setStop() {
        // Only flags the task as paused (8); okUpload checks this flag before each slice.
        if (mUpFileBean != null) {
            mUpFileBean.setUpLoadFileState(8);
        }
    }

    /**
     * 删除上传任务
     */
    public void delete() {
        // Same effect as setStop: state 8 stops further slices, and the stored record is not
        // removed here.
        if (mUpFileBean != null) {
            mUpFileBean.setUpLoadFileState(8);
        }
    }

    /**
     * 继续上传
     */
    public void setContinue(UploadingFileEntity uploadingFileEntity) {
        // Takes the given task, which must not be null, and marks it uploading. It skips the speed
        // check and calls postFile on the calling thread, resuming from its finishedSize.
        this.mUpFileBean = uploadingFileEntity;
        mUpFileBean.setUpLoadFileState(9);
        try {
            Rlog.d("uploadLogic", mUpFileBean.getFileName() + "   setContinue");
            postFile();
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e.getMessage(), this.mUpFileBean);
            }
            SystemPrintUtil.out(e.getMessage());
        }
    }
}
