/*
 * Decides whether a pad tile shows a renewal notice, and handles taps on that notice.
 * setSimpleExpireLogic and setExpireLogic hide the notice for disabled pads, shared pads and grade
 * "3" pads. They then compare minute counts against the thresholds passed in, and if no threshold
 * blocks the notice they call findPadExpireInviteTaskFail. That method shows a coupon button or a
 * renewal button, but only while the tile still holds the same pad. Tap handlers save a per-pad
 * reminder count and timestamp in SpHelper, and setExpireLogic reads these back to cap reminders
 * per day and to space them out.
 */
package com.brivitor.sdk.device.biz.padgrid.padexpire;

import android.content.Intent;
import android.text.TextUtils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.ExpireInviteTaskBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.dialog.NewCommonDialog;
import com.brivitor.sdk.device.DeviceDataHolder;
import com.brivitor.sdk.device.biz.padgrid.ItemPadController;
import com.brivitor.sdk.device.biz.padgrid.PadGridContext;
import com.brivitor.sdk.libcommon.commonutil.DateUtils;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.web.activity.WebActivity;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Controller attached to one tile's PadGridContext. It keeps the pad being evaluated and any
 * pending subscription alongside the view it drives.
 */
public final class ItemPadExpireController extends ItemPadController {

    /**
     * When this is non-null, both renewal handlers open its share link in preference to the pad's
     * coupon page or the purchase flow.
     */
    private ExpireInviteTaskBean expireInviteTask;
    /**
     * Kept so that a newer expiry check or onDestroy can dispose the pending subscription.
     */
    public Disposable disposable;
    /**
     * The pad most recently passed to a set*Logic method. findPadExpireInviteTaskFail compares it
     * with the tile's current pad so that it can drop results for a tile that now shows a
     * different pad.
     */
    public PadBean padBean;

    public ItemPadExpireController(PadGridContext padItemView) {
        super(padItemView);
    }

