/*
 * An Android screen that lets the user pick supported local files from external storage and queue
 * them for upload to a list of devices. The page type chosen by the caller picks the mode:
 * "AllFile" browses the directory tree from the storage root, while "OneDayFile" first shows a
 * cached list and then rescans the whole tree in the background for files changed in the last 24
 * hours. The selection is a map keyed by file path, shared through DeviceDataHolder with the rest
 * of the flow, and its count and size decide the upload button state. Uploading builds task
 * records off the main thread, checks the size limit, writes to the database and posts a CALL_*
 * code back through the handler.
 */
package com.brivitor.sdk.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.activity.BaseLayoutActivity;
import com.brivitor.sdk.base.uibase.b.WrapContentLinearLayoutManager;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.base.utils.PinyinUtils;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.libcommon.commonutil.FileSizeUtil;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.db.DbFetcher;
import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileGroupEntity;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.dialog.LoadingDialog;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.DeviceDataHolder;
import com.brivitor.sdk.device.adapter.FileManagementAdapter;
import com.brivitor.sdk.device.bean.FileMangePageBean;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.device.helper.UploadTaskHelper;
import com.brivitor.sdk.libcommon.ThreadHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.commonutil.FileSizeUtil;
import com.brivitor.sdk.libcommon.uiutil.LoadingUtils;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;
import com.brivitor.sdk.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Worker threads post CALL_* codes through mHandler, and handleMessage turns them into UI actions
 * on this page.
 */
public class UploadFileManageActivity extends BaseLayoutActivity implements WeakHandler.Callback {
    /**
     * Carries the CALL_UPLOAD_ACTIVITY, CALL_REFRESH_PAGE and CALL_UPLOAD_OVER_PROOF codes from
     * background work back to handleMessage.
     */
    private final WeakHandler<UploadFileManageActivity> mHandler = new WeakHandler<UploadFileManageActivity>(this);
    private FileManagementAdapter fileAdapter;
    /**
     * The adapter's rows, handed to the adapter in onCreate; scanDirectory and scanRecentFiles
     * clear and rebuild it in place.
     */
    private final List<UploadFileEntity> upFileBeanList = new ArrayList<>();
    /**
     * Scratch list that scanDirectory fills and sorts on the io thread, then reads on the main
     * thread to build rows.
     */
    private final List<File> files = new ArrayList<>();
    private boolean isStartRefresh = false;
    private DeviceDataHolder mDeviceDataHolder;
    /**
     * Selected files keyed by path, taken from DeviceDataHolder in onCreate so selections outlive
     * this page; onBackPressed stores it back into the holder.
     */
    private Map<String, UploadFileEntity> checkFileMap;
    /**
     * handleMessage dismisses the dialog, opens the uploading list and closes this page.
     */
    public static final int CALL_UPLOAD_ACTIVITY=1;
    /**
     * handleMessage redraws the list and resets the button after the selection is cleared.
     */
    public static final int CALL_REFRESH_PAGE=2;
    /**
     * Posted instead of writing any records when the selected files exceed the size limit.
     */
    public static final int CALL_UPLOAD_OVER_PROOF=4;
    /**
     * Extra key under which getStartIntent stores the page bean and onCreate reads it back.
     */
    public static final String FILE_PAGER_BEAN="padCode";
    /**
     * Reused by getUpLoadFileList, which clears it on every call, so each call overwrites the list
     * an earlier call returned.
     */
    List<UploadApkEntity> mUpLoadApkList = new ArrayList<>();


