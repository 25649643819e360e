/*
 * Decides whether to start or stop camera capture for the rear and front camera signals. Capture
 * starts only while this client is in control and the stored user, pad and permission values all
 * allow it. A start signal received without control is stored with its camera number and size, and
 * handleGrantChange replays it as a controlled request. The permission toast shows at most once
 * until resetPermissionToasted clears it.
 */
package com.brivitor.sdk.device.biz.play.playermanage.sdkmsghandler;

import android.content.Context;
import android.view.View;

import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.biz.play.playermanage.PlayerManagePresenter;
import com.brivitor.sdk.device.helper.DeviceControlHelper;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

public final class VideoMsgHandler extends BaseMsgHandler {
    /**
     * Last request seen without control: 2 is set by the rear method and 1 by the front method,
     * with the requested width and height; these defaults apply when nothing was stored.
     */
    public int tempCameraNum = 2;
    public int tempVideoWidth = 1280;
    public int tempVideoHeight = 720;
    /**
     * True while a start request from the no-control path is pending; cleared whenever a
     * controlled signal arrives.
     */
    public boolean isCameraStart;

    private int cameraUserFlag;
    private int cameraPadFlag;
    private String cameraPermissionFlag = "0";
    public boolean cameraPermissionToasted = false;

    public VideoMsgHandler(SwPlayFragment hostFragment, PlayerManagePresenter presenter) {
        super(hostFragment, presenter);

    }

    /**
     * 初始化摄像头权限
     */
    public final void initPermission(Context context) {
        // Must run before signals arrive, or the defaults (user 0, permission "0") block capture;
        // the pad flag defaults to 1.
        cameraUserFlag = (Integer) SpHelper.get(context, "camera" + mHostFragment.dataHolder().userId, 0);
        cameraPadFlag = (Integer) SpHelper.get(context, "camera" + mHostFragment.dataHolder().userId + mHostFragment.dataHolder().mPadCode, 1);
        cameraPermissionFlag = (String) SpHelper.get(context, "permission_pad_camera", "0");
    }

    /**
     * 重置摄像头权限申请的状态,供外部调用
     */
    public final void resetPermissionToasted() {
        cameraPermissionToasted = false;
    }

    /**
     * 权限有变化时,重新检查
     *
     */
    public final boolean handleGrantChange() {
        // Returns false when nothing is pending. Otherwise it replays with isControl true, which
        // clears isCameraStart and runs the permission checks, and returns true even when those
        // checks block capture.
        if (!isCameraStart) {
            return false;
        }
        if (tempCameraNum == 2) {
            onVideoInput(1, tempVideoWidth, tempVideoHeight, true);
        } else if (tempCameraNum == 1) {
            onFrontCameraInput(1, tempVideoWidth, tempVideoHeight, true);
        }
        return true;
    }

    /**
     * 手机后置摄像头控制信号
     */
    public final void onVideoInput(int status, int width, int height, boolean isControl) {
        LogUtil.d("mediacode_log", "摄像头通知状态：" + status + " isControl:" + isControl);
        // Example: status 1, isControl false, 640x480 stores camera 2, 640 and 480 and sets
        // isCameraStart; status 0 clears it.
        if (!isControl) {
            isCameraStart = status == 1;
            tempCameraNum = 2;
            tempVideoWidth = width;
            tempVideoHeight = height;
            LogUtil.d("mediacode_log", "isCameraStart = " + isCameraStart);
            return;
        }
        isCameraStart = false;
        LogUtil.d("mediacode_log", "isCameraStart = false;");
        if (status == 1) {

            if (!(cameraUserFlag == 1 && cameraPadFlag == 1 && "1".equals(cameraPermissionFlag))) {
                //权限没有开启
                if (!cameraPermissionToasted && "1".equals(cameraPermissionFlag)) {
                    ToastHelper.show("请在我的云手机-设置-管理云手机权限管理中打开权限");
                    cameraPermissionToasted = true;
                }
                return;
            }
            // Passes 0 here, where the front-camera method passes 1.
            DeviceControlHelper.startCamera(mHostFragment.getActivity(), mHostFragment, player, mHostFragment.mCameraSurfaceView, mHostFragment.dataHolder().mPadCode, 0, width, height);

        } else if (status == 0) {
            // Stopping happens only when the surface view exists, and status values other than 0
            // and 1 are ignored.
            if (mHostFragment.mCameraSurfaceView != null) {
                mHostFragment.mCameraSurfaceView.setVisibility(View.INVISIBLE);
                DeviceControlHelper.stopCamera();
            }
        }
    }

    /**
     * 手机前置摄像头控制信号
     */
    public final void onFrontCameraInput(int status, int width, int height, boolean isControl) {
        LogUtil.d("mediacode_log", "front  摄像头通知状态：" + status + " isControl:" + isControl);
        // Same flow as onVideoInput, but it stores camera number 1 and passes 1 to startCamera.
        if (!isControl) {
            isCameraStart = status == 1;
            tempCameraNum = 1;
            tempVideoWidth = width;
            tempVideoHeight = height;
            LogUtil.d("mediacode_log", "front  isCameraStart = " + isCameraStart);
            return;
        }
        isCameraStart = false;
        LogUtil.d("mediacode_log", "front  isCameraStart = false;");
        if (status == 1) {

            if (!(cameraUserFlag == 1 && cameraPadFlag == 1 && "1".equals(cameraPermissionFlag))) {
                //权限没有开启
                if (!cameraPermissionToasted && "1".equals(cameraPermissionFlag)) {
                    ToastHelper.show("请在我的云手机-设置-管理云手机权限管理中打开权限");
                    cameraPermissionToasted = true;
                }
                return;
            }
            DeviceControlHelper.startCamera(mHostFragment.getActivity(), mHostFragment, player, mHostFragment.mCameraSurfaceView, mHostFragment.dataHolder().mPadCode, 1, width, height);

        } else if (status == 0) {
            if (mHostFragment.mCameraSurfaceView != null) {
                mHostFragment.mCameraSurfaceView.setVisibility(View.INVISIBLE);
                DeviceControlHelper.stopCamera();
            }
        }
    }


}
