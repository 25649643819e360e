/*
 * Base class for the grid's pad tiles: it holds the bound pad, the adapter that created it, the
 * tile's modules and one shared animator, and defines the many empty hooks that the modules,
 * PadLoadTask and the screenshot flow call. Subclasses override the hooks their layout uses, so
 * calling a hook a layout lacks simply does nothing. Screenshot results arrive through
 * getScreenshotImage and setScreenshotGone, which fan out to several hooks in a fixed order;
 * renewal and release are implemented here for all layouts.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.item;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.bean.PadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A pad tile of the grid (2, 3 or 4 a row). The tile shows a pad's screenshot and state; its
 * modules do the work. The hooks below are what the modules and the screenshot presenter call;
 * each tile layout takes the ones it shows (the rest do nothing).
 */
public abstract class PadGridItem implements AdapterItem<PadBean> {
    /** The grid adapter (a PadItemCallback) that made this tile. */
    public final PadAdapter adapter;
    /**
     * Always the same object as adapter; both are set from the one constructor argument.
     */
    public final PadAdapter host;
    /** The pad shown (as bound by the adapter): the 2-a-row tile keeps it as pad, the others as padBean. */
    public PadBean pad;
    public PadBean padBean;
    /**
     * Adapter position of the bound pad; updatePad passes it back to onUpdateViews.
     */
    public int position;
    /**
     * release walks this list, so a module is released only if a subclass added it here;
     * getModules does not feed release.
     */
    public final List<PadModule> modules = new ArrayList<>();
    /**
     * One animator backs the three getters below, so they all act on the same object.
     */
    private final PadItemAnimator animator = new PadItemAnimator();

    protected PadGridItem(PadAdapter host) {
        this.adapter = host;
        this.host = host;
    }

    public abstract List<PadModule> getModules();

    /** The pad currently bound. */
    public PadBean currentPad() {
        // pad wins when both are set; the result is null only when neither is bound.
        return pad != null ? pad : padBean;
    }

    public PadItemAnimator getViewAnimator() {
        return animator;
    }

    public PadItemAnimator getScreenshotHelper() {
        return animator;
    }

    public PadItemAnimator getPadRenderer() {
        return animator;
    }

    /** Whether a change for this pad is for the pad still shown in this tile. */
    public boolean shouldRefreshState(PadBean other) {
        PadBean shown = currentPad();
        // Matches by instance code, not by object, so a newer copy of the same pad still counts; a
        // null on either side gives false.
        return other != null && shown != null && TextUtils.equals(other.getInstanceCode(), shown.getInstanceCode());
    }

    public boolean isValidPad(PadBean other) {
        return shouldRefreshState(other);
    }

    public boolean isPadValid(PadBean other) {
        return shouldRefreshState(other);
    }

    /** The screenshot presenter asks again on its own interval; nothing to arrange here. */
    public void scheduleNextScreenshot() {
    }

    public void showLoadError() {
    }

    public void refreshTips() {
    }

    /** The same pad with newer data (screenshot presenter). */
    public void updatePad(PadBean newPad) {
        // Redraws the tile through onUpdateViews with the position the tile already holds.
        onUpdateViews(newPad, position);
    }

    /** A screenshot for the pad is ready at the url. */
    public void getScreenshotImage(String instanceCode, String url) {
        // Both hooks get the same instance code and url, and the screenshot load runs first.
        loadScreenshot(instanceCode, url);
        loadInfo(instanceCode, url);
    }

    /** No screenshots for now (off, or failed): the tile drops its screenshot. */
    public void setScreenshotGone() {
        // The three resets run in this order on every layout; each does nothing unless the layout
        // overrides it.
        resetScreenshotState();
        clearScreenshot();
        resetShotState();
    }

