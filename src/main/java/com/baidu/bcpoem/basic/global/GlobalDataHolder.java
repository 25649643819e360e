/*
 * Process-wide singleton holding UI and session flags in memory, created lazily through the holder
 * class on the first instance() call. Only the experience-pad flag is persisted.
 * setCanApplyExperiencePad writes its raw number to preferences under "is_apply", and
 * updateApplyExperienceState rebuilds the flag from that value. Every other field returns to its
 * default when the process starts again.
 */
package com.baidu.bcpoem.basic.global;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;

public class GlobalDataHolder {
    public static String statAppId = "YOUR_STAT_APP_ID";
    public static String statAppKey = "YOUR_STAT_APP_KEY";

    /**
     * The nested class is initialized on first access to INSTANCE, which gives one instance
     * created once and without explicit locking.
     */
    private static class InstanceHolder {
        private static final GlobalDataHolder INSTANCE = new GlobalDataHolder();
    }

    /**
     * 需要隐藏栏的高度
     */
    private int cutoutHeight = 0;

    private boolean isNeedShowScreenAd = false;

    private boolean isIosPadPurchaseEnabled = false;

    private boolean isAutoLoginSuccess = false;

    /**
     * Starts as true and only changes when a caller sets it.
     */
    private boolean isFirstOpenNotForceUpdateDialog = true;
    public boolean isFirstOpenNotForceUpdateDialog(){
        return isFirstOpenNotForceUpdateDialog;
    }
    public void setFirstOpenNotForceUpdateDialog(boolean isFirstOpenNotForceUpdateDialog){
        this.isFirstOpenNotForceUpdateDialog = isFirstOpenNotForceUpdateDialog;
    }

    public boolean isAutoLoginSuccess() {
        return isAutoLoginSuccess;
    }

    public void setAutoLoginSuccess(boolean autoLoginSuccess) {
        isAutoLoginSuccess = autoLoginSuccess;
    }

    private GlobalDataHolder() {
    }

    public static GlobalDataHolder instance() {
        return InstanceHolder.INSTANCE;
    }

    public void setNeedShowScreenAd(boolean needShowScreenAd) {
        isNeedShowScreenAd = needShowScreenAd;
    }

    public boolean isNeedShowScreenAd() {
        return isNeedShowScreenAd;
    }

    public int getCutoutHeight() {
        return cutoutHeight;
    }


    public void setCutoutHeight(int cutoutHeight) {
        this.cutoutHeight = cutoutHeight;
    }

    public boolean isIosPadPurchaseEnabled() {
        return isIosPadPurchaseEnabled;
    }

    public void setIosPadPurchaseEnabled(boolean iosPadPurchaseEnabled) {
        isIosPadPurchaseEnabled = iosPadPurchaseEnabled;
    }

    //视频是否自动播放,true自动播放
    private boolean autoPlay = false;

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private boolean canApplyExperiencePad = true;

    public void updateApplyExperienceState(){
        // A stored 1 means the pad cannot be applied for; any other number, such as 0, means it
        // can. A missing key defaults to 1, so the flag reads false until a different value has
        // been saved.
        int applyExperience = (int) CCSPUtil.get(SingletonHolder.application, "is_apply", 1);
        canApplyExperiencePad = applyExperience != 1;
    }

    /**
     * Sets the in-memory flag and stores the same raw number, so updateApplyExperienceState
     * restores an identical result after a restart.
     */
    public void setCanApplyExperiencePad(int applyExperience) {
        this.canApplyExperiencePad = applyExperience != 1;
        CCSPUtil.put(SingletonHolder.application, "is_apply", applyExperience);
    }

    public boolean isCanApplyExperiencePad(){
        return canApplyExperiencePad;
    }
}
