/*
 * Shows the known APK entries in an expandable list with three groups (recommended, installed,
 * uninstalled). The group lists are the same CopyOnWriteArrayList objects the adapter holds, so
 * filling them on a worker thread and then posting UPDATE_DATA is enough to refresh the list.
 * inflateView builds the groups and the adapter and queues loadApkData. It also registers a
 * receiver whose broadcast queues mergeApkData on the same single-thread executor, so the two
 * never mutate the lists at once. Liked package names from the presenter feed fillRecommendedApks,
 * and getUploadFileList and setAllApkCheckFalse read and reset the checked entries.
 */
package com.brivitor.sdk.device.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.utils.PinyinUtils;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.presenter.ApkManagePresenter;
import com.brivitor.sdk.device.presenter.impl.ApkManagePresenterImpl;
import com.brivitor.sdk.device.activity.UploadManageActivity;
import com.brivitor.sdk.device.adapter.ApkManageAdapter;
import com.brivitor.sdk.device.bean.UpFileHistoryBean;
import com.brivitor.sdk.device.view.UploadApkView;
import com.brivitor.sdk.home.service.UserPkgReaderService;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;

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

public class UploadApkManageFragment extends BaseMvpFragment implements UploadApkView, WeakHandler.Callback {
    /**
     * Argument key for a base URL; inflateView appends "/upload/getUploadRank.html" to the stored
     * value to form uploadRankUrl.
     */
    public static final String PAD_UPLOAD_URL = "padUpLoadUrl";

    @BindView(3111)
    ExpandableListView mListView;
    @BindView(3510)
    ImageView mLoadingDataIcon;
    @BindView(2944)
    FrameLayout loadLayout;

    /**
     * handleMessage maps these codes as follows: SHOW_DATA hides the loading icon, UPDATE_DATA
     * refreshes the adapter, and HIDE_LOADING hides the touch-blocking overlay.
     */
    public static final int SHOW_DATA = 1020;
    public static final int UPDATE_DATA = 1022;
    public static final int HIDE_LOADING = 1023;

    private UploadManageActivity uploadActivity;

    private PkgReadReceiver pkgReadReceiver;
    private ApkManageAdapter apkAdapter;
    /**
     * Latest database snapshot; fillRecommendedApks matches liked package names against it, so it
     * stays null until loadApkData or mergeApkData has run.
     */
    private List<UploadApkEntity> allApks;
    /**
     * Each group title maps to its list. The adapter receives this map and groupTitles, so the
     * lists are cleared and filled in place, never replaced.
     */
    private final ConcurrentHashMap<String, CopyOnWriteArrayList<UploadApkEntity>> groupedApks = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<String> groupTitles = new CopyOnWriteArrayList<>();

    /**
     * These lists are thread-safe because the executor thread writes them while main-thread code
     * such as getUploadFileList and the adapter reads them.
     */
    private final CopyOnWriteArrayList<UploadApkEntity> recommendedApks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<UploadApkEntity> installedApks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<UploadApkEntity> uninstalledApks =
            new CopyOnWriteArrayList<>();
    private String uploadRankUrl;
    /**
     * Guard that makes a nested call to setAllApkCheckFalse during a reset do nothing.
     */
    private boolean checkResetting = false;
    private boolean scanLocalApp = false;
    /**
     * One worker runs loadApkData, mergeApkData and fillRecommendedApks one after another, in the
     * order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Carries UPDATE_DATA and HIDE_LOADING from worker tasks to handleMessage. onDestroy sets it
     * to null, which is why every sender checks it first.
     */
    private WeakHandler<UploadApkManageFragment> handler = new WeakHandler<>(this);

    @Override
    public final int getContentLayoutId() {
        return R.layout.device_fragment_upload_apk;
    }

    @Override
    public final AbsPresenter initPresenter() {
        return new ApkManagePresenterImpl();
    }

