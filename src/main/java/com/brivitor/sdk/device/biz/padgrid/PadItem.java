package com.brivitor.sdk.device.biz.padgrid;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.helper.ConfigHelper;

import java.util.List;


/**
 * One cloud phone in the grid (2, 3 or 4 per row). Binds its views, keeps the pad it shows and
 * hands lifecycle and list events to its controllers. The show/update hooks do nothing here; each
 * row size draws the states it has.
 */
public abstract class PadItem implements AdapterItem<PadBean>, PadGridContext {

    protected final ItemContext itemHost;
    protected final ItemContext host;
    protected final ItemContext mCtrl;
    protected PadBean padBean;
    protected int position;
    protected View rootView;
    private ItemAnimHelper animHelper;

    public PadItem(ItemContext host) {
        this.itemHost = host;
        this.host = host;
        this.mCtrl = host;
    }

    abstract List<ItemPadController> getControllers();

    /** Draws the pad's fields on the item (each row size draws its own). */
    void bindPad(PadBean padBean) {
    }

    /** Per-size steps of bindPad (each row size overrides the ones it uses). */
    void resetPadFields(PadBean padBean) {
    }

    void applyPadBean(PadBean padBean) {
    }

    void updatePadViews(PadBean padBean) {
    }

    void resetViews(PadBean padBean) {
    }

    @Override
    public void initItemViews(View rootView) {
        this.rootView = rootView;
        rootView.setTag(this);
    }

    @Override
    public void onUpdateViews(PadBean padBean, int position) {
        this.padBean = padBean;
        this.position = position;
    }

    @Override
    public PadBean getPadBean() {
        return padBean;
    }

    public int getPosition() {
        return position;
    }

    public ItemContext getItemHost() {
        return host;
    }

    public int getViewType() {
        return ConfigHelper.getViewType();
    }

    public final ItemAnimHelper getAnimHelper() {
        if (animHelper == null) {
            animHelper = new ItemAnimHelper(host != null ? host.getPadAnimatorHelper() : null);
        }
        return animHelper;
    }

    public final boolean isThisItem(PadBean other) {
        return padBean != null && other != null && TextUtils.equals(padBean.getUserPadId(), other.getUserPadId());
    }

    public void onResume() {
        for (ItemPadController c : getControllers()) {
            c.onResume();
        }
    }

    public void onPause() {
        for (ItemPadController c : getControllers()) {
            c.onPause();
        }
    }

    public void onDestroy() {
        for (ItemPadController c : getControllers()) {
            c.onDestroy();
        }
    }

    /** The list data changed: the pad is drawn again from its bean. */
    public void onDataRefresh() {
        if (padBean != null) {
            bindPad(padBean);
            refreshPadStatus();
        }
    }

    public void onScreenshotRequest() {
        showScreenshotLoading();
    }

    public void hideScreenshot() {
        resetScreenshot();
    }

    /** A reboot was sent for this pad: it shows as loading until its state comes back. */
    public void showMacReboot(String padId) {
        showMacRebootAnima(padId);
    }

    public void showMacRebootAnima(String padId) {
        startLoading(padId);
        showLoadingProgress(padId);
        onPadStartLoading(padId);
    }

    public abstract void getScreenshotImage(String padCode, String url);

    public abstract void getPadInfoByUserPadId(String userPadId);

    /** Takes a pad that can no longer be used out of the list. */
    protected final void removePadItem(PadBean bean, String padId, int position) {
        if (host != null) {
            host.removePadItem(bean, position);
        }
    }

    protected final void closeInvalidPad(PadBean bean, String padId, int position) {
        removePadItem(bean, padId, position);
    }

    protected final void removeInvalidPad(PadBean bean, String padId, int position) {
        removePadItem(bean, padId, position);
    }

    protected final void removePad(PadBean bean, String padId) {
        removePadItem(bean, padId, position);
    }

    /** The pad was replaced by a new one: the list is loaded again to show it. */
    protected final void onPadReplaced(PadBean bean, String padCode) {
        if (host != null) {
            host.refreshData();
        }
    }

    // PadGridContext

    @Override
    public void realJump2Play(PadBean padBean, long userPadId) {
        if (host != null) {
            host.realJump2Play(padBean, userPadId);
        }
    }

