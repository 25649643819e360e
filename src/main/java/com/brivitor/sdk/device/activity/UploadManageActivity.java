/*
 * Drives a screen where the user picks APKs and other files and uploads them to one or more
 * selected devices. The device list comes from an intent extra or a global holder, and two
 * fragments sit in a pager that is switched only by tab clicks. The selection count and total size
 * live in the shared DeviceDataHolder singleton, which this activity reads to set the upload
 * button and resets on clear or destroy. An upload click blocks repeats and shows a loading
 * dialog, then builds tasks on a worker thread. The result is posted back through the WeakHandler,
 * which either shows a toast or saves the tasks and opens the transfer list.
 */
package com.brivitor.sdk.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.activity.BaseLayoutActivity;
import com.brivitor.sdk.base.uibase.b.adapter.MainPagerAdapter;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.DeviceLauncher;
import com.brivitor.sdk.libcommon.commonutil.FileSizeUtil;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.db.DbFetcher;
import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.dialog.LoadingDialog;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.DeviceDataHolder;
import com.brivitor.sdk.device.bean.UpFileHistoryBean;
import com.brivitor.sdk.device.fragment.UpLoadFileGuideFragment;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.device.helper.UploadTaskHelper;
import com.brivitor.sdk.device.view.impl.UploadApkManageFragment;
import com.brivitor.sdk.libcommon.ThreadHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.commonutil.FileSizeUtil;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;
import com.brivitor.sdk.libcommon.uiutil.widget.NoTouchViewPager;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementing WeakHandler.Callback routes every message posted to the handler field into
 * handleMessage below.
 */
public class UploadManageActivity extends BaseLayoutActivity implements WeakHandler.Callback {

    /**
     * Extra key for the serialized device list that onCreate reads back.
     */
    public final static String PADS = "pads";
    /**
     * Extra key for a boolean that getStartIntent writes.
     */
    public final static String NOTIFY_SCAN_LOCAL_APP = "notifyScanLocalApp";
    /**
     * Message codes understood by handleMessage; code 4 is sent when
     * UploadTaskHelper.hasDuplicateUploads reports true.
     */
    public final static int CALL_REFRESH_PAGE = 2;
    public final static int CALL_UPLOAD_ACTIVITY = 1;
    public final static int CALL_UPLOAD_OVER_PROOF = 4;
    @BindView(R.id.upload_viewpager)
    NoTouchViewPager mViewPager;
    @BindView(R.id.function)
    TextView mUploadListBtn;
    @BindView(R.id.iv_unread_tag)
    TextView ivUnReadTag;
    @BindView(R.id.tv_up_file_size)
    TextView tvUpFileSize;
    @BindView(R.id.ll_auto_install)
    LinearLayout llAutoInstall;
    @BindView(R.id.cb_auto_install)
    CheckBox cbAutoInstall;
    @BindView(R.id.upload_apk)
    TextView mBtnUpload;
    @BindView(R.id.tv_selected_count)
    TextView tvSelectedCount;
    @BindView(R.id.tv_device_names)
    TextView tvDeviceNames;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    /**
     * Tab titles, index-aligned with the tab views and the fragment order built in initViewPager.
     */
    int[] tabTitleIds = new int[]{R.string.device_upload_apk_tab, R.string.device_upload_file_tab};
    private DeviceDataHolder deviceHolder;
    private DbFetcher dbFetcher;
    private List<GroupPadDetailBean> selectedPads = new ArrayList<>();
    /**
     * Files returned by the picker for request code 3; read and then cleared by prepareUploadList.
     */
    private List<UploadApkEntity> selectedUpFiles;
    /**
     * Blocks a second upload preparation; only the upload and over-proof branches of handleMessage
     * set it back to true.
     */
    private boolean canStartUpload = true;
    private UploadApkManageFragment uploadApkFragment;
    private UpLoadFileGuideFragment uploadFileFragment;
    private String uploadUrl;
    private final LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Nulled in onDestroy; background code checks it for null before sending.
     */
    private WeakHandler<UploadManageActivity> handler = new WeakHandler<>(this);

