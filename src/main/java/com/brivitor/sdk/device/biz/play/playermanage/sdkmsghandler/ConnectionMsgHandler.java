/*
 * Handles the player's connection-success and disconnection events for the playback fragment. On
 * connect it reads the control mode from the player's data source, sets the manager's isControl
 * flag, reports the event and notifies the player callback. On disconnect it notifies the
 * callback, reports the reason code and checks the network. It then finishes the fragment with a
 * toast, hands the code to the fragment's control-failure path, or moves to the next control node
 * and reconnects. controlNodeIndex is the state kept across those reconnects.
 */
package com.brivitor.sdk.device.biz.play.playermanage.sdkmsghandler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;

import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.ControlBean;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.biz.play.PlayEventReporter;
import com.brivitor.sdk.device.biz.play.playermanage.PlayerManagePresenter;
import com.brivitor.sdk.device.biz.play.playermanage.PlayerMsgManager;
import com.brivitor.sdk.device.helper.DeviceControlHelper;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.sys.DeviceInfo;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public final class ConnectionMsgHandler extends BaseMsgHandler {
    //多线路索引
    public int controlNodeIndex = 0;
    /**
     * Used only to write isControl after a connection.
     */
    private PlayerMsgManager playerMsgManager;

    public ConnectionMsgHandler(SwPlayFragment hostFragment, PlayerManagePresenter presenter, PlayerMsgManager playerMsgManager) {
        super(hostFragment, presenter);
        this.playerMsgManager = playerMsgManager;
    }

    /**
     * controlNodeIndex indexes the control bean's control info list; it starts at 0, is raised
     * only in onDisConnected and never past the last entry.
     */
    public final int getControlNodeIndex() {
        return controlNodeIndex;
    }

    public final void setControlNodeIndex(int index) {
        this.controlNodeIndex = index;
    }

    /**
     * 处理连接成功的逻辑
     */
    public final void onConnected(boolean inControl) {
        // Events that arrive after the fragment is gone are dropped.
        if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
            return;
        }
        LogUtil.d("ConnectionMsgHandler", "MESSAGE_WHAT.ACCORDING_EVENT  shutDownLoading");
        // Needs the player and its data source set. Mode 2 forces inControl false and posts a
        // success toast 500 ms later; mode 1 stops local recording and camera and forces true; any
        // other mode keeps the caller's value.
        int currentControlMode = player.getDataSource().currentControlMode();
        LogUtil.d("ConnectionMsgHandler", "控制模式：" + currentControlMode);
        if (currentControlMode == 2) {//观看模式
            inControl = false;
            mHostFragment.displayLayout.postDelayed(this::showConnectSuccessToast, 500);
        } else if (currentControlMode == 1) {//控制模式
            DeviceControlHelper.stopAudioRecord();
            DeviceControlHelper.stopCamera();
            inControl = true;
        }
        // isControl is updated before playerCallback learns of the connection.
        playerMsgManager.isControl = inControl;
        PlayEventReporter.report(mHostFragment.getActivity(), mHostFragment.dataHolder().mPadCode, "2", mHostFragment.dataHolder().mPadGrade, "", "");
        playerCallback.onPlayerConnected();
    }

    /**
     * 连接成功的toast
     */
    private void showConnectSuccessToast() {
        ToastHelper.show("连接成功，开始观看云手机", mHostFragment.getDirection());
    }

    /**
     * 处理掉线的逻辑
     */
    public final void onDisConnected(int reason) {
        if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
            return;
        }
        // The callback is told first, before any reporting or checks, even when the fragment later
        // finishes.
        playerCallback.onPlayerConnectError(reason);
        FragmentActivity activity = mHostFragment.getActivity();
        String padCode = mHostFragment.dataHolder().mPadCode;
        String padGrade = mHostFragment.dataHolder().mPadGrade;
        LogUtil.d("PlayerCallbackHandler", "PLAY_FAILED：" + reason);
        // Codes outside this list post an APP_ERROR statistics event with the code and pad code,
        // and include device identifiers only after privacy consent, else "UNKNOWN". Listed codes
        // go to PlayEventReporter with type "3" and the code as both detail values.
        if (reason != 196613 && reason != 196616 && reason != 196618 && reason != 196619 && reason != 196621
                && reason != 196622 && reason != 196623 && reason != 196626 && reason != 196653 && reason != 196614) {
            String eventKey = StatisticsHelper.getEventKey("APP_ERROR");
            Map<String, Object> map = new HashMap<>();
            map.put("ftyp", "CTL_NETWORK");
            map.put("code", String.valueOf(reason));
            map.put("einf", "");
            map.put("etyp", "1");
            map.put("pcode", padCode);
            map.put("imei", SingletonHolder.agreePrivacy ? DeviceInfo.getImei(SingletonHolder.application) : "UNKNOWN");
            map.put("mac", SingletonHolder.agreePrivacy ? DeviceInfo.getMac(SingletonHolder.application) : "UNKNOWN");
            StatisticsHelper.postEvent(eventKey, StatisticsHelper.buildEventData("APP_ERROR", map));
        } else {
            PlayEventReporter.report(activity, padCode, "3", padGrade, String.valueOf(reason), String.valueOf(reason));
        }
        // Checked again because the callback and reporting ran first.
        if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
            return;
        }
        int direction = mHostFragment.getDirection();
        ControlBean mControlBean = mHostFragment.dataHolder().mControlBean;
        int netStatus = 0;
        // netStatus stays 0 when the connectivity service is absent, no network is active, or it
        // is unavailable; then every reason ends in the network toast and finish before the
        // switch.
        ConnectivityManager cm = (ConnectivityManager) SingletonHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isAvailable()) {
                netStatus = 1;
            }
        }
        //断网判断
        if (netStatus == 0) {
            ToastHelper.show("网络异常，请检查网络后重试", direction);
            mHostFragment.finish();
            return;
        }
        // Most listed codes show their own toast and finish the fragment; the grouped codes go to
        // handleControlFailed, and the no-action code calls onDisconnectedByNoAction instead of
        // finishing.
        switch (reason) {
            case 196614://无操作断开
                mHostFragment.onDisconnectedByNoAction();
                break;
            case 196613:
                ToastHelper.show("云手机被其他客户端控制，若非本人操作，请及时修改密码", direction);
                mHostFragment.finish();
                break;
            case 196616:
                ToastHelper.show("云手机已被禁用。错误码:" + reason, direction);
                mHostFragment.finish();
                break;
            case 196617:
                ToastHelper.show("连接云手机失败，请刷新当前界面重试。错误码:" + reason, direction);
                mHostFragment.finish();
                break;
            case 196618:
                ToastHelper.show("无法控制不属于你的云手机。错误码:" + reason, direction);
                mHostFragment.finish();
                break;
            case 196619:
                ToastHelper.show("控制失败，云手机已过期，请刷新当前界面。错误码:" + reason, direction);
                mHostFragment.finish();
                break;
            case 196620:
                ToastHelper.show("云手机出现故障。错误码:" + reason, direction);
                mHostFragment.finish();
                break;
            case 196621:
                // Pad grade "4" gets the trial-time message; other grades get the session-timeout
                // message.
                if ("4".equals(mHostFragment.dataHolder().mPadGrade)) {
                    LogUtil.d("playDemo", "196621");
                    ToastHelper.show("试玩时间已到，退出控制", direction);
                } else {
                    ToastHelper.show("会话超时，请重新登录", direction);
                }
                mHostFragment.finish();
                break;
            case 196622:
                ToastHelper.show("云手机正在维护中，请关注维护通知。", direction);
                mHostFragment.finish();
                break;
            case 196623:
                ToastHelper.show("控制失败，云手机授权已结束。错误码:" + reason, direction);
                mHostFragment.finish();
                break;
            case 196626:
                if ("4".equals(mHostFragment.dataHolder().mPadGrade)) {
                    LogUtil.d("playDemo", "196626");
                    ToastHelper.show("试玩时间已到，退出控制", direction);
                } else {
                    ToastHelper.show("云手机的剩余控制时间不足", direction);
                }
                mHostFragment.finish();
                break;
            case 196628:
            case 262259:
            case 262293:
                mHostFragment.handleControlFailed(reason);
                break;
            case 196653://服务器人数爆满
                ToastHelper.show("服务器人数爆满，请稍后重试", direction);
                mHostFragment.finish();
                break;
            default:
                //还有其他线路时,切换到下一条线路重连
                if (mControlBean != null && mControlBean.getControlInfoList() != null) {
                    // Switching needs a later entry and reason 262254 or 65539. Example: with
                    // three entries at index 1, one switch moves to 2, and at 2 the test fails.
                    // The player is stopped, re-initialized with -1, and connect runs only when
                    // init succeeded.
                    if (controlNodeIndex < mControlBean.getControlInfoList().size() - 1 && (reason == 262254 || reason == 65539)) {
                        controlNodeIndex = controlNodeIndex + 1;
                        mHostFragment.stopPlay(false);
                        mHostFragment.initPlayer(-1);
                        if (playerCallback.isPlayerInitSuccess) {
                            mHostFragment.connect();
                        }
                        break;
                    }
                }
                // A 65539 that cannot switch lines takes the control-failure path; any other
                // unlisted code shows a generic failure toast with the code and finishes.
                if (reason == 65539) {
                    mHostFragment.handleControlFailed(reason);
                    break;
                }
                ToastHelper.show("连接云手机失败，请重连。错误码:" + reason, direction);
                mHostFragment.finish();
        }
    }
}
