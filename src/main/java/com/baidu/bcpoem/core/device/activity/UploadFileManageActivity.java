/*
 * Lets the user pick files from external storage to upload to a set of pads, either by browsing
 * folders from the storage root or from a list of supported files changed in the last day. Folder
 * listing runs on an RxJava io thread and the one-day scan runs on RFThreadPool; both hand results
 * back to the main thread, which rebuilds fileBeanList and refreshes the upload button. The
 * selection lives in the UploadManager2 singleton's map, keyed by file path, so it survives folder
 * changes and is returned on back press. Pressing upload writes tasks and groups to the database
 * on a pool thread, then posts a handler message that either shows the size-limit toast or opens
 * the uploading list and finishes; the selection is cleared afterwards in both cases.
 */
package com.baidu.bcpoem.core.device.activity;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.upload.UploadManager2;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.base.utils.HanziToPinYin;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileGroupEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.LoadingDialog;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.device.adapter.FileManagementAdapter;
import com.baidu.bcpoem.core.device.bean.FileMangePageBean;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LoadingUtils;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 文件管理列表
 */
public class UploadFileManageActivity extends BaseLayoutActivity implements BaseOuterHandler.IMsgCallback{

    /**
     * Intent extra key under which getStartIntent stores the FileMangePageBean and onCreate reads
     * it back.
     */
    public static final String FILE_PAGER_BEAN = "padCode";
    /**
     * Message codes posted to handler from pool threads and handled on the main thread in
     * handleMessage: 1 opens the uploading list, 2 refreshes the list after the selection is
     * cleared, 4 reports that the total size is over the limit.
     */
    public static final int CALL_UPLOAD_ACTIVITY = 1;
    public static final int CALL_REFRESH_PAGE = 2;
    public static final int CALL_UPLOAD_OVER_PROOF = 4;
    /**
     * 1000*60*60*24 = 86,400,000 ms. scanRecentFiles keeps a file when now minus lastModified is
     * at most this, so a file changed exactly 24 hours ago still counts.
     */
    public static final Long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24L;//获取一天内设置时间

    @BindView(R.id.ll_back_bar)
    public LinearLayout llBackBar; // 返回上一级
    @BindView(R.id.rv_file_manager)
    public RecyclerView mRecyclerView; // 文件管理
    @BindView(R.id.cb_auto_install)
    public CheckBox cbAutoInstall; // 是否自动安装
    @BindView(R.id.ll_load_empty)
    public LinearLayout llLoadEmpty;
    @BindView(R.id.tv_load_empty_hint)
    public TextView tvHint;
    @BindView(R.id.upload_apk)
    public TextView mBtnUpload;
    @BindView(R.id.tv_up_file_size)
    public TextView tvUpFileSize;
    @BindView(R.id.rl_load_progress)
    public RelativeLayout mLoadLayout;// 加载视图容器
    @BindView(R.id.load_gif)
    public AVLoadingIndicatorView mLoadGifView;// 加载动画
    @BindView(R.id.load_tv)
    public TextView mLoadTv;// 加载文字描述
    /**
     * Built over fileBeanList; loadOneDayFiles and onScanFinished also assign its fileList field
     * directly.
     */
    public FileManagementAdapter adapter;
    /**
     * Rows shown in the list, cleared and refilled by every scan, and also the lock shared by the
     * background one-day scan and clearSelection.
     */
    public List<UploadFileEntity> fileBeanList = new ArrayList<UploadFileEntity>();// 实例化文件列表
    /**
     * Filled and sorted on the io thread by collectSortedFiles, then read on the main thread by
     * showScannedFiles.
     */
    public List<File> scannedFiles = new ArrayList<>();// 原始文件列表

    public DbFetcher dbFetcher;

    /**
     * Set by openDirectory; the back bar compares its path with rootPath and moves to its parent.
     */
    public File currentDir; // 当前操作目录

    public String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();//一级目录

    public FileMangePageBean pageBean;

    public UploadManager2 uploadManager;

