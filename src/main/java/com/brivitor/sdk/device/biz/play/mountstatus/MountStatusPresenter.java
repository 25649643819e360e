/*
 * Handles the cloud pad's mount state held in the host's dataHolder, where a mountState of 2
 * counts as done. When the pad is not done, checkMountStatus shows a loading overlay with a
 * countdown and starts MountLoadingTimer. That timer asks MountStatusModel for the state every
 * third tick, and once time runs out it shows a failure toast and finishes the host.
 * initViewByMountStatus enables or greys the navigation and volume controls to match the mount
 * state.
 */
package com.brivitor.sdk.device.biz.play.mountstatus;

import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

public final class MountStatusPresenter extends BaseFragBizPresenter {
    /**
     * Created by checkMountStatus; cancelled and set to null on success or in onDestroy.
     */
    public MountLoadingTimer loadingPollTimer;

    @Override
    public final void onDestroy() {
        if (this.loadingPollTimer != null) {
            this.loadingPollTimer.cancel();
            this.loadingPollTimer = null;
        }
        super.onDestroy();
    }

    public final Integer getMountState() {
        return ((SwPlayFragment) this.mHostFragment).dataHolder().mountState;
    }

    /**
     * A null state counts as success, the same as 2. The value is read through the host's
     * getMountState.
     */
    public final boolean isMountScccess() {
        Integer val = ((SwPlayFragment) this.mHostFragment).getMountState();
        return val == null || val == 2;
    }

    /**
     * Returns false and shows the loading overlay only for a non-null state other than 2. For
     * example, state 1 with loadingTime 30000 shows "…\n30s" and starts a 30-second timer. A null
     * state or 2 hides the overlay and returns true.
     */
    public final boolean checkMountStatus() {
        Integer param = ((SwPlayFragment) this.mHostFragment).dataHolder().mountState;
        if ((param != null ? param.intValue() != 2 : false)) {
            long ms = ((SwPlayFragment) this.mHostFragment).dataHolder().loadingTime;
            StringBuilder builder = new StringBuilder();
            builder.append(this.mContext.getResources().getString(R.string.device_connecting_cloud_pad))
                    .append('\n').append((int) ms / 1000).append("s");
            String val = builder.toString();
            ((SwPlayFragment) this.mHostFragment).tvLoadingTime.setText(val);
            this.loadingPollTimer = new MountLoadingTimer(ms);
            this.loadingPollTimer.start();
            ((SwPlayFragment) this.mHostFragment).displayLayout.setVisibility(View.GONE);
            ((SwPlayFragment) this.mHostFragment).mMaskPlay.setVisibility(View.GONE);
            ((SwPlayFragment) this.mHostFragment).flMountLoading.setVisibility(View.VISIBLE);
            String exValue = "res://" + this.mContext.getPackageName() + '/' + R.drawable.device_pad_mount_loading;
            PipelineDraweeControllerBuilder value = Fresco.newDraweeControllerBuilder();
            value = value.setAutoPlayAnimations(true).setUri(Uri.parse(exValue));
            AbstractDraweeController controller = value.build();
            ((SwPlayFragment) this.mHostFragment).sdvLoadGifView.setController(controller);
            return false;
        } else {
            // Stops any running countdown so its onFinish cannot close the screen after success.
            if (this.loadingPollTimer != null) {
                this.loadingPollTimer.cancel();
                this.loadingPollTimer = null;
            }
            this.showMountSuccessView();
            return true;
        }
    }

    public final void showMountSuccessView() {
        ((SwPlayFragment) this.mHostFragment).flMountLoading.setVisibility(View.GONE);
        ((SwPlayFragment) this.mHostFragment).displayLayout.setVisibility(View.VISIBLE);
        ((SwPlayFragment) this.mHostFragment).mMaskPlay.setVisibility(View.GONE);
    }

    /**
     * Does nothing once the fragment is no longer alive. It always passes false, which picks the
     * "please reconnect" wording.
     */
    final void onConnectFailed(String errCode) {
        if (!ActivityUtil.isFragmentAlive(this.mHostFragment)) {
            return;
        }
        this.showConnectFailureAndFinish(false, errCode);
    }

