/*
 * Shows uploads for the current user as a two-group expandable list, "正在上传" for tasks in progress
 * and "上传历史" for finished ones, both loaded from the local database, and runs the upload queue
 * behind it. Upload helpers report success, progress and failure through the static notify
 * methods, which post Messages to a handler that updates the entities, saves them through
 * dbFetcher and calls refreshUploadingTasks to start the next waiting task. A task with no MD5 is
 * hashed on a pool thread first and then handed back to the handler. queryUploadStatus asks the
 * presenter for finished-task status every six seconds, and getUpHistoryDataSuccess merges the
 * answer. In edit mode the user checks rows in either group and deletes them from the list and the
 * database.
 */
package com.baidu.bcpoem.core.device.activity;

import com.baidu.bcpoem.core.device.upload.UploadTaskManager;
import com.baidu.bcpoem.core.device.upload.presenter.UploadListPresenter;
import com.baidu.bcpoem.core.device.upload.presenter.UploadListPresenterImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.QueryTaskBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.BosUpLoadUtil;
import com.baidu.bcpoem.basic.helper.Up39LoadUtil;
import com.baidu.bcpoem.basic.helper.UpLoadUtil;
import com.baidu.bcpoem.core.device.adapter.UploadListAdapter;
import com.baidu.bcpoem.core.device.bean.UpFileHistoryBean;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Works as the presenter's view: the presenter is cast to UploadListPresenter and answers through
 * the public getUploadMode, getUpHistoryDataSuccess and getUpHistoryDataFail methods.
 */
public class UploadingListActivity extends BaseMvpActivity implements IBaseView{

    /**
     * 列表分组标题
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Message what codes are distinct so the handler's switch can route each message; START_UPLOAD
     * is posted after hashing when the task is not a re-added one.
     */
    public static final int START_UPLOAD = 4372;       //开始上传

