/*
 * Decides whether to start or stop microphone recording when the SDK reports microphone input.
 * Recording starts only while this client is in control and three stored permission values all
 * allow it. A start signal that arrives without control is remembered and replayed by
 * handleGrantChange once control changes. The permission toast is shown at most once until
 * resetPermissionToasted clears it.
 */
package com.brivitor.sdk.device.biz.play.playermanage.sdkmsghandler;

import android.content.Context;

import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.biz.play.playermanage.PlayerManagePresenter;
import com.brivitor.sdk.device.helper.DeviceControlHelper;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

public final class AudioMsgHandler extends BaseMsgHandler {
    /**
     * 没有控制权时收到了麦克风开启通知，待权限变化时再处理
     */
    private boolean micPendingStart = false;

    /**
     * Filled by initPermission; recording needs the user flag 1, the pad flag 1 and the permission
     * string "1".
     */
    private int microphoneUserFlag;
    private int microphonePadFlag;
    private String micPermissionFlag = "0";
    public boolean microphonePermissionToasted = false;

    public AudioMsgHandler(SwPlayFragment hostFragment, PlayerManagePresenter presenter) {
        super(hostFragment, presenter);

    }

    /**
     * 重置麦克风权限申请的状态,供外部调用
     */
    public final void resetPermissionToasted() {
        microphonePermissionToasted = false;
    }


    /**
     * 初始化麦克风权限
     */
    public final void initPermission(Context context) {
        // Must run before input arrives, or the defaults (user 0, permission "0") block recording;
        // the pad flag defaults to 1. The user and pad keys are built from the host's userId and
        // pad code, and the casts expect a stored String and Integers.
        micPermissionFlag = (String) SpHelper.get(context, "permission_pad_microphone", "0");
        microphoneUserFlag = (Integer) SpHelper.get(context, "microphone" + mHostFragment.dataHolder().userId, 0);
        microphonePadFlag = (Integer) SpHelper.get(context, "microphone" + mHostFragment.dataHolder().userId + mHostFragment.dataHolder().mPadCode, 1);
    }

    /**
     * 权限有变化时,重新检查
     */
    public final void handleGrantChange() {
        // Acts only on a start left pending by onAutioInput; unlike that path it toasts even when
        // the permission string is not "1".
        if (!micPendingStart) {
            return;
        }
        if (!(microphoneUserFlag == 1 && microphonePadFlag == 1 && "1".equals(micPermissionFlag))) {
            if (!microphonePermissionToasted) {
                ToastHelper.show("请在我的云手机-设置-管理云手机权限管理中打开权限");
                microphonePermissionToasted = true;
            }
            return;
        }

        DeviceControlHelper.startAudioRecord(mHostFragment.getActivity(), mHostFragment, player, mHostFragment.dataHolder().mPadCode);
    }

    public final void onAutioInput(int status, boolean controlling) {
        LogUtil.d("AudioRecord", "麦克风通知状态:" + status + " isControl:" + controlling);
        // Without control the status is only recorded: 1 marks a pending start and any other value
        // clears it. Example: status 1 with controlling false sets micPendingStart and returns
        // without recording.
        if (!controlling) {
            LogUtil.d("AudioRecord", "but not controlling, then return");
            micPendingStart = status == 1;
            return;
        } else {
            micPendingStart = false;
        }
        if (status == 1) {
            if (!(microphoneUserFlag == 1 && microphonePadFlag == 1 && "1".equals(micPermissionFlag))) {

                // The toast appears only when the permission string is "1", that is when the user
                // or pad flag is what blocks recording.
                if (!microphonePermissionToasted && "1".equals(micPermissionFlag)) {
                    ToastHelper.show("请在我的云手机-设置-管理云手机权限管理中打开权限");
                    microphonePermissionToasted = true;
                }
                return;
            }

            DeviceControlHelper.startAudioRecord(mHostFragment.getActivity(), mHostFragment, player, mHostFragment.dataHolder().mPadCode);

        } else if (status == 0) {
            DeviceControlHelper.stopAudioRecord();
        }
    }


}
