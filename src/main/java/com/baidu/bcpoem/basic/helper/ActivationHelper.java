/*
 * Static helpers that move the user between the SDK's screens and keep GlobalUtil's refresh flags
 * in step with what changed. Session steps clear the token and the stored user before opening
 * login. Activation, payment and play-exit steps raise needRefreshPadList and related flags.
 * Screens open through startLogin, goMain or the private startActivity, each adding
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. The upload helpers turn one picked
 * apk and a set of pads into per-pad tasks, a per-file group, and a size check against the queued
 * tasks.
 */
package com.baidu.bcpoem.basic.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileGroupEntity;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.helper.pay.PayStatusUtil;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.transaction.activity.AddActivationPadActivity;
import com.baidu.bcpoem.core.transaction.bean.GoodTypeIcon;
import com.baidu.bcpoem.core.transaction.bean.PurchasePadBean;
import com.baidu.bcpoem.core.transaction.helper.PurchaseViewHelper;
import com.baidu.bcpoem.core.user.activity.LoginNewUserActivity;
import com.baidu.bcpoem.core.web.activity.WebActivity;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Navigation and session steps shared by the SDK's screens: login, home, activation, logout,
 * leaving a play session, pay results, and building upload tasks.
 */
public class ActivationHelper {
    /** Time of the last back press on the home screen (press twice to leave). */
    public static long lastBackPressTime;

    /** Upload limit of the files queued at once, in MB. */
    private static final long UPLOAD_LIMIT_MB = 5 * 1024;

    // ---------------------------------------------------------------- login / home

