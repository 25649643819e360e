/*
 * The quality index is stored per user under a key built from the user id, and a user with nothing
 * stored gets 2. The dialog opens only while the presenter is alive and the pad is mounted. A
 * chosen quality is stored first and then, if alive, passed to the host's player, announced in a
 * toast and shown on the label. A change in mount state enables or disables the quality layout and
 * dims it.
 */
package com.baidu.bcpoem.core.device.biz.play.quality;

import android.view.View;

import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;
import com.baidu.bcpoem.core.device.dialog.VideoQualityDialog;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/**
 * The picture quality (stored per user: 0 hd, 1 normal, 2 fast, 3 extra fast, 4 auto): the dialog
 * to pick it, the label showing it, and the player told of a change.
 */
public class QualityPresenter extends PlayBizPresenter implements VideoQualityDialog.QualitySelectListener {
    /**
     * Indexed by the stored quality in the same 0..4 order as PlayerController's tables.
     */
    private static final String[] NAMES = {"高清", "普通", "高速", "极速", "自动"};
    public boolean playerInitializing;
    public boolean mounted = true;

    private String key() {
        // The stored user id, or 0 when none is stored, followed by a fixed suffix, so each user
        // keeps a separate setting.
        return SPUtils.get(mContext, "userId", 0L) + "radioGroupChecked";
    }

    public int currentQuality() {
        // Nothing stored gives 2; the cast expects an Integer value under this key.
        return (int) SPUtils.get(mContext, key(), 2);
    }

    public void showQualityDialog() {
        // Checks the presenter's own mounted flag, which is kept by onMountStateChanged, not by
        // MountPresenter.
        if (!alive() || !mounted) {
            return;
        }
        VideoQualityDialog dialog = new VideoQualityDialog();
        dialog.listener = this;
        dialog.show(host().getChildFragmentManager(), "videoQualityDialog");
    }

    @Override
    public void onQualityChanged(int videoQuality) {
        // Stored before the alive check, so the choice persists even when the screen has gone.
        SPUtils.put(mContext, key(), videoQuality);
        if (alive()) {
            host().setVideoQuality(videoQuality);
            host().toastQualityChanged(videoQuality);
            updateQualityView();
        }
    }

    public void toastQualityChanged(int quality) {
        // An index outside 0..4 shows no toast.
        if (quality >= 0 && quality < NAMES.length) {
            ToastHelper.show("已切换为" + NAMES[quality]);
        }
    }

    public void updateQualityView() {
        if (mHostFragment == null || mHostFragment.mTvVideoQuality == null) {
            return;
        }
        int quality = currentQuality();
        // An index outside 0..4 leaves the label empty.
        mHostFragment.mTvVideoQuality.setText(quality >= 0 && quality < NAMES.length ? NAMES[quality] : "");
    }

    /** Quality can be changed only on a pad that is mounted. */
    public void onMountStateChanged(boolean isMounted) {
        mounted = isMounted;
        if (mHostFragment != null && mHostFragment.mLayoutVideoQuality != null) {
            mHostFragment.mLayoutVideoQuality.setEnabled(isMounted);
            // When not mounted the layout is disabled and shown at half opacity; showQualityDialog
            // also refuses to open then.
            mHostFragment.mLayoutVideoQuality.setAlpha(isMounted ? 1f : 0.5f);
        }
        updateQualityView();
    }
}