    /**
     * Both branches show errCode in the toast and differ only in wording; the host is finished in
     * either case.
     */
    final void showConnectFailureAndFinish(boolean needErrCode, String errCode) {
        if (this.loadingPollTimer != null) {
            this.loadingPollTimer.cancel();
        }
        if (needErrCode) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("连接云手机失败，错误码:").append(errCode);
            ToastHelper.show(stringBuilder.toString(), ((SwPlayFragment) this.mHostFragment).getDirection());
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("连接云手机失败，请重连。错误码:").append(errCode);
            ToastHelper.show(stringBuilder.toString(), ((SwPlayFragment) this.mHostFragment).getDirection());
        }
        ((SwPlayFragment) this.mHostFragment).finish();
    }

    /**
     * Each control's enabled state and its normal or grey icon follow isMounted.
     */
    public final void initViewByMountStatus(boolean isMounted) {
        SwPlayFragment host = (SwPlayFragment) this.mHostFragment;
        if (isMounted) {
            host.mLayoutRecentTask.setEnabled(true);
            host.ivProfessionalChange.setImageResource(R.drawable.device_menu_icon);
        } else {
            host.mLayoutRecentTask.setEnabled(false);
            host.ivProfessionalChange.setImageResource(R.drawable.device_menu_icon_gray);
        }
        if (isMounted) {
            host.mProfessionalHome.setEnabled(true);
            host.ivProfessionalHome.setImageResource(R.drawable.device_home_icon);
        } else {
            host.mProfessionalHome.setEnabled(false);
            host.ivProfessionalHome.setImageResource(R.drawable.device_home_icon_gray);
        }
        if (isMounted) {
            host.mProfessionalBack.setEnabled(true);
            host.ivProfessionalBack.setImageResource(R.drawable.device_back_icon);
        } else {
            // The back button stays enabled even when isMounted is false; only its icon turns
            // gray.
            host.mProfessionalBack.setEnabled(true);
            host.ivProfessionalBack.setImageResource(R.drawable.device_back_icon_gray);
        }
        if (isMounted) {
            host.mIvAddVoice.setEnabled(true);
            host.ivAddVoice.setImageResource(R.drawable.device_icon_voice_add_normal);
            host.mIvDelVoive.setEnabled(true);
            host.ivDelVoice.setImageResource(R.drawable.device_icon_voice_del_normal);
        } else {
            host.mIvAddVoice.setEnabled(false);
            host.ivAddVoice.setImageResource(R.drawable.device_icon_voice_add_gray);
            host.mIvDelVoive.setEnabled(false);
            host.ivDelVoice.setImageResource(R.drawable.device_icon_voice_del_gray);
        }
    }

    @Override
    public final BaseFragBizModel getBizModel() {
        // MountLoadingTimer casts mModel to MountStatusModel, so this must keep returning that
        // type.
        return new MountStatusModel();
    }

    public final class MountLoadingTimer extends CountDownTimer {
        private int tickCount = 0;

        public MountLoadingTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            if (!MountStatusPresenter.this.isHostSurvival()) {
                return;
            }
            SwPlayFragment host = (SwPlayFragment) MountStatusPresenter.this.mHostFragment;
            if (host.tvLoadingTime != null) {
                StringBuilder builder = new StringBuilder();
                // The seconds use integer division, so 29400 ms left shows as 29s.
                builder.append(MountStatusPresenter.this.mContext.getResources().getString(R.string.device_connecting_cloud_pad)).append('\n').append((int) millisUntilFinished / 1000).append("s");
                String st = builder.toString();
                host.tvLoadingTime.setText(st);
            }
            // poll the mount state every third tick
            if (this.tickCount % 3 == 0) {
                ((MountStatusModel) MountStatusPresenter.this.mModel).queryMountStatus(host.dataHolder().userPadId);
            }
            // Counting starts at 0, so the model is queried on the first tick and then every 3
            // seconds.
            ++this.tickCount;
        }

        @Override
        public final void onFinish() {
            if (!MountStatusPresenter.this.isHostSurvival()) {
                return;
            }
            SwPlayFragment host = (SwPlayFragment) MountStatusPresenter.this.mHostFragment;
            if (Build.VERSION.SDK_INT >= 17) {
                if (host.getActivity().isDestroyed()) {
                    return;
                }
            }
            ToastHelper.show("连接云手机失败，请重连。错误码:2106004", host.getDirection());
            host.finish();
        }
    }
}