    /**
     * The bean must carry a page type ("AllFile" or "OneDayFile") and may carry a device list and
     * preselected APKs.
     */
    public static Intent getStartIntent(Context context, FileMangePageBean fileMangePageBean) {
        Intent intent = new Intent(context, UploadFileManageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(FILE_PAGER_BEAN,fileMangePageBean);
        intent.putExtras(bundle);
        return intent;
    }

    private DbFetcher dbFetcher;
    @BindView(R2.id.tv_upFileSize)
    TextView tvUpFileSize;
    @BindView(R2.id.rv_file_management)
    RecyclerView mRecyclerView;
    @BindView(R2.id.load_layout)
    RelativeLayout mLoadLayout;     //加载动画
    @BindView(R2.id.load_tv)
    TextView mLoadTv;
    @BindView(R2.id.load_gif_view)
    AVLoadingIndicatorView mLoadGifView;
    @BindView(R2.id.upload_apk)
    TextView mBtnUpload;
    @BindView(R2.id.ll_load_empty)
    LinearLayout llLoadEmpty;      //无数据时
    @BindView(R2.id.ll_auto_install)
    LinearLayout llAutoInstall;
    @BindView(R2.id.cb_auto_install)
    CheckBox cbAutoInstall;
    @BindView(R2.id.ll_back_bar)
    LinearLayout llBackBar;
    @BindView(R2.id.tv_hint)
    TextView tvHint;

    private LoadingUtils loadingUtils;   //公用加载loading、无数据提示

    private File currentDir;
    private final LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms, the age limit that collectRecentFiles
     * applies.
     */
    private final static Long ONE_DAY_MILLIS=86400000L;           //一天毫秒
    private FileMangePageBean fileMangePageBean;    //页面传递的数据
    private List<GroupPadDetailBean> padBeans;
    private String uploadServerName;

    /**
     * Start of AllFile browsing and the top level that the back bar will not go above.
     */
    private final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Blocks a second directory scan until scanDirectory has finished building rows.
     */
    private boolean isScaning = false;    //正在扫描中

    @Override
    public final int getContentLayoutId() {
        return R.layout.brivitor_device_activity_file_manage;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "文件");
        // The anonymous subclass only fills in onSuccess with an empty body; this object drives
        // the loading overlay and its text.
        loadingUtils = new LoadingUtils(mLoadLayout, null, mLoadTv, mLoadGifView, "") {
            @Override
            public final void onSuccess() {
            }
        };
        dbFetcher = DataManager.instance().dbFetcher;
        mDeviceDataHolder = DeviceDataHolder.InstanceHolder.getInstance();
        // Must be set before any scan, because isFileChecked and scanRecentFiles read it to
        // restore selections.
        checkFileMap = mDeviceDataHolder.getCheckedUpFileList();
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        fileMangePageBean = (FileMangePageBean) getIntent().getSerializableExtra(FILE_PAGER_BEAN);
        // 页面未传设备列表时，使用全局批量操作的设备列表
        try {
            // A missing page bean or a null fallback list throws here; the catch logs it and
            // closes the page, so none of the setup below runs.
            List<GroupPadDetailBean> padBeans = fileMangePageBean.getPadBeans() != null ? fileMangePageBean.getPadBeans() : DeviceGlobalDataHolder.InstanceHolder.getInstance().batchOpDeviceBean;
            this.padBeans = padBeans;
            // uploadServerName comes from the first device only and is passed on to the uploading
            // list page as its fallback; each task keeps its own pad's server.
            uploadServerName = padBeans.size() > 0 ? padBeans.get(0).getUploadServer() : "";
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
            finish();
            return;
        }
        // The adapter holds the same list object that the scans refill, so notifyDataSetChanged is
        // enough to redraw.
        fileAdapter = new FileManagementAdapter(mContext, upFileBeanList);
        mRecyclerView.setAdapter(fileAdapter);
        // Any autoInstall value other than "1" or "0" leaves the checkbox in its layout default.
        if ("1".equals(mDeviceDataHolder.autoInstall)) {
            cbAutoInstall.setChecked(true);
        } else if ("0".equals(mDeviceDataHolder.autoInstall)) {
            cbAutoInstall.setChecked(false);
        }
        // Keeps DeviceDataHolder.autoInstall in step with the checkbox, including changes made by
        // setChecked in onViewClicked.
        cbAutoInstall.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoInstallChanged(buttonView,isChecked));
        // Directory taps navigate, and file taps update the shared selection; see onFileItemClick.
        fileAdapter.itemClickListener = entity -> onFileItemClick(entity);
        if ("AllFile".equals(fileMangePageBean.getPageType())) {   //所有文件页的处理
            llBackBar.setVisibility(View.VISIBLE);    //所有文件页，出现返回按钮,最近修改文件页没有
            // The first listing of the root sets currentDir, which the back bar needs before it
            // can be used.
            openDirectory(rootPath);
        } else if ("OneDayFile".equals(fileMangePageBean.getPageType())) {    //最近修改文件页的处理
            llBackBar.setVisibility(View.GONE);
            String path = rootPath;
            LogUtil.d("upFile", "获取24小时内更新的文件列表");
            // If the root cannot be listed, nothing is shown and no scan runs.
            File[] fList = new File(path).listFiles();
            if (fList != null) {

                //1.先去获取本地缓存数据，如果有直接显示
                List<UploadFileEntity> uploadFileEntityList = dbFetcher.getRecentUploadFiles(UploadFileManageActivity.this);
                // The cached list replaces the adapter's list for now, with checked flags restored
                // from the selection. scanRecentFiles later points the adapter back to
                // upFileBeanList.
                if (uploadFileEntityList.size() > 0) {
                    if (fileAdapter != null) {
                        for (UploadFileEntity uploadFileEntity : uploadFileEntityList) {
                            uploadFileEntity.checked = isFileChecked(uploadFileEntity.filepath);
                        }
                        fileAdapter.upFileBeanList = uploadFileEntityList;
                        fileAdapter.notifyDataSetChanged();
                    }
                    mRecyclerView.setVisibility(View.VISIBLE);
                    llLoadEmpty.setVisibility(View.GONE);
                    loadingUtils.successLoad();
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    llLoadEmpty.setVisibility(View.GONE);
                    // With no cache, the list and the empty hint are both hidden until the
                    // background scan ends.
                    loadingUtils.starLoad("正在扫描文件");
                }
                // Sets the button from the count and size already stored in the holder, before the
                // scan finishes.
                setUploadButtonState();
                //后台子线程，开始扫描本地文件
                ThreadHelper.execute(() -> scanRecentFiles(fList));
            }
        }
    }



    @OnClick({R2.id.ll_back_bar,R2.id.ll_auto_install,R2.id.upload_apk})
    public void onViewClicked(View view) {
    // Ignores taps that come too quickly after the last one, so an upload cannot be queued twice.
    if(ClickUtil.isFastDoubleClick()){
        return;
    }
        if(view.getId()==R.id.ll_back_bar){ //返回上级
            LogUtil.d("upFile", "rootPath:" + rootPath);
            // Compares paths as strings, so going up stops exactly at rootPath, for example
            // /storage/x/a goes to /storage/x and then stops there.
            if (!currentDir.getPath().equals(rootPath)) {
                LogUtil.d("upFile", "mFile.getParent():" + currentDir.getParent());
                openDirectory(currentDir.getParent());
            } else {
                ToastHelper.show("当前已经是根目录");
            }
        }else if(view.getId()==R.id.ll_auto_install){   //安装apk开关
            // setChecked also fires onAutoInstallChanged, which writes the same value, so both
            // paths agree.
            if ("1".equals(mDeviceDataHolder.autoInstall)) {
                cbAutoInstall.setChecked(false);
                mDeviceDataHolder.autoInstall = "0";
            } else {
                cbAutoInstall.setChecked(true);
                mDeviceDataHolder.autoInstall = "1";

            }
        }else if(view.getId()==R.id.upload_apk){   //上传文件
            StatisticsHelper.onEvent("click_upload_file_btn", null);
            getAllFileList();
        }
    }


    /**
     * 开启子线程，获取所有上传文件List
     */
    public void getAllFileList() {
        // Read on the main thread, falling back to 0 when no userId is stored, then passed to the
        // worker.
        int userId = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
        // Guards against adding the same dialog fragment twice.
        if (!loadingDialog.isAdded()) {
            openDialog(loadingDialog, null);
        }
        ThreadHelper.execute(() -> uploadSelectedFiles(userId));
    }
    /**
     * Runs on a worker thread. It merges the page bean's preselected APKs with the checked files
     * from the selection map. For each entry it builds one uploading record per device and one
     * group record. It checks the combined size, then either writes everything or writes nothing.
     */
    private void uploadSelectedFiles(int userId) {
        List<UploadApkEntity> upLoadApkEntities = fileMangePageBean.getUploadApkList();
        long userIdLong = userId;
        List<GroupPadDetailBean> groupPadDetailBeans = padBeans;

        // Built from checkFileMap, so only entries whose checked flag is true are queued.
        List<UploadApkEntity> upLoadFileList = getUpLoadFileList();
        Handler myHandler = mHandler;
        DbFetcher dbFetcher = DataManager.instance().dbFetcher;
        List<UploadingFileEntity> newUploadingFiles = new ArrayList<>();
        List<UploadingFileGroupEntity> insertedGroups = new ArrayList<>();
        List<UploadingFileGroupEntity> replacedGroups = new ArrayList<>();
        List<String> uploadFilePaths = new ArrayList<>();
        if (upLoadApkEntities != null) {
            LogUtil.d("repetitionUpFile", "选中 apkList  SIZE:" + upLoadApkEntities.size());
            LogUtil.d("add_upFile", "选中的Apk  List:" + upLoadApkEntities.size());
            for (UploadApkEntity entity : upLoadApkEntities) {
                List<UploadingFileEntity> uploadingFiles = UploadTaskHelper.createUploadingFiles(dbFetcher, groupPadDetailBeans, entity, userIdLong);
                newUploadingFiles.addAll(uploadingFiles);
                UploadingFileGroupEntity group = UploadTaskHelper.createUploadingFileGroup(dbFetcher, entity, uploadingFiles.size(), userIdLong);
                // A group that already has a database id is collected for update, and a new one is
                // collected for insert. This keeps repeat uploads of the same file from adding
                // duplicate groups.
                if (group._id > 0) {
                    replacedGroups.add(group);
                } else {
                    insertedGroups.add(group);
                }
                uploadFilePaths.add(entity.file.getPath());
            }
        }
        if (upLoadFileList != null) {
            LogUtil.d("repetitionUpFile", "选中 fileList  SIZE:" + upLoadFileList.size());
            LogUtil.d("add_upFile", "选中的File  List:" + upLoadFileList.size());
            for (UploadApkEntity entity : upLoadFileList) {
                List<UploadingFileEntity> uploadingFiles = UploadTaskHelper.createUploadingFiles(dbFetcher, groupPadDetailBeans, entity, userIdLong);
                newUploadingFiles.addAll(uploadingFiles);
                UploadingFileGroupEntity group = UploadTaskHelper.createUploadingFileGroup(dbFetcher, entity, uploadingFiles.size(), userIdLong);
                if (group._id > 0) {
                    replacedGroups.add(group);
                } else {
                    insertedGroups.add(group);
                }
                uploadFilePaths.add(entity.file.getPath());
            }
        }
        LogUtil.d("add_upFile", "nowUpFileList size" + newUploadingFiles.size());
        // The limit is checked across every selected path and device before anything is written,
        // so going over the limit leaves the database unchanged.
        boolean isFileOverLimit = UploadTaskHelper.isOverSizeLimit(dbFetcher, groupPadDetailBeans, uploadFilePaths, userIdLong);
        if (isFileOverLimit) {
            if (myHandler != null) {
                myHandler.sendEmptyMessage(CALL_UPLOAD_OVER_PROOF);
            }
        } else {
            // Files are written before groups, and empty batches skip their database call.
            if (newUploadingFiles.size() > 0) {
                dbFetcher.insertUploadingFiles(SingletonHolder.application, newUploadingFiles);
            }
            if (insertedGroups.size() > 0) {
                dbFetcher.insertUploadingFileGroups(SingletonHolder.application, insertedGroups);
            }
            if (replacedGroups.size() > 0) {
                dbFetcher.updateUploadingFileGroups(SingletonHolder.application, replacedGroups);
            }
            if (myHandler != null) {
                myHandler.sendEmptyMessage(CALL_UPLOAD_ACTIVITY);
            }
        }
        // Runs after both branches, so the selection is also cleared after the size-limit toast.
        ThreadHelper.execute(this::onUploadFinished);
    }
    /**
     * Resets the holder's count and size, clears its stored entities and unticks the visible rows.
     * It then posts CALL_REFRESH_PAGE so the main thread redraws and the button shows "上传" with
     * 0MB.
     */
    private void onUploadFinished() {
        mDeviceDataHolder.setUploadCount(0);
        mDeviceDataHolder.uploadSize = 0;
        mDeviceDataHolder.clearUploadFileEntity();
        for (UploadFileEntity uploadFileEntity : upFileBeanList) {
            if (uploadFileEntity.checked) {
                uploadFileEntity.checked = false;
            }
        }
        final WeakHandler<UploadFileManageActivity> handler = mHandler;
        if (handler != null) {
            handler.sendEmptyMessage(CALL_REFRESH_PAGE);
        }
    }

    /**
     * The flag is stored as the strings "1" and "0", matching the checks in onCreate and
     * onViewClicked.
     */
    private void onAutoInstallChanged(CompoundButton buttonView, boolean isChecked){

        if (isChecked) {
            mDeviceDataHolder.autoInstall = "1";
        } else {
            mDeviceDataHolder.autoInstall = "0";
        }
    }

    /**
     * Readable directories are opened. For a file, its current checked flag decides the outcome:
     * true puts it into the holder's map under its path, false removes it. The entity is then
     * saved through updateUploadFile, and the button is recalculated.
     */
    private void onFileItemClick(UploadFileEntity fileEntity){
        LogUtil.d("add_upFile", " onItemClick： " + fileEntity.filepath);
        File mFile = new File(fileEntity.filepath);
        if (mFile.isDirectory()) {
            if (mFile.canRead()) {
                openDirectory(fileEntity.filepath);
            } else {
                ToastHelper.show("系统文件夹不可读");
            }
        } else {
            if (fileEntity.checked) {
                if (mDeviceDataHolder.checkedUpFileList != null) {
                    mDeviceDataHolder.checkedUpFileList.put(fileEntity.filepath, fileEntity);
                }
            } else {   //全局删除
                LogUtil.d("add_upFile", "全局删除前  size： " + mDeviceDataHolder.checkedUpFileList.size());
                if (mDeviceDataHolder.checkedUpFileList.containsKey(fileEntity.filepath)) {
                    mDeviceDataHolder.checkedUpFileList.remove(fileEntity.filepath);
                    LogUtil.d("add_upFile", "全局删除后  size： " + mDeviceDataHolder.checkedUpFileList.size());
                } else {
                    LogUtil.d("add_upFile", "无效删除");
                }
            }
            LogUtil.d("add_upFile", "上传文件LIST size" + mDeviceDataHolder.getCheckedUpFileList().size());
            dbFetcher.updateUploadFile(mContext,fileEntity);
        }
        setUploadButtonState();
    }

    /**
     * 开启子线程，扫描本地文件
     */
    private void openDirectory(String path) {
        // isScaning guards against a second scan starting while one is running; it is set before
        // listFiles and cleared again when the directory cannot be listed.
        if (!isScaning) {
            // Set before listing, so a tap during the io-thread scan gets the "正在扫描" toast instead
            // of a second scan.
            isScaning = true;
            currentDir = new File(path);
            File[] fList = currentDir.listFiles();
            // An unlistable directory clears the flag and leaves currentDir pointing at it, while
            // the rows still show the previous folder.
            if(fList==null){
                isScaning = false;
                return;
            }
            scanDirectory();
        } else {
            ToastHelper.show("正在扫描");
        }
    }

    /**
     * The io thread lists and sorts currentDir into files. The main thread then rebuilds the rows:
     * every directory, plus only those files whose extension is supported, with checked flags
     * taken from the selection map. Errors are only logged.
     */
    private void scanDirectory(){
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            files.clear();
            File[] fList = currentDir.listFiles();
            if (fList != null) {
                Collections.addAll(files, fList);
            }
            // 如果文件列表中有数据，而且数据的长度>=2，则对其进行排序
            if (files.size() > 0 && files.size() >= 2) {
                Collections.sort(files, new FileNameComparator());// 调用排序组件
            }
            emitter.onNext("");
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            upFileBeanList.clear();
            for (File file : files) {
                if (file.isDirectory()) {
                    // Directories are added with checked fixed to false, so they can only be
                    // opened, not selected.
                    boolean tag=false;    //文件夹不可勾选
                    upFileBeanList.add(new UploadFileEntity(true, tag, file.getPath(), file.getName(), file.length()));
                } else {
                    // Files with unsupported extensions are left out of the list entirely.
                    if (isSupportedFile(file.getName())) {
                        String path = file.getPath();
                        boolean checked=isFileChecked(path);
                        upFileBeanList.add(new UploadFileEntity(false, checked, path, file.getName(),file.length()));
                        LogUtil.d("upFile", "扫描数据：upFileBeanList add " + file.getName());
                    }
                }
            }
            if (upFileBeanList.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                llLoadEmpty.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                llLoadEmpty.setVisibility(View.VISIBLE);
                tvHint.setText("暂时木有文件哟");
            }
            if (fileAdapter != null) {
                fileAdapter.notifyDataSetChanged();
            }
            LogUtil.d("upFile", "sortList upFileBeanList:" + upFileBeanList.size());
            // Cleared only after the rows are built, which lets the next openDirectory call go
            // ahead.
            isScaning = false;
            loadingUtils.successLoad();
            setUploadButtonState();

        }, throwable -> LogUtil.e("uploadFile", throwable.getMessage()));
    }
    /**
     * 比较每个文件的文件名大小
     */
    final class FileNameComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            File entry1 = (File) o1;
            File entry2 = (File) o2;
            String fileName1 = entry1.getName().trim();
            String fileName2 = entry2.getName().trim();

            char firstChar1 = fileName1.charAt(0);
            char firstChar2 = fileName2.charAt(0);
            // 都是中文
            if ((firstChar1 >= '\u4E00' && firstChar1 <= '\u9FA5') && (firstChar2 >= '\u4E00' && firstChar2 <= '\u9FA5')) {
                // Only the first pinyin letter is compared, so two names with the same initial
                // compare equal.
                char leftPY = PinyinUtils.toPinyin(fileName1).toLowerCase(Locale.CHINA).charAt(0);//获取首个字符
                char rightPY = PinyinUtils.toPinyin(fileName2).toLowerCase(Locale.CHINA).charAt(0);//获取首个字符
                if (leftPY > rightPY) {
                    return 1;
                } else if (leftPY < rightPY) {
                    return -1;
                } else {
                    return 0;
                }
            } else if ((firstChar1 >= '\u4E00' && firstChar1 <= '\u9FA5')) {
                return 1;
            } else if ((firstChar2 >= '\u4E00' && firstChar2 <= '\u9FA5')) {
                return -1;
            } else {
                // Lower-casing makes "Apple" and "apple" tie on 'a'.
                char lowerFirstChar1 = entry1.getName().trim().toLowerCase(Locale.CHINA).charAt(0);
                char lowerFirstChar2 = entry2.getName().trim().toLowerCase(Locale.CHINA).charAt(0);
                // 都不是中文
                if (lowerFirstChar1 > lowerFirstChar2) {
                    return 1;
                } else if (lowerFirstChar1 < lowerFirstChar2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CALL_UPLOAD_ACTIVITY:  //打开上传页，后结束当前页
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Passes an empty first argument and the first device's upload server, sets result
                // code 2 for the caller, then closes this page.
                launchActivity(UploadingListActivity.getStartIntent(mContext, "", uploadServerName));
                setResult(2);
                LogUtil.d("add_upFile", "launchActivity   finish:REQUEST_CODE_UP_FILE");
                finish();
                break;
            case CALL_REFRESH_PAGE:
                if (fileAdapter != null) {
                    fileAdapter.notifyDataSetChanged();
                }
                // An empty size together with the count reset in onUploadFinished makes
                // setButtonClickStatus show "上传" and "已选 0MB".
                setButtonClickStatus(false, "");
                break;
            case CALL_UPLOAD_OVER_PROOF:   //上传文件总大小不能大于2G
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastHelper.show("正在上传文件总大小不能大于2G");
                break;
            default:
                break;
        }
    }

    /**
     * Upload is enabled only for 1 to 3 selected files whose total size is within FileSizeUtil's
     * limit; more files or a larger size shows the size but keeps the button disabled.
     */
    private void setUploadButtonState(){
        int count = mDeviceDataHolder.getUploadCount();
        // Example: count 2 within the limit enables the button showing the size; count 4 shows the
        // size on a gray, unclickable button.
        if (count <= 0) {
            setButtonClickStatus(false, "");
        } else if (count <= 3 && !FileSizeUtil.isOverLimit(mDeviceDataHolder.uploadSize)) {
            setButtonClickStatus(true, FileSizeUtil.formatSize(mDeviceDataHolder.uploadSize));
        } else {
            setButtonClickStatus(false, FileSizeUtil.formatSize(mDeviceDataHolder.uploadSize));
        }
    }

    /**
     * 设置上传按钮、选择的文件大小显示的状态
     *
     * @param bt       上传按钮是否可点击
     * @param fileSize 已选文件大小
     */
    public void setButtonClickStatus(boolean bt, String fileSize) {
        // The null check skips all updates when the view has not been bound.
        if (mBtnUpload != null) {
            if (bt) {
                mBtnUpload.setBackgroundResource(R.drawable.basic_bg_gradual_red_0);
                mBtnUpload.setClickable(true);
                tvUpFileSize.setText("已选" + fileSize);
                mBtnUpload.setText("上传 (" + mDeviceDataHolder.getUploadCount() + ")");
            } else {
                mBtnUpload.setBackgroundResource(R.color.basic_bg_gray);
                mBtnUpload.setClickable(false);
                if (fileSize != null && DeviceDataHolder.InstanceHolder.getInstance().getUploadCount() > 0) {
                    tvUpFileSize.setText("已选 " + fileSize);
                    mBtnUpload.setText("上传 (" + mDeviceDataHolder.getUploadCount() + ") ");
                } else {
                    mBtnUpload.setText("上传");
                    tvUpFileSize.setText("已选 0MB");
                }
            }
        }
    }

    /**
     * 文件是否已经选中
     *
     * @param filePath 文件路径
     * @return true文件已经选中
     */
    private boolean isFileChecked(String filePath) {
        if (checkFileMap != null) {
            if (mDeviceDataHolder.getCheckedUpFileList().size() > 0) {
                boolean isChecked = false;
                for (int j = 0; j < checkFileMap.size(); j++) {
                    if (checkFileMap.containsKey(filePath)) {
                        LogUtil.d("add_upFile", "扫描数据：" + filePath + "  isChecked:" + checkFileMap.get(filePath).checked);
                        return checkFileMap.get(filePath).checked;
                    } else {
                        isChecked = false;
                    }
                }
                return isChecked;
            }
        }
        return false;
    }


    /**
     * 扫描最近修改文件页扫描文件
     */
    private void scanRecentFiles(File[] fList) {
        upFileBeanList.clear();
        collectRecentFiles(fList);
        runOnUiThread(() -> {
            // Reconciliation runs only when both the scan result and the selection are non-empty,
            // so an empty scan keeps all earlier selections.
            if (upFileBeanList.size() != 0 && checkFileMap != null && checkFileMap.size() != 0) {
                Iterator<Map.Entry<String, UploadFileEntity>> iterator = checkFileMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    UploadFileEntity checkFile = iterator.next().getValue();  //已选中的文件
                    boolean findHasCheck = false;
                    for (UploadFileEntity uploadFileEntity : upFileBeanList) {
                        if (TextUtils.equals(uploadFileEntity.filepath, checkFile.filepath)) {
                            // A selected file still found by the scan gets its checked flag copied
                            // onto the new row by path.
                            uploadFileEntity.checked = checkFile.checked;
                            findHasCheck = true;
                            break;
                        }
                    }
                    if (!findHasCheck) {  //扫描结果中无此项，移出选中列表
                        // A selected file missing from the scan is dropped, and the count and size
                        // shrink, floored at 0. Example: count 3 and 10 MB with a missing 4 MB
                        // file become count 2 and 6 MB.
                        int uploadCount = mDeviceDataHolder.getUploadCount();
                        int count = uploadCount - 1;
                        long size = mDeviceDataHolder.uploadSize - checkFile.fileSize;
                        mDeviceDataHolder.setUploadCount(count >= 0 ? count : 0);
                        mDeviceDataHolder.uploadSize = size >= 0 ? size : 0;
                        // Removing through the iterator is what allows the map to be changed while
                        // its entries are being looped over.
                        iterator.remove();
                    }
                }
            }
            LogUtil.d("add_upFile", "扫描完成:" + upFileBeanList.size());
            if (upFileBeanList.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    llLoadEmpty.setVisibility(View.GONE);
                if (fileAdapter != null) {
                    // The cache is cleared and rewritten only when files were found, so an empty
                    // scan keeps the previous cache. The adapter is also moved back from the
                    // cached list to upFileBeanList here.
                    dbFetcher.clearRecentUploadFiles(this);
                    dbFetcher.saveRecentUploadFiles(UploadFileManageActivity.this, upFileBeanList);
                    fileAdapter.upFileBeanList = upFileBeanList;
                }
            } else {
                tvHint.setText("暂时木有文件哟");
                mRecyclerView.setVisibility(View.GONE);
                llLoadEmpty.setVisibility(View.VISIBLE);
            }
            if (fileAdapter != null) {
                fileAdapter.notifyDataSetChanged();
            }
            loadingUtils.successLoad();
            setUploadButtonState();
        });
    }

    /**
     * 获取24小时内更新的文件列表
     */
    private void collectRecentFiles(File[] fList) {
        // Recurses into every subdirectory and appends to upFileBeanList without clearing it, so
        // the caller must clear it first. A directory that cannot be listed returns null and is
        // skipped.
        if (fList != null) {
            for (File ft : fList) {
                if (ft.isDirectory()) {
                    collectRecentFiles(ft.listFiles());
                } else {
                    // isSupportedFile matches suffixes case-sensitively, so "a.txt" is kept and
                    // "A.TXT" is not.
                    if (isSupportedFile(ft.getName())) {
                        long curTime = System.currentTimeMillis();
                        long time = ft.lastModified();   //最后修改文件时间
                        // Example: a file changed 23 hours ago is 82,800,000 ms old, which is
                        // within 86,400,000, so it is kept; one changed 25 hours ago is left out.
                        // The clock is read again for each file.
                        if (curTime - time <= ONE_DAY_MILLIS) {
                            upFileBeanList.add(new UploadFileEntity(false, false, ft.getPath(), ft.getName(),ft.length()));
                        }
                    }
                }
            }
        }
    }

    /**
     * 过滤支持的文件格式
     */
    private static boolean isSupportedFile(String fileName) {
        // 文件:zip,txt,q,lua,se,prop,mq,tsp
        return fileName.endsWith(".zip") || fileName.endsWith(".txt") || fileName.endsWith(".q") || fileName.endsWith(".lua") || fileName.endsWith(".se")
                || fileName.endsWith(".prop") || fileName.endsWith(".mq") || fileName.endsWith(".tsp");
    }

    /**
     * Turns every checked entry of the selection map into an UploadApkEntity holding the File and
     * its display name. Unchecked entries are skipped, and a null map throws.
     */
    public List<UploadApkEntity> getUpLoadFileList() {
        mUpLoadApkList.clear();
        for (Map.Entry<String, UploadFileEntity> item : checkFileMap.entrySet()) {
            UploadFileEntity val = item.getValue();
            if (val.checked) {
                File file = new File(val.filepath);
                UploadApkEntity uploadApkEntity = new UploadApkEntity();
                uploadApkEntity.file = file;
                uploadApkEntity.apkName = val.fileName;
                mUpLoadApkList.add(uploadApkEntity);
            }
        }
        return mUpLoadApkList;
    }

    @Override
    public void onBackPressed() {
        if (checkFileMap != null) {
            mDeviceDataHolder.checkedUpFileList = checkFileMap;
        }
        Intent intent=getIntent();
        intent.putExtra("upFileList", (Serializable)getUpLoadFileList());
        setResult(1, intent);
        LogUtil.d("add_upFile", "onBackPressed:RESULT_CODE_BACK");
        super.onBackPressed();
    }
}