    /**
     * 正在上传文件列表
     */
    public List<UploadingFileEntity> uploadingFiles = new ArrayList<>();
    /**
     * 选中正在上传文件列表
     */
    public List<UploadingFileEntity> checkedUploadingFiles = new ArrayList<>();
    /**
     * 已经上传文件列表
     */
    public List<UploadFileDoneEntity> doneFiles = new ArrayList<>();
    /**
     * 已经上传 查询上传状态的文件列表
     */
    public List<UploadFileDoneEntity> doneCheckFiles = new ArrayList<>();
    /**
     * 选中已经上传文件列表
     */
    public List<UploadFileDoneEntity> checkedDoneFiles = new ArrayList<>();
    /**
     * 适配器
     */
    public UploadListAdapter uploadAdapter;
    /**
     * 当前用户ID
     */
    public long userId;
    /**
     * True while the uploading list is free; the UPLOAD_SUCCESS branch clears it while removing
     * entries and re-posts the message when it finds it cleared.
     */
    public boolean dataLocked = true;
    /**
     * Mirrors the adapter's edit mode and switches the function button between "编辑" and "取消".
     */
    public boolean editMode = false; // 是否处于编辑模式
    /**
     * Both counts are recomputed by updateCheckedState and copied into the adapter; their sum
     * drives the delete dialog and the "已选" label.
     */
    public int checkedUploadingCount = 0; // 已选条目数量
    public int checkedHistoryCount = 0; // 已选条目数量
    /**
     * 历史记录是否加载好
     */
    public boolean historyLoaded = true;
    /**
     * 数据库操作
     */
    public DbFetcher dbFetcher;
    @BindView(R.id.elv)
    public ExpandableListView mListView;
    @BindView(R.id.function)
    public TextView tvFunction;
    @BindView(R.id.rl_bottom_bar)
    public RelativeLayout rlBottomBar;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_up_file_size)
    public TextView tvUpFileSize;

    /**
     * 要开启上传的设备id
     */
    public List<String> padOemCodes = new ArrayList<>();
    /**
     * 要开启上传的设备id
     */
    public List<String> pad39Codes = new ArrayList<>();
    /**
     * Rebuilt on every status query from finished records with union type 0.
     */
    public List<Long> taskIds = new ArrayList<>();

    /**
     * With no extras, both code lists read in onCreate are null, so no 39 listener is registered
     * and startUpload gets a null code list.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, UploadingListActivity.class);
    }

    /**
     * The bundle keys must match the ones onCreate reads back.
     */
    public static Intent getStartIntent(Context context, ArrayList<String> padOemCodes, ArrayList<String> pad39Codes) {
        Intent intent = new Intent(context, UploadingListActivity.class);
        Bundle extras = new Bundle();
        extras.putStringArrayList("padOemCodes",padOemCodes);
        extras.putStringArrayList("pad39Codes",pad39Codes);
        intent.putExtras(extras);
        return intent;

    }
    /**
     * Supplies the presenter that the base activity keeps in mPresenter; onCreate and
     * queryUploadStatus cast it to UploadListPresenter.
     */
    @Override
    public AbsPresenter initPresenter() {
        return new UploadListPresenterImpl();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_uploading_list;
    }

    /**
     * Progress messages carry index, finished and total in a Bundle instead of obj.
     */
    public final static int UPDATE_PROGRESS = 4374;
    public final static int UPLOAD_SUCCESS = 4370;
    public final static int UPLOAD_FAILURE = 4371;
    public final static int AGAIN_UPLOAD = 4373;
    /**
     * Self-posted every six seconds by queryUploadStatus to keep polling status.
     */
    public static final int UP_HISTORY_REFRESH = 4384;

    /**
     * Created on the thread that builds the activity, so every branch runs on that looper; the
     * static notify methods and the MD5 worker hand their results here instead of touching views
     * directly.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Polling tick: queryUploadStatus re-arms this same message if there is still
                // something to check.
                case UP_HISTORY_REFRESH:
                    queryUploadStatus();
                    Rlog.d("getUpHistoryData", "--1");
                    break;
                case UPLOAD_SUCCESS:
                    UploadingFileEntity uploadDoneFileEntity = (UploadingFileEntity) msg.obj;
                    // Runs the removal only when the list is not marked busy; the finally block
                    // restores the flag even if the loop throws.
                    if(dataLocked){
                        List<UploadingFileEntity> uploadingFileEntityList = uploadingFiles;
                        // The flag is cleared here and restored in the finally block below, so the
                        // busy state is held only while the entry is removed.
                        dataLocked = false;
                        //结束上传
                        UploadTaskManager.getInstance().stopUpload(uploadDoneFileEntity);
                        try {
                            // Matches by database id, not by object, because the entity in the
                            // message can be a separate object from the one in the list.
                            for (UploadingFileEntity entity : uploadingFileEntityList) {
                                if(entity.getId() == uploadDoneFileEntity.getId()){
                                    uploadingFileEntityList.remove(entity);
                                }
                            }
                        }catch (Exception e){
                            SystemPrintUtil.out(e.getMessage());
                        } finally {
                            dataLocked = true;
                        }
                        // Recounts only the uploading group's checks, since a row just left that
                        // group.
                        if (editMode){
                            updateCheckedState(true);
                        }
                        // The adapter gets the trimmed list right away; refreshUploadingTasks then
                        // reloads the list from the database and sets it again.
                        if(null != uploadAdapter) {
                            uploadAdapter.setUploadingFiles(uploadingFileEntityList);
                        }
                        //开始下一个上传
                        refreshUploadingTasks();
                        //查询上传状态
                        Rlog.d("getUpHistoryData", "--4");
                        // Restarts the status poll, which returns at once when no finished record
                        // is waiting for a status check.
                        queryUploadStatus();
                    }
                    else {
                        // 数据正在处理，延迟后重试
                        if (null != handler) {
                            // Retry path: the same entity is posted again after 500 ms and handled
                            // in full then.
                            Message messageDelay = handler.obtainMessage();
                            messageDelay.what = UPLOAD_SUCCESS;
                            messageDelay.obj = uploadDoneFileEntity;
                            UploadingListActivity.this.handler.sendMessageDelayed(messageDelay,500);
                        }
                    }

                    break;
                case UPDATE_PROGRESS:
                    // Index and sizes come from sendProgress.
                    Bundle bundle = msg.getData();
                    if (null != uploadAdapter) {
                        int index = bundle.getInt("index");
                        long finishedSize = bundle.getLong("finished");
                        long grossSize = bundle.getLong("total");
                        // The index was found in the activity's list when the progress was sent,
                        // so it is checked against the adapter's list before use, in case that
                        // list has shrunk since.
                        if (null != uploadAdapter.uploadingAdapter && index < uploadAdapter.uploadingFiles.size()) {
                            // State 8 is left as it is; any other state is shown as uploading (9)
                            // while progress arrives.
                            if (uploadAdapter.uploadingFiles.get(index).getUpLoadFileState() != 8) {
                                uploadAdapter.uploadingFiles.get(index).setUpLoadFileState(9);
                            }
                            uploadAdapter.uploadingFiles.get(index).setFinishedSize(finishedSize);
                            uploadAdapter.uploadingFiles.get(index).setGrossSize(grossSize);
                            // Redraws only this row, not the whole list.
                            uploadAdapter.uploadingAdapter.notifyItemChanged(index);
                        }
                    }
                    break;
                case UPLOAD_FAILURE:
                    UploadingFileEntity failureFile = (UploadingFileEntity) msg.obj;
                    Rlog.d("uploading", failureFile.getFileName() + "上传失败");
                    // The text shown is the response stored by notifyUploadFailure.
                    ToastHelper.show(failureFile.getErrorResponse());
                    UploadTaskManager.getInstance().stopUpload(failureFile);   //结束上传
                    // State 2 is saved so the failed task keeps that state when the list is
                    // reloaded from the database.
                    failureFile.setUpLoadFileState(2);
                    dbFetcher.updateUpLoadingTask(mContext, failureFile);

                    if (null != uploadAdapter) {
                        uploadAdapter.notifyDataSetChanged();
                    }

                    // A failed task frees its slot, so the queue is read again and a waiting task
                    // may start.
                    refreshUploadingTasks();
                    break;

                case START_UPLOAD:
                    // Sent by computeMd5AndUpload once the hash is set on the entity.
                    UploadingFileEntity uploadFile = (UploadingFileEntity) msg.obj;
                    //MD5计算完成后开始上传
                    if(uploadFile.getUpLoadFileState() == 10){
                        // Saves the entity again so the new MD5 is stored before the upload
                        // begins.
                        dbFetcher.updateUpLoadingTask(mContext, uploadFile);
                        //再次添加上传任务
                        UploadTaskManager.getInstance().startUpload(uploadFile,false, padOemCodes);
                    }
                    else {
                        UploadTaskManager.getInstance().stopUpload(uploadFile);   //结束上传
                    }
                   break;
                // Same as START_UPLOAD except that startUpload is called with true as its second
                // argument.
                case AGAIN_UPLOAD:
                    UploadingFileEntity reuploadFile = (UploadingFileEntity) msg.obj;
                    //MD5计算完成后开始上传
                    if(reuploadFile.getUpLoadFileState() == 10){
                        dbFetcher.updateUpLoadingTask(mContext, reuploadFile);
                        //再次添加上传任务
                        UploadTaskManager.getInstance().startUpload(reuploadFile,true, padOemCodes);
                    }
                    else {
                        UploadTaskManager.getInstance().stopUpload(reuploadFile);   //结束上传
                    }
                break;
            }
            // isDestroyed exists from API 17; once the activity is gone every pending message is
            // dropped, which ends the six-second polling and the 500 ms retries.
            if (null != handler && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isDestroyed()) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
            // Returning false lets the Handler's own handleMessage run as well; this plain Handler
            // adds nothing there.
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "传输列表");
        // getStringArrayListExtra returns null when the activity was started without these extras.
        padOemCodes = getIntent().getStringArrayListExtra("padOemCodes");
        pad39Codes = getIntent().getStringArrayListExtra("pad39Codes");
        dbFetcher = DataManager.instance().dbFetcher();
        tvFunction.setVisibility(View.VISIBLE);
        tvFunction.setText("编辑");
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        mListView.setGroupIndicator(null);
        tabTitles.add("正在上传");
        tabTitles.add("上传历史");
        // Asks the presenter for the upload mode; the getUploadMode(int) method below is where a
        // mode is applied, by setting it on UploadTaskManager and calling starUpFile.
        if (mPresenter != null) {
            ((UploadListPresenter) mPresenter).getUploadMode();
        }
        uploadingFiles.clear();
        // The stored id defaults to 0 when none is saved; the lists below are loaded for that id.
        userId = (long)CCSPUtil.get(mContext,"userId",0L);
        // The lists loaded here are the ones handed to the adapter in setAdapter, so they must be
        // loaded before it.
        uploadingFiles = dbFetcher.getAllUpFileTask(SingletonHolder.application, userId);
        doneFiles = dbFetcher.getAllUpDoneFileTask(SingletonHolder.application, userId);
        setAdapter();
        //查询上传状态
        Rlog.d("getUpHistoryData", "--2");
        // First status query; later ones come from the UP_HISTORY_REFRESH loop.
        queryUploadStatus();
    }

    /**
     * One handler for the edit/cancel button and the delete button, guarded against fast double
     * taps.
     */
    @OnClick({R.id.function, R.id.tv_delete})
    public void onViewClicked(View view) {
        //防止重复点击
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        // The function button toggles edit mode; entering it is refused while historyLoaded is
        // false, which onUpHistoryFailed sets until a history answer arrives.
        if (viewId == R.id.function) {
            // 如果是编辑模式 先退出编辑模式
            if (editMode) {
                rlBottomBar.setVisibility(View.GONE);
                tvFunction.setText("编辑");
                uploadAdapter.setEditMode(false);
                editMode = false;
            } else {
                //正常模式 进入编辑模式
                if (historyLoaded) {
                    rlBottomBar.setVisibility(View.VISIBLE);
                    editMode = true;
                    //初始化数据
                    uploadAdapter.setEditMode(true);
                    tvFunction.setText("取消");
                    // Passes false so checks in both groups are counted.
                    updateCheckedState(false);
                }
            }
        } else if (viewId == R.id.tv_delete) {
            // Nothing checked means no dialog at all.
            if (checkedUploadingCount + checkedHistoryCount == 0) {
                return;
            }
            // The count in the confirmation text is the sum of both groups, for example 2
            // uploading plus 3 history gives 5.
            String msg = String.format("确认删除您所选中的%s项任务", checkedUploadingCount + checkedHistoryCount);
            MessageDialogConfig dialogConfig = new MessageDialogConfig().setTitle("确认删除").setContent(msg).setBtnText1("取消").setBtnText2("确认");

            new DialogHelper<>(
                    DialogStyleUtils.getDefaultStyle2MessageDialog(this, dialogConfig),
                    new MessageTemplate()
            ).setListener1((dialog, contentView) -> {
                dialog.dismiss();
                dialog.dismiss();
            }).setListener2((dialog, contentView) -> {
                // Only the second button deletes; the first one only closes the dialog.
                deleteCheckedTasks(dialog, contentView);
            }).show(this);
        }
    }
    /**
     * Builds the adapter once; later calls only ask the existing adapter to redraw.
     */
    public void setAdapter() {
        if (uploadAdapter != null) {
            Rlog.d("uploading", "上传列表notifyDataSetChanged：" + uploadingFiles.size());
            uploadAdapter.notifyDataSetChanged();
            return;
        }
        // Passes the current list objects; code that later swaps uploadingFiles for a new list
        // must hand it over with setUploadingFiles.
        uploadAdapter = new UploadListAdapter(uploadingFiles, doneFiles, tabTitles, mContext);
        if (mListView != null) {
            mListView.setAdapter(uploadAdapter);
            // Groups 0 and 1 exist because onCreate adds the two titles before calling this.
            mListView.expandGroup(0);
            mListView.expandGroup(1);
        }
        uploadAdapter.itemListener = new UploadingListActivity$UploadOperationHandler(this);
        // Entering edit mode from the list does the same steps as the function button, but without
        // the historyLoaded check.
        uploadAdapter.checkListener = new UploadingListActivity$SelectionChangeHandler(this) {
            @Override
            public void onEnterEditMode() {
                rlBottomBar.setVisibility(View.VISIBLE);

                editMode = true;
                //初始化数据
                uploadAdapter.setEditMode(true);
                tvFunction.setText("取消");
                updateCheckedState(false);
            }

        };
        uploadAdapter.retryListener = new UploadListAdapter.UploadRetryListener() {
            @Override
            public void onUpHistoryFailed() {
                UploadingListActivity.this.onUpHistoryFailed();
            }
        };
    }
    /** A task was paused: the queue is read again and the next waiting task may start. */
    public static void onUploadPaused(UploadingListActivity activity) {
        // A null or finishing activity is skipped so a late pause does not restart the queue.
        if (activity != null && !activity.isFinishing()) activity.refreshUploadingTasks();
    }

    /**
     * Static bridge so outside classes can recount through the instance method.
     */
    public static void updateCheckedState(UploadingListActivity activity, boolean onlyUploading) {
        activity.updateCheckedState(onlyUploading);
    }

    /**
     * Counts checked rows straight from the adapter's inner adapters and rebuilds the two checked
     * lists from them; with onlyUploading true the history count stays at zero, so 2 uploading and
     * 3 history checks show "已选2" and an empty checkedDoneFiles.
     */
    public final synchronized void updateCheckedState(boolean onlyUploading) {
        // Reset first, so a missing adapter leaves both counts at zero.
        checkedUploadingCount = 0;
        checkedHistoryCount = 0;
        List<UploadingFileEntity> checkedUploading = new ArrayList<>();
        List<UploadFileDoneEntity> checkedDone = new ArrayList<>();
        if (null != uploadAdapter) {
            List<UploadingFileEntity> entities = null;
            // The uploading group's inner adapter may not exist yet; its entity list is then
            // treated as empty.
            if (null != uploadAdapter.uploadingAdapter) {
                entities = uploadAdapter.uploadingAdapter.entities;
            }
            if (null != entities && entities.size() > 0) {
                for (UploadingFileEntity entity : entities) {
                    if (entity.isCheckState()) {
                        checkedUploading.add(entity);
                        Rlog.d("uploading", "checkItemNum   loading fileName 选中:" + entity.getFileName());
                        checkedUploadingCount++;
                    }
                }
            }
            if (!onlyUploading) {
                List<UploadFileDoneEntity> doneEntities = null;
                // Same guard for the history group's inner adapter.
                if (null != uploadAdapter.historyAdapter) {
                    doneEntities = uploadAdapter.historyAdapter.entities;
                }

                if (null != doneEntities && doneEntities.size() > 0) {
                    for (UploadFileDoneEntity entity : doneEntities) {
                        if (entity.isChecked()) {
                            checkedDone.add(entity);
                            Rlog.d("uploading", "checkItemNum  history  fileName 选中:" + entity.getFileName());
                            checkedHistoryCount++;
                        }
                    }
                }
            }

            //设置选中的个数
            uploadAdapter.checkedUploadingCount = checkedUploadingCount;
            // The adapter keeps its own copy of the counts for drawing.
            uploadAdapter.checkedHistoryCount = checkedHistoryCount;
            uploadAdapter.notifyDataSetChanged();
        }
        // The delete button looks disabled (gray) when nothing is checked.
        if (checkedUploadingCount + checkedHistoryCount <= 0) {
            tvDelete.setBackgroundResource(R.color.basic_bg_gray);
        } else {
            tvDelete.setBackgroundResource(R.drawable.basic_bg_btn);
        }
        // New lists replace the old ones, so what deleteCheckedTasks sees is the snapshot from the
        // last recount.
        checkedUploadingFiles = checkedUploading;
        checkedDoneFiles = checkedDone;
        tvUpFileSize.setText("已选" + (checkedUploadingCount + checkedHistoryCount));
    }
    /**
     * 删除传输任务记录.
     */
    private void deleteCheckedTasks(BaseDialog dialog, View dataContentView) {
        // The dialog is closed before any deletion work.
        dialog.dismiss();
        if (null != checkedUploadingFiles && checkedUploadingFiles.size() > 0) {
            for (UploadingFileEntity entity : checkedUploadingFiles) {
                // The database row is deleted by pad code and file path; the in-memory entries are
                // then matched by file path only.
                dbFetcher.deleteUpLoadingFile(this, entity.getPadCode(), entity.getFilepath());
                for (int i = 0; i < uploadingFiles.size(); i++) {
                    if (entity.getFilepath().equals(uploadingFiles.get(i).getFilepath())) {
                        // The task's upload is stopped once the entry is removed from the list.
                        uploadingFiles.remove(i);
                        //结束被删除任务的上传
                        UploadTaskManager.getInstance().stopUpload(entity);
                    }
                }
            }
            if (null != uploadAdapter) {
                uploadAdapter.setUploadingFiles(uploadingFiles);
                //还有任务时开始下一个上传任务
                if(uploadingFiles.size() != 0) {
                    refreshUploadingTasks();
                }
            }
        }

        // History rows are removed from the list first and then from the database, in one batch
        // call.
        if (null != checkedDoneFiles && checkedDoneFiles.size() > 0) {
            //刷新界面
            doneFiles.removeAll(checkedDoneFiles);
            uploadAdapter.historyFiles = doneFiles;
            uploadAdapter.notifyDataSetChanged();

            //删除已完成的任务
            dbFetcher.deleteUpLoadDoneFile(this, checkedDoneFiles);
        }
        // Edit mode is closed and the selection reset here in the same way as the cancel button
        // does it.
        checkedUploadingCount = 0;
        if (null != uploadAdapter) {
            uploadAdapter.checkedUploadingCount = 0;
            // Passes on checkedHistoryCount as it is; only the uploading count is reset here.
            uploadAdapter.checkedHistoryCount = checkedHistoryCount;
            uploadAdapter.notifyDataSetChanged();
            uploadAdapter.setEditMode(false);
        }
        rlBottomBar.setVisibility(View.GONE);
        tvFunction.setText("编辑");
        editMode = false;
        tvUpFileSize.setText("已选" + 0);
        tvDelete.setBackgroundResource(R.color.basic_bg_gray);
    }
    /**
     * Reloads the queue from the database and starts a state-7 task only when no task is active
     * (state 9 or 10) and the active size passes the 2048 check in isLargeFile.
     */
    public final void refreshUploadingTasks() {
        //从数据库刷新上传任务
        uploadingFiles = dbFetcher.getAllUpFileTask(this, userId);
        //没有上传任务则返回
        if(uploadingFiles.size() <= 0){
            // An empty queue leaves the adapter's list unchanged.
            return;
        }
        //判断上传任务正在上传的数量和大小
        long uploadingSize = 0;
        int uploadingFileSize = 0;
        // Index 0 is the active count and index 1 their total size; see sumActiveUploads.
        long[] UPuploadingState = sumActiveUploads(uploadingFiles);
        uploadingFileSize = (int)UPuploadingState[0];
        uploadingSize = UPuploadingState[1];
        for (UploadingFileEntity uploadFile : uploadingFiles) {
            Rlog.d("uploadLogic",uploadFile.getFileName()+"  startNextFile  getUpLoadFileState:" +uploadFile.getUpLoadFileState());
            // With no task active, the first state-7 task starts and the count rises to 1, so
            // every later state-7 task in this pass waits for the next refresh.
            if (uploadFile.getUpLoadFileState() == 7  && !FileSizeUtil.isLargeFile(uploadingSize, 2048) && uploadingFileSize < 1) {
                Rlog.d("uploadLogic","开始下一个上传 "+uploadFile.getFileName()+"   startNextFile");
                startUploadFile(uploadFile,false);
                // The running totals are raised at once so the checks for the rest of the loop see
                // the new task.
                uploadingSize += uploadFile.getTotalSize();
                uploadingFileSize++;
            }
        }
        //设置上传列表
        if (null != uploadAdapter) {
            // The adapter gets the freshly loaded list so rows match the database.
            uploadAdapter.setUploadingFiles(uploadingFiles);
        }
    }
    /**
     * 上传任务执行
     */
    public final void startUploadFile(UploadingFileEntity uploadFile,boolean addTask) {
        // TextUtils.isEmpty treats null and "" the same, so both send the task through the hashing
        // path.
        if(TextUtils.isEmpty(uploadFile.getMd5())){
            // State 10 is saved before hashing, so the task counts as active in sumActiveUploads
            // while the hash runs.
            uploadFile.setUpLoadFileState(10);
            dbFetcher.updateUpLoadingTask(mContext, uploadFile);
            Rlog.d("uploadLogic",uploadFile.getFileName()+"开始计算MD5 ");
            // Hashing a whole file runs off the handler thread; the result comes back as a
            // START_UPLOAD or AGAIN_UPLOAD message.
            RFThreadPool.runInPool(()->computeMd5AndUpload(uploadFile,addTask));
        }
        else {
            Rlog.d("uploadLogic","padName:"+uploadFile.getPadName()+"_"+uploadFile.getFileName()+"_getUpLoadFileState:"+uploadFile.getUpLoadFileState());
            // A task with a known MD5 goes straight to state 9 and is passed to UploadTaskManager.
            uploadFile.setUpLoadFileState(9);
            dbFetcher.updateUpLoadingTask(mContext, uploadFile);
            //开始上传
            UploadTaskManager.getInstance().startUpload(uploadFile,addTask, padOemCodes);
        }

    }

    /**
     * 上传成功
     */
    public static void notifyUploadSuccess(UploadingListActivity activity,UploadingFileEntity uploadFileEntity) {
        // Only posts the entity; removal from the list and the next start happen in the handler.
        Rlog.d("uploadLogic","上传成功    :" + uploadFileEntity.getFileName());
        //上传成功结束任务
        if (null != activity.handler) {
            // Posting keeps list and view changes on the handler's thread, whatever thread calls
            // this.
            Message message = activity.handler.obtainMessage();
            message.what = UPLOAD_SUCCESS;
            message.obj = uploadFileEntity;
            activity.handler.sendMessage(message);
        }
    }

    /**
     * 上传失败
     */
    public static void notifyUploadFailure(UploadingListActivity activity,String response, UploadingFileEntity uploadFileEntity) {
        Rlog.d("uploadLogic","上传失败:" + uploadFileEntity.getFileName());
        // The response is kept on the entity so the handler can show it in a toast.
        uploadFileEntity.setErrorResponse(response);
        //失败结束任务
        if (null != activity.handler) {
            Message message = activity.handler.obtainMessage();
            message.what = UPLOAD_FAILURE;
            message.obj = uploadFileEntity;
            activity.handler.sendMessage(message);
        }
    }

    /**
     * 发送上传进度
     */
    public static void sendProgress(UploadingListActivity activity, UploadingFileEntity uploadFile, long finishedSize, long grossSize) {
        // Progress is dropped while the adapter does not exist.
        if (null != activity.uploadAdapter) {
            Rlog.d("uploadLogic","onProgress:-->"+uploadFile.getUpLoadFileState());
            // Finds the row by database id in the activity's list; an id not in the list leaves
            // index at -1 and no message is sent.
            int uploadId = uploadFile.getId();
            int index = -1;
            for (int i = 0; i < activity.uploadingFiles.size(); i++) {
                if (uploadId == activity.uploadingFiles.get(i).getId()) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                //建立消息，通知UI更新进度
                if (null != activity.handler) {
                    Message message = activity.handler.obtainMessage();
                    message.what = UPDATE_PROGRESS;
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", index);
                    bundle.putLong("finished", finishedSize);
                    bundle.putLong("total", grossSize);
                    message.setData(bundle);
                    activity.handler.sendMessage(message);
                }
            }
        } else {
            Rlog.d("uploading", "mAdapter == null");
        }
    }
    /**
     * 计算正在上传的任务数量和总大小
     */
    public final long[] sumActiveUploads(List<UploadingFileEntity> fileList) {
        // Counts tasks in state 9 or 10, both treated as active here; for states 9 (100), 7 (50)
        // and 10 (30) it returns {2, 130}.
        int count = 0;
        long totalSize = 0;
        for (UploadingFileEntity e : fileList) {
            if (e.getUpLoadFileState() == 9 || e.getUpLoadFileState() == 10 ) {
                count++;
                totalSize += e.getTotalSize();
            }
        }
        // The count is returned as a long beside the size; callers cast it back to int.
        return new long[]{count, totalSize};
    }

    /**
     * 开始上传
     */
    public void starUpFile(int uploadType){
        // Mode 1 registers the listener on BosUpLoadUtil, any other mode on UpLoadUtil; all of
        // them lead to the same three static notify methods.
        if(uploadType == 1){
            //bos
            BosUpLoadUtil.setHandlerListener(new BosUpLoadUtil.ResponseListener() {
                @Override
                public void onSuccess(UploadingFileEntity uploadFile) {
                    notifyUploadSuccess(UploadingListActivity.this, uploadFile);
                }
                @Override
                public void onProgress(UploadingFileEntity uploadFile, long finishedSize, long grossSize) {
                    sendProgress(UploadingListActivity.this, uploadFile, finishedSize, grossSize);
                }
                @Override
                public void onFailure(String response, UploadingFileEntity uploadFile) {
                    notifyUploadFailure(UploadingListActivity.this, response, uploadFile);
                }
            });
        }else {
            UpLoadUtil.setHandlerListener(new UpLoadUtil.ResponseListener() {
                @Override
                public void onSuccess(UploadingFileEntity uploadFile) {
                    notifyUploadSuccess(UploadingListActivity.this, uploadFile);
                }
                @Override
                public void onProgress(UploadingFileEntity uploadFile, long finishedSize, long grossSize) {
                    sendProgress(UploadingListActivity.this, uploadFile, finishedSize, grossSize);
                }
                @Override
                public void onFailure(String response, UploadingFileEntity uploadFile) {
                    notifyUploadFailure(UploadingListActivity.this, response, uploadFile);

                }
            });
        }

        // The extra listener for Up39LoadUtil is added only when the activity was started with a
        // non-empty 39 code list.
        if(null != pad39Codes && pad39Codes.size() > 0){
            //39上传
            Up39LoadUtil.setHandlerListener(new Up39LoadUtil.ResponseListener() {
                @Override
                public void onSuccess(UploadingFileEntity uploadFile) {
                    notifyUploadSuccess(UploadingListActivity.this, uploadFile);
                }

                @Override
                public void onProgress(UploadingFileEntity uploadFile, long finishedSize, long grossSize) {
                    sendProgress(UploadingListActivity.this, uploadFile, finishedSize, grossSize);
                }

                @Override
                public void onFailure(String response, UploadingFileEntity uploadFile) {
                    notifyUploadFailure(UploadingListActivity.this, response, uploadFile);

                }
            });
        }

        //获取上传总数和上传总大小
        if(uploadingFiles.size() <= 0){
            // With an empty queue, padIds are left as they were and nothing is started.
            return;
        }
        // The set removes duplicate pad ids from tasks with union type 1 before they are copied
        // into padIds for queryUploadStatus.
        Set<String> padIdSet = new HashSet<>();
        for(UploadingFileEntity uploadingFileEntity : uploadingFiles){
            if (uploadingFileEntity.getUnionType() == 1) {
                padIdSet.add(String.valueOf(uploadingFileEntity.getPadId()));
            }
        }
        padIds.clear();
        padIds.addAll(padIdSet);
        long uploadingSize = 0;
        int uploadingFileSize = 0;
        // The first start of the queue after the mode is known; it uses the same active-count and
        // size checks as refreshUploadingTasks.
        long[] UPuploadingState = sumActiveUploads(uploadingFiles);
        uploadingFileSize = (int)UPuploadingState[0];
        uploadingSize = UPuploadingState[1];
        for (UploadingFileEntity uploadFile : uploadingFiles) {
            // Tasks that UploadTaskManager refuses are skipped whatever their state.
            if(UploadTaskManager.getInstance().canUpload(uploadFile)) {
                   // A state-7 task starts only when nothing is active, and the count rises after
                   // it starts.
                   if (uploadFile.getUpLoadFileState() == 7 && !FileSizeUtil.isLargeFile(uploadingSize, 2048) && uploadingFileSize < 1) {
                        startUploadFile(uploadFile, false);
                        uploadingSize += uploadFile.getTotalSize();
                        uploadingFileSize++;
                   } else if (uploadFile.getUpLoadFileState() == 9 && !FileSizeUtil.isLargeFile(uploadingSize, 2048) && uploadingFileSize <= 1) {
                        // A task already in state 9, for example one saved as uploading and
                        // counted as active when the list was loaded, is started again while at
                        // most one task is active; the count is not raised, so each state-9 task
                        // in the list passes the same check.
                        startUploadFile(uploadFile, false);
                   }
            }
        }

    }

    /**
     * The retry listener marks history as not loaded, which blocks the function button from
     * entering edit mode, and then queries again.
     */
    private void onUpHistoryFailed() {
        this.historyLoaded = false;
        Rlog.d("getUpHistoryData", "--3");
        queryUploadStatus();
    }
    /**
     * Filled by starUpFile and sent with every status query.
     */
    public final List<String> padIds = new ArrayList<>();
    /**
     * 查询正在上传任务的上传状态
     */
    public final void queryUploadStatus(){
        // Needs both the presenter and the handler; without them no query is sent and no poll is
        // scheduled.
        if (null != mPresenter && null != handler) {
            // Reads the user id again so the query uses the currently stored one.
            userId = (long)CCSPUtil.get(mContext,"userId",0L);
            doneCheckFiles = dbFetcher.getAllUpDoneCheckFileTask(SingletonHolder.application, userId);
            // Nothing to check returns before the re-arm below, so polling stops until an upload
            // succeeds, a history retry runs or the screen opens again.
            if(doneCheckFiles.isEmpty()){
                return;
            }
            taskIds.clear();
            for (int i = 0; i < doneCheckFiles.size(); i++){
                // Union type 0 records are queried by task id; the others are queried through
                // padIds.
                if(doneCheckFiles.get(i).getUnionType() == 0){
                    taskIds.add(doneCheckFiles.get(i).getTaskId());
                }
            }
            //查询上传状态
            ((UploadListPresenter) mPresenter).getUpHistoryData(taskIds, padIds);
            // Removing first keeps at most one pending refresh message, however often this method
            // is called.
            handler.removeMessages(UP_HISTORY_REFRESH);
            // 6 * 1000 ms is a six-second polling interval.
            handler.sendEmptyMessageDelayed(UP_HISTORY_REFRESH, 6 * 1000);
        }
    }
    /**
     * 获取上传历史数据
     */
    public void getUpHistoryDataSuccess(List<QueryTaskBean> taskBeanList, UpFileHistoryBean upFileHistoryBean) {
        // Reloads finished records from the database and rebuilds the shown history from them,
        // keeping each row's checked state.
        this.historyLoaded = true;
        // Fresh entities are loaded, so the status changes below apply to these and are then saved
        // one at a time.
        List<UploadFileDoneEntity> tempDoneFiles = dbFetcher.getAllUpDoneFileTask(SingletonHolder.application, userId);
        for (UploadFileDoneEntity tempEntity : tempDoneFiles) {
            Rlog.d("UploadingListActivity", "insertDoneTask---" + tempEntity.toString());
            for (UploadFileDoneEntity doneEntity : doneFiles) {
                // Checked state is copied by task id from the rows on screen, since the reloaded
                // entities do not carry it over.
                if (doneEntity.getTaskId() == tempEntity.getTaskId()) {
                    tempEntity.setChecked(doneEntity.isChecked());   //获取选中状态
                }
                if(tempEntity.getUnionType() == 0){
                    //小文件上传 更新状态
                    if(null != taskBeanList){
                        // Union type 0 records take their status from the task results, matched by
                        // task id.
                        for(QueryTaskBean entity : taskBeanList){
                            if(entity.getTaskId() == tempEntity.getTaskId()){
                                tempEntity.setStatus(entity.getStatus());
                                // Each matched record is written back at once.
                                dbFetcher.updateUpLoadDoneTask(SingletonHolder.application, tempEntity);
                            }
                        }
                    }
                }else {
                   //大文件上传 更新状态
                    if(null != upFileHistoryBean && null != upFileHistoryBean.getUploadList()) {
                        List<UpFileHistoryBean.UploadListBean> upFileHistoryList = upFileHistoryBean.getUploadList();
                        for (UpFileHistoryBean.UploadListBean bean : upFileHistoryList) {
                            // Other records are matched by comparing uploadId as text, because the
                            // bean's id is converted with "" + before equals.
                            if (tempEntity.getUploadId().equals("" + bean.getUploadId())) {
                                // Only the status text is copied for these records.
                                tempEntity.setUploadStatusStr(bean.getUploadStatusStr());
                                dbFetcher.updateUpLoadDoneTask(SingletonHolder.application, tempEntity);
                            }
                        }
                    }
                }
            }
        }
        // Refills the same list object rather than replacing it, so references to doneFiles stay
        // valid.
        doneFiles.clear();
        doneFiles.addAll(tempDoneFiles);

        if (null != uploadAdapter) {
            // The adapter is pointed at the refreshed list and redrawn.
            uploadAdapter.historyFiles = doneFiles;
            uploadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取上传类型
     */
    public void getUploadMode(int mode) {
        // The mode is stored on UploadTaskManager before the listeners are registered and the
        // queue starts.
        UploadTaskManager.uploadMode = mode;
        // 1 selects the BOS helper inside starUpFile.
        starUpFile(mode);
    }
    /**
     * 获取上传历史数据 失败状态
     */
    public void getUpHistoryDataFail(String error) {
        // Failure still marks history as loaded, so edit mode is not blocked after a failed fetch.
        this.historyLoaded = true;
    }
    /**
     * Runs on an RFThreadPool thread: it sets the MD5 on the shared entity and posts it back
     * instead of starting the upload here.
     */
    private void computeMd5AndUpload(UploadingFileEntity uploadFile,boolean addTask) {
        // Reads the whole file, so its time grows with the file size.
        String md5 = FileUtils.getFileMD5(uploadFile.getUpFile());
        uploadFile.setMd5(md5);
        Rlog.d("uploadLogic",uploadFile.getFileName()+"完成计算MD5 ");
        if (null != handler) {
            Message message = handler.obtainMessage();
            message.obj = uploadFile;
            // addTask picks the message code, which in turn picks the second argument to
            // startUpload.
            if(addTask) {
                message.what = AGAIN_UPLOAD;
            }
            else {
                message.what = START_UPLOAD;
            }
            // The handler's state-10 check then decides whether the upload starts or stops.
            handler.sendMessage(message);
        }
    }



}