    /**
     * The single device is wrapped in a one-element list so onCreate reads the same list shape as
     * the multi-device path; padDetailBeans must not be null because the log line calls into it.
     */
    public static Intent getStartIntent(Context context, GroupPadDetailBean padDetailBeans, boolean notifyScanLocalApp) {
        Intent intent = new Intent(context, UploadManageActivity.class);
        Bundle bundle = new Bundle();
        LogUtil.d("upFile", "UploadManageActivity getStartIntent uploadURL :" + padDetailBeans.getUploadServer());
        bundle.putSerializable(PADS, (Serializable) Arrays.asList(padDetailBeans));
        bundle.putBoolean(NOTIFY_SCAN_LOCAL_APP, notifyScanLocalApp);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CALL_REFRESH_PAGE:
                if (null != uploadApkFragment) {
                    uploadApkFragment.refreshPage();
                    // Called after clearUploadState has zeroed the count, so the button falls
                    // through to the plain disabled label with 0MB.
                    setButtonClickStatus(false, "");
                }
                break;
            case CALL_UPLOAD_ACTIVITY:
                if (null != loadingDialog) loadingDialog.dismiss();
                // Selection is cleared before leaving, so returning to this screen shows nothing
                // checked.
                clearUploadStateAsync();
                LogUtil.d("repetitionUpFile", "launchActivity(UploadingListActivity");
                launchActivity(UploadingListActivity.getStartIntent(mContext, "", uploadUrl));
                canStartUpload = true;
                break;
            case CALL_UPLOAD_OVER_PROOF: // 文件超过2G
                if (null != loadingDialog) loadingDialog.dismiss();
                ToastHelper.show("正在上传文件总大小不能大于2G");
                canStartUpload = true;
                break;
        }
    }


    @Override
    public final boolean useCustomLayout() {
        return true;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.brivitor_device_activity_apk_upload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbFetcher = DataManager.instance().dbFetcher;
        deviceHolder = DeviceDataHolder.InstanceHolder.getInstance();
        try {
            // The unchecked cast and the size() call both run inside the try, so a wrong extra
            // type or a null global list ends in finish().
            selectedPads = getIntent().hasExtra(PADS) ? (List<GroupPadDetailBean>) getIntent().getSerializableExtra(PADS)
                    : DeviceGlobalDataHolder.InstanceHolder.getInstance().batchOpDeviceBean;
            // The first device's upload server serves the upload rank and is the transfer list's
            // fallback; each task keeps its own pad's server. With no devices it is an empty string.
            uploadUrl = selectedPads.size() > 0 ? selectedPads.get(0).getUploadServer() : "";
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
            finish();
            return;
        }
        setUpToolBar(R.id.title, getResources().getString(R.string.device_uploading));
        mUploadListBtn.setVisibility(View.VISIBLE);
        mUploadListBtn.setTextSize(15);
        mUploadListBtn.setTextColor(0xFF4A4A4A);
        mUploadListBtn.setText("传输列表");
        // autoInstall is stored as the strings "1" and "0"; any other value leaves the checkbox at
        // its layout default.
        if ("1".equals(DeviceDataHolder.InstanceHolder.getInstance().autoInstall)) {
            cbAutoInstall.setChecked(true);
        } else if ("0".equals(DeviceDataHolder.InstanceHolder.getInstance().autoInstall)) {
            cbAutoInstall.setChecked(false);
        }
        // Keeps the shared autoInstall flag in step with every checkbox change, including changes
        // made in code by setChecked.
        cbAutoInstall.setOnCheckedChangeListener((buttonView, isChecked) -> saveAutoInstall(buttonView, isChecked));

        tvSelectedCount.setText(String.format("已选择云手机（%s）", selectedPads.size()));
        StringBuilder sb = new StringBuilder();
        // Names are joined with a trailing separator, e.g. two devices A and B give "A;B;".
        for (GroupPadDetailBean deviceBean : selectedPads) {
            sb.append(deviceBean.getPadName()).append(";");
        }
        tvDeviceNames.setText(sb);
        int paddingWidth = DensityUtil.dip2px(SingletonHolder.application, 3);
        ivUnReadTag.setPadding(paddingWidth, 0, paddingWidth, 0);
        ivUnReadTag.setMinWidth(DensityUtil.dip2px(SingletonHolder.application, 12));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivUnReadTag.getLayoutParams();
        // -2 is WRAP_CONTENT, so the badge widens with the digit count but never drops below the
        // 12dp minimum set above.
        lp.width = -2;
        ivUnReadTag.setLayoutParams(lp);
        uploadFileFragment = new UpLoadFileGuideFragment();
        uploadApkFragment = new UploadApkManageFragment();
        Bundle bundle = new Bundle();
        // The APK fragment receives the first device's upload server through this argument key.
        bundle.putString("padUpLoadUrl", uploadUrl);
        uploadApkFragment.setArguments(bundle);
        initViewPager();
    }

    /**
     * Builds the two-page pager: page 0 is the APK list and page 1 the file guide, matching
     * tabTitleIds and the tab views.
     */
    private void initViewPager() {
        mViewPager.setScanScroll(false);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(uploadApkFragment);
        fragments.add(uploadFileFragment);
        // With only two pages, a limit of 2 keeps both fragments alive, so the APK fragment's
        // selection survives a switch to the file tab.
        mViewPager.setOffscreenPageLimit(2);
        View tabView1 = findViewById(R.id.tab_apk);
        View tabView2 = findViewById(R.id.tab_normal_file);
        View[] tabViews = new View[]{tabView1, tabView2};

        for (int i = 0; i < tabViews.length; i++) {
            TextView textView = tabViews[i].findViewById(R.id.indicator_text);
            ImageView indicatorUnderline = tabViews[i].findViewById(R.id.tab_underline);
            textView.setText(tabTitleIds[i]);
            // Only onPageSelected sets the bold typeface, so the first tab starts selected in the
            // default style.
            if (i == 0) {
                textView.setSelected(true);
                indicatorUnderline.setSelected(true);
            }
            // Copied into a final local so each click lambda captures its own tab index.
            final int tabIndex = i;
            tabViews[i].setOnClickListener((View v) -> selectTab(tabIndex, v));
        }

        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every tab is updated on each change, so exactly one tab is marked selected and
                // bold.
                for (int i = 0; i < tabViews.length; i++) {
                    TextView textView = tabViews[i].findViewById(R.id.indicator_text);
                    ImageView indicatorUnderline = tabViews[i].findViewById(R.id.tab_underline);
                    if (i == position) {
                        textView.setSelected(true);
                        indicatorUnderline.setSelected(true);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        textView.setSelected(false);
                        indicatorUnderline.setSelected(false);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void selectTab(int tab, View v) {
        // Rapid repeat taps are dropped before the page changes.
        if (ClickUtil.isFastClick()) {
            return;
        }
        mViewPager.setCurrentItem(tab);
    }

    @OnClick({R.id.upload_apk, R.id.ll_auto_install,
            R.id.function, R.id.tv_select})
    public void onViewClicked(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.upload_apk) {
            // While preparation runs, further taps only reach the log line below.
            if (canStartUpload) {
                canStartUpload = false;
                StatisticsHelper.onEvent("click_upload_file_btn", null);
                getAllFileList();
            }
            LogUtil.d("repetitionUpFile", "Click upload_apk");
        } else if (id == R.id.ll_auto_install) {
            // Tapping the row flips the stored flag; setChecked also fires saveAutoInstall, which
            // writes the same value.
            if ("1".equals(DeviceDataHolder.InstanceHolder.getInstance().autoInstall)) {
                cbAutoInstall.setChecked(false);
                DeviceDataHolder.InstanceHolder.getInstance().autoInstall = "0";
            } else {
                cbAutoInstall.setChecked(true);
                DeviceDataHolder.InstanceHolder.getInstance().autoInstall = "1";
            }
        } else if (id == R.id.function) {
            // Opens the transfer list with the first device's server, without starting an upload.
            launchActivity(UploadingListActivity.getStartIntent(mContext, "", uploadUrl));
        } else if (id == R.id.tv_select) {
            StatisticsHelper.onEvent("click_upload_file_to_view_btn", null);
            DeviceLauncher.showPads(getSupportFragmentManager(), selectedPads);
        }
    }

    /**
     * Static because it touches only the shared holder, never the activity.
     */
    private static void saveAutoInstall(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            DeviceDataHolder.InstanceHolder.getInstance().autoInstall = "1";
        } else {
            DeviceDataHolder.InstanceHolder.getInstance().autoInstall = "0";
        }
    }

    /*
     *@Description:   获取上一个页面回来的值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 is handled: result 1 brings back a file selection, and result 2 asks
        // for the selection to be cleared.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("add_upFile", "onActivityResult  requestCode:" + requestCode);
        LogUtil.d("add_upFile", "onActivityResult  resultCode:" + resultCode);
        if (requestCode == 3) {
            switch (resultCode) {
                case 1:
                    // The picker may have changed the shared flag, so the checkbox is re-synced
                    // before the button is refreshed.
                    if ("1".equals(DeviceDataHolder.InstanceHolder.getInstance().autoInstall)) {
                        cbAutoInstall.setChecked(true);
                    } else if ("0".equals(DeviceDataHolder.InstanceHolder.getInstance().autoInstall)) {
                        cbAutoInstall.setChecked(false);
                    }

                    setUploadButtonState();

                    // This branch expects data to be non-null; the list itself may be null, which
                    // prepareUploadList treats as no files.
                    selectedUpFiles = (List<UploadApkEntity>) data.getSerializableExtra("upFileList");
                    if (null != selectedUpFiles)
                        LogUtil.d("upFile", "onActivityResult  upFileList:" + selectedUpFiles.size());
                    break;
                case 2:
                    clearUploadStateAsync();
                    LogUtil.d("add_upFile", "onActivityResult  clearApkChecked");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The holder is a singleton that outlives this activity, so count, size and entities are
        // zeroed here to avoid leaking into the next visit.
        deviceHolder.setUploadCount(0);
        deviceHolder.uploadSize = 0;
        deviceHolder.clearUploadFileEntity();
        if (handler != null) {
            // Pending messages are dropped and the field is nulled, so later work that reads the
            // field sends nothing.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Selection is cleared on a worker thread; finish() then closes the screen.
        clearUploadStateAsync();
        finish();
        super.onBackPressed();
    }

    public void getAllFileList() {
        // The user id comes from preferences with a default of 0 and is read on the main thread
        // before the work is handed off.
        final int userID = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
        // The check stops the same dialog instance from being opened twice.
        if (!loadingDialog.isAdded()) {
            openDialog(loadingDialog, null);
        }
        ThreadHelper.execute(() -> prepareUploadList(userID));
    }

    /**
     * Runs on a worker thread; fields are copied into locals once, so the whole pass uses one
     * snapshot of devices, files and handler.
     */
    private void prepareUploadList(int uid) {
        List<UploadApkEntity> selectedApkFiles = getUpApkList();
        long userId = uid;
        List<GroupPadDetailBean> devices = selectedPads;
        List<UploadApkEntity> selectedFiles = selectedUpFiles;
        Handler handler = this.handler;

        DbFetcher fetcher = DataManager.instance().dbFetcher;
        List<UploadingFileEntity> newEntities = new ArrayList<>();

        // Tasks are built per device for both lists and concatenated, e.g. two devices with one
        // APK list and one file list give four buildUploadTasks results in device order.
        for (GroupPadDetailBean device : devices) {
            if (selectedApkFiles != null) {
                LogUtil.d("repetitionUpFile", "选中 apkList  SIZE:" + selectedApkFiles.size());
                LogUtil.d("add_upFile", "选中的Apk  List:" + selectedApkFiles.size());
                newEntities.addAll(UploadTaskHelper.buildUploadTasks(fetcher, device, selectedApkFiles, userId));
            }
            if (selectedFiles != null) {
                LogUtil.d("repetitionUpFile", "选中 fileList  SIZE:" + selectedFiles.size());
                LogUtil.d("add_upFile", "选中的File  List:" + selectedFiles.size());
                newEntities.addAll(UploadTaskHelper.buildUploadTasks(fetcher, device, selectedFiles, userId));
            }
        }
        LogUtil.d("add_upFile", "nowUpFileList size" + newEntities.size());

        // Paths are gathered once, independent of device, and checked against all devices
        // together.
        List<String> selectedFilePaths = new ArrayList<>();
        if (selectedApkFiles != null) {
            for (UploadApkEntity apk : selectedApkFiles) {
                selectedFilePaths.add(apk.file.getPath());
            }
        }
        if (selectedFiles != null) {
            for (UploadApkEntity file : selectedFiles) {
                selectedFilePaths.add(file.file.getPath());
            }
        }
        // When a duplicate is reported, nothing is saved; otherwise the tasks are saved if there
        // are any, and the transfer list opens even when none were built.
        if (UploadTaskHelper.hasDuplicateUploads(fetcher, devices, selectedFilePaths, userId)) {
            if (handler != null) {
                handler.sendEmptyMessage(CALL_UPLOAD_OVER_PROOF);
            }
        }else {
            if (newEntities.size() > 0) {
                fetcher.saveUploadingFiles(SingletonHolder.application, newEntities);
            }
            if (handler != null) {
                handler.sendEmptyMessage(CALL_UPLOAD_ACTIVITY);
            }
        }

        // Empties the picker's list, so a later upload uses no extra files until request code 3
        // returns again.
        if (selectedUpFiles != null) {
            selectedUpFiles.clear();
        }
    }


    /**
     * Returns null when the fragment is absent, and prepareUploadList then skips APKs.
     */
    public List<UploadApkEntity> getUpApkList() {
        if (uploadApkFragment != null) {
            return uploadApkFragment.getUploadFileList();
        }
        return null;
    }


    /**
     * Enabled only for 1 to 3 selected items whose total size is within FileSizeUtil's limit.
     * Zero items, or more than 3, always disable the button.
     */
    public void setUploadButtonState() {

        // Count and size come from the shared holder; e.g. a count of 2 within the limit enables
        // the button and shows the size, while a count of 5 disables it but still shows the size.
        int uploadCount = deviceHolder.getUploadCount();
        LogUtil.d("up_bug", "set Upload Button State uploadCount:" + uploadCount);
        if (uploadCount <= 0) {
            setButtonClickStatus(false, "");
        } else if (uploadCount <= 3) {
            if (!FileSizeUtil.isOverLimit(deviceHolder.uploadSize)) {
                setButtonClickStatus(true, FileSizeUtil.formatSize(deviceHolder.uploadSize));
            } else {
                setButtonClickStatus(false, FileSizeUtil.formatSize(deviceHolder.uploadSize));
            }
        } else {
            setButtonClickStatus(false, FileSizeUtil.formatSize(deviceHolder.uploadSize));
        }
    }

    /**
     * The null check covers calls made after the view bindings were cleared.
     */
    public void setButtonClickStatus(boolean isClickable, String size) {
        if (mBtnUpload != null) {
            if (isClickable) {
                mBtnUpload.setBackgroundResource(R.drawable.basic_bg_gradual_red_0);
                mBtnUpload.setClickable(true);
                tvUpFileSize.setText("已选" + size);
                mBtnUpload.setText("上传 (" + deviceHolder.getUploadCount() + ")");
            } else {
                mBtnUpload.setBackgroundResource(R.color.basic_bg_gray);
                mBtnUpload.setClickable(false);
                // An empty string still counts as a size here, so only a zero count reaches the
                // plain label with 0MB.
                if (null != size && deviceHolder.getUploadCount() > 0) {
                    tvUpFileSize.setText("已选 " + size);
                    mBtnUpload.setText("上传 (" + deviceHolder.getUploadCount() + ") ");
                } else {
                    mBtnUpload.setText("上传");
                    tvUpFileSize.setText("已选 0MB");
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUnReadTag(null);
    }

    /**
     * Queries the database on the calling thread and publishes the list to the shared holder.
     * Active uploads take priority: their count is shown. Otherwise a blank badge marks any
     * history entry with read state 0, and the badge is hidden when neither applies.
     */
    public void setUnReadTag(List<UpFileHistoryBean.UploadListBean> tempList) {
        if (null != dbFetcher) {
            final int userId = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
            List<UploadingFileEntity> uploadingFileList = dbFetcher.queryUploadingFiles(SingletonHolder.application, userId);
            DeviceDataHolder.InstanceHolder.getInstance().uploadingFileList = uploadingFileList;
            int size = uploadingFileList.size();
            if (size > 0) {
                ivUnReadTag.setVisibility(View.VISIBLE);
                ivUnReadTag.setText(String.valueOf(size));
                LogUtil.d("add_upFile", "tag  正在上传   " + size);
            } else {
                int flag = 0; //是否有未读记录  0 ：无  1：  有
                // With a null list, as passed from onStart, only the active upload count decides
                // the badge.
                if (null != tempList) {
                    // e.g. no active uploads and read states [1, 0]: the second entry sets flag to
                    // 1, and the badge shows a single space.
                    for (UpFileHistoryBean.UploadListBean bean : tempList) {
                        if (bean.getReadState() == 0)  //0：未读
                        {
                            flag = 1;
                            break;
                        }

                    }
                    if (flag == 1) {
                        LogUtil.d("add_upFile", "tag  有未读上传历史");
                        ivUnReadTag.setVisibility(View.VISIBLE);
                        ivUnReadTag.setText(" ");
                        return;
                    } else {
                        LogUtil.d("add_upFile", "tag  无未读上传历史");
                    }
                }
                ivUnReadTag.setVisibility(View.GONE);
            }
        }
    }


    private void clearUploadStateAsync() {
        // Work runs off the main thread; the UI update comes back through the CALL_REFRESH_PAGE
        // message.
        ThreadHelper.execute(UploadManageActivity.this::clearUploadState);
    }


    /**
     * Unchecks every APK, zeroes the shared count, size and entities, then asks the main flow to
     * refresh the page and reset the button.
     */
    private void clearUploadState() {
        if (null != uploadApkFragment) {
            uploadApkFragment.setAllApkCheckFalse();
        }
        deviceHolder.setUploadCount(0);
        deviceHolder.uploadSize = 0;
        deviceHolder.clearUploadFileEntity();
        if (handler != null) {
            handler.sendEmptyMessage(CALL_REFRESH_PAGE);
        }
    }

}
