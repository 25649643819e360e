/*
 * Runs the click-to-enter flow for one pad tile in the grid. A click passes the debounce, status,
 * CPU and network checks, then asks the item view to refresh the pad's info and waits with
 * isPreparingEnterDevice set. The info result is validated field by field, and on success a
 * message is posted through mHandler. handleMessage then shows a confirm dialog or goes straight
 * to the network step. Wi-Fi enters play directly; mobile data either enters with a toast or asks
 * through the non-Wi-Fi dialog. isPreparingEnterDevice is the shared lock, and each early exit
 * that ends the attempt clears it.
 */
package com.brivitor.sdk.device.biz.padgrid.clickentercontrol;

import android.os.Message;
import android.text.TextUtils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.dialog.BasicDialog;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.CpuModelChecker;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.global.GlobalDataHolder;
import com.brivitor.sdk.basic.helper.ConfigHelper;
import com.brivitor.sdk.device.biz.padgrid.ItemPadController;
import com.brivitor.sdk.device.biz.padgrid.PadGridContext;
import com.brivitor.sdk.device.dialog.EnterDialog;
import com.brivitor.sdk.device.dialog.EnterPadDialog;
import com.brivitor.sdk.libcommon.ThreadHelper;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.Calendar;

public final class ItemClickEnterController extends ItemPadController implements WeakHandler.Callback {

    /**
     * The what code for messages built in sendEnterMessage and handled in handleMessage.
     */
    private static final int ENTER_CONTROL_MESSAGE = 0x11;

    /**
     * Carries the enter request back from the ThreadHelper worker; it is set to null in onDestroy,
     * and later steps check for that.
     */
    private WeakHandler<ItemClickEnterController> mHandler = new WeakHandler<>(this);

    /**
     * 是否正在查询信息.
     */
    private boolean isPreparingEnterDevice = false;
    /**
     * 上一次点击事件的时间戳
     */
    private long lastClickTime = 0L;
    /**
     * 设置控制控件可用
     */
    private boolean controlEnabled = false;
    /**
     * The pad this controller is acting on; it is replaced by setPadBean and by each accepted
     * click, and is passed to isThisItem before dialogs or navigation.
     */
    public PadBean padBean;

    public ItemClickEnterController(PadGridContext gridContext) {
        super(gridContext);
    }