    @Override
    public final void onDestroy() {
        // After super.onDestroy runs, the field is cleared once it is disposed, so a second call
        // does nothing.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Shows the notice only when the pad has fewer than sInterval minutes left. For example, a pad
     * that expires 90 minutes after nowMill gives 90: with sInterval 120 the notice path runs, and
     * with sInterval 60 the notice is hidden.
     */
    public final void setSimpleExpireLogic(PadBean padBean, long nowMill, long sInterval) {
        this.padBean = padBean;
        LogUtil.d("ExpireCoupon", "设置设备到期逻辑");
        // A null enable status counts as enabled, while any non-null value other than "1" hides
        // the notice.
        boolean enableError = null != padBean.getEnableStatus() && !"1".equals(padBean.getEnableStatus());
        boolean sharePad = "2".equals((padBean.getPadGrantStatus()));
        boolean isGold = "3".equals((padBean.getPadGrade()));
        if (enableError || sharePad || isGold) {
            padItemView.setNoticeViewGone();
            return;
        }
        // Integer division truncates, so 119,999 ms counts as 1 minute. A pad that has already
        // expired gives zero or a negative value, which falls below any positive threshold.
        long timeByExpireTime = (padBean.getExpireTime() - nowMill) / 60000;
        if (sInterval <= timeByExpireTime) {
            padItemView.setNoticeViewGone();
            LogUtil.d("ExpireCoupon", "后台设置的剩余时间   :" + sInterval);
            LogUtil.d("ExpireCoupon", "当前设备剩余时间   :" + timeByExpireTime);
            LogUtil.d("ExpireCoupon", "setNoticeViewGone   4");
        } else {
            LogUtil.d("ExpireCoupon", "请求   findPadExpireInviteTask");
            if (disposable != null)
                disposable.dispose();
            // Passing false for isPackage means the renewal button shows even if this pad is
            // already in the renewed list.
            findPadExpireInviteTaskFail("", false);
        }
    }

    /**
     * All thresholds are in minutes: sInterval is the minimum time since binding, uInterval is the
     * remaining-time limit, and rTime is the minimum gap since the last reminder. count is the
     * maximum number of reminders per day.
     */
    public final void setExpireLogic(PadBean padBean, long nowMill, long uInterval, long sInterval, long rTime, int count) {
        this.padBean = padBean;
        LogUtil.d("ExpireCoupon", "设置设备到期逻辑");
        boolean enableError = null != padBean.getEnableStatus() && !"1".equals(padBean.getEnableStatus());
        boolean sharePad = "2".equals((padBean.getPadGrantStatus()));
        boolean isGold = "3".equals((padBean.getPadGrade()));
        if (enableError || sharePad || isGold) {
            padItemView.setNoticeViewGone();
            return;
        }
        String padCode = padBean.getPadCode();
        // recordRemindShown writes both values, and their defaults of 0 mean the pad has never
        // been reminded.
        int showExpireRemindCount = (int) SpHelper.get(SingletonHolder.application, "SHOW_REMIND_COUNT" + padCode, 0);
        long renewTimeStamp = (long) SpHelper.get(SingletonHolder.application, "SHOW_RENEW_TIME_STAMP" + padCode, 0L);
        long currentTime = System.currentTimeMillis();
        long expireTimeMil = (padBean.getExpireTime() - nowMill) / 60000;
        // Remaining time and time since binding use nowMill, but the gap since the last reminder
        // uses the device clock. When the timestamp is still 0, this gap equals the minutes since
        // the epoch, so it passes any realistic rTime.
        long remindInterval = (currentTime - renewTimeStamp) / 60000;
        long deviceUserTime = (nowMill - padBean.getBindTime()) / 60000;
        //如果弹出续费提醒上次时间不为空，判断是否隔天了，如果隔天则重置
        if (0 != renewTimeStamp) {
            Date currentData = new Date(currentTime);
            Date renewData = new Date(renewTimeStamp);
            // Both instants are formatted as yyyy-MM-dd in the default time zone, and the day
            // counts as changed when the two strings differ. A reset saves the count as 0 but
            // leaves the old timestamp in place.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String newDate = sdf.format(currentData);
            String oldDate = sdf.format(renewData);
            boolean isDaySame = newDate.equals(oldDate);
            if (!isDaySame) {
                SpHelper.put(SingletonHolder.application, "SHOW_REMIND_COUNT" + padCode, 0);
                showExpireRemindCount = 0;
            }
        }

        // Any one of these conditions hides the notice. Example: the pad was bound 4320 minutes
        // ago with sInterval 1440, there is 1 reminder today with count 3, the last reminder was
        // 200 minutes ago with rTime 120, and 600 minutes remain with uInterval 1440. No condition
        // holds, so the notice path runs.
        if (deviceUserTime <= sInterval || showExpireRemindCount >= count ||
                remindInterval <= rTime || uInterval <= expireTimeMil) {
            padItemView.setNoticeViewGone();
            LogUtil.d("ExpireCoupon", "绑定时间间隔   :" + deviceUserTime);
            LogUtil.d("ExpireCoupon", "后台设置的绑定时间间隔   :" + sInterval);
            LogUtil.d("ExpireCoupon", "设备今天提醒次数   :" + showExpireRemindCount);
            LogUtil.d("ExpireCoupon", "后台设置的每天提醒次数   :" + count);
            LogUtil.d("ExpireCoupon", "距上次提醒时间间隔   :" + remindInterval);
            LogUtil.d("ExpireCoupon", "后台设置的提醒时间间隔   :" + rTime);
            LogUtil.d("ExpireCoupon", "后台设置的剩余时间   :" + uInterval);
            LogUtil.d("ExpireCoupon", "当前设备剩余时间   :" + expireTimeMil);
            LogUtil.d("ExpireCoupon", "setNoticeViewGone   4");
        } else {
            LogUtil.d("ExpireCoupon", "请求   findPadExpireInviteTask");
            if (disposable != null)
                disposable.dispose();
            // Passing true means that pads already in the renewed list get no red renewal button.
            findPadExpireInviteTaskFail("", true);
        }
    }

    /**
     * Counts the dismissal as a shown reminder. It also adds the pad to DeviceDataHolder's renewed
     * list, which suppresses the red button in later setExpireLogic checks for that pad.
     */
    public final void onClickCloseNotice() {
        padItemView.setNoticeViewGone();
        recordRemindShown();
        List<String> mHasRenewPadCodeList = DeviceDataHolder.InstanceHolder.getInstance().getHasRenewPadCodeList();
        PadBean padBean = padItemView.getPadBean();
        if (padBean != null) {
            mHasRenewPadCodeList.add(padBean.getPadCode());
        }

    }

    public final void onClickRenewalWithoutSaveRemind() {
        String key = "key_not_show_expire_hint_time_";
        // The "don't remind today" time is stored per user, under the key prefix followed by the
        // int stored at "userId", which defaults to 0.
        int userId = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
        String finalKey = key + userId;
        long leaveMessageTime = (long) SpHelper.get(SingletonHolder.application, finalKey, 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // If the saved time and now format to the same string through DateUtils.formatDate, the
        // dialog is skipped and control starts with true.
        if (DateUtils.formatDate(leaveMessageTime).equals(DateUtils.formatDate(currentTimeMillis))) {
            padItemView.startControl(padItemView.getPadBean(), true);
        } else {
            NewCommonDialog commonDialog = new NewCommonDialog();
            commonDialog.isNeedTitle(false);
            commonDialog.isContentCenter(true);
            commonDialog.isNeedCheckBox("今日不再提示续费");
            // OK goes to onRenewalClick, and cancel starts control with false.
            commonDialog.setOkClickeListener(this::onRenewalClick);
            commonDialog.setonCancelClickedListener(this::onCancelClick);
            commonDialog.setCheckBoxListener(isChecked -> {
                // This captures currentTimeMillis from when the dialog was built, not from when
                // the box was ticked.
                saveNotShowTime(userId, currentTimeMillis, isChecked);
            });
            String contentStr = "您的设备即将到期，请及时续费";
            String okBtn = "立即续费";
            String cancelBtn = "开始控制";
            padItemView.showDialog(commonDialog, commonDialog.getArgumentsBundle("", contentStr, okBtn, cancelBtn), "");
        }

    }

    private void onCancelClick() {
        padItemView.startControl(padItemView.getPadBean(), false);
    }

    private static void saveNotShowTime(int userId, long currentTimeMillis, boolean isChecked) {
        // Only ticking the box saves a time, so unticking it does not clear a time saved earlier.
        if (isChecked) {
            //保存不再提示时间
            SpHelper.put(SingletonHolder.application, "key_not_show_expire_hint_time_" + userId, currentTimeMillis);
        }
    }

    /**
     * Renewal targets are tried in priority order: the invite task's share link, then the pad's
     * coupon page, then the purchase flow. Only the purchase branch adds the pad to the renewed
     * list, and the notice is hidden in every case.
     */
    public final void onClickRenewal() {
        List<String> mHasRenewPadCodeList = DeviceDataHolder.InstanceHolder.getInstance().getHasRenewPadCodeList();
        recordRemindShown();
        LogUtil.d("ExpireCoupon", "onViewClicked:tv_notice_btn");
        PadBean padBean = padItemView.getPadBean();
        if (expireInviteTask != null) {
            LogUtil.d("ExpireCoupon", "onClickRenewal" + expireInviteTask.getShareWebLink().trim());
            // A link that is empty after trimming opens nothing, although the notice is still
            // hidden.
            if (!TextUtils.isEmpty(expireInviteTask.getShareWebLink().trim())) {
                appendPadParams(expireInviteTask.getShareWebLink());
            }
        } else {
            if (padBean != null && padBean.getPadExpireCouponVo() != null) {
                if (!TextUtils.isEmpty(padBean.getPadExpireCouponVo().getWebPageUrl().trim())) {
                    LogUtil.d("ExpireCoupon", "onClickRenewal:getPadExpireCouponVo");
                    appendPadParams(padBean.getPadExpireCouponVo().getWebPageUrl());
                }
            } else if (padBean != null) {
                mHasRenewPadCodeList.add(padBean.getPadCode());
                String padGrade = padBean.getPadGrade();
                boolean isFreePackage = "2".equals(padGrade);
                padItemView.jump2Purchase(padBean);
            }
        }
        padItemView.setNoticeViewGone();

    }

    /**
     * Increments the stored count and stamps the current time. For example, a count of 2 becomes
     * 3, and with a daily cap of 3, setExpireLogic then hides the notice until the date changes.
     */
    private void recordRemindShown() {
        PadBean padBean = padItemView.getPadBean();
        String padCode = padBean.getPadCode();
        int showExpireRemindCount = (int) SpHelper.get(SingletonHolder.application, "SHOW_REMIND_COUNT" + padCode, 0);
        long currentTime = System.currentTimeMillis();
        SpHelper.put(SingletonHolder.application, "SHOW_REMIND_COUNT" + padCode, ++showExpireRemindCount);
        SpHelper.put(SingletonHolder.application, "SHOW_RENEW_TIME_STAMP" + padCode, currentTime);
    }

    /**
     * Opens the page with the pad fields appended as query parameters, choosing "&" or "?" by
     * whether the URL already has a query.
     */
    private void appendPadParams(String shareUrl) {
        StringBuilder builder = new StringBuilder();
        builder.append(shareUrl);
        if (shareUrl.contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }
        builder.append("&padCode=");
        PadBean padBean = padItemView.getPadBean();
        if (padBean != null) {
            builder.append(padBean.getPadCode()).append("&padId=").append(padBean.getPadId()).append("&padName=")
                    .append(padBean.getPadName()).append("&padGrade=").append(padBean.getPadGrade());
        }
        Intent intent = WebActivity.getStartIntent(SingletonHolder.application, builder.toString());
        // The activity is started from the application context rather than an activity, which
        // Android only allows with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SingletonHolder.application.startActivity(intent);
    }

    public final void findPadExpireInviteTaskFail(String message, boolean isPackage) {
        LogUtil.d("ExpireCoupon", "findPadExpireInviteTaskFail message:" + message);
        // Returns without changes if the tile is gone. It also changes nothing when padBean is
        // null, that is, when no set*Logic call has run yet.
        if (padItemView == null || !padItemView.isSurvival()) {
            return;
        }
        if (padBean != null) {
            PadBean oldPadBean = padItemView.getPadBean();
            if (oldPadBean != null) {
                String oldPadCode = oldPadBean.getPadCode();
                String activePadCode = padBean.getPadCode();
                // A different pad code means the tile was reused for another pad since the check
                // started, so the notice is hidden.
                if (!TextUtils.equals(oldPadCode, activePadCode)) {
                    padItemView.setNoticeViewGone();
                    return;
                }
                // A coupon takes precedence over the red renewal button.
                if (oldPadBean.getPadExpireCouponVo() != null) {
                    padItemView.showNoticeView(R.drawable.device_notice_btn_gift_bg, "限时优惠续费");
                    LogUtil.e("ExpireCoupon", oldPadBean.getPadName() + "  setUpExpireCoupon");
                } else {
                    String padGrade = oldPadBean.getPadGrade();
                    if ("3".equals(padGrade)) {
                        LogUtil.d("ExpireCoupon", "setNoticeViewGone   5");
                        padItemView.setNoticeViewGone();
                    } else {
                        LogUtil.e("ExpireCoupon", oldPadBean.getPadName() + "  expireRemind");

                        List<String> mHasRenewPadCodeList = DeviceDataHolder.InstanceHolder.getInstance().getHasRenewPadCodeList();
                        // With isPackage false the button always shows. With true, the button is
                        // skipped for pads already in the renewed list.
                        if (!isPackage || !mHasRenewPadCodeList.contains(oldPadBean.getPadCode())) {
                            padItemView.showNoticeView(R.drawable.basic_bg_fillet_red_20, "立即续费");
                        }
                    }
                }
                return;
            }
            // Reached only when the tile currently has no pad, in which case the notice is hidden.
            padItemView.setNoticeViewGone();
        }
    }

    /**
     * Dialog OK path, which follows the same priority as onClickRenewal. Unlike that method, it
     * neither records a reminder nor adds the pad to the renewed list.
     */
    private void onRenewalClick() {
        LogUtil.d("ExpireCoupon", "onViewClicked:tv_notice_btn");
        PadBean padBean = padItemView.getPadBean();
        if (expireInviteTask != null) {
            LogUtil.d("ExpireCoupon", "onClickRenewal" + expireInviteTask.getShareWebLink().trim());
            if (!TextUtils.isEmpty(expireInviteTask.getShareWebLink().trim())) {
                appendPadParams(expireInviteTask.getShareWebLink());
            }
        } else {
            if (padBean != null && padBean.getPadExpireCouponVo() != null) {
                if (!TextUtils.isEmpty(padBean.getPadExpireCouponVo().getWebPageUrl().trim())) {
                    LogUtil.d("ExpireCoupon", "onClickRenewal:getPadExpireCouponVo");
                    appendPadParams(padBean.getPadExpireCouponVo().getWebPageUrl());
                }
            } else if (padBean != null) {
                String padGrade = padBean.getPadGrade();
                boolean isFreePackage = "2".equals(padGrade);
                padItemView.jump2Purchase(padBean);
            }
        }
        padItemView.setNoticeViewGone();
    }
}
