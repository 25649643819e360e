/*
 * Groups the four per-topic SDK message handlers for one playback fragment and shows the
 * control-related dialogs and the control-time countdown. The constructor builds every handler
 * with the same host fragment and presenter, and setPlayer must then hand the player to each of
 * them before they can act on it. The shared isControl flag is written here through setControl and
 * by the connection handler once a connection reports its mode. onDestroy releases the connection,
 * video and audio handlers and drops the player reference, while the sensor handler is released on
 * its own through callFinished.
 */
package com.brivitor.sdk.device.biz.play.playermanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.brivitor.sdk.device.biz.play.playermanage.sdkmsghandler.AudioMsgHandler;
import com.brivitor.sdk.device.biz.play.playermanage.sdkmsghandler.ConnectionMsgHandler;
import com.brivitor.sdk.device.biz.play.playermanage.sdkmsghandler.SensorMsgHandler;
import com.brivitor.sdk.device.biz.play.playermanage.sdkmsghandler.VideoMsgHandler;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;
import com.fenvitia.play.SWPlayer;

/**
 * SDK 回调消息分情况处理
 */
public final class PlayerMsgManager {
    public ConnectionMsgHandler connectionCallbackHandler;
    public VideoMsgHandler videoCallbackHandler;
    public AudioMsgHandler audioMsgHandler;
    public SensorMsgHandler sensorMsgHandler;
    SwPlayFragment mHostFragment;
    /**
     * Set by setPlayer and cleared by onDestroy; the force-control buttons check it for null
     * before sending a control grant.
     */
    SWPlayer player;
    public boolean isControl;
    /**
     * Holds the pending control-timeout task; it is replaced on each startControlTimeout call so
     * only the latest countdown can fire.
     */
    Handler delayHandler;

    PlayerMsgManager(SwPlayFragment hostFragment, PlayerManagePresenter presenter) {
        this.mHostFragment = hostFragment;
        // The connection handler is the only one given this manager, so it can write isControl
        // after a connection.
        connectionCallbackHandler = new ConnectionMsgHandler(hostFragment, presenter, this);
        videoCallbackHandler = new VideoMsgHandler(hostFragment, presenter);
        audioMsgHandler = new AudioMsgHandler(hostFragment, presenter);
        sensorMsgHandler = new SensorMsgHandler(hostFragment, presenter);
    }

    final void setPlayer(SWPlayer player) {
        this.player = player;
        connectionCallbackHandler.setPlayer(player);
        videoCallbackHandler.setPlayer(player);
        audioMsgHandler.setPlayer(player);
        sensorMsgHandler.setPlayer(player);
    }

    public final void callFinished() {
        sensorMsgHandler.onDestroy();
    }

    public final void onDestroy() {
        connectionCallbackHandler.onDestroy();
        videoCallbackHandler.onDestroy();
        audioMsgHandler.onDestroy();

        player = null;
    }

    public final void setControl(boolean control) {
        this.isControl = control;
    }

    /**
     * 显示观察模式的dialog
     */
    final void showWatchModeDialog() {
        if (mHostFragment == null) {
            return;
        }
        if (mHostFragment.isSwitchLineDialogShowing()) {
            return;
        }
        // Skips when the host is null or the line-switch dialog is already showing. The single
        // button only dismisses, and setCancelable(false) blocks back-key and outside-touch
        // dismissal, so the user has to press it.
        new AlertDialog.Builder(mHostFragment.getActivity())
                .setNegativeButton("确定", PlayerMsgManager::dismissDialog)
                .setMessage("授权方已经收回控制权，您进入观看模式")
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * 关闭dialog
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * 显示强制控制的弹窗
     */
    final void showForceControlDialog() {
        if (mHostFragment == null) {
            return;
        }
        if (mHostFragment.isSwitchLineDialogShowing()) {
            return;
        }
        // The negative slot carries the confirm label and sends a grant of true, and the positive
        // slot carries the cancel label and sends false; swapping the listeners would reverse the
        // request. With setCancelable(false) one of the two must be pressed.
        new AlertDialog.Builder(mHostFragment.getActivity())
                .setNegativeButton("确定", this::onForceControlConfirm)
                .setPositiveButton("取消", this::onForceControlCancel)
                .setMessage("您的云手机正在受控，是否请求强制控制")
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * 强制控制确定按钮
     */
    private void onForceControlConfirm(DialogInterface dialog, int which) {
        // Nothing is sent when the player was released by onDestroy or has no data source yet.
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().sendControlGrant(true);
        }
    }

    /**
     * 强制控制取消按钮
     */
    private void onForceControlCancel(DialogInterface dialog, int which) {
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().sendControlGrant(false);
        }
    }

    /**
     * 控制剩余时间检测,时间到后提示并关闭当前Fragment
     */
    final void startControlTimeout(int needTime) {
        // needTime is the delay in milliseconds passed to postDelayed. Example: 0 or a negative
        // value shows the out-of-time toast and finishes at once, scheduling nothing.
        if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
            return;
        }
        if (needTime <= 0) {
            ToastHelper.show("云手机的剩余控制时间不足", mHostFragment.getDirection());
            finishFragment();
            return;
        }
        // Clears any earlier countdown, so calls with 60000 and then 30000 leave only the 30000 ms
        // task pending.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one.
        delayHandler = new Handler();
        delayHandler.postDelayed(this::onControlTimeout, needTime);
    }

    /**
     * 控制超时后的提示
     */
    private void onControlTimeout() {
        // The fragment may have closed during the delay, so liveness is checked again before the
        // toast.
        if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
            return;
        }
        ToastHelper.show("云手机的剩余控制时间不足", mHostFragment.getDirection());
        finishFragment();
    }

    /**
     * 关闭当前Fragment
     */
    private void finishFragment() {
        if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
            return;
        }
        mHostFragment.finish();
    }
}