    /**
     * Upload targets, taken from the page bean, or from the default device group's pad list when
     * the bean has none.
     */
    public List<GroupPadDetailBean> padBeans;
    /**
     * padBeans split by unionType in onCreate and passed on to the uploading list screen.
     */
    public ArrayList<String> normalPadIds = new ArrayList<>();// 普通型号id
    public ArrayList<String> unionPadIds = new ArrayList<>();// 联合型id;
    /**
     * Same map as UploadManager2's selection, keyed by file path; entries outlive folder changes,
     * so check marks are restored when rows are rebuilt.
     */
    public Map<String, UploadFileEntity> selectedFiles;
    /**
     * True while a folder listing is running; checked and set by openDirectory.
     */
    public boolean scanning = false;

    public LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * Carries messages from worker threads to handleMessage on the main thread.
     */
    public BaseOuterHandler<UploadFileManageActivity> handler = new BaseOuterHandler<UploadFileManageActivity>(this);

    public LoadingUtils loadingUtils;

    /**
     * Reused by getUpLoadFileList, which clears and refills it, so every caller gets this same
     * instance.
     */
    public List<UploadApkEntity> selectedApkList =  new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_file_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "文件");
        loadingUtils = new LoadingUtils(mLoadLayout,null,mLoadTv,mLoadGifView,"") {
            @Override
            public void onSuccess() {
            }
        };

        dbFetcher = DataManager.instance().dbFetcher();
        uploadManager = UploadManager2.getInstance();
        // The selection is held by the shared manager, so files chosen on an earlier visit stay
        // checked.
        selectedFiles = uploadManager.getSelectedFiles();
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A missing bean makes the getPadBeans call below throw inside the try, so the screen
        // finishes.
        pageBean = (FileMangePageBean) getIntent().getSerializableExtra(FILE_PAGER_BEAN);
        try {
            padBeans = pageBean.getPadBeans() != null ? pageBean.getPadBeans() : DeviceGroupHolder.instance.defaultHolder.padList;
            if (padBeans != null) {
                for (int i = 0; i < padBeans.size(); i++) {
                    // unionType 1 goes to the union list; any other value goes to the normal list.
                    if (padBeans.get(i).getUnionType() == 1) {
                        unionPadIds.add(padBeans.get(i).getPadId());
                    } else {
                        normalPadIds.add(padBeans.get(i).getPadId());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading pads closes the screen before the adapter and listeners
            // are set up.
            SystemPrintUtil.out(e.getMessage());
            finish();
            return;
        }
        adapter = new FileManagementAdapter(mContext, fileBeanList);
        mRecyclerView.setAdapter(adapter);
        bindListeners();
        // The page type picks the mode: AllFile browses from the root with a back bar, OneDayFile
        // lists recent files without one; any other value leaves the list empty.
        if ("AllFile".equals(pageBean.getPageType())) {
            llBackBar.setVisibility(View.VISIBLE);
            openDirectory(rootPath);
        } else if ("OneDayFile".equals(pageBean.getPageType())) {
            llBackBar.setVisibility(View.GONE);
            loadOneDayFiles(rootPath);
        }
    }

    public final void bindListeners() {
        // The checkbox mirrors the shared flag, and any value other than 0 or 1 leaves its layout
        // default. The listener is attached afterwards, so this setChecked does not write the flag
        // back.
        if (1 == uploadManager.autoInstallFlag) {
            cbAutoInstall.setChecked(true);
        } else if (0 == uploadManager.autoInstallFlag) {
            cbAutoInstall.setChecked(false);
        }
        cbAutoInstall.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoInstallChanged(buttonView, isChecked));
        // Row clicks go to onFileItemClicked.
        adapter.listener = entity -> onFileItemClicked(entity);
    }

    @OnClick({R.id.ll_back_bar, R.id.ll_auto_install, R.id.upload_apk})
    public void onViewClicked(View v) {
        // Rapid repeated taps are dropped.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back_bar:// 返回上一级
                Rlog.d("upFile", "rootPath:" + rootPath);
                // Moving up stops at rootPath. currentDir is set by openDirectory, which onCreate
                // calls only in AllFile mode, the only mode that shows this bar.
                if (!currentDir.getPath().equals(rootPath)) {
                    Rlog.d("upFile", "mFile.getParent():" + currentDir.getParent());
                    openDirectory(currentDir.getParent());
                } else {
                    ToastHelper.show("当前已经是根目录");
                }
                break;
            case R.id.ll_auto_install:// 自动安装选择
                // Flips the flag and checkbox together; setChecked also fires
                // onAutoInstallChanged, which writes the same value.
                if (1 == uploadManager.autoInstallFlag) {
                    cbAutoInstall.setChecked(false);
                    uploadManager.autoInstallFlag = 0;
                } else {
                    cbAutoInstall.setChecked(true);
                    uploadManager.autoInstallFlag = 1;
                }

                break;
            case R.id.upload_apk:// 上传文件按钮
                // The upload itself runs on a pool thread; see getAllFileList.
                StatisticsHelper.statisticsStatInfo("click_upload_file_btn", null);
                getAllFileList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Writes the selection back to the manager and returns the checked files as "upFileList"
        // with result code 1 before super finishes the screen.
        if (selectedFiles != null)
            uploadManager.selectedFiles = selectedFiles;
        Intent intent = getIntent();
        intent.putExtra("upFileList", (Serializable) getUpLoadFileList());
        setResult(1, intent);
        Rlog.d("add_upFile", "onBackPressed:RESULT_CODE_BACK");
        super.onBackPressed();
    }

    // 设置上传按钮的状态，可点击、不可点击
    public void setButtonClickStatus(boolean isClick, String size) {
        // Views may not be bound, so nothing is touched then.
        if (mBtnUpload != null) {
            // Enabled shows size and count. Disabled shows them only when size is non-null and at
            // least one file is selected, otherwise resets to "上传" and 0MB. For example,
            // CALL_REFRESH_PAGE passes "" after the count was set to 0, so the labels reset.
            if (isClick) {
                mBtnUpload.setBackgroundResource(R.drawable.basic_bg_btn);
                mBtnUpload.setClickable(true);
                tvUpFileSize.setText("已选" + size);
                mBtnUpload.setText("上传 (" + uploadManager.getSelectedCount() + ")");
            } else {
                mBtnUpload.setBackgroundResource(R.color.basic_bg_gray);
                mBtnUpload.setClickable(false);
                if (size != null && UploadManager2.getInstance().getSelectedCount() > 0) {
                    tvUpFileSize.setText("已选 " + size);
                    mBtnUpload.setText("上传 (" + uploadManager.getSelectedCount() + ") ");
                } else {
                    mBtnUpload.setText("上传");
                    tvUpFileSize.setText("已选 0MB");
                }
            }
        }
    }

    /**
     * 开启子线程上传已选中的文件
     */
    public void getAllFileList() {
        // userId comes from shared preferences with 0 as default and is read on the main thread
        // before the pool task starts.
        long userId = (Long) CCSPUtil.get(SingletonHolder.application, "userId", 0l);
        // The dialog is shown once and dismissed by handleMessage for code 1 or 4.
        if (!loadingDialog.isAdded())
            openDialog(loadingDialog, null);
        RFThreadPool.runInPool(() -> uploadSelectedFiles(userId));
    }

    /**
     * 上传选中的文件列表
     */
    private void uploadSelectedFiles(long userId) {
        // Two sources go through the same task and group building: the APK list from the page bean
        // and the files checked on this screen.
        List<UploadApkEntity> apkList = pageBean.getUploadApkList();
        List<GroupPadDetailBean> padBeanList = padBeans;
        List<UploadApkEntity> file_apkList = getUpLoadFileList();
        Handler handler = this.handler;
        DbFetcher dao = DataManager.instance().dbFetcher();
        List<UploadingFileEntity> nowUpFileList = new ArrayList<>();// 新增上传任务
        List<UploadingFileGroupEntity> insertGroup = new ArrayList<>();// 新增分组
        List<UploadingFileGroupEntity> updateGroup = new ArrayList<>();// 更新分组
        List<String> apkPathList = new ArrayList<>();// 用于查重
        /*************************************Apk任务赋值及分组赋值***********************************/
        if (apkList != null) {
            Rlog.d("repetitionUpFile", "选中 apkList  SIZE:" + apkList.size());
            Rlog.d("add_upFile", "选中的Apk  List:" + apkList.size());
            for (UploadApkEntity apkEntity : apkList) {// 选中文件列表
                // 一个apk   群发型号任务量
                List<UploadingFileEntity> nowUpTaskList = ActivationHelper.buildUploadingTasks(dao, padBeanList, apkEntity, userId);
                nowUpFileList.addAll(nowUpTaskList);
                // 分组
                UploadingFileGroupEntity groupEntity = ActivationHelper.buildGroupEntity(dao, apkEntity, nowUpTaskList.size(), userId);
                // A group with a positive id already exists and is updated; otherwise it is
                // inserted as a new row.
                if (groupEntity.getId() > 0)
                    updateGroup.add(groupEntity);
                else
                    insertGroup.add(groupEntity);
                // Paths of every file are gathered for the size check in checkRepetition.
                apkPathList.add(apkEntity.getFile().getPath());
            }
        }
        /*************************************File任务赋值及分组赋值***********************************/
        if (file_apkList != null) {
            Rlog.d("repetitionUpFile", "选中 fileList  SIZE:" + file_apkList.size());
            Rlog.d("add_upFile", "选中的File  List:" + file_apkList.size());
            for (UploadApkEntity apkEntity : file_apkList) {// 选中文件列表
                // 一个apk   群发型号任务量
                List<UploadingFileEntity> nowUpTaskList = ActivationHelper.buildUploadingTasks(dao, padBeanList, apkEntity, userId);
                nowUpFileList.addAll(nowUpTaskList);
                // 分组
                UploadingFileGroupEntity groupEntity = ActivationHelper.buildGroupEntity(dao, apkEntity, nowUpTaskList.size(), userId);
                if (groupEntity.getId() > 0)
                    updateGroup.add(groupEntity);
                else
                    insertGroup.add(groupEntity);
                apkPathList.add(apkEntity.getFile().getPath());
            }
        }
        Rlog.d("add_upFile", "nowUpFileList size" + nowUpFileList.size());
        /*************************************返回文件过大提示***********************************/

        if (ActivationHelper.checkRepetition(dao, padBeanList, apkPathList, userId)) {// 文件总大小过大
            if (handler != null)
                handler.sendEmptyMessage(CALL_UPLOAD_OVER_PROOF);
        } else {
            /*************************************正常赋值***********************************/
            if(nowUpFileList.size()>0)
                dao.insertUpLoadingTask(SingletonHolder.application, nowUpFileList);
            if (insertGroup.size() > 0)
                dao.insertUploadingFileGroup(SingletonHolder.application, insertGroup);
            if (updateGroup.size() > 0)
                dao.updateUploadingFileGroup(SingletonHolder.application, updateGroup);
            if (handler != null)
                handler.sendEmptyMessage(CALL_UPLOAD_ACTIVITY);
        }
        /*************************************刷新列表***********************************/
        clearSelectionInBackground();
    }

    // 在子线程中清空已选状态并刷新列表
    public final void clearSelectionInBackground() {
        RFThreadPool.runInPool(() -> clearSelection());
    }

    private void clearSelection() {
        // Resetting count and size makes updateUploadButton disable the button.
        uploadManager.setSelectedCount(0);
        uploadManager.totalSize = 0L;
        uploadManager.refresh();// 刷新全局

        // Locks fileBeanList, like the one-day scan, so unchecking rows does not interleave with a
        // rescan rebuilding the list.
        synchronized (fileBeanList) {
            for (UploadFileEntity fileBean : fileBeanList) {
                if (fileBean.isChecked())
                    fileBean.setChecked(false);
            }
        }
        // List and button changes go through CALL_REFRESH_PAGE so they run on the main thread.
        if (handler != null)
            handler.sendEmptyMessage(CALL_REFRESH_PAGE);
    }

    /**
     * 获取已选文件列表
     */
    public List<UploadApkEntity> getUpLoadFileList() {// 获取选中文件列表
        // Each call rebuilds the shared list from the selection map; entries whose checked flag is
        // false are skipped.
        selectedApkList.clear();
        for (Map.Entry<String, UploadFileEntity> fileEntity : selectedFiles.entrySet()) {
            UploadFileEntity fileBean = fileEntity.getValue();
            if (fileBean.isChecked()) {
                File file = new File(fileBean.getFilepath());
                UploadApkEntity apkEntity = new UploadApkEntity();
                apkEntity.setFile(file);
                apkEntity.setApkName(fileBean.getFileName());
                selectedApkList.add(apkEntity);

            }
        }
        return selectedApkList;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Dismisses the dialog, opens the uploading list with both pad id lists, and sets
            // result 2, which tells the caller apart from a back press (result 1), before
            // finishing.
            case CALL_UPLOAD_ACTIVITY:// 关闭加载框，跳转上传列表界面
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                launchActivity(UploadingListActivity.getStartIntent(mContext,normalPadIds,unionPadIds));
                setResult(2);
                Rlog.d("add_upFile", "launchActivity   finish:REQUEST_CODE_UP_FILE");
                finish();
                break;
            case CALL_UPLOAD_OVER_PROOF:
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                // Reached when checkRepetition reports the total size is over the limit; the
                // screen stays open.
                ToastHelper.show("正在上传文件总大小不能大于5G");
                break;
            case CALL_REFRESH_PAGE:
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                // Called with "" after the count is reset, so the button falls back to "上传" and
                // 0MB.
                setButtonClickStatus(false, "");
                break;
            default:
                break;
        }
    }

    // 获取一天内更新的文件列表
    public final void loadOneDayFiles(String path) {
        Rlog.d("upFile", "获取24小时内更新的文件列表");
        // If the root cannot be listed, the method returns with nothing shown.
        File file = new File(path);
        File[] filesAndDirs = file.listFiles();
        if (filesAndDirs == null) {
            return;
        }
        // The cached list from the last scan is shown at once, with check marks refreshed from the
        // current selection.
        List<UploadFileEntity> oneDayList = dbFetcher.getRecentlyADayFileList(this);
        if (oneDayList.size() > 0) {
            if (adapter != null) {
                for (UploadFileEntity entity : oneDayList) {
                    entity.setChecked(isFileChecked(entity.getFilepath()));
                }
                adapter.fileList = oneDayList;
                adapter.notifyDataSetChanged();
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            llLoadEmpty.setVisibility(View.GONE);
            loadingUtils.successLoad();
        } else {
            // With no cache, both the list and the empty view are hidden and a spinner runs until
            // the scan ends.
            mRecyclerView.setVisibility(View.GONE);
            llLoadEmpty.setVisibility(View.GONE);
            loadingUtils.starLoad("正在扫描文件");
        }
        updateUploadButton();
        // The rescan always runs, even with a cache. It holds the fileBeanList lock while clearing
        // and scanning, then hands off to the main thread.
        RFThreadPool.runInPool(() -> {
            synchronized (fileBeanList) {
                fileBeanList.clear();
                scanRecentFiles(filesAndDirs);
            }
            runOnUiThread(()->onScanFinished());
        });
    }

    public final boolean isFileChecked(String path) {
        // Returns the checked flag of the selection entry for this path, or false when there is no
        // entry or the selection is empty.
        if (selectedFiles != null && uploadManager.getSelectedFiles().size() > 0) {
            for (int i = 0; i < selectedFiles.size(); i++) {
                if (selectedFiles.containsKey(path)) {
                    Rlog.d("add_upFile", "扫描数据：" + path + "  isChecked:" + selectedFiles.get(path).isChecked());
                    return selectedFiles.get(path).isChecked();
                }
            }
        }
        return false;
    }

    public final void scanRecentFiles(File[] filesAndDirs) {
        // Folders that cannot be listed give null and are skipped here.
        if (null != filesAndDirs) {
            for (File file : filesAndDirs) {
                if (file.isDirectory()) {
                    // Recurses into every subfolder with no depth limit.
                    scanRecentFiles(file.listFiles());
                } else
                    if (isSupportedFile(file.getName()) && (System.currentTimeMillis() - file.lastModified()) <= ONE_DAY_MILLIS ) {
                        fileBeanList.add(new UploadFileEntity(false, isFileChecked(file.getPath()), file.getPath(), file.getName(), file.length()));
                    }
            }
        }
    }

    private void onScanFinished() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        Rlog.d("add_upFile", "扫描完成:"+fileBeanList.size());
        // A non-empty result replaces the cached table (delete then insert), so the next visit
        // shows it at once; an empty result shows the empty hint and leaves the table as it was.
        if (fileBeanList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            llLoadEmpty.setVisibility(View.GONE);
            if (adapter != null) {
                dbFetcher.deleteADayFileTable(this);
                dbFetcher.insertADayFileListTask(this, fileBeanList);
                adapter.fileList = fileBeanList;
            }
        } else {
            tvHint.setText("暂时木有文件哟");
            mRecyclerView.setVisibility(View.GONE);
            llLoadEmpty.setVisibility(View.VISIBLE);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
        loadingUtils.successLoad();
        updateUploadButton();
    }

    private void onAutoInstallChanged(CompoundButton buttonView, boolean isChecked) {
        // 是否自动安装
        if (isChecked) uploadManager.autoInstallFlag = 1;
        else uploadManager.autoInstallFlag = 0;
    }

    /**
     * 指定目录 遍历sd卡
     */
    public final void openDirectory(String filePath) {
        // Guards against overlapping scans. The flag is cleared in showScannedFiles, or when
        // returning early on an unlistable directory below.
        if (!scanning) {
            scanning = true;
        } else {
            ToastHelper.show("正在扫描");
            return;
        }
        // currentDir changes even when the listing below fails; in that case only the scanning
        // flag is reset.
        currentDir = new File(filePath);
        File[] filesAndDirs = currentDir.listFiles();
        if (filesAndDirs == null) {
            scanning = false;
            return;
        }

        // The folder is listed again on the io thread by collectSortedFiles; the listing above
        // only tests that it can be read.
        scanCurrentDirectory();
    }

    // 在子线程中读取并排序当前目录，完成后在主线程刷新列表
    public final void scanCurrentDirectory() {
        // The single "" item only signals completion; errors are logged.
        Observable.create((ObservableOnSubscribe<String>) emitter -> collectSortedFiles(emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> showScannedFiles(), e -> Rlog.e("uploadFile", e.getMessage()));
    }

    private void collectSortedFiles(ObservableEmitter emitter) throws Exception {
        scannedFiles.clear();
        File[] listFiles = currentDir.listFiles();
        if (listFiles != null) Collections.addAll(scannedFiles, listFiles);
        // Sorting runs only with two or more entries.
        if (scannedFiles.size() > 0 && scannedFiles.size() >= 2)
            Collections.sort(scannedFiles, new FileNameComparator());
        emitter.onNext("");
        emitter.onComplete();
    }

    private void showScannedFiles() {
        // Runs on the main thread after sorting. Folders are always listed unchecked, and files
        // only with a supported suffix, so the sorted order is kept.
        fileBeanList.clear();
        for (File file : scannedFiles) {
            if (file.isDirectory()) {
                fileBeanList.add(new UploadFileEntity(true, false, file.getPath(), file.getName(), file.length()));
            } else if (isSupportedFile(file.getName())) {
                fileBeanList.add(new UploadFileEntity(false, isFileChecked(file.getPath()), file.getPath(), file.getName(), file.length()));
                Rlog.d("upFile", "扫描数据：" + "upFileBeanList add " + file.getName());
            }
        }
        if (fileBeanList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            llLoadEmpty.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            llLoadEmpty.setVisibility(View.VISIBLE);
            tvHint.setText("暂时木有文件哟");
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
        Rlog.d("upFile", "sortList" + " upFileBeanList:" + fileBeanList.size());
        // Clearing the flag lets the next openDirectory call through.
        scanning = false;
        loadingUtils.successLoad();
        updateUploadButton();
    }

    public final boolean isSupportedFile(String fileName) {
        // Matches by suffix and is case-sensitive: "a.txt" passes but "a.TXT" does not.
        return fileName.endsWith(".zip")
                || fileName.endsWith(".txt")
                || fileName.endsWith(".q")
                || fileName.endsWith(".lua")
                || fileName.endsWith(".se")
                || fileName.endsWith(".prop")
                || fileName.endsWith(".mq")
                || fileName.endsWith(".tsp");
    }

    private void onFileItemClicked(UploadFileEntity entity) {
        Rlog.d("add_upFile", " onItemClick： " + entity.getFilepath());
        File file = new File(entity.getFilepath());
        // Readable folders are opened and unreadable ones give a toast. For a file, its checked
        // flag as it stands decides whether it is put into or removed from the shared selection by
        // path.
        if (file.isDirectory()) {
            if (file.canRead()) {
                openDirectory(entity.getFilepath());
            } else {
                ToastHelper.show("系统文件夹不可读");
            }
        } else {// 是文件
            if (entity.isChecked()) {
                if (uploadManager.selectedFiles != null)
                    uploadManager.selectedFiles.put(entity.getFilepath(), entity);
            } else {
                Rlog.d("add_upFile", "全局删除前  size： " + uploadManager.selectedFiles.size());
                if (uploadManager.selectedFiles.containsKey(entity.getFilepath())) {
                    uploadManager.selectedFiles.remove(entity.getFilepath());
                    Rlog.d("add_upFile", "全局删除后  size： " + uploadManager.selectedFiles.size());
                } else {
                    Rlog.d("add_upFile", "无效删除");
                }
            }
            Rlog.d("add_upFile", "上传文件LIST size" + uploadManager.getSelectedFiles().size());
            // Saved so the cached one-day list keeps the check state.
            dbFetcher.updateADayFileTask(mContext, entity);// 数据库更新
        }
        updateUploadButton();
    }

    /**
     * Orders names by first character only: non-Chinese before Chinese, lowercased first
     * characters among non-Chinese, and the first pinyin letter among Chinese. For example "apple"
     * vs "Banana" gives 'a' < 'b', so -1; "Zip" vs "中文" gives -1. Names with the same first letter
     * compare equal, and the stable Collections.sort keeps their listing order.
     */
    public class FileNameComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            String name1 = ((File) lhs).getName().trim();
            String name2 = ((File) rhs).getName().trim();

            // Names are trimmed before the first character is taken.
            char c1 = name1.charAt(0);
            char c2 = name2.charAt(0);

            boolean c2ch = isChineseChar(c2);
            boolean c1ch = isChineseChar(c1);

            if (!(c1ch && c2ch)) { //如果两个不全为中文的
                if (c1ch && !c2ch) return 1;    // c1中文排在后面
                else if (!c1ch && c2ch) return -1;
                else { // 两个字符类型相同的时候
                    char l1 = ((File) lhs).getName().trim().toLowerCase(Locale.CHINA).charAt(0);
                    char l2 = ((File) rhs).getName().trim().toLowerCase(Locale.CHINA).charAt(0);
                    if (l1 > l2) return 1;
                    else if (l1 < l2) return -1;
                    else return 0;
                }

            }

            // 走到这里时c1、c2都是中文。
            // 获取他们拼音字符串的第一个字符，进行比较。
            char l1 = HanziToPinYin.getPingYin(name1).toLowerCase(Locale.CHINA).charAt(0);
            char l2 = HanziToPinYin.getPingYin(name2).toLowerCase(Locale.CHINA).charAt(0);

            if (l1 > l2) return 1;
            else if (l1 < l2) return -1;
            else return 0;

        }

    }

    public static boolean isChineseChar(char c) {
        // The bounds are inclusive; '中' (0x4E2D) is inside, while ASCII letters are not.
        return c >= 0x4E00 && c <= 0x9FA5;// 常用汉字的编码范围
    }

    public final void updateUploadButton() {
        // No selection disables the button. More than five files, or a total that isLargeFile
        // flags, disables it but still shows the size; otherwise it is enabled.
        int size = uploadManager.getSelectedCount();
        if (size <= 0) {
            setButtonClickStatus(false, "");
        } else if (size > 5 || FileSizeUtil.isLargeFile(uploadManager.totalSize, 5120)) {// 选择文件超过5文件或者超过5G
            setButtonClickStatus(false, FileSizeUtil.getFormatSize(uploadManager.totalSize));
        } else {
            setButtonClickStatus(true, FileSizeUtil.getFormatSize(uploadManager.totalSize));
        }
    }

    /**
     * onCreate needs this bean and finishes without it.
     */
    public static Intent getStartIntent(Context context, FileMangePageBean pageBean) {
        Intent intent = new Intent(context, UploadFileManageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(FILE_PAGER_BEAN, pageBean);
        intent.putExtras(bundle);
        return intent;
    }
}
