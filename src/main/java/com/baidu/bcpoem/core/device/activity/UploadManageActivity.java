/*
 * Screen for sending chosen APKs and other files to one or more selected pads. It reads the pad
 * selection from a shared PadSelectionStore and splits the pad ids into union and normal lists by
 * union type. It shows two pager tabs, an APK picker and a file guide. Tapping upload opens a
 * loading dialog and builds upload tasks on a pool thread for each pad and each chosen APK or
 * file. The worker reports back through a handler message, either that the size check failed or
 * that the tasks were stored, after which the uploading list opens. The shared UploadManager2
 * singleton holds the auto-install flag, the selected count and the total size, and this screen
 * resets them on back, on result code 2, after a successful upload and on destroy.
 */
package com.baidu.bcpoem.core.device.activity;

import com.baidu.bcpoem.core.device.upload.UploadManager2;
import com.baidu.bcpoem.core.device.upload.UploadTaskHelper;
import com.baidu.bcpoem.core.device.upload.PadSelectionStore;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.base.uibase.adapter.BaseFragmentPagerAdapter;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.LoadingDialog;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.device.bean.UpFileHistoryBean;
import com.baidu.bcpoem.core.device.fragment.UpLoadFileGuideFragment;
import com.baidu.bcpoem.core.device.view.impl.UploadApkManageFragment;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SystemPrint;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.NoTouchViewPager;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

public class UploadManageActivity extends BaseLayoutActivity implements BaseOuterHandler.IMsgCallback {
    /**
     * Bundle key for the boolean written by getStartIntent.
     */
    public static final String NOTIFY_SCAN_LOCAL_APP = "notifyScanLocalApp";
    /**
     * Handler message codes: UPLOAD_ACTIVITY after tasks are stored, REFRESH_PAGE after the
     * selection is reset, UPLOAD_OVER_PROOF when the size check fails.
     */
    public static final int CALL_UPLOAD_ACTIVITY = 0x01;
    public static final int CALL_REFRESH_PAGE = 0x02;
    public static final int CALL_UPLOAD_OVER_PROOF = 0x04;
    public static final String PADS = "pads";
    /**
     * Read from PadSelectionStore in onCreate and may be null, in which case no count or names are
     * shown and the upload worker loops over an empty list.
     */
    public List<GroupPadDetailBean> selectedPads;
    public UpLoadFileGuideFragment upLoadFileGuideFragment;
    public UploadApkManageFragment apkManageFragment;
    /**
     * Non-APK file selection handed back through onActivityResult for request 3; it is cleared
     * after each upload worker run.
     */
    public List<UploadApkEntity> upFileList;
    /**
     * Ids of the selected pads whose union type is not 1, filled in onCreate and passed to
     * UploadingListActivity together with unionPadIds.
     */
    public ArrayList<String> normalPadIds =new ArrayList();
    public ArrayList<String> unionPadIds =new ArrayList();
    public DbFetcher dbFetcher;
    public UploadManager2 uploadManager;
    @BindView(R.id.cb_auto_install)
    public CheckBox cbAutoInstall;
    @BindView(4333)
    public TextView tvDeviceNames;
    @BindView(R.id.tv_selected_count)
    public TextView tvSelectedCount;
    @BindView(R.id.upload_apk)
    public TextView mBtnUpload;
    @BindView(R.id.tv_up_file_size)
    public TextView tvUpFileSize;
    @BindView(R.id.iv_un_read_tag)
    public TextView ivUnReadTag;
    @BindView(R.id.vp_upload_apk_manage)
    public NoTouchViewPager mViewPager;
    @BindView(R.id.function)
    public TextView mUploadListBtn;
    /**
     * Cleared when an upload starts and set back only on UPLOAD_ACTIVITY or UPLOAD_OVER_PROOF, so
     * a second upload cannot start while one is being prepared.
     */
    public boolean uploadEnabled = true;
    public LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Tab labels in tab order; index i labels tabViews[i] in initViewPager.
     */
    public int[] tabTitleIds = {R.string.device_upload_apk_tab, R.string.device_upload_file_tab};

