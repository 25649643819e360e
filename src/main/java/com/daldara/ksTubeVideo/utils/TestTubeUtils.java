/*
 * Saves tube playback and unlock options through TestSpUtil, one key per option, and assembles
 * them into a KSTubeParam for the tube SDK. Each setter writes a value under its key and the
 * matching getter reads it back. The episode counts and the dialog step fall back to fixed
 * defaults. getKSTubeParam reads every stored option each time it is called, so options saved
 * before the call take effect, while options changed afterwards need a new param. The remaining
 * helpers turn KSTubeChannelData into display text for a series' status and the user's watch
 * history.
 */
package com.daldara.ksTubeVideo.utils;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TestTubeUtils {

    /**
     * Each key string equals its constant's name; the disable-auto-open flag is stored under
     * setAutoOpenPlayPage. Changing a string strands values already saved under the old key.
     */
    private static final String setAutoOpenPlayPage = "setAutoOpenPlayPage";
    private static final String setDisableUnLockTipDialog = "setDisableUnLockTipDialog";
    private static final String setCloseDialogNextStep = "setCloseDialogNextStep";
    private static final String setDisableShowTubePanelEntry = "setDisableShowTubePanelEntry";
    private static final String setHideDetailTitleBar = "setHideDetailTitleBar";
    private static final String setHideDetailBottomTitle = "setHideDetailBottomTitle";
    private static final String setHideDetailBottomDes = "setHideDetailBottomDes";
    private static final String setHideDetailPlaySeekbar = "setHideDetailPlaySeekbar";
    private static final String setFreeEpisodeCount = "setFreeEpisodeCount";
    private static final String setUnlockEpisodeCount = "setUnlockEpisodeCount";
    private static final String setTestUserId = "setTestUserId";


    /**
     * 沉浸式禁止进入详情页；默认false， 即详情页不禁止进入。
     */
    public static void setDisableAutoOpenPlayPage(boolean enable) {
        TestSpUtil.savaBoolean(setAutoOpenPlayPage, enable);
    }

    /**
     * Reads the flag written by setDisableAutoOpenPlayPage, which is stored under the
     * setAutoOpenPlayPage key.
     */
    public static boolean isDisableAutoOpenPlayPage() {
        return TestSpUtil.getBoolean(setAutoOpenPlayPage);
    }

    /**
     * 设置关闭解锁弹窗；默认false， 即会弹出解锁弹窗
     *
     * @param enable 为true，则会禁止弹出解锁弹窗
     */
    public static void setDisableUnLockTipDialog(boolean enable) {
        TestSpUtil.savaBoolean(setDisableUnLockTipDialog, enable);
    }

    public static boolean isDisableUnLockTipDialog() {
        return TestSpUtil.getBoolean(setDisableUnLockTipDialog);
    }

    /**
     * 关闭解锁弹窗下一步操作
     */
    public static void setDialogCloseNextStep(int nextStep) {
        TestSpUtil.savaInt(setCloseDialogNextStep, nextStep);
    }

    /**
     * Falls back to 2 when no step has been saved.
     */
    public static int getDialogCloseNextStep() {
        return TestSpUtil.getInt(setCloseDialogNextStep, 2);
    }

    /**
     * 设置不展示横版入口
     *
     * @param enable true 禁止展示， false 展示
     */
    public static void setDisableShowTubePanelEntry(boolean enable) {
        TestSpUtil.savaBoolean(setDisableShowTubePanelEntry, enable);
    }

    public static boolean isDisableShowTubePanelEntry() {
        return TestSpUtil.getBoolean(setDisableShowTubePanelEntry);
    }

    /**
     * 设置免费集数
     */
    public static void setFreeEpisodeCount(int freeEpisodeCount) {
        TestSpUtil.savaInt(setFreeEpisodeCount, freeEpisodeCount);
    }

    /**
     * Falls back to 3 when nothing has been saved; getKSTubeParam passes this to
     * setFreeEpisodeCount.
     */
    public static int getFreeEpisodeCount() {
        return TestSpUtil.getInt(setFreeEpisodeCount, 3);
    }

    /**
     * 设置解锁集数
     */
    public static void setUnlockEpisodeCount(int unlockEpisodeCount) {
        TestSpUtil.savaInt(setUnlockEpisodeCount, unlockEpisodeCount);
    }

    public static int getUnlockEpisodeCount() {
        // Falls back to 2 when nothing has been saved.
        return TestSpUtil.getInt(setUnlockEpisodeCount, 2);
    }

    /**
     * 设置用户id
     */
    public static void setTestUserId(String userId) {
        TestSpUtil.savaString(setTestUserId, userId);
    }

    public static String getTestUserId() {
        // Whatever is stored here becomes the user id in getKSTubeParam.
        return TestSpUtil.getString(setTestUserId);
    }

    /**
     * 详情页隐藏最上方顶部标题栏
     */
    public static void setHideDetailTitleBar(boolean hideDetailTitleBar) {
        // This and the three hide flags below each feed the setHideDetail call of the same name in
        // getKSTubeParam.
        TestSpUtil.savaBoolean(setHideDetailTitleBar, hideDetailTitleBar);
    }

    public static boolean isHideDetailTitleBar() {
        return TestSpUtil.getBoolean(setHideDetailTitleBar);
    }

    /**
     * 详情页隐藏底部「剧名」
     */
    public static void setHideDetailBottomTitle(boolean hideDetailBottomTitle) {
        TestSpUtil.savaBoolean(setHideDetailBottomTitle, hideDetailBottomTitle);
    }

    public static boolean isHideDetailBottomTitle() {
        return TestSpUtil.getBoolean(setHideDetailBottomTitle);
    }

    /**
     * 详情页隐藏底部「简介」
     */
    public static void setHideDetailBottomDes(boolean hideDetailBottomDes) {
        TestSpUtil.savaBoolean(setHideDetailBottomDes, hideDetailBottomDes);
    }

    public static boolean isHideDetailBottomDes() {
        return TestSpUtil.getBoolean(setHideDetailBottomDes);
    }

    /**
     * 详情页隐藏进度条
     */
    public static void setHideDetailPlaySeekbar(boolean hideDetailPlaySeekbar) {
        TestSpUtil.savaBoolean(setHideDetailPlaySeekbar, hideDetailPlaySeekbar);
    }

    public static boolean isHideDetailPlaySeekbar() {
        return TestSpUtil.getBoolean(setHideDetailPlaySeekbar);
    }

    /**
     * A finished series shows its total, e.g. 40 episodes gives "40集全"; an ongoing one shows the
     * latest episode, e.g. 12 gives "更新至第12集".
     */
    public static String getTubeDesc(KSTubeChannelData data) {
        if (data.isFinished()) {
            return data.getTotalEpisodeCount() + "集全";
        }
        return "更新至第" + data.getLastEpisodeNum() + "集";
    }

    public static String getTubeHistoryTime(KSTubeChannelData data) {
        // A new formatter is made on each call; it renders to the second in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String resultDate = "";
        try {
            // Formats, parses that text back and formats again, so the result matches the first
            // formatted text; on a ParseException the empty string is returned.
            Date date = simpleDateFormat.parse(simpleDateFormat.format(data.getLastWatchTime()));
            resultDate = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    public static String getTubeHistoryNum(KSTubeChannelData data) {
        // For example, watched episode 5 gives "观看到第5集".
        return "观看到第" + data.getWatchEpisodeNum() + "集";
    }

    public static KSTubeParam getKSTubeParam() {
        // Shortcut: title bar hidden, page mode 0.
        return getKSTubeParam(false);
    }

    public static KSTubeParam getKSTubeParam(boolean showTitleBar) {
        // Keeps the caller's title-bar choice and uses page mode 0.
        return getKSTubeParam(showTitleBar, 0);
    }

    public static KSTubeParam getKSTubeParam( boolean showTitleBar, int pageMode) {
        // Every call builds a new param from the stored options. The user name is always empty,
        // and only the title bar and page mode come from the arguments instead of storage.
        return KSTubeParam.obtain()
                .setFreeEpisodeCount(getFreeEpisodeCount())
                .setUnlockEpisodeCount(getUnlockEpisodeCount())
                .setShowTitleBar(showTitleBar)
                .setUserId(getTestUserId())
                .setUserName("")
                .setDisableUnLockTipDialog(isDisableUnLockTipDialog())
                .setUnLockTipDialogCloseNextStep(getDialogCloseNextStep())
                .setDisableAutoOpenPlayPage(isDisableAutoOpenPlayPage())
                .setDisableShowTubePanelEntry(isDisableShowTubePanelEntry())
                .setDetailPageMode(pageMode)
                .setHideDetailTitleBar(isHideDetailTitleBar())
                .setHideDetailBottomTitle(isHideDetailBottomTitle())
                .setHideDetailBottomDesc(isHideDetailBottomDes())
                .setHideDetailPlaySeekbar(isHideDetailPlaySeekbar());
    }

}
