/*
 * Shows the APK records held in the local database as an expandable list with two groups, and
 * collects the entries the user has checked for upload. inflateView names the groups and calls
 * setupData, which clears the two lists, maps them into apkGroups, builds the adapter and queues
 * loadApks on a single background thread. That worker fills installedApks and uninstalledApks,
 * then posts HIDE_LOADING and UPDATE_DATA to the handler, whose handleMessage hides the overlay
 * and refreshes the adapter. A package-read-complete broadcast makes PkgReadReceiver queue
 * reloadApks on the same thread, which merges fresh rows into the existing lists.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.utils.HanziToPinYin;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.core.device.activity.UploadManageActivity;
import com.baidu.bcpoem.core.device.adapter.ApkManageAdapter;
import com.baidu.bcpoem.core.home.service.UserPkgReaderService;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.packagesdk.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadApkManageFragment extends BaseMvpFragment2<AbsPresenter> implements BaseOuterHandler.IMsgCallback {
    @BindView(R.id.expandable_list_view)
    public ExpandableListView mListView;
    @BindView(R.id.loading_data)
    public ImageView mLoadingDataIcon;
    @BindView(R.id.base_load_layout)
    public FrameLayout loadLayout;
    /**
     * Maps each group name to the very list object the workers mutate, and the adapter reads this
     * map, so the lists are cleared and filled in place rather than replaced; concurrent types are
     * used because the worker thread writes while the UI thread reads.
     */
    public ConcurrentHashMap<String, CopyOnWriteArrayList<UploadApkEntity>> apkGroups = new ConcurrentHashMap<>();
    public CopyOnWriteArrayList<String> groupNames = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<UploadApkEntity> installedApks = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<UploadApkEntity> uninstalledApks = new CopyOnWriteArrayList<>();
    public ApkManageAdapter apkAdapter;
    public List<UploadApkEntity> allApks;
    public static final int SHOW_DATA = 1020;
    public static final int UPDATE_DATA = 1022;
    public static final int HIDE_LOADING = 1023;

    public PkgReadReceiver pkgReadReceiver;
    public UploadManageActivity uploadActivity;
    /**
     * Guard flag: while it is true, setAllApkCheckFalse returns at once, so a nested call made
     * during a reset does nothing.
     */
    public boolean resettingChecks = false;
    public static final String PAD_UPLOAD_URL = "padUpLoadUrl";
    /**
     * Read from the host intent's notifyScanLocalApp extra; when true, loadApks leaves the loading
     * overlay up and inflateView starts the scan service, so the overlay is hidden only when
     * reloadApks runs after the broadcast.
     */
    public boolean notifyScanLocal = false;
    /**
     * Single worker thread, so loadApks and reloadApks run one after another and never touch the
     * lists at the same time.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Set to null in onDestroy, which is why the workers copy it into a local and check it before
     * posting.
     */
    public BaseOuterHandler<UploadApkManageFragment> handler = new BaseOuterHandler<>(this);

    private void updateUploadButton() {
        if (uploadActivity != null) {
            uploadActivity.setUploadButtonState();
        }
    }

    /**
     * 读取用户本地的所有应用列表
     */
    private void loadApks() {

        // Runs on the executor thread; a null result leaves both lists empty and posts no message,
        // so the overlay stays visible.
        allApks = DataManager.instance().dbFetcher().getAllUpApkList(getActivity());
        if (allApks == null) {
            return;
        }
        Rlog.d("allApk", "initData apkBeans:" + allApks.size());
        UploadApkEntity upApkBean;
        for (int i = 0; i < allApks.size(); i++) {
            upApkBean = allApks.get(i);
            // A row with getIsInstall() == 0 goes to installedApks, but only if it has a package
            // name; any other non-null row with a package name goes to uninstalledApks.
            if (null != upApkBean && upApkBean.getIsInstall() == 0) {
                if (!TextUtils.isEmpty(upApkBean.getApkPackageName())) {
                    installedApks.add(upApkBean);
                }

                Rlog.d("allApk", "installedList:" + installedApks.size());
                // Re-sorts after every row by sorting a snapshot array and writing it back index
                // by index, so the list is always in ApkNameComparator order.
                if (installedApks.size() >= 2) {
                    List<Object> array = Arrays.asList(installedApks.toArray());
                    Collections.sort(array, new ApkNameComparator());
                    for (int index = 0; index < array.size(); index++) {
                        installedApks.set(index, (UploadApkEntity) array.get(index));
                    }
                }
            } else {
                if (null != upApkBean && !TextUtils.isEmpty(upApkBean.getApkPackageName())) {
                    Rlog.d("allApk", "-----add:" + upApkBean.getApkPackageName());
                    uninstalledApks.add(upApkBean);
                }
                Rlog.d("allApk", "unInstalledList:" + uninstalledApks.size());
            }
        }

        BaseOuterHandler<UploadApkManageFragment> localHandler = handler;
        if (localHandler != null) {
            // With a local scan pending, the overlay is kept until reloadApks hides it.
            if (!notifyScanLocal) {
                localHandler.sendEmptyMessage(HIDE_LOADING);
            }
            localHandler.sendEmptyMessage(UPDATE_DATA);
        }
    }


    public static class PkgReadReceiver extends BroadcastReceiver {

        public final WeakReference<UploadApkManageFragment> fragmentRef;

        public PkgReadReceiver(UploadApkManageFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            UploadApkManageFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            if (TextUtils.equals(intent.getAction(), "com.baidu.oem.ACTION_READ_USER_PKG_COMPLETE")) {
                //更新数据
                fragment.asyncReloadApks();
            }

        }
    }

    public final void asyncReloadApks() {
        executor.execute(this::reloadApks);
    }

    /**
     * Unlike loadApks it merges instead of appending: installed rows are matched by package name
     * and uninstalled rows by APK path, and a match is replaced in place. Example: if the database
     * now returns package p and installedApks already holds p at index 3, index 3 is overwritten
     * and the size is unchanged; an unknown p is appended and the list re-sorted.
     */
    private void reloadApks() {
        allApks = DataManager.instance().dbFetcher().getAllUpApkList(getActivity());
        if (allApks == null) {
            return;
        }
        Rlog.d("allApk", "initData apkBeans:" + allApks.size());
        UploadApkEntity upApkBean;
        boolean has;
        for (int i = 0; i < allApks.size(); i++) {
            upApkBean = allApks.get(i);
            if (null != upApkBean && upApkBean.getIsInstall() == 0) {
                if (!TextUtils.isEmpty(upApkBean.getApkPackageName())) {
                    has = false;
                    String pkg = upApkBean.getApkPackageName();
                    for (int index = 0; index < installedApks.size(); index++) {
                        if (TextUtils.equals(installedApks.get(index).getApkPackageName(), pkg)) {
                            installedApks.set(index, upApkBean);
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        installedApks.add(upApkBean);
                    }

                }

                Rlog.d("allApk", "installedList:" + installedApks.size());
                if (installedApks.size() >= 2) {
                    List<Object> array = Arrays.asList(installedApks.toArray());
                    Collections.sort(array, new ApkNameComparator());
                    for (int index = 0; index < array.size(); index++) {
                        installedApks.set(index, (UploadApkEntity) array.get(index));
                    }
                }
            } else {
                if (null != upApkBean) {
                    if (!TextUtils.isEmpty(upApkBean.getApkPackageName())) {
                        Rlog.d("allApk", "-----add:" + upApkBean.getApkPackageName());
                        has = false;
                        String path = upApkBean.getApkPath();
                        for (int index = 0; index < uninstalledApks.size(); index++) {
                            if (TextUtils.equals(uninstalledApks.get(index).getApkPath(), path)) {
                                uninstalledApks.set(index, upApkBean);
                                has = true;
                                break;
                            }
                        }
                        if (!has) {
                            uninstalledApks.add(upApkBean);
                        }

                    }
                }
                Rlog.d("allApk", "unInstalledList:" + uninstalledApks.size());
            }
        }

        BaseOuterHandler<UploadApkManageFragment> localHandler = handler;
        if (localHandler != null) {
            // Always hides the overlay here, since this runs after the scan finishes.
            localHandler.sendEmptyMessage(HIDE_LOADING);
            localHandler.sendEmptyMessage(UPDATE_DATA);
        }

    }

    public static boolean isChineseChar(UploadApkManageFragment context, char c) {
        // Tests only whether the character lies in the 0x4E00 to 0x9FA5 range.
        return (c >= 0x4E00 && c <= 0x9FA5);// 常用汉字的 Unicode 范围
    }

    /**
     * Orders by the first character of the trimmed name only; names must be non-null and non-empty
     * after trimming, or charAt(0) throws. Names starting with a non-Chinese character sort before
     * those starting with a Chinese one; example: "Zoo" before a name starting with a Chinese
     * character returns -1.
     */
    public class ApkNameComparator implements Comparator {
        public int compare(Object o1, Object o2) {

            UploadApkEntity apkFile1 = (UploadApkEntity) o1;
            UploadApkEntity apkFile2 = (UploadApkEntity) o2;

            String apk1 = apkFile1.getApkName().trim();
            String apk2 = apkFile2.getApkName().trim();

            char c1 = apk1.charAt(0);
            char c2 = apk2.charAt(0);

            if (isChineseChar(UploadApkManageFragment.this, c1) && isChineseChar(UploadApkManageFragment.this, c2)) {

                String pinyin1 = HanziToPinYin.getPingYin(apk1);
                String pinyin2 = HanziToPinYin.getPingYin(apk2);

                // When both start with Chinese characters, an empty pinyin result sorts first and
                // two empty results compare equal.
                if (pinyin1.isEmpty() && pinyin2.isEmpty()) {
                    return 0;
                }
                if (pinyin1.isEmpty() && !pinyin2.isEmpty()) {
                    return -1;
                }
                if (!pinyin1.isEmpty() && pinyin2.isEmpty()) {
                    return 1;
                }
                // Only the first pinyin letter is compared, so two names with the same initial
                // compare as 0 and keep their prior relative order in the stable sort.
                c1 = (pinyin1.toLowerCase(Locale.CHINA)).charAt(0);
                c2 = (pinyin2.toLowerCase(Locale.CHINA)).charAt(0);

                if (c1 > c2) {
                    return 1;
                } else if (c1 < c2) {
                    return -1;
                } else {
                    return 0;
                }
            } else if (isChineseChar(UploadApkManageFragment.this, c1) && !isChineseChar(UploadApkManageFragment.this, c2)) {
                return 1;
            } else if (!isChineseChar(UploadApkManageFragment.this, c1) && isChineseChar(UploadApkManageFragment.this, c2)) {
                return -1;
            } else {
                // Both names start with non-Chinese characters: compares lowercased first
                // characters, so "apple" and "Banana" give 'a' < 'b', returning -1.
                c1 = (apkFile1.getApkName().trim().toLowerCase(Locale.CHINA)).charAt(0);
                c2 = (apkFile2.getApkName().trim().toLowerCase(Locale.CHINA)).charAt(0);

                if (c1 > c2) {
                    return 1;
                } else if (c1 < c2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * 刷新ListView展示的数据
     */
    public final void refreshAdapter() {
        // The first call builds the adapter over the shared apkGroups and groupNames and expands
        // group 0, the installed list; later calls only notify it. Needs mListView bound, so it
        // runs after view binding.
        if (apkAdapter == null) {
            apkAdapter = new ApkManageAdapter(apkGroups, groupNames, mContext);
            // Each check change in the list updates the host's upload button.
            apkAdapter.checkChangedListener = () -> {
                updateUploadButton();
            };
            mListView.setAdapter(apkAdapter);
            mListView.expandGroup(0);
        } else {
            apkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_fragment_upload_apk;
    }

    @Override
    public AbsPresenter initPresenter() {
        return null;
    }

    /**
     * Gathers checked entries from the uninstalled list first, then the installed one, skipping
     * any already collected as judged by contains; each collected entry gets a File built from its
     * APK path before being returned.
     */
    public List<UploadApkEntity> getUploadFileList() {
        List<UploadApkEntity> likeList = new ArrayList<>();
        Rlog.d("repetitionUpFile", "getUploadFileList");
        for (UploadApkEntity uploadApkEntity : uninstalledApks) {
            if (uploadApkEntity.isChecked()) {
                if (!likeList.contains(uploadApkEntity)) {
                    uploadApkEntity.setFile(new File(uploadApkEntity.getApkPath()));
                    likeList.add(uploadApkEntity);
                }
            }
        }
        Rlog.d("repetitionUpFile", "likeList+unInstalledList fileList SIZE:" + likeList.size());
        for (UploadApkEntity uploadApkEntity : installedApks) {
            if (uploadApkEntity.isChecked()) {
                if (!likeList.contains(uploadApkEntity)) {
                    uploadApkEntity.setFile(new File(uploadApkEntity.getApkPath()));
                    likeList.add(uploadApkEntity);
                }
            }
        }
        Rlog.d("repetitionUpFile", "likeList+unInstalledList+installedList fileList SIZE:" + likeList.size());
        return likeList;
    }

    /**
     * Runs through the handler; the workers post here instead of touching views themselves.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_DATA:
                mLoadingDataIcon.setVisibility(View.GONE);
                break;
            case HIDE_LOADING:
                if (null != loadLayout) {
                    loadLayout.setVisibility(View.GONE);
                }
                break;
            case UPDATE_DATA:
                if (apkAdapter != null) {
                    apkAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Order matters: groupNames must be filled before setupData reads indexes 0 and 1, and
     * uploadActivity must be set before setupData so the button state refreshes. The cast throws
     * if the host is not an UploadManageActivity.
     */
    @Override
    public void inflateView(View contentView) {
        if (getActivity() != null) {
            notifyScanLocal = getActivity().getIntent().getBooleanExtra("notifyScanLocalApp", false);
        }
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        mListView.setGroupIndicator(null);
        groupNames.add("已安装");
        groupNames.add("未安装");
        uploadActivity = (UploadManageActivity) getActivity();
        loadLayout.setVisibility(View.VISIBLE);
        // Returning true consumes every touch, so the list beneath cannot be used while the
        // overlay is shown.
        loadLayout.setOnTouchListener((view, motionEvent) -> true);
        setupData();
        try {
            pkgReadReceiver = new PkgReadReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.baidu.oem.ACTION_READ_USER_PKG_COMPLETE");
            // Registered on the application context, so it outlives the fragment unless onDestroy
            // unregisters it.
            SingletonHolder.application.registerReceiver(pkgReadReceiver, filter);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        if (notifyScanLocal) {
            //启动服务开始扫描
            try {
                if (getActivity() != null) {
                    getActivity().startService(new Intent(getActivity(), UserPkgReaderService.class));
                }
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }

    }

    /**
     * Tears down in order: unregister the receiver, stop the worker, then drop pending messages
     * and null the handler so a worker that is still finishing posts nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (pkgReadReceiver != null) {
                SingletonHolder.application.unregisterReceiver(pkgReadReceiver);
                pkgReadReceiver = null;
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        try {
            // shutdownNow also drops queued tasks and interrupts a running one.
            executor.shutdown();
            executor.shutdownNow();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void refreshPage() {
        if (apkAdapter != null) {
            apkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the check flag on every entry in both lists; it does not redraw the list, which
     * refreshPage does.
     */
    public void setAllApkCheckFalse() {
        if (resettingChecks) {
            return;
        }
        resettingChecks = true;
        for (UploadApkEntity uploadApkEntity : uninstalledApks
        ) {
            if (uploadApkEntity.isChecked()) {
                uploadApkEntity.setChecked(false);
            }
        }
        for (UploadApkEntity uploadApkEntity : installedApks
        ) {
            if (uploadApkEntity.isChecked()) {
                uploadApkEntity.setChecked(false);
            }
        }
        resettingChecks = false;
    }


    /**
     * Clears the lists in place and re-puts the same instances, so an existing adapter keeps valid
     * references; the adapter first shows empty groups, then loadApks fills them on the worker.
     */
    public final void setupData() {
        installedApks.clear();
        uninstalledApks.clear();
        apkGroups.put(groupNames.get(0), installedApks);
        apkGroups.put(groupNames.get(1), uninstalledApks);


        refreshAdapter();
        if (uploadActivity != null) {
            uploadActivity.setUploadButtonState();
        }
        executor.execute(this::loadApks);
    }

}
