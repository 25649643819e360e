/*
 * Process-wide holder of UI and session flags shared between screens, reached through instance().
 * Most fields live only in memory and go back to their defaults when the process restarts; only
 * the experience-pad flag is backed by shared preferences under "is_apply". The two stat fields
 * are plain statics, not part of the instance.
 */
package com.brivitor.sdk.basic.global;

import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.sp.SpHelper;

/**
 * 全局通用配置
 */
public class GlobalDataHolder {
    private int cutoutHeight = 0;
    public static String statAppId = "YOUR_STAT_APP_ID";
    public static String statAppKey = "YOUR_STAT_APP_KEY";
    private boolean needShowScreenAd = false;//是否需要显示屏幕广告
    private boolean iosPadPurchaseEnabled = false;
    private boolean autoLoginSuccess = false;//自动登录是否成功
    private boolean firstOpenNotForceUpdateDialog = true;//是否首次打开无强制的更新对话框
    private boolean autoPlay = false;
    private boolean canApplyExperiencePad = true;//可申请体验云手机

    private GlobalDataHolder() {
    }

    public boolean isFirstOpenNotForceUpdateDialog() {
        return firstOpenNotForceUpdateDialog;
    }

    public void setFirstOpenNotForceUpdateDialog(boolean firstOpenNotForceUpdateDialog) {
        this.firstOpenNotForceUpdateDialog = firstOpenNotForceUpdateDialog;
    }

    public boolean isAutoLoginSuccess() {
        return autoLoginSuccess;
    }

    public void setAutoLoginSuccess(boolean autoLoginSuccess) {
        this.autoLoginSuccess = autoLoginSuccess;
    }

    /**
     * The JVM initializes InstanceHolder on the first instance() call, so the single object is
     * created lazily, and class initialization ensures only one is made even under concurrent
     * first calls.
     */
    static final class InstanceHolder {
        private static final GlobalDataHolder instance = new GlobalDataHolder();
    }

    public static GlobalDataHolder instance() {
        return InstanceHolder.instance;
    }

    public void setNeedShowScreenAd(boolean needShowScreenAd) {
        this.needShowScreenAd = needShowScreenAd;
    }

    public boolean isNeedShowScreenAd() {
        return needShowScreenAd;
    }

    public int getCutoutHeight() {
        return cutoutHeight;
    }

    public void setCutoutHeight(int cutoutHeight) {
        this.cutoutHeight = cutoutHeight;
    }

    public boolean isIosPadPurchaseEnabled() {
        return iosPadPurchaseEnabled;
    }

    public void setIosPadPurchaseEnabled(boolean iosPadPurchaseEnabled) {
        this.iosPadPurchaseEnabled = iosPadPurchaseEnabled;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Stored code 1 means cannot apply and any other value means can. Nothing stored reads as 1,
     * so on a fresh install this turns the in-memory default of true into false.
     */
    public void updateApplyExperienceState() {
        int isApply = (int) SpHelper.get(SingletonHolder.application, "is_apply", 1);
        canApplyExperiencePad = isApply != 1;
    }

    /**
     * Updates memory and preferences together so a later updateApplyExperienceState gives the same
     * result; for example, passing 0 sets the flag true and stores 0.
     */
    public void setCanApplyExperiencePad(int experience) {
        canApplyExperiencePad = experience != 1;
        SpHelper.put(SingletonHolder.application, "is_apply", experience);
    }

    public boolean isCanApplyExperiencePad() {
        return canApplyExperiencePad;
    }
}