    public static void startLogin(Context context) {
        // Android requires NEW_TASK when starting from a non-Activity context such as the
        // application. The context must not be null here, unlike in the private startActivity.
        Intent intent = LoginNewUserActivity.getStartIntent(context, false);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goMain(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running HomeActivity. Screens above it are finished,
        // and it receives the intent through onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Drops the session (token and user) and opens login. */
    public static void logout(Context context) {
        // The token and the user are gone before login opens, so the login screen starts with no
        // session. The two flags mark the pad list and personal info as stale.
        DataManager.instance().setToken(context, null);
        DataManager.instance().getSpFetcher().deleteUser();
        GlobalUtil.needRefreshPadList = true;
        GlobalUtil.needRefreshPersonalInfo = true;
        startLogin(context);
    }

    /** The server said the session is gone (token codes): log out. */
    public static void handleLoginOut(Context context) {
        // Falling back to the application, which is not an Activity, makes startLogin add
        // NEW_TASK.
        if (context == null) context = SingletonHolder.application;
        logout(context);
    }

    public static void onLoginExpired(Context context) {
        handleLoginOut(context);
    }

    /** Another account was logged in: everything cached belongs to the old one. */
    public static void onUserSwitched(Context context) {
        // Unlike logout, it also raises needRefreshPadGroupAndPad. It then returns home without
        // touching the token.
        GlobalUtil.needRefreshPadList = true;
        GlobalUtil.needRefreshPersonalInfo = true;
        GlobalUtil.needRefreshPadGroupAndPad = true;
        goMain(context);
    }

    public static void exitApp(Activity activity) {
        // Finishing the stack first and then the given activity closes that activity too, whether
        // or not the stack manager tracks it.
        ActivityStackMgr.getInstance().finishAllActivities();
        activity.finish();
    }

    // ---------------------------------------------------------------- activation codes

    public static void start(Context context) {
        // start, startActivation and the one-argument openActivationPage all open the activation
        // guide page with an empty pad code.
        startActivation(context);
    }

    public static void startActivation(Context context) {
        openActivationPage(context);
    }

    public static void openActivationPage(Context context) {
        startActivity(context, AddActivationPadActivity.getStartIntent(context, AddActivationPadActivity.JUMP_ACTIVATION_GUIDE, ""));
    }

    /** Renew one pad with an activation code. */
    public static void openActivationPage(Context context, String padCode) {
        // Despite sharing its name with the guide opener, this form opens the renew page, the same
        // as openRenewPad.
        openRenewPad(context, padCode);
    }

    public static void openAddPad(Context context) {
        startActivity(context, AddActivationPadActivity.getStartIntent(context, AddActivationPadActivity.JUMP_ACTIVATION_ADD_PAD, ""));
    }

    public static void openRenewPad(Context context, String padCode) {
        startActivity(context, AddActivationPadActivity.getStartIntent(context, AddActivationPadActivity.JUMP_ACTIVATION_RENEW_PAD, padCode));
    }

    public static void notifyPadActivated(Context context) {
        afterActivated(context);
    }

    public static void afterActivated(Context context) {
        // Opens nothing; it only marks the pad list and groups stale.
        GlobalUtil.needRefreshPadList = true;
        GlobalUtil.needRefreshPadGroupAndPad = true;
    }

    public static void notifyActivationFailed(Context context) {
        afterLoadFailed(context);
    }

    public static void afterLoadFailed(Context context) {
        // A failed activation is only logged, and nothing is shown to the user.
        Rlog.d("activation", "activation failed");
    }

    public static void openUrl(Context context, String url, String type) {
        startActivity(context, WebActivity.getStartIntent(context, url, type));
    }

    private static void startActivity(Context context, Intent intent) {
        // A null context returns silently; otherwise NEW_TASK is added for a non-Activity context.
        if (context == null) return;
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- pads

    /** The pad's own name, else its instance code. */
    public static String getPadName(GroupPadDetailBean pad) {
        // A null pad gives an empty string. A null or empty name falls back to the instance code,
        // which may itself be null. For example, name "" with code "X1" gives "X1".
        if (pad == null) return "";
        return TextUtils.isEmpty(pad.getPadName()) ? pad.getInstanceCode() : pad.getPadName();
    }

    public static String getDisplayName(GroupPadDetailBean pad) {
        return getPadName(pad);
    }

    public static String getPadDisplayName(GroupPadDetailBean pad) {
        return getPadName(pad);
    }

    /** The control entry of the pad in the device list, or null. */
    public static ControlBean getControlBean(DeviceBean deviceBean, String padCode) {
        // Any null argument or a missing list gives null. Otherwise the first entry whose pad code
        // equals padCode wins, and null entries are skipped.
        if (deviceBean == null || deviceBean.getControlList() == null || padCode == null) return null;
        for (ControlBean bean : deviceBean.getControlList()) {
            if (bean != null && padCode.equals(bean.getPadCode())) return bean;
        }
        return null;
    }

    /** A play session ends with an error: say so and close the screen. */
    public static void exitWithError(Activity activity, String padCode, String errorType, String padGrade, String errorCode, String msg) {
        // The error details only go to the log, and an activity already finishing is not finished
        // again.
        Rlog.d("play", "exit " + padCode + " type=" + errorType + " grade=" + padGrade + " code=" + errorCode + " " + msg);
        if (activity != null && !activity.isFinishing()) activity.finish();
    }

    public static void exitControl(Fragment fragment, Context context) {
        GlobalUtil.needRefreshPadList = true;
        // The fragment must be non-null. Once it is detached, getActivity is null and only the
        // flag is set.
        if (fragment.getActivity() != null) fragment.getActivity().finish();
    }

    // ---------------------------------------------------------------- purchase

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** Each level's tab icon url (selected or not), null where none. */
    public static String[] getTabIcons(List<PurchasePadBean> list, boolean selected) {
        // list must not be null. The result has one slot per level, in the same order. Each slot
        // takes the url of the first icon whose name matches, and stays null when nothing matches.
        // For example, three levels where only the second lacks icons give {url0, null, url2}.
        String name = selected ? PurchaseViewHelper.GOOD_TYPE_TAB_ICON_SELECT : PurchaseViewHelper.GOOD_TYPE_TAB_ICON_UNSELECT;
        String[] icons = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            List<GoodTypeIcon> typeIcons = list.get(i).getGoodsTypeIcons();
            if (typeIcons == null) continue;
            for (GoodTypeIcon icon : typeIcons) {
                if (icon != null && TextUtils.equals(icon.getIconName(), name)) {
                    icons[i] = icon.getIconUrl();
                    break;
                }
            }
        }
        return icons;
    }

    public static PayMode getPayModeByCode(List<PayMode> payModes, String code) {
        // The first mode whose code matches wins; a null list, a null code or no match gives null.
        if (payModes == null || code == null) return null;
        for (PayMode mode : payModes) {
            if (mode != null && code.equals(mode.getPayMode())) return mode;
        }
        return null;
    }

    /** What the buyer is told when payment ends; a paid order refreshes the pad list and closes the screen. */
    public static void handlePayResult(Activity activity, String padCode, String payMode, int payStatus, String price, OrderConfirm orderConfirm) {
        // Only success raises the refresh flags and closes the screen. Paying, cancel and any
        // other status, which counts as failure, just show a message.
        if (payStatus == PayStatusUtil.SDK_PAY_STATUS_SUCCESS) {
            ToastHelper.show("支付成功");
            GlobalUtil.needRefreshPadList = true;
            GlobalUtil.needRefreshPadGroupAndPad = true;
            if (activity != null) activity.finish();
        } else if (payStatus == PayStatusUtil.SDK_PAY_STATUS_PAYING) {
            ToastHelper.show("订单处理中，请稍后查看");
        } else if (payStatus == PayStatusUtil.SDK_PAY_STATUS_CANCEL) {
            ToastHelper.show("支付已取消");
        } else {
            ToastHelper.show("支付失败");
        }
    }

    // ---------------------------------------------------------------- upload tasks

    /** One upload task of the file for each selected pad. */
    public static List<UploadingFileEntity> buildUploadingTasks(DbFetcher dao, List<GroupPadDetailBean> pads, UploadApkEntity apk, long userId) {
        // Each pad gets its own task for the same local path, aimed at that pad's instance code
        // and labelled with getPadName, so three pads give three tasks. A null list, a null apk or
        // an apk with no file gives an empty list.
        List<UploadingFileEntity> tasks = new ArrayList<>();
        // picked files carry their File (setFile), stored apks their path: getFile gives either
        if (pads == null || apk == null || apk.getFile() == null) return tasks;
        for (GroupPadDetailBean pad : pads) {
            UploadingFileEntity task = new UploadingFileEntity(apk.getFile().getPath(), apk.getApkName(), apk.getIconDrawable(),
                    pad.getInstanceCode(), 0, apk.getApkPackageName(), null, null);
            task.setPadName(getPadName(pad));
            task.setUserId(userId);
            tasks.add(task);
        }
        return tasks;
    }

    /** The file's upload group (one per file and user): the stored one with its count raised, or a new one. */
    public static UploadingFileGroupEntity buildGroupEntity(DbFetcher dao, UploadApkEntity apk, int taskCount, long userId) {
        // apk.getFile() must be non-null here, as it is not checked. A stored group with a
        // positive id has its count raised in memory only, so the caller still has to save it; for
        // example, a stored 2 plus taskCount 3 gives 5. Otherwise a new group starts at taskCount.
        UploadingFileGroupEntity group = dao.getUpFileGroup(SingletonHolder.application, apk.getFile().getPath(), userId);
        if (group != null && group.getId() > 0) {
            group.setTotalPadCount(group.getTotalPadCount() + taskCount);
            return group;
        }
        return new UploadingFileGroupEntity(apk.getFile().getPath(), apk.getApkName(), apk.getIconDrawable(), apk.getApkPackageName(), taskCount, userId);
    }

    /** Whether the new files (each to every pad) plus the uploads still queued go over the limit. */
    public static boolean checkRepetition(DbFetcher dao, List<GroupPadDetailBean> pads, List<String> paths, long userId) {
        // Sizes are in bytes. Each new file counts once per pad, since every pad gets its own
        // task, while each queued task already stands for one pad. A null path list or pad list
        // adds nothing from the new files.
        long total = 0;
        int padCount = pads == null ? 0 : pads.size();
        if (paths != null) {
            for (String path : paths) {
                // File.length() is 0 for a missing file. For example, a 100 MB file sent to 4 pads
                // adds 400 MB.
                total += new File(path).length() * padCount;
            }
        }
        List<UploadingFileEntity> queued = dao.getAllUpFileTask(SingletonHolder.application, userId);
        if (queued != null) {
            for (UploadingFileEntity task : queued) {
                // Tasks without a file are skipped, and a file gone from disk adds 0.
                if (task.getUpFile() != null) total += task.getUpFile().length();
            }
        }
        // The byte total goes to FileSizeUtil.isLargeFile with the limit UPLOAD_LIMIT_MB, 5 * 1024
        // = 5120 MB.
        return FileSizeUtil.isLargeFile(total, UPLOAD_LIMIT_MB);
    }
}