    /**
     * Renews the pad: the host app's own purchase page when it gave one, else the purchase page
     * (renew), or the activation page where this build does not sell.
     */
    public void startRenew(PadBean target, boolean isAuto, boolean fromItem, String source) {
        // A tile without an adapter, or whose fragment has no context, returns without renewing.
        android.content.Context context = adapter == null ? null : adapter.fragment.getContext();
        if (target == null || context == null) {
            return;
        }
        com.baidu.bcpoem.core.BcpOemSdk sdk = com.baidu.bcpoem.core.BcpOemSdk.getInstance();
        if (sdk.customPurchasePageCallback != null) {
            // The type is set on the passed pad itself before it is serialized, so the caller's
            // object keeps that change.
            target.setType("renew");
            sdk.customPurchasePageCallback.openCustomPurchasePage(com.alibaba.fastjson.JSON.toJSONString(target));
        } else if (com.baidu.bcpoem.basic.AppBuildConfig.supportPurchase) {
            // Passes the pad's code, name, type and grade with the caller's source.
            context.startActivity(com.baidu.bcpoem.core.transaction.activity.PurchaseActivity.getRenewStartIntent(context,
                    target.getInstanceCode(), target.getPadName(), 1, source, target.getPadType(), target.getGradeName()));
        } else {
            com.baidu.bcpoem.basic.helper.ActivationHelper.openActivationPage(context, target.getInstanceCode());
        }
    }

    /** The tile is no longer used. */
    public void release() {
        for (PadModule module : modules) {
            // Each module's release disposes its own work, such as pending requests or the load
            // executor.
            module.release();
        }
    }

    // ---- hooks: each tile layout overrides the ones it uses ----

    public int getScreenshotSampleSize() {
        // Passed to PadLoadTask as the decode sample size; values below 1 are raised to 1 there.
        return 1;
    }

    public void loadScreenshot(String padId, String url) {
    }

    public void loadInfo(String padId, String url) {
    }

    public void showScreenshot(String padId, Bitmap bitmap) {
    }

    public void onScreenshotFailed(String padId) {
    }

    public void onLoadFailed(String error) {
    }

    public void resetScreenshotState() {
    }

    public void clearScreenshot() {
    }

    public void resetShotState() {
    }

    public void cancelLoading(String padId, long timeout, boolean visible) {
    }

    public void cancelSubscription(String padId, long timeLeft, boolean isStart) {
    }

    public void onResetTask(String padId, long timeout, boolean visible) {
    }

    public void setScreenshotTimeout() {
    }

    public void resetTimeout() {
    }

    public void initCountdown() {
    }

    public void refreshCountdown() {
    }

    public void stopCountdown() {
    }

    public void refreshPad() {
    }

    public void reloadPad() {
    }

    public void hideNoticeView() {
    }

    public void hideExpireInvite() {
    }

    public void showNoticeButton(int background, String buttonText) {
    }

    public void setNoticeButton(int resId, String content) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onVisibleChanged(boolean visible) {
    }

    public void onTimeUpdated(long timeRemaining, boolean isExpiring, boolean notExpired) {
    }

    public void onRemainTimeChanged(long timeLeft, boolean isTryCard, boolean isExpired) {
    }

    public void onTimeChanged(long timeStamp, boolean expired, boolean fail) {
    }

    public void onPadIdUpdated(String userPadId) {
    }

    public void onPadUpdated(String userPadId) {
    }

    public void onInviteChanged(String padId) {
    }

    public void onExpireUpdate(String padId, boolean expired) {
    }

    public void notifyPadChanged(PadBean pad, boolean visible, boolean wifiPreview) {
    }

    public void onAuthChanged(PadBean pad, boolean success, boolean auto) {
    }

    public void onStatusChanged(PadBean pad, boolean isProcessing, boolean hasForbidPoint) {
    }

    public void onStatusChanged(String status) {
    }

    public void onStateChanged(int state, String msg) {
    }

    public void updateStatus(PadBean pad, boolean showAnim) {
    }

    public void onSwitchChanged(String service, boolean isEnable) {
    }

    public void showAuthState(String text, boolean visible) {
    }

    public void showNormalState(PadBean pad) {
    }

    public void showDefaultState(PadBean pad) {
    }

    public void showMaintainState(PadBean pad) {
    }

    public void onMaintenanceState(PadBean pad) {
    }

    public void showRepairedState(PadBean pad) {
    }

    public void showErrorState(PadBean pad) {
    }

    public void onOtherState(PadBean pad) {
    }

    public void showForbidState(PadBean pad) {
    }

    public void showDepthRestartState(PadBean pad) {
    }

    public void onRestartingState(PadBean pad) {
    }

    public void showDepthRestarting(PadBean pad) {
    }

    public void onReplacingState(PadBean pad) {
    }
}