    public static Intent getStartIntent(Context context, boolean isNotifyScanLocalApp) {
        Intent intent = new Intent(context, UploadManageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(NOTIFY_SCAN_LOCAL_APP, isNotifyScanLocalApp);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The selection goes into the shared store rather than the intent, and onCreate reads it back
     * from there.
     */
    public static Intent getStartIntent(Context context, GroupPadDetailBean padInfoBean, boolean isNotifyScanLocalApp) {
        ArrayList<GroupPadDetailBean> selected = new ArrayList();
        selected.add(padInfoBean);
        PadSelectionStore.Holder.INSTANCE.selectedPads = selected;
        return getStartIntent(context, isNotifyScanLocalApp);
    }

    /**
     * Maps the checkbox state to the shared flag: checked gives 1 and unchecked gives 0.
     */
    public static void onAutoInstallChanged(CompoundButton compoundButton, boolean isOpen) {
        if (isOpen) {
            UploadManager2.getInstance().autoInstallFlag = 1;
        } else {
            UploadManager2.getInstance().autoInstallFlag = 0;
        }
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    /**
     * Created with this activity as its callback target, so its messages reach handleMessage;
     * onDestroy nulls it, and the senders check for null.
     */
    public BaseOuterHandler<UploadManageActivity> handler = new BaseOuterHandler<>(this);

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_apk_upload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbFetcher = DataManager.instance().dbFetcher();
        uploadManager = UploadManager2.getInstance();
        // Any exception while reading the selection finishes the activity before views or
        // fragments are set up.
        try {
            selectedPads = PadSelectionStore.Holder.INSTANCE.selectedPads;
            if (selectedPads !=null) {
                for(int i=0;i< selectedPads.size();i++) {
                    // Union type 1 goes to unionPadIds, and every other value goes to
                    // normalPadIds.
                    if (selectedPads.get(i).getUnionType() == 1) {
                        unionPadIds.add(selectedPads.get(i).getPadId());
                    } else {
                        normalPadIds.add(selectedPads.get(i).getPadId());
                    }
                }
            }
        } catch (Exception e) {
            SystemPrint.out(e.getMessage());
            finish();
            return;
        }
        initViews();
        upLoadFileGuideFragment = new UpLoadFileGuideFragment();
        apkManageFragment = new UploadApkManageFragment();
        initViewPager();
    }

    @Override
    public void onBackPressed() {
        // The reset is posted to a pool thread, so it may complete after finish has run.
        resetUploadInBackground();
        finish();
        super.onBackPressed();
    }
    public final void initViews() {
        this.setUpToolBar(R.id.title, getResources().getString(R.string.device_uploading));
        mUploadListBtn.setVisibility(View.VISIBLE);
        mUploadListBtn.setTextSize(15);
        mUploadListBtn.setTextColor(0xff4a4a4a);
        mUploadListBtn.setText("传输列表");
        // Only flag values 1 and 0 change the checkbox; any other value leaves the layout's
        // default state.
        if (1 == UploadManager2.getInstance().autoInstallFlag) {
            cbAutoInstall.setChecked(true);
        } else if (UploadManager2.getInstance().autoInstallFlag == 0) {
            cbAutoInstall.setChecked(false);
        }
        // The listener is attached after the initial setChecked, so setting the starting state
        // does not go through onAutoInstallChanged.
        cbAutoInstall.setOnCheckedChangeListener(UploadManageActivity::onAutoInstallChanged);
        if (selectedPads !=null) {
            // Example: pads A, B and C give a count of 3 and names "A;B;C", with ";" between names
            // and none after the last one.
            tvSelectedCount.setText(String.format("已选择云手机（%s）", selectedPads.size()));
            StringBuilder padNames = new StringBuilder();
            for (int i = 0; i < selectedPads.size(); i++) {
                padNames.append(selectedPads.get(i).getPadName());
                if (i != selectedPads.size() - 1) {
                    padNames.append(";");
                }
            }
            tvDeviceNames.setText(padNames);
        }
        // The badge gets 3dp of horizontal padding, a 12dp minimum width and wrap_content width,
        // so it widens as the count text grows.
        int dp3 = DpToPxUtil.dip2px(SingletonHolder.application, 3);
        ivUnReadTag.setPadding(dp3, 0, dp3, 0);
        ivUnReadTag.setMinWidth(DpToPxUtil.dip2px(SingletonHolder.application, 12));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivUnReadTag.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        ivUnReadTag.setLayoutParams(params);
    }


    public final void initViewPager() {
        mViewPager.setScanScroll(false);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(apkManageFragment);
        fragments.add(upLoadFileGuideFragment);
        // The offscreen limit equals the page count, so both fragments stay alive when switching
        // tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        View[] tabViews = new View[]{findViewById(R.id.tab_apk), findViewById(R.id.tab_normal_file),};
        for (int i = 0; i < tabViews.length; i++) {
            TextView indicatorText = tabViews[i].findViewById(R.id.indicator_text);
            ImageView indicatorImage = tabViews[i].findViewById(R.id.tab_underline);
            indicatorText.setText(tabTitleIds[i]);
            // Only the first tab starts selected, matching the pager's first page; the bold
            // typeface is applied only once onPageSelected fires.
            if (i == 0) {
                indicatorText.setSelected(true);
                indicatorImage.setSelected(true);
            }
            // The loop index is copied to a final local because the lambda can capture only
            // effectively final variables.
            final int theIndex = i;
            tabViews[i].setOnClickListener(v -> {
                onTabClicked(theIndex, v);
            });
        }
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Marks the tab at position as selected and bold and every other tab as unselected
                // and normal.
                for (int i = 0; i < tabViews.length; i++) {
                    TextView indicatorText = tabViews[i].findViewById(R.id.indicator_text);
                    ImageView indicatorImage = tabViews[i].findViewById(R.id.tab_underline);
                    if (i == position) {
                        indicatorText.setSelected(true);
                        indicatorImage.setSelected(true);
                        indicatorText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        indicatorText.setSelected(false);
                        indicatorImage.setSelected(false);
                        indicatorText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * tab切换处理
     *
     * @param position 位置
     * @param view     view
     */
    private void onTabClicked(int position, View view) {
        // Ignores the tap when ClickUtil reports a fast repeat click.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the badge from local tasks only; passing null means the unread-history branch
        // of setUnReadTag is not reached from here.
        setUnReadTag(null);
    }

    @OnClick({R.id.upload_apk, R.id.ll_auto_install, R.id.function, R.id.tv_select})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.upload_apk) {
            if (uploadEnabled) { //禁止频繁点击上传按钮
                // Set back to true by handleMessage once the worker reports success or the
                // size-limit failure.
                uploadEnabled = false;
                StatisticsHelper.statisticsStatInfo("click_upload_file_btn", null);
                getAllFileList();
            }
            Rlog.d("repetitionUpFile", "Click upload_apk");
        } else if (viewId == R.id.ll_auto_install) {
            // Toggles the flag and the checkbox together; setChecked also fires
            // onAutoInstallChanged, which writes the same value.
            if (1 == UploadManager2.getInstance().autoInstallFlag) {
                cbAutoInstall.setChecked(false);
                UploadManager2.getInstance().autoInstallFlag = 0;
            } else {
                cbAutoInstall.setChecked(true);
                UploadManager2.getInstance().autoInstallFlag = 1;
            }
        } else if (viewId == R.id.function) {
            launchActivity(UploadingListActivity.getStartIntent(mContext, normalPadIds,unionPadIds));
        } else if (viewId == R.id.tv_select) {
            StatisticsHelper.statisticsStatInfo("click_upload_file_to_view_btn", null);
            UploadTaskHelper.showSelectedPads(this, getSupportFragmentManager(), selectedPads);
        }
    }


    /**
     * 获取到上传apk list 并上传
     */
    public void getAllFileList() {
        // The user id comes from shared preferences with a default of 0 and is captured before the
        // work moves to the pool thread.
        long currentUserId = (long) CCSPUtil.get(SingletonHolder.application, "userId", 0L);
        // The isAdded check keeps a second call from opening the dialog again while it is still
        // shown.
        if (!loadingDialog.isAdded()) {
            openDialog(loadingDialog, null);
        }
        RFThreadPool.runInPool(() -> startUploadTask(currentUserId));
    }


    public List<UploadApkEntity> getUpApkList() {
        // A null result makes startUploadTask skip APK task creation and APK paths.
        if (apkManageFragment != null) {
            return apkManageFragment.getUploadFileList();
        }
        return null;
    }


    /**
     * selectedSize is shown verbatim; when disabled with no size or no selection, the labels fall
     * back to "上传" and "已选 0MB".
     */
    public void setButtonClickStatus(boolean isClickable, String selectedSize) {
        // Example: clickable with "3.2MB" and a count of 2 shows "已选3.2MB" and "上传 (2)"; disabled
        // with the same inputs shows the size after a space and the count with a trailing space.
        if (mBtnUpload != null) {
            if (isClickable) {
                mBtnUpload.setBackgroundResource(R.drawable.basic_bg_btn);
                mBtnUpload.setClickable(true);
                tvUpFileSize.setText("已选" + selectedSize);
                mBtnUpload.setText("上传 (" + uploadManager.getUploadApkcount() + ")");
            } else {
                mBtnUpload.setBackgroundResource(R.color.basic_bg_gray);
                mBtnUpload.setClickable(false);
                // The size is shown only when it is non-null and at least one item is counted;
                // otherwise the default labels are used.
                if (selectedSize != null && uploadManager.getUploadApkcount() > 0) {
                    tvUpFileSize.setText("已选 " + selectedSize);
                    mBtnUpload.setText("上传 (" + uploadManager.getUploadApkcount() + ") ");
                } else {
                    mBtnUpload.setText("上传");
                    tvUpFileSize.setText("已选 0MB");
                }
            }
        }

    }

    /**
     * 设置右上角tag
     *
     * @param serverData 上传历史记录，可为空
     */
    public void setUnReadTag(List<UpFileHistoryBean.UploadListBean> serverData) {
        // Does nothing when dbFetcher is null, so the badge keeps its earlier state.
        if (dbFetcher != null) {
            long currentUserId = (long) CCSPUtil.get(SingletonHolder.application, "userId", 0L);
            // Local uploading tasks for the user are fetched and also stored on the shared manager
            // for other screens.
            List<UploadingFileEntity> uploadingData = dbFetcher.getAllUpFileTask(SingletonHolder.application, currentUserId);
            UploadManager2.getInstance().uploadingFileEntityList = uploadingData;
            int listSize = uploadingData.size();
            // Pending tasks take priority: for example, 4 tasks show "4" whatever the server
            // history says.
            if (listSize > 0) {
                ivUnReadTag.setVisibility(View.VISIBLE);
                ivUnReadTag.setText(listSize + "");
                Rlog.d("add_upFile", "tag  正在上传   " + listSize);
            } else {
                // With no pending tasks, any history entry with read state 0 shows a blank badge;
                // with no such entry, or null history, the badge is hidden.
                if (serverData != null) {
                    boolean hasUnReadData = false;
                    for (UpFileHistoryBean.UploadListBean serverDatum : serverData) {
                        if (0 == serverDatum.getReadState()) {
                            hasUnReadData = true;
                            break;
                        }
                    }

                    if (hasUnReadData) {
                        Rlog.d("add_upFile", "tag  有未读上传历史");
                        ivUnReadTag.setVisibility(View.VISIBLE);
                        ivUnReadTag.setText(" ");
                    } else {
                        Rlog.d("add_upFile", "tag  无未读上传历史");
                        ivUnReadTag.setVisibility(View.GONE);
                    }
                } else {
                    ivUnReadTag.setVisibility(View.GONE);
                }


            }
        }

    }

    /**
     * 获取Fragment回来的数据更新 标志位
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Rlog.d("add_upFile", "onActivityResult  requestCode:" + requestCode);
        Rlog.d("add_upFile", "onActivityResult  resultCode:" + resultCode);
        // For request 3, result 1 syncs the checkbox and the button with the shared manager and
        // takes the file list from the "upFileList" extra, and result 2 resets the selection.
        if (requestCode == 3) {
            if (resultCode == 1) {
                if (1 == UploadManager2.getInstance().autoInstallFlag) {
                    cbAutoInstall.setChecked(true);
                } else if (UploadManager2.getInstance().autoInstallFlag == 0) {
                    cbAutoInstall.setChecked(false);
                }
                setUploadButtonState(); //是否能点击状态
                // The unchecked cast replaces any earlier file selection with the returned list.
                upFileList = (List<UploadApkEntity>) data.getSerializableExtra("upFileList");
                if (upFileList != null) {
                    Rlog.d("upFile", "onActivityResult  upFileList:" + upFileList.size());
                }

            } else if (resultCode == 2) {
                resetUploadInBackground();
                Rlog.d("add_upFile", "onActivityResult  clearApkChecked");
            }

        }

    }


    /**
     * 设置上传按钮的状态;
     * 选中数量在1到5之间且文件大小未超过限制时可以上传
     */
    public void setUploadButtonState() {
        // Example: a count of 3 with a size that isLargeFile does not flag against 5 * 1024
        // enables the button; a count of 6, or a flagged size, disables it while still showing the
        // formatted size.
        int uploadCount = uploadManager.getUploadApkcount();
        Rlog.d("up_bug", "set Upload Button State uploadCount:" + uploadCount);
        if (uploadCount <= 0) {
            // A count of 0 or below disables the button; setButtonClickStatus then falls back to
            // its default labels because the count is not positive.
            setButtonClickStatus(false, "");
        } else {
            if (uploadCount <= 5 && !FileSizeUtil.isLargeFile(uploadManager.uploadFilessize, 5 * 1024)) {
                setButtonClickStatus(true, FileSizeUtil.getFormatSize(uploadManager.uploadFilessize));
            } else {
                setButtonClickStatus(false, FileSizeUtil.getFormatSize(uploadManager.uploadFilessize));
            }
        }
    }

    /**
     * Runs on a pool thread. Fields are copied to locals first so the work uses one consistent
     * snapshot. A null padList is treated as an empty list.
     */
    private void startUploadTask(long currentUserId) {
        List<UploadApkEntity> apkList = getUpApkList();
        List<GroupPadDetailBean> padList = selectedPads != null ? selectedPads : new ArrayList<>();
        List<UploadApkEntity> fileList = upFileList;
        Handler handler = this.handler;
        DbFetcher dbFetcher = DataManager.instance().dbFetcher();
        // Tasks for every pad are gathered before any database write, so nothing is inserted when
        // the size check fails.
        List<UploadingFileEntity> nowUpFileList = new ArrayList<>();
        for (GroupPadDetailBean pad : padList) {
            if (apkList != null) {
                Rlog.d("repetitionUpFile", "选中 apkList  SIZE:" + apkList.size());
                Rlog.d("add_upFile", "选中的Apk  List:" + apkList.size());
                // Each pad gets tasks for the whole APK list and the whole file list; for example,
                // 2 pads with both lists present call createUploadTasks 4 times.
                List<UploadingFileEntity> upLoadApkTask = UploadTaskHelper.createUploadTasks(dbFetcher, pad, apkList, currentUserId);
                nowUpFileList.addAll(upLoadApkTask);
            }
            if (fileList != null) {
                Rlog.d("repetitionUpFile", "选中 fileList  SIZE:" + fileList.size());
                Rlog.d("add_upFile", "选中的File  List:" + fileList.size());
                List<UploadingFileEntity> upLoadFileTask = UploadTaskHelper.createUploadTasks(dbFetcher, pad, fileList, currentUserId);
                nowUpFileList.addAll(upLoadFileTask);
            }
        }

        Rlog.d("add_upFile", "nowUpFileList size" + nowUpFileList.size());
        // This local shadows the field and holds the path of every chosen APK and file, which the
        // size check uses across all selected pads.
        ArrayList<String> upFileList = new ArrayList<>();
        if (apkList != null) {
            for (UploadApkEntity apk : apkList) {
                upFileList.add(apk.getFile().getPath());
            }
        }

        if (fileList != null) {
            for (UploadApkEntity file : fileList) {
                upFileList.add(file.getFile().getPath());
            }
        }

        // Over the limit, only UPLOAD_OVER_PROOF is sent; otherwise any tasks are inserted and
        // UPLOAD_ACTIVITY is sent even when no task was created.
        if (UploadTaskHelper.isOverSizeLimit(dbFetcher, padList, upFileList, currentUserId)) {
            if (handler != null) {
                handler.sendEmptyMessage(CALL_UPLOAD_OVER_PROOF);
            }
        } else {
            if (nowUpFileList.size() > 0) {
                dbFetcher.insertUpLoadingTask(SingletonHolder.application, nowUpFileList);
            }
            if (handler != null) {
                handler.sendEmptyMessage(CALL_UPLOAD_ACTIVITY);
            }
        }

        // Runs whatever the size check decides, and clears the same list object that the fileList
        // snapshot refers to.
        if (this.upFileList != null) {
            this.upFileList.clear();
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case CALL_UPLOAD_ACTIVITY:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // After success the APK checks and counters are reset in the background, and that
                // reset posts REFRESH_PAGE back here.
                resetUploadInBackground();
                Rlog.d("repetitionUpFile", "launchActivity(UploadingListActivity");
                launchActivity(UploadingListActivity.getStartIntent(mContext, normalPadIds, unionPadIds));
                uploadEnabled = true;
                break;
            case CALL_REFRESH_PAGE:
                if (apkManageFragment != null) {
                    // The page is refreshed and then the button is disabled, because the reset has
                    // emptied the selection.
                    apkManageFragment.refreshPage();
                    //如果有 清空数据的情况
                    setButtonClickStatus(false, "");
                }
                break;
            case CALL_UPLOAD_OVER_PROOF:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Dismissing the dialog and re-enabling upload lets the user change the selection
                // and try again.
                ToastHelper.show("正在上传文件总大小不能大于1G");
                uploadEnabled = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The shared singleton outlives this screen, so the count and size are zeroed so the next
        // visit starts with nothing selected.
        uploadManager.setUploadApkcount(0);
        uploadManager.uploadFilessize = 0L;
        if (handler != null) {
            // Pending messages are dropped, and with the field nulled, later resetUploadState runs
            // skip sending REFRESH_PAGE.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    public final void resetUploadInBackground() {
        RFThreadPool.runInPool(() -> resetUploadState());
    }

    /**
     * Runs on a pool thread: it unchecks the fragment's APKs, zeroes the shared count and size,
     * then asks handleMessage to refresh the page.
     */
    private void resetUploadState() {
        if (apkManageFragment != null) {
            apkManageFragment.setAllApkCheckFalse();
        }
        uploadManager.setUploadApkcount(0);
        uploadManager.uploadFilessize = 0L;
        if (handler != null) {
            handler.sendEmptyMessage(CALL_REFRESH_PAGE);
        }
    }

}