    @Override
    public boolean isSurvival() {
        return host != null && host.isSurvival();
    }

    @Override
    public void showNoticeView(int bgRes, String text) {
        showNoticeButton(bgRes, text);
    }

    @Override
    public void setNoticeViewGone() {
        hideNotice();
    }

    @Override
    public void showDialog(DialogFragment dialogFragment, Bundle bundle, String tag) {
        if (host != null) {
            host.showDialog(dialogFragment, bundle, tag);
        }
    }

    @Override
    public void startControl(PadBean padBean, boolean fromUser) {
        if (host != null) {
            host.realJump2Play(padBean, host.timeStamp());
        }
    }

    @Override
    public void jump2Purchase(PadBean padBean) {
        if (host != null) {
            host.jump2Purchase(padBean);
        }
    }

    @Override
    public void updatePadInfo(String userPadId, boolean recheck, boolean fromUser) {
        getPadInfoByUserPadId(userPadId);
    }

    @Override
    public void recheckEnterControl(String padCode, long userPadId, boolean fromUser) {
        onEnterControlCheckSuccess((int) userPadId, fromUser);
    }

    // Hooks the row sizes draw (each overrides the ones it has).

    public void showScreenshot(Bitmap bitmap) {
    }

    public void showScreenshotLoading() {
    }

    public void resetScreenshot() {
    }

    public void resetPadViews() {
    }

    public void resetItemState() {
    }

    public void onInflate() {
    }

    public void onItemInflated() {
    }

    public void hideNotice() {
    }

    public void showNoticeButton(int resId, String text) {
    }

    public void refreshExpireLogic() {
    }

    public void updateExpireLogic() {
    }

    public void checkExpireStatus() {
    }

    public void refreshPadStatus() {
    }

    public void syncPadState() {
    }

    public void checkDeviceState() {
    }

    public void showMalfunction(PadBean padBean) {
    }

    public void showMalfunction(String padCode) {
    }

    public void showMalfunctionReplace(String padId) {
    }

    public void showDepthRestart(PadBean padBean) {
    }

    public void showMaintenance(PadBean padBean) {
    }

    public void showForbidden(PadBean padBean) {
    }

    public void showRepaired(PadBean padBean) {
    }

    public void showRenewalState(PadBean padBean) {
    }

    public void showRenew(int remainingMinutes, String timeTips) {
    }

    public void showAuthTerminated(String padCode) {
    }

    public void showRecycled(String padCode) {
    }

    public void showPadRecycled(String padId) {
    }

    public void showReplaceHint(String padCode) {
    }

    public void startLoading(String padId) {
    }

    public void showLoadingProgress(String padId) {
    }

    public void onPadStartLoading(String padId) {
    }

    public void setAuthState(String text, boolean visible) {
    }

    public void resetAuthState() {
    }

    public void onAuthChanged(String padId, String authState) {
    }

    public void onAuthorityChanged(String padCode, long timeStamp, boolean needable) {
    }

    public void onPlayStatusChanged(String padId, long id, boolean isAlive) {
    }

    public void onPlayStateChanged(String padCode, boolean needable) {
    }

    public void onRenewalStatus(String padCode, String renewalCode) {
    }

    public void onReplacePadResult(String padCode, String nickName) {
    }

    public void onSettingChanged(String key, boolean value) {
    }

    public void onPadClickEnter(PadBean padBean, boolean isAsync) {
    }

    public void onEnterControlCheckSuccess(int userPadId, boolean fromUser) {
    }

    public void onUpdatePadInfoResult(long userPadId, boolean recheck, boolean fromUser) {
    }

    public void onPadInfoChanged(String userPadId, boolean recheck, boolean fromUser) {
    }

    public void onPadInfoUpdate(String userPadId, boolean recheck, boolean fromUser) {
    }

    public void updatePadStatus(String padCode, long time, boolean show) {
    }

    public void onCountdown(long delta) {
    }

    public void onPadTick(long delay) {
    }

    public void onStaticRefresh() {
    }

    public void resetCountdown() {
    }

    public void forwardPlayTime(long totalTime) {
    }

    public void updatePlayTime() {
    }

    public void stopPlayTimer() {
    }
}
