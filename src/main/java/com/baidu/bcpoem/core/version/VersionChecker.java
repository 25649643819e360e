package com.baidu.bcpoem.core.version;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.dialog.NewVersionDialog;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.version.bean.UpdateInfo;
import com.baidu.bcpoem.core.version.download.DownloadTask;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

import java.io.File;

import io.reactivex.disposables.Disposable;

/**
 * App update: asks version/check (or the configured checkVersionUrl); a newer version is offered
 * in the update dialog and, when accepted, downloaded and installed by DownloadTask. A forced
 * update (LEVEL_FORCE_UPDATE) cannot be declined: closing its dialog leaves the app.
 */
public class VersionChecker {

    public static Disposable check(final FragmentActivity activity) {
        return DataManager.instance().checkVersion()
                .subscribeWith(new ObjectObserver<UpdateInfo>("checkVersion", UpdateInfo.class) {
                    @Override
                    protected void onSuccess(UpdateInfo info) {
                        if (info != null && isNewer(info) && LifeCycleChecker.isActivitySurvival(activity)) {
                            showUpdate(activity, info);
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                    }
                });
    }

    /** A level of LEVEL_ALREADY_NEWEST, or no higher version code than the running one, needs nothing. */
    static boolean isNewer(UpdateInfo info) {
        if (info.getUpdateLevel() == UpdateInfo.LEVEL_ALREADY_NEWEST || TextUtils.isEmpty(info.getDownloadUrl())) {
            return false;
        }
        return info.getVersionCode() <= 0 || info.getVersionCode() > AppBuildConfig.versionCode;
    }

    static void showUpdate(final FragmentActivity activity, final UpdateInfo info) {
        if (TextUtils.isEmpty(info.getSavePath())) {
            File dir = activity.getExternalFilesDir("Download");
            if (dir == null) dir = activity.getFilesDir();
            info.setSavePath(new File(dir, "update_" + info.getVersionCode() + ".apk").getAbsolutePath());
        }
        final boolean force = info.getUpdateLevel() == UpdateInfo.LEVEL_FORCE_UPDATE;
        String netType = AbstractNetworkHelper.getCurrentNetworkType(activity);
        NewVersionDialog dialog = new NewVersionDialog();
        dialog.setArguments(dialog.getArgumentsBundle(
                TextUtils.isEmpty(info.getUpdateTitle()) ? "发现新版本" : info.getUpdateTitle(),
                VerNetworkHelper.NETWORK_WIFI.equals(netType) ? null : netType,
                TextUtils.isEmpty(info.getPackageSize()) ? null : info.getPackageSize(),
                info.getUpdateContent(), "update", "立即更新", !force));
        dialog.setOkClickListener(() -> new DownloadTask(activity, info).start());
        dialog.setCancelClickedListener(() -> {
            if (force) ActivationHelper.exitApp(activity);
        });
        dialog.show(activity.getSupportFragmentManager(), "NewVersionDialog");
    }
}