    @Override
    public void inflateView(View rootView) {
        if(getActivity()!=null){
            // When this intent flag is true, the package scan service is started and the loading
            // overlay stays up until mergeApkData runs.
            scanLocalApp = getActivity().getIntent().getBooleanExtra("notifyScanLocalApp", false);
        }
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        mListView.setGroupIndicator(null);
        // Index order is fixed: 0, 1 and 2 key the recommended, installed and uninstalled lists
        // below, and group 0 is the one expanded.
        groupTitles.add("为您推荐");
        groupTitles.add("已安装");
        groupTitles.add("未安装");

        uploadActivity = (UploadManageActivity) getActivity();

        Bundle arguments = getArguments();
        if (arguments != null) {
            uploadRankUrl = arguments.getString(PAD_UPLOAD_URL) + "/upload/getUploadRank.html";
        }

        //屏蔽加载底部的点击事件
        loadLayout.setVisibility(View.VISIBLE);
        // Consumes every touch so the list beneath cannot be used while data loads; HIDE_LOADING
        // removes it.
        loadLayout.setOnTouchListener((v, event) -> true);

        // Clearing in place keeps the list objects an existing adapter already refers to.
        recommendedApks.clear();
        installedApks.clear();
        uninstalledApks.clear();

        groupedApks.put(groupTitles.get(0), recommendedApks);
        groupedApks.put(groupTitles.get(1), installedApks);
        groupedApks.put(groupTitles.get(2), uninstalledApks);

        // A re-inflated view reuses the adapter and only notifies it, since the group lists are
        // the same objects.
        if (apkAdapter == null) {
            apkAdapter = new ApkManageAdapter(groupedApks, groupTitles, mContext);
            apkAdapter.checkBoxClickListener = () -> onCheckBoxClick();
            apkAdapter.onReloadClickListener = () -> onReloadClick();
            mListView.setAdapter(apkAdapter);
            mListView.expandGroup(0);
        } else {
            apkAdapter.notifyDataSetChanged();
        }

        if (uploadActivity != null) {
            uploadActivity.setUploadButtonState();
        }

        // Database reads and grouping run on the executor, off the main thread.
        executor.execute(() -> loadApkData());

        //这里监听是否扫描完成了user pkg的信息。扫完了 就更新mergeData
        try {
            pkgReadReceiver = new PkgReadReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.brivitor.oem.ACTION_READ_USER_PKG_COMPLETE");
            // Registered on the application object, so onDestroy unregisters it there. The
            // receiver holds the fragment only weakly.
            SingletonHolder.application.registerReceiver(pkgReadReceiver, filter);
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }

        if (scanLocalApp) {
            //开启扫描user pkg的service
            try {
                if (getActivity() != null) {
                    getActivity().startService(new Intent(getActivity(), UserPkgReaderService.class));
                }
            }catch (Exception e){
                LogUtil.e(e.getMessage());
            }
        }
    }

    private void loadApkData() {
        allApks = DataManager.instance().dbFetcher.getUploadApkList(getActivity());
        if (mPresenter != null) {
            ((ApkManagePresenter) mPresenter).loadLikeList(uploadRankUrl);
            // Falls back to user id 0 when none is stored; each uploading record's padId is sent
            // as a string to the history request.
            int userId = (int) SpHelper.get(mContext, "userId", 0);
            List<UploadingFileEntity> uploadingFileList = DataManager.instance().dbFetcher.getUploadingFileList(SingletonHolder.application, userId);
            List<String> ids = new ArrayList<>();
            for (UploadingFileEntity uploadingFileEntity : uploadingFileList) {
                String s = String.valueOf(uploadingFileEntity.padId);
                ids.add(s);
            }
            ((ApkManagePresenter) mPresenter).loadUpHistoryData(ids);
        }
        // The presenter requests above go out even when no APK list exists; only the grouping is
        // skipped.
        if (allApks == null) {
            return;
        }
        com.brivitor.sdk.libcommon.commonutil.LogUtil.d("allApk", "initData apkBeans:" + allApks.size());
        for (int x = 0; x < allApks.size(); x++) {
            UploadApkEntity apkEntity = allApks.get(x);
            // Entries with isInstall equal to 0 go to installedApks and all others to
            // uninstalledApks. Entries with an empty package name are dropped from both.
            if (apkEntity != null && apkEntity.isInstall == 0) {
                if (!TextUtils.isEmpty(apkEntity.apkPackageName)) {
                    installedApks.add(apkEntity);
                }
                com.brivitor.sdk.libcommon.commonutil.LogUtil.d("allApk", "installedList:" + installedApks.size());
                //排序
                if (installedApks.size() >= 2) {
                    // Sorts a snapshot and writes it back index by index, keeping the list object.
                    // Because this runs after each add, installedApks stays ordered by
                    // ApkNameComparator.
                    List<UploadApkEntity> tempApks = Arrays.asList(installedApks.toArray(new UploadApkEntity[0]));
                    Collections.sort(tempApks, new ApkNameComparator());
                    for (int index = 0; index < tempApks.size(); index++) {
                        installedApks.set(index, tempApks.get(index));
                    }
                }
            } else {
                if (apkEntity != null && !TextUtils.isEmpty(apkEntity.apkPackageName)) {
                    com.brivitor.sdk.libcommon.commonutil.LogUtil.d("allApk", "-----add:" + apkEntity.apkPackageName);
                    uninstalledApks.add(apkEntity);
                }
                com.brivitor.sdk.libcommon.commonutil.LogUtil.d("allApk", "unInstalledList:" + uninstalledApks.size());
            }
        }

        if (handler != null) {
            //scan local app的时候不用hide layout
            if (!scanLocalApp) {
                handler.sendEmptyMessage(HIDE_LOADING);
            }
            handler.sendEmptyMessage(UPDATE_DATA);
        }
    }