    @Override
    public final void onDestroy() {
        // remove handler msg
        if (mHandler != null) {
            // A null token removes every pending message and posted runnable, including the 80 ms
            // dialog retry queued in showEnterDialog.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    @Override
    public final void handleMessage(Message msg) {
        if (padItemView == null) {
            return;
        }
        switch (msg.what) {
            case ENTER_CONTROL_MESSAGE:
                // Message.arg1 is an int, so the id arrives as the int set in sendEnterMessage and
                // is widened here.
                long userPadId = msg.arg1;
                // Unboxes the Boolean that sendEnterMessage stored in msg.obj.
                boolean fromUser = (boolean) msg.obj;

                // The view or bound item may have changed while the message was queued, so both
                // are checked again before any UI is shown.
                if (!padItemView.isSurvival()) {
                    return;
                }

                if (!isThisItem(padBean)) {
                    return;
                }

                // When the "dialogplay" preference is unset or false and the click came from the
                // user, confirmation is required; otherwise entry proceeds without the dialog.
                if (!(boolean) SpHelper.get(SingletonHolder.application, "dialogplay", false)
                        && fromUser) {

                    if (padItemView.isSurvival()) {
                        EnterPadDialog dialogFragment = new EnterPadDialog();

                        dialogFragment.confirmEnterListener = () -> enterDeviceAfterConfirm(userPadId);

                        // Cleared before the dialog appears, so the tile accepts clicks again
                        // while the confirmation is open.
                        isPreparingEnterDevice = false;

                        padItemView.showDialog(
                                dialogFragment,
                                EnterPadDialog.getArgumentBundle(padBean.getPadName()),
                                "enterPad"
                        );
                    }
                } else {
                    enterDeviceByNetwork(userPadId);
                }
        }
    }

    /**
     * 设置控件可用
     */
    public final void setControlEnabled(boolean enabled) {
        controlEnabled = enabled;
        LogUtil.d("ClickEnterControlPresenter", "setControlEnabled: " + enabled + ", hashCode=" + hashCode());
    }

    public final void setPadBean(PadBean data) {
        padBean = data;
    }

    /**
     * 点击事件回调
     */
    public final void onPadClick(PadBean data, int position, boolean isFromCore, boolean fromUser) {
        // 防止双击事件
        long tempClickTime = Calendar.getInstance().getTimeInMillis();
        // Rejects a click within 1000 ms of the last accepted one; e.g. last at 10000 and now
        // 10800 gives 800 ≤ 1000, so it is ignored and lastClickTime stays 10000.
        if (tempClickTime - lastClickTime <= 1000) {
            return;
        }
        // Recorded before the status checks, so a click later refused for pad status still starts
        // a new 1000 ms window.
        lastClickTime = tempClickTime;

        //只有设备开机状态才可以点击
        if (data.getPadStatus() == 0) {
            return;
        }

        // The 300 ms ClickUtil check only applies to clicks flagged isFromCore; the lock and
        // controlEnabled apply to all clicks.
        if (isPreparingEnterDevice || (ClickUtil.isFastClick(300) && isFromCore) || !controlEnabled) {
            LogUtil.d("ClickEnterControlPresenter", "onActionClick, isPreparingEnterDevice=" + isPreparingEnterDevice + ", isControlEnabled=" + controlEnabled);
            return;
        }

        LogUtil.d("click_pad", "onPadClick_" + data.getPadCode());

        padBean = data;
        // Locks the item against further clicks until some later step in the flow clears the flag.
        isPreparingEnterDevice = true;

        GlobalDataHolder.instance().setAutoPlay(false);

        if (data != null) {
            boolean isConnected = true;
            // The CPU check runs before the network check, so only one toast appears; either
            // failure falls through to the reset below.
            if (!CpuModelChecker.isCpuSupported()) {
                ToastHelper.show(SingletonHolder.application.getResources().getString(R.string.device_cpu_model_prompt));
                isConnected = false;
            } else if (!AbstractNetworkHelper.isConnected(SingletonHolder.application)) {
                ToastHelper.show(SingletonHolder.application.getResources().getString(R.string.device_no_available_network));
                isConnected = false;
            }
            if (isConnected) {
                LogUtil.d("click_pad", "prepareEnterControl_" + data.getPadCode());
                if (padItemView != null) {
                    // Returns with the lock still held; the attempt continues asynchronously
                    // through the item view.
                    padItemView.updatePadInfo(data.getUserPadId(), true, fromUser);
                }
                return;
            }
        }
        isPreparingEnterDevice = false;
    }

    /**
     * 查询设备信息回调
     */
    public final void onUpdatePadInfoResult(long userPadId, boolean recheck, boolean fromUser) {
        if (!padItemView.isSurvival()) {
            return;
        }
        if (!isThisItem(padBean)) {
            return;
        }
        // A negative id marks a failed lookup and ends the attempt.
        if (userPadId < 0) {
            isPreparingEnterDevice = false;
            return;
        }
        // Reads the freshly updated bean from the view, shadowing the field for the rest of this
        // method.
        final PadBean padBean = padItemView.getPadBean();
        if (!TextUtils.equals(padBean.getEnableStatus(), "1")) {
            isPreparingEnterDevice = false;
            return;
        }
        // A recovery status of "0" means the pad has expired: grade "3" only gets a toast, other
        // grades get a dialog whose OK button leads to recharge.
        if ("0".equals(padBean.getRecoveryStatus())) {
            if (!"3".equals(padBean.getPadGrade())) {
                BasicDialog dialogNormal = new BasicDialog();
                dialogNormal.setOkClickeListener(() -> handleRechargeClick(padBean, dialogNormal));
                padItemView.showDialog(
                        dialogNormal,
                        dialogNormal.getArgumentsBundle(11,
                                SingletonHolder.application.getResources().getString(R.string.device_equipment_due), null, null, null, "确定", "取消"),
                        "");
            } else {
                ToastHelper.show("您的SVIP云手机已到期,无法使用");
            }
            isPreparingEnterDevice = false;
            return;
        }
        if (padBean.getMaintStatus() == 1) {
            ToastHelper.show(SingletonHolder.application.getResources().getString(R.string.device_equipment_maintenance));
            isPreparingEnterDevice = false;
            return;
        }
        if (padBean.getPadStatus() != 1) {
            isPreparingEnterDevice = false;
            return;
        }
        if (padBean.getDepthRestartStatus() == 1) {//云机正在重启中，屏蔽点击进入
            isPreparingEnterDevice = false;
            return;
        }
        // The lock is released before handing over to recheckEnterControl, so that call starts
        // from an unlocked state.
        if (recheck) {
            isPreparingEnterDevice = false;
            padItemView.recheckEnterControl(padBean.getPadCode(), userPadId, fromUser);
            return;
        }
        // 显示进入弹窗
        onEnterControlCheckSuccess((int) userPadId, fromUser);
    }

    /**
     * 检测设备可控成功的回调.
     */
    public final void onEnterControlCheckSuccess(int userPadId, boolean fromUser) {
        // The message is built on a ThreadHelper worker, and handleMessage runs wherever mHandler
        // delivers it.
        ThreadHelper.execute(() -> sendEnterMessage(userPadId, fromUser));
    }

    private void sendEnterMessage(int userPadId, boolean fromUser) {
        // mHandler is null only after onDestroy; the toast is wrapped so that a failure while
        // showing it is logged instead of thrown.
        if (mHandler == null) {
            try {
                ToastHelper.show("启动云手机异常");
                return;
            } catch (Exception e) {
                LogUtil.print(e.getMessage());
                return;
            }
        }
        Message msg = mHandler.obtainMessage();
        msg.what = ENTER_CONTROL_MESSAGE;
        msg.arg1 = userPadId;
        msg.obj = fromUser;

        mHandler.sendMessage(msg);
    }

    private void handleRechargeClick(PadBean padBean, BasicDialog dialogNormal) {
        // A grant status of "2" blocks recharge and closes the dialog; any other value opens
        // purchase and leaves the dialog to the purchase flow.
        if ("2".equals(padBean.getPadGrantStatus())) {
            ToastHelper.show("被授权云手机不能充值");
            dialogNormal.dismiss();
        } else {
            padItemView.jump2Purchase(padBean);
        }
    }

    private void enterDeviceAfterConfirm(long userPadId) {
        ClickUtil.resetLastClick();

        enterDeviceByNetwork(userPadId);
    }

    private void enterDeviceByNetwork(long userPadId) {
        // Wi-Fi skips every data-usage prompt.
        if (AbstractNetworkHelper.isWifi(SingletonHolder.application)) {
            jumpToPlay(userPadId);
        } else {
            checkDataUsage(userPadId);
        }
    }

    private void checkDataUsage(long userPadId) {
        LogUtil.d("enterDialog", "手机流量");
        // A nonzero traffic-control setting replaces the warning dialog with a toast.
        if (ConfigHelper.getTrafficControlSetting() != 0) {
            ToastHelper.show("正在使用流量控制，请注意流量消耗哦");
            jumpToPlay(userPadId);
        } else {
            showEnterDialog(userPadId);
        }
    }

    private void showEnterDialog(long userPadId) {
        final EnterDialog enterDialog = new EnterDialog();
        enterDialog.setCancelable(false);
        enterDialog.setOkClickeListener(() -> enterWithDataWarning(userPadId));
        enterDialog.setonCancelClickedListener(this::onEnterDialogCancel);

        if (enterDialog.isAdded()) {
            isPreparingEnterDevice = false;
        } else {
            // The static EnterDialog flag marks that another EnterDialog is already up;
            // showNonWifiDialog sets it.
            if (!EnterDialog.issDialogisShow()) {
                showNonWifiDialog(enterDialog);
            } else {
                if (mHandler == null) {
                    isPreparingEnterDevice = false;
                    return;
                }
                // 已有弹窗在显示，稍后再尝试
                mHandler.postDelayed(() -> showEnterDialogIfFree(enterDialog), 80);
            }
        }
    }

    private void enterWithDataWarning(long userPadId) {
        ClickUtil.resetLastClick();
        ToastHelper.show("正在使用流量控制，请注意流量消耗哦");
        jumpToPlay(userPadId);
    }

    private void onEnterDialogCancel(boolean isCancelable) {
        ClickUtil.resetLastClick();
        // Cancelling ends the attempt and releases the lock.
        isPreparingEnterDevice = false;
    }

    private void showEnterDialogIfFree(EnterDialog dialog) {
        if (!padItemView.isSurvival()) {
            isPreparingEnterDevice = false;
        } else {
            showNonWifiDialog(dialog);
        }
    }

    private void showNonWifiDialog(final EnterDialog enterDialog) {
        if (!padItemView.isSurvival()) {
            return;
        }
        if (!isThisItem(padBean)) {
            return;
        }
        padItemView.showDialog(
                enterDialog,
                enterDialog.getArgumentsBundle("正在使用非WIFI网络", "远程控制云手机，采用视频的方式，将消耗您的手机流量，是否继续？", "继续控制", "NO_WIFI"),
                ""
        );
        // Marked as showing after showDialog, so other controllers defer through the retry path.
        EnterDialog.setsDialogisShow(true);
    }

    private void jumpToPlay(long userPadId) {
        if (!padItemView.isSurvival()) {
            return;
        }
        if (!isThisItem(padBean)) {
            return;
        }
        padItemView.realJump2Play(padBean, userPadId);
        // The lock is released only after the play screen has been requested.
        isPreparingEnterDevice = false;
    }
}