    /**
     * Re-reads the database after the scan broadcast and merges it into the lists instead of
     * appending. Installed entries match by package name and uninstalled ones by apkPath; the
     * first match is replaced and anything unmatched is appended. Example: installedApks holds
     * com.a, and the database now has com.a and com.b. The com.a slot takes the new object, com.b
     * is appended, and the two are sorted.
     */
    private void mergeApkData() {
        allApks = DataManager.instance().dbFetcher.getUploadApkList(getActivity());
        if (allApks == null) {
            return;
        }
        com.brivitor.sdk.libcommon.commonutil.LogUtil.d("allApk", "initData apkBeans:" + allApks.size());
        for (int x = 0; x < allApks.size(); x++) {
            UploadApkEntity apkEntity = allApks.get(x);
            if (apkEntity != null && apkEntity.isInstall == 0) {
                if (!TextUtils.isEmpty(apkEntity.apkPackageName)) {
                    boolean isReplace = false;
                    for (int i = 0; i < installedApks.size(); i++) {
                        UploadApkEntity installedEntity = installedApks.get(i);
                        // isReplace limits replacement to the first matching slot even when the
                        // list holds duplicates.
                        if (TextUtils.equals(installedEntity.apkPackageName, apkEntity.apkPackageName)&& !isReplace) {
                            installedApks.set(i, apkEntity);
                            isReplace = true;
                        }
                    }
                    if (!isReplace) {
                        installedApks.add(apkEntity);
                    }
                }
                com.brivitor.sdk.libcommon.commonutil.LogUtil.d("allApk", "installedList:" + installedApks.size());
                //排序
                if (installedApks.size() >= 2) {
                    List<UploadApkEntity> tempApks = Arrays.asList(installedApks.toArray(new UploadApkEntity[0]));
                    Collections.sort(tempApks, new ApkNameComparator());
                    for (int index = 0; index < tempApks.size(); index++) {
                        installedApks.set(index, tempApks.get(index));
                    }
                }
            } else {
                if (apkEntity != null && !TextUtils.isEmpty(apkEntity.apkPackageName)) {
                    com.brivitor.sdk.libcommon.commonutil.LogUtil.d("allApk", "-----add:" + apkEntity.apkPackageName);
                    boolean isReplace = false;
                    for (int i = 0; i < uninstalledApks.size(); i++) {
                        UploadApkEntity unInstalledEntity = uninstalledApks.get(i);
                        if (TextUtils.equals(unInstalledEntity.apkPath, apkEntity.apkPath) && !isReplace) {
                            uninstalledApks.set(i, apkEntity);
                            isReplace = true;
                        }
                    }
                    if (!isReplace) {
                        uninstalledApks.add(apkEntity);
                    }

                }
                com.brivitor.sdk.libcommon.commonutil.LogUtil.d("allApk", "unInstalledList:" + uninstalledApks.size());
            }
        }

        //为您推荐
        if (likeList != null && recommendedApks.size() < 12) {
            CopyOnWriteArrayList<UploadApkEntity> tempApks = new CopyOnWriteArrayList<>(installedApks);
            for (int i = 0; i < recommendedApks.size(); i++) {
                UploadApkEntity entity = recommendedApks.get(i);
                for (int j = 0; j < tempApks.size(); j++) {
                    UploadApkEntity tempApk = tempApks.get(j);
                    if (TextUtils.equals(entity.apkPackageName, tempApk.apkPackageName)) {
                        recommendedApks.set(i, tempApk);
                        // The break right after remove keeps the index j from being used on the
                        // shortened list.
                        tempApks.remove(j);
                        break;
                    }
                }
            }
            for (String like : likeList) {
                for (UploadApkEntity installApk : tempApks) {
                    if (like != null && installApk != null) {
                        if (TextUtils.equals(like, installApk.apkPackageName)) {
                            if(recommendedApks.size()<12){
                                recommendedApks.add(installApk);
                            }else{
                                // This break leaves only the inner loop; later like names each
                                // reach the same cap and add nothing.
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (handler != null) {
            // Always hides the overlay here, which ends the scan case where loadApkData left it
            // visible.
            handler.sendEmptyMessage(HIDE_LOADING);
            handler.sendEmptyMessage(UPDATE_DATA);
        }
    }

    /**
     * Lets the activity recompute its upload button state after a checkbox changes.
     */
    private void onCheckBoxClick() {
        if (uploadActivity != null) {
            uploadActivity.setUploadButtonState();
        }
    }

    /**
     * Repeats the like-list request with the same URL.
     */
    private void onReloadClick() {
        if (mPresenter != null) {
            ((ApkManagePresenter) mPresenter).loadLikeList(uploadRankUrl);
        }
    }

    /**
     * Collects checked entries in the order recommended, uninstalled, installed. The contains
     * check skips any entry already added from an earlier group. Each chosen entry gets its file
     * field built from apkPath before it is returned.
     */
    public List<UploadApkEntity> getUploadFileList() {
        List<UploadApkEntity> fileList = new ArrayList<>();
        com.brivitor.sdk.libcommon.commonutil.LogUtil.d("repetitionUpFile", "getUploadFileList");
        for (UploadApkEntity entity : recommendedApks) {
            if (entity.isChecked) {
                entity.file = new File(entity.apkPath);
                fileList.add(entity);
            }
        }
        com.brivitor.sdk.libcommon.commonutil.LogUtil.d("repetitionUpFile", "likeList fileList SIZE:" + fileList.size());
        for (UploadApkEntity entity : uninstalledApks) {
            if (entity.isChecked && !fileList.contains(entity)) {
                entity.file = new File(entity.apkPath);
                fileList.add(entity);
            }
        }
        com.brivitor.sdk.libcommon.commonutil.LogUtil.d("repetitionUpFile", "likeList+unInstalledList fileList SIZE:" + fileList.size());
        for (UploadApkEntity entity : installedApks) {
            if (entity.isChecked && !fileList.contains(entity)) {
                entity.file = new File(entity.apkPath);
                fileList.add(entity);
            }
        }
        com.brivitor.sdk.libcommon.commonutil.LogUtil.d("repetitionUpFile", "likeList+unInstalledList+installedList fileList SIZE:" + fileList.size());
        return fileList;
    }

    /**
     * Clears isChecked in all three groups without notifying the adapter; refreshPage does that.
     */
    public void setAllApkCheckFalse() {
        if (!checkResetting) {
            checkResetting = true;
            for (UploadApkEntity entity : recommendedApks) {
                if (entity.isChecked) {
                    entity.isChecked = false;
                }
            }
            for (UploadApkEntity entity : uninstalledApks) {
                if (entity.isChecked) {
                    entity.isChecked = false;
                }
            }
            for (UploadApkEntity entity : installedApks) {
                if (entity.isChecked) {
                    entity.isChecked = false;
                }
            }
            checkResetting = false;
        }
    }

    public void refreshPage() {
        if (apkAdapter != null) {
            apkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Last like list received; null until the first success. mergeApkData checks it before
     * rebuilding recommendations.
     */
    private List<String> likeList;

    /**
     * Keeps the names for mergeApkData and fills recommendations on the executor, so the work
     * queues behind any running load.
     */
    public void getLikeListSuccess(List<String> lists) {
        this.likeList = lists;
        executor.execute(() -> fillRecommendedApks(lists));
    }

    /**
     * Walks the liked names in order and adds each allApks entry with that package name and
     * isInstall 0. It stops both loops once 12 are held. Non-matching entries hit continue before
     * the size check, so only a match can end the walk. Example: like names [p1, p2], where p1
     * matches one entry with isInstall 0 and p2 matches none, gives one recommendation. If allApks
     * is still null nothing is added, but UPDATE_DATA is still posted.
     */
    private void fillRecommendedApks(List<String> lists) {
        if (allApks != null) {
            likeLoop:
            for (String alike : lists) {
                for (UploadApkEntity apk : allApks) {
                    if (alike != null && apk != null) {
                        if (alike.equals(apk.apkPackageName)) {
                            if (!TextUtils.isEmpty(apk.apkPackageName) && apk.isInstall == 0) {
                                recommendedApks.add(apk);
                            }
                        } else {
                            continue;
                        }
                        if (recommendedApks.size() >= 12) {
                            break likeLoop;
                        }
                    }
                }
            }
        }
        if (handler != null) {
            handler.sendEmptyMessage(UPDATE_DATA);
        }
    }

    /**
     * The adapter shows the failure text; loadLikeList is not retried unless onReloadClick is
     * triggered.
     */
    public void getLikeListFail(String fail) {
        if (apkAdapter != null) {
            apkAdapter.likeListHint = fail;
            apkAdapter.notifyDataSetChanged();
        }
    }

    public void getUpHistoryDataSuccess(UpFileHistoryBean bean) {
        // Hands the returned upload list to the activity's unread marker.
        uploadActivity.setUnReadTag(bean.getUploadList());
    }

    @Override
    public void handleMessage(Message msg) {
        // Each case touches views, so each is guarded except SHOW_DATA.
        switch (msg.what) {
            case SHOW_DATA:
                mLoadingDataIcon.setVisibility(View.GONE);
                break;
            case UPDATE_DATA:
                if (apkAdapter != null) {
                    apkAdapter.notifyDataSetChanged();
                }
                break;
            case HIDE_LOADING:
                // Null check because the binding clears loadLayout when the view is released.
                if (loadLayout != null) {
                    loadLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver, stops the executor and clears the handler. Any worker task
        // still running then finds the handler null and posts nothing.
        super.onDestroy();
        try {
            if (pkgReadReceiver != null) {
                SingletonHolder.application.unregisterReceiver(pkgReadReceiver);
                pkgReadReceiver = null;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

        try {
            executor.shutdown();
            // shutdownNow also drops queued tasks and interrupts a running one.
            executor.shutdownNow();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

        if (handler != null) {
            // Removes messages already posted so no UPDATE_DATA or HIDE_LOADING reaches a
            // destroyed fragment.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Compares only the first character of each trimmed apkName. A name starting with a CJK
     * ideograph in U+4E00..U+9FA5 sorts after one that does not. Two such names compare by the
     * first letter of their pinyin, and an empty pinyin sorts first. Other names compare by their
     * lowercased first character. Example: "apple" against "Banana" compares 'a' with 'b' and
     * returns -1. Names with the same first letter compare equal.
     */
    private final class ApkNameComparator implements Comparator<UploadApkEntity> {

        @Override
        public int compare(UploadApkEntity entity1, UploadApkEntity entity2) {
            String apkName1 = entity1.apkName.trim();
            String apkName2 = entity2.apkName.trim();
            char char1 = apkName1.charAt(0);
            char char2 = apkName2.charAt(0);
            //如果都是汉字
            if ((char1 >= 0x4E00 && char1 <= 0x9FA5) && (char2 >= 0x4E00 && char2 <= 0x9FA5)) {
                String s1 = PinyinUtils.getPinyin(apkName1);
                String s2 = PinyinUtils.getPinyin(apkName2);

                //拼音可能识别不出来 qwq
                if (s1.isEmpty() && s2.isEmpty()) {
                    return 0;
                }

                if (s1.isEmpty() && !s2.isEmpty()) {
                    return -1;
                }

                if (!s1.isEmpty() && s2.isEmpty()) {
                    return 1;
                }

                char py1 = s1.toLowerCase(Locale.CHINA).charAt(0);
                char py2 = s2.toLowerCase(Locale.CHINA).charAt(0);
                if (py1 > py2) {
                    return 1;
                } else if (py1 < py2) {
                    return -1;
                }
            } else {
                //只有char1是汉字
                if ((char1 >= 0x4E00 && char1 <= 0x9FA5) && !(char2 >= 0x4E00 && char2 <= 0x9FA5)) {
                    return 1;
                }
                //只有char2是汉字
                if (!(char1 >= 0x4E00 && char1 <= 0x9FA5) && (char2 >= 0x4E00 && char2 <= 0x9FA5)) {
                    return -1;
                }
                // Lowercasing makes "Zoo" sort after "apple" rather than before it, as raw char
                // codes would put it.
                char py1 = entity1.apkName.trim().toLowerCase(Locale.CHINA).charAt(0);
                char py2 = entity2.apkName.trim().toLowerCase(Locale.CHINA).charAt(0);
                if (py1 > py2) {
                    return 1;
                } else if (py1 < py2) {
                    return -1;
                }
            }
            return 0;
        }
    }

    /**
     * A broadcast receiver that holds the fragment weakly, so a registered receiver does not keep
     * it reachable. On the scan-complete action it queues mergeApkData on the fragment's executor,
     * behind any pending load.
     */
    static final class PkgReadReceiver extends BroadcastReceiver {

        private final WeakReference<UploadApkManageFragment> fragmentRef;

        public PkgReadReceiver(UploadApkManageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            UploadApkManageFragment fragment = fragmentRef.get();
            // The fragment may already have been collected; then the broadcast is ignored.
            if (fragment == null) return;

            if (TextUtils.equals(intent.getAction(), "com.brivitor.oem.ACTION_READ_USER_PKG_COMPLETE")) {
                fragment.executor.execute(() -> fragment.mergeApkData());
            }
        }
    }
}
