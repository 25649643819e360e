/*
 * Runs the remote-device play screen: it binds the layout's views, owns one instance of each
 * feature presenter, and routes user actions to the player SDK as key events, transparent messages
 * or presenter calls. Connecting always follows the same order, whether the screen starts, the
 * device changes (getCardBeanSuccess) or the line changes (the switch-line click): stopPlay, then
 * initPlayer, then connect only when initialisation succeeded. Results come back through
 * onPlayerConnected and onPlayerConnectFault. Shared state lives in controlMode, padSwitched,
 * direction and the PlayDataHolder. Delay and frame-rate callbacks are posted to the handler,
 * which redraws the indicators and feeds automatic line switching.
 */
package com.baidu.bcpoem.core.device.view.impl;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.biz.play.timer.TimerPresenter;
import com.baidu.bcpoem.core.device.biz.play.mode.ModePresenter;
import com.baidu.bcpoem.core.device.biz.play.pad.PadDialogCallback;
import com.baidu.bcpoem.core.device.biz.play.quickcut.QuickCutPresenter;
import com.baidu.bcpoem.core.device.biz.play.disconnect.DisconnectPresenter;
import com.baidu.bcpoem.core.device.biz.play.floatview.FloatViewPresenter;
import com.baidu.bcpoem.core.device.biz.play.dialog.DialogManager;
import com.baidu.bcpoem.core.device.biz.play.input.InputPresenter;
import com.baidu.bcpoem.core.device.biz.play.mount.MountPresenter;
import com.baidu.bcpoem.core.device.biz.play.line.SwitchLinePresenter;
import com.baidu.bcpoem.core.device.biz.play.line.SwitchLineStats;
import com.baidu.bcpoem.core.device.biz.play.demo.DemoPresenter;
import com.baidu.bcpoem.core.device.biz.play.player.PlayState;
import com.baidu.bcpoem.core.device.biz.play.player.PlayerController;
import com.baidu.bcpoem.core.device.biz.play.reboot.RebootPresenter;
import com.baidu.bcpoem.core.device.biz.play.transparent.TransparentMsgPresenter;
import com.baidu.bcpoem.core.device.biz.play.display.DisplayPresenter;
import com.baidu.bcpoem.core.device.biz.play.quality.QualityPresenter;
import com.baidu.bcpoem.core.device.biz.play.line.LineSelectionCache;
import com.baidu.bcpoem.core.device.listener.PadStartupListener;
import com.baidu.bcpoem.core.device.presenter.SwPlayPresenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.base.widget.PlayerFloatView;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.core.device.bean.SwitchLineBean;
import com.baidu.bcpoem.core.device.biz.play.NetworkDelayHelper;
import com.baidu.bcpoem.core.device.biz.play.PlayDataHolder;
import com.baidu.bcpoem.core.device.dialog.FloatMenuHorizontalDialog;
import com.baidu.bcpoem.core.device.dialog.FloatMenuMoreHorizontalDialog;
import com.baidu.bcpoem.core.device.dialog.FloatMenuMoreVerticalDialog;
import com.baidu.bcpoem.core.device.dialog.FloatMenuVerticalDialog;
import com.baidu.bcpoem.core.device.dialog.ProfessionalMoreDialog;
import com.baidu.bcpoem.core.device.widget.DevicePlayLayout;
import com.baidu.bcpoem.core.device.widget.MirrorLinearLayout;
import com.baidu.bcpoem.core.device.widget.ToastTextView;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

import java.util.Arrays;
import java.util.List;

/**
 * The base class receives its presenter from initPresenter. Most feature logic is delegated to the
 * public presenter fields below, and this class reads and writes their fields directly (dialogs,
 * timers, flags) rather than through accessors.
 */
public class SwPlayFragment extends BaseMvpFragment2<SwPlayPresenter> implements IBaseView<SwPlayPresenter> {

    @BindView(3200)
    public CheckBox cbEye;
    @BindView(3158)
    public LinearLayout mBottomPane;
    @BindView(4235)
    public MirrorLinearLayout mTopPane;
    @BindView(4116)
    public SimpleDraweeView sdvLoadGifView;
    @BindView(3812)
    public ImageView mMaskPlay;
    @BindView(3974)
    public LinearLayout mProfessionalHome;
    @BindView(3562)
    public ImageView ivProfessionalChange;
    @BindView(3564)
    public ImageView ivProfessionalHome;
    @BindView(3486)
    public ImageView ivDelVoice;//音量-
    @BindView(3458)
    public ImageView ivAddVoice;//音量+
    @BindView(3972)
    public LinearLayout mProfessionalBack;
    @BindView(3563)
    public ImageView mIvProfessionalExit;
    @BindView(3315)
    public TextView mDropPlayTip;
    @BindView(3314)
    public RelativeLayout mDropMenuTip;
    @BindView(3257)
    public TextView mContinuePlayTip;
    @BindView(3264)
    public RelativeLayout rlCsQueue;
    @BindView(4415)
    public TextView mNormalWatchNum;
    @BindView(4458)
    public TextView mProfessionalWatchNum;
    @BindView(3722)
    public LinearLayout mLLKeyboardProfessional;
    @BindView(3736)
    public LinearLayout mLLMoreProfessional;

    @BindView(4172)
    public SurfaceView mCameraSurfaceView;
    @BindView(3968)
    public RelativeLayout mPlayContainer;
    @BindView(3129)
    public View mAdvertisementView;
    @BindView(4411)
    public TextView mTvNetworkSpeed;

    @BindView(3755)
    public LinearLayout mLLRebootProfessional;

    @BindView(4591)
    public View mVNetworkSpeedBg;
    @BindView(3798)
    public RelativeLayout mIvAddVoice;
    @BindView(3799)
    public RelativeLayout mIvDelVoive;
    @BindView(4599)
    public RelativeLayout displayLayout;
    @BindView(4590)
    public View vLine;
    @BindView(4385)
    public TextView tvLineInfo;
    @BindView(4056)
    public RelativeLayout rlNetSwitchTip;
    @BindView(3802)
    public View mLoadingView;//加载动画
    @BindView(4390)
    public TextView tvLoadingTime;

    @BindView(3561)
    public ImageView ivProfessionalBack;

    @BindView(3973)
    public LinearLayout mLayoutRecentTask;

    @BindView(3362)
    public FrameLayout flMountLoading;

    @BindView(3305)
    public DevicePlayLayout devicePlayLayout;
    @BindView(4314)
    public TextView tvCurrentPadName;

    @BindView(3651)
    public LinearLayout mLayoutVideoQuality;
    @BindView(4453)
    public TextView mTvVideoQuality;

    @BindView(3361)
    public FrameLayout flHideKeyboard;

    @BindView(3367)
    public FrameLayout flRRAssist;

    @BindView(3178)
    public ImageView btnRRAssist;

    @BindView(4487)
    public ToastTextView tvRRToastView;

    @BindView(3329)
    public EditText etInput;
    @BindView(3474)
    public ImageView ivClear;

    @BindView(3180)
    public TextView btnSubmit;

    @BindView(4026)
    public RelativeLayout rlCursor;

    /**
     * Told when a startup begins, which happens only for an IOS VIP device in getCardBeanSuccess,
     * and told when a connection completes in onPlayerConnected. When it is null, both
     * notifications are skipped.
     */
    public PadStartupListener padStartupListener;

    /**
     * showNormalMode never sets this flag, so every path into normal mode sets it to true first
     * (applyMountState, the mode_normal_llt click). showProfessionalMode clears it itself.
     */
    public boolean controlMode = true;//控制模式true、专业模式false
    /**
     * Set by getCardBeanSuccess and consumed once by onPadConnected. That pairing means the
     * "switched to device" toast appears only for the first connection after a device change.
     */
    public boolean padSwitched = false;//手机切换标志
    /**
     * Starts true and is cleared on the first successful device connection in onPadConnected.
     */
    public boolean firstPlay = true;

    /**
     * Remembers the last delay level and Wi-Fi state across setNetworkSpeed calls. The main speed
     * icon and colours are redrawn only when one of those changes.
     */
    public NetworkDelayHelper networkDelayHelper = new NetworkDelayHelper();
    /**
     * Read through dataHolder(), which substitutes a new empty holder whenever this field is null.
     */
    public PlayDataHolder playDataHolder;

    /**
     * The only constructor takes the holder, so the fragment shares per-session data with whoever
     * created it.
     */
    public SwPlayFragment(PlayDataHolder dataHolder) {
        super();
        this.playDataHolder = dataHolder;
    }

    /**
     * Every feature presenter is created eagerly with the fragment, so these fields are never null
     * unless reassigned. The fragment reaches into their public fields, for example dialogs,
     * timers and switching flags.
     */
    public SwitchLinePresenter switchLinePresenter = new SwitchLinePresenter();
    public TimerPresenter timerPresenter = new TimerPresenter();
    public MountPresenter mountPresenter = new MountPresenter();
    public PadDialogCallback switchPadPresenter = new PadDialogCallback();
    public QualityPresenter qualityPresenter = new QualityPresenter();
    public PlayerController playerController = new PlayerController();
    public DialogManager dialogManager = new DialogManager();

    public DemoPresenter demoPresenter = new DemoPresenter();
    public DisplayPresenter displayPresenter = new DisplayPresenter();
    public FloatViewPresenter floatViewPresenter = new FloatViewPresenter();
    public ModePresenter modePresenter = new ModePresenter();
    public RebootPresenter rebootPresenter = new RebootPresenter();
    public DisconnectPresenter disconnectPresenter = new DisconnectPresenter();
    public QuickCutPresenter quickCutPresenter = new QuickCutPresenter();
    public InputPresenter inputPresenter = new InputPresenter();
    public TransparentMsgPresenter transparentMsgPresenter = new TransparentMsgPresenter();

    /**
     * Rotation in degrees, set by setPopupViewDirection. The dialog logic treats 0 and 180 as
     * vertical and 90 and 270 as horizontal.
     */
    public int direction;//屏幕方向

    @Override
    public SwPlayPresenter initPresenter() {
        return new SwPlayPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_fragment_play_sw;
    }

    @Override
    public void inflateView(View view) {
        mContext = getActivity();

        // Must run before applyMountState, because that method reads dataHolder().padName to label
        // the current device.
        dataHolder().initData(getActivity());
        // The mounted path goes through handleMountSuccess, which also tells the player
        // controller. The unmounted path only updates the UI and presenters.
        if (!mountPresenter.isMounted()) {
            applyMountState(false);
        } else {
            handleMountSuccess();
        }

        // Preference stored as Boolean with a default of false. The cast assumes the stored value
        // really is a Boolean.
        boolean isKeepLeft = (Boolean) CCSPUtil.get(getContext(), "virtual_key_keep_left", false);

        if (devicePlayLayout != null) {
            // 设置虚拟键盘提高到左边
            devicePlayLayout.setBroadsideMenuLocation(isKeepLeft ? 1 : 2);

            // 如果虚拟键盘提高到左边再镜像一下 tabpane
            mTopPane.setMirror(isKeepLeft);

            // With keep-left the pane gravity becomes END, otherwise START. The layout params must
            // be written back through setLayoutParams for the change to apply.
            FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mTopPane.getLayoutParams();
            mLayoutParams.gravity = isKeepLeft ? Gravity.END : Gravity.START;
            mTopPane.setLayoutParams(mLayoutParams);
        }
    }

    /**
     * Fetches the control bean for the current device and stores it in the holder. When the bean
     * has no control entries, it exits with an error and finishes; otherwise it hands the status
     * to the player controller. Callers pass -1 on device and line switches.
     */
    public void initPlayer(int status) {
        // Raised before the bean check, so the quality presenter sees initialisation in progress
        // even when it ends in the failure branch.
        qualityPresenter.playerInitializing = true;
        ControlBean controlBean = ActivationHelper.getControlBean(dataHolder().deviceBean, dataHolder().mPadCode);
        dataHolder().mControlBean = controlBean;
        // A null bean, a null list and an empty list all count as "no control info". Each of them
        // toasts, reports error code "3" and tears the screen down through finish().
        if (null == controlBean || controlBean.getControlList() == null || controlBean.getControlList().size() == 0) {
            ToastHelper.show("控制信息为空，连接失败！");
            ActivationHelper.exitWithError(getActivity(), dataHolder().mPadCode, "3", dataHolder().mPadGrade, "", "控制信息为空，连接失败！");
            finish();
        } else {
            playerController.initPlayer(status);
        }
    }

    /*** 初始化切线功能 ***/
    public String[] initLineSwitch(int type, int nodeIndex) {
        return switchLinePresenter.initLineSwitch(dataHolder().mControlBean, type, nodeIndex);
    }

    /*** 退出控制并清理各个模块 ***/
    public void finish() {
        // Each dialog reference is set to null after dismissing it. Later null checks, such as
        // those in setPopupViewDirection and setDialogFps, then skip the closed dialogs.
        BaseDialog padListDialog = switchPadPresenter.padListDialog;
        if (padListDialog != null) {
            padListDialog.dismiss();
            switchPadPresenter.padListDialog = null;
        }
        DialogManager manager = dialogManager;
        BaseDialog verticalMenuDialog = manager.floatMenuVerticalDialog;
        if (verticalMenuDialog != null) {
            verticalMenuDialog.dismiss();
            manager.floatMenuVerticalDialog = null;
        }
        BaseDialog horizontalMenuDialog = manager.floatMenuHorizontalDialog;
        if (horizontalMenuDialog != null) {
            horizontalMenuDialog.dismiss();
            manager.floatMenuHorizontalDialog = null;
        }
        BaseDialog verticalFunctionDialog = manager.verticalFunctionDialog;
        if (verticalFunctionDialog != null) {
            verticalFunctionDialog.dismiss();
            manager.verticalFunctionDialog = null;
        }
        BaseDialog horizontalFunctionDialog = manager.horizontalFunctionDialog;
        if (horizontalFunctionDialog != null) {
            horizontalFunctionDialog.dismiss();
            manager.horizontalFunctionDialog = null;
        }
        BaseDialog moreVerticalDialog = manager.moreVerticalDialog;
        if (moreVerticalDialog != null) {
            moreVerticalDialog.dismiss();
            manager.moreVerticalDialog = null;
        }
        BaseDialog moreHorizontalDialog = manager.moreHorizontalDialog;
        if (moreHorizontalDialog != null) {
            moreHorizontalDialog.dismiss();
            manager.moreHorizontalDialog = null;
        }
        BaseDialog professionalMoreDialog = manager.professionalMoreDialog;
        if (professionalMoreDialog != null) {
            professionalMoreDialog.dismiss();
            manager.professionalMoreDialog = null;
        }
        // Playback stops before the activity finishes, so the SDK is released while the fragment
        // still exists. The monitor is stopped last.
        stopPlay(true);
        super.finishActivity();
        playerController.playState.monitor.stop();
    }

    //region QuickCut

    /***
     * 连接设备
     */
    public void connect() {
        playerController.connect();
    }

    public void cutNextDevice() {
    }

    public void cutLastDevice() {
    }

    /***
     * 打开或关闭快速切换功能
     */
    public void quickCutSwitch(boolean isChecked) {
        QuickCutPresenter presenter = quickCutPresenter;
        presenter.enabled = isChecked;
        StatisticsHelper.statisticsStatInfo("click_device_virtual_btn_switch",
                new JSONObject().fluentPut("status", isChecked ? "on" : "off"));
        if (isChecked) {
            presenter.showQuickCut();
        } else {
            presenter.hideQuickCut();
        }
    }
    //endregion

    //region Control Mode

    public float[] getFloatViewPosition() {
        float[] position = new float[2];
        PlayerFloatView floatView = floatViewPresenter.floatView;
        if (floatView != null && floatView.getHeight() != 0 && floatView.getWidth() != 0) {
            // getHeight() is an int, so halving it truncates before the float addition. For
            // example, Y=100 and height=45 gives 100+22 = 122.0.
            float y = floatView.getY() + floatView.getHeight() / 2;
            position[0] = floatView.getX() + floatView.getWidth() / 2;
            position[1] = y;
        }
        return position;
    }

    /***
     * 显示普通模式界面
     */
    public final void showNormalMode() {
        modePresenter.showNormalMode();
        displayPresenter.updateLayout();
        setScreenShareStatus();
        Rlog.d("DeviceListSwitchPresenter", "显示默认模式的界面");
        quickCutPresenter.refreshLayout();
    }

    /***
     * 关闭功能对话框
     */
    public void hideFunctionDialog() {
        dialogManager.hideFunctionDialog();
    }

    /**
     * Opens the function dialog for the current rotation, mount state and mode. An empty line name
     * is passed when no line has been chosen yet.
     */
    public void showDefaultFunctionDialog() {
        SwitchLineBean currentLine = switchLinePresenter.currentLine;
        dialogManager.showFunctionDialog(getActivity(), direction, mountPresenter.getMountState(), controlMode,
                currentLine == null ? "" : currentLine.getLineName());
    }

    /***
     * 用户没有真实操作，自动断开连接
     */
    public void onDisconnectedByNoAction() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                disconnectPresenter.showDisconnectDialog();
            }
        });
    }

    /***
     * 显示专业模式界面
     */
    public final void showProfessionalMode() {
        controlMode = false;
        modePresenter.showProfessionalMode();
        displayPresenter.updateLayout();
        setScreenShareStatus();
        qualityPresenter.updateQualityView();
        Rlog.d("DeviceListSwitchPresenter", "显示专业模式界面");

        quickCutPresenter.refreshLayout();
    }
    //endregion

    //region Handle Mount

    public final void applyMountState(boolean isMounted) {
        mountPresenter.setMounted(isMounted);
        qualityPresenter.onMountStateChanged(isMounted);
        setScreenShareStatus();

        // PAD_USE_MODE is written as 1 by onDialogClickProfessionalMode and as 0 by the
        // mode_normal_llt click. Any value other than 1, including the default of 0, selects
        // normal mode.
        boolean isProfessionalUsing = ((Integer) CCSPUtil.get(mContext, "PAD_USE_MODE", 0)) == 1;
        if (isProfessionalUsing) {
            controlMode = false;
            // The floating control button is hidden in professional mode. It comes back through
            // showFloatView when the user returns to normal mode.
            PlayerFloatView floatView = floatViewPresenter.floatView;
            if (floatView != null) {
                floatView.setVisibility(View.GONE);
            }
            showProfessionalMode();
        } else {
            controlMode = true;
            showNormalMode();
        }
        // Only normal mode uses the floating menu, so only that mode restarts its countdown.
        if (controlMode) {
            restartMenuTimer();
        }

        // The device name label is left unchanged when either the view or the cached name is null.
        String cache_padName = dataHolder().padName;
        if (null != tvCurrentPadName && null != cache_padName) {
            tvCurrentPadName.setText(cache_padName);
        }
    }

    /**
     * Sends text to the remote clipboard with a trailing NUL character appended. String.getBytes()
     * uses the platform default charset, which is UTF-8 on Android. Empty or null text and a
     * missing SDK are ignored.
     */
    public void sendClipboardText2Sdk(String text) {
        PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
        if (sdkManager != null && !TextUtils.isEmpty(text)) {
            sdkManager.copyToRemote((text + "\0").getBytes());
            Rlog.d("ClipboardService", "发送文本到sdk:" + text);
        }
    }

    /**
     * Passes the failure count to automatic line switching, but only while line switching is
     * enabled.
     */
    public void handleControlFailed(int failedCount) {
        SwitchLinePresenter presenter = switchLinePresenter;
        if (presenter.switchEnabled) {
            presenter.lineStats.autoSwitchLine(failedCount);
        }
    }

    /**
     * The UI and presenters switch to the mounted state before the player controller is notified.
     */
    public void handleMountSuccess() {
        applyMountState(true);
        playerController.onMountSuccess();
    }

    /**
     * Switches to another device. It stops the current stream without auto-release and marks the
     * switch for onPadConnected. It then loads the new device data, clears connection, playback
     * and line state, and starts over from node 0. The flow then repeats the initPlayer and
     * connect sequence.
     */
    public void getCardBeanSuccess(PadBean padBean) {
        //重置
        stopPlay(false);
        padSwitched = true;
        dataHolder().updateData(padBean);
        PlayState playState = playerController.playState;
        playState.connectState.connected = false;
        playState.playback.started = false;
        switchLinePresenter.reset();
        // Startup progress is reported only when the pad type is IOS and the grade is VIP. Both
        // comparisons are case-sensitive and treat null as a mismatch.
        if ("IOS".equals(padBean.getPadType()) && "VIP".equals(padBean.getGradeName())) {
            if (null != padStartupListener) {
                padStartupListener.padStartupBegin();
            }
        }
        // Every new device starts from the first control node.
        playerController.playState.nodeState.nodeIndex = 0;

        // The mount state is queried fresh for the new device rather than reused from the old one.
        applyMountState(mountPresenter.queryMounted());
        initPlayer(-1);
        // connect() is skipped when initialisation did not succeed, for example when the control
        // list was empty.
        if (isInitPlayerSuccess()) {
            connect();
        }
    }

    /**
     * Called when the stream connects. isSwitchCut marks a connection caused by a line switch.
     */
    public void onPlayerConnected(boolean isSwitchCut) {

        onPadConnected();
        if (isSwitchCut) {
            SwitchLinePresenter presenter = switchLinePresenter;
            // The success toast and report happen only if a switch was actually in progress and a
            // line is set. The switching flag is then cleared so a later reconnect is not reported
            // again.
            if (presenter.switching && presenter.currentLine != null) {
                ToastHelper.show("已切换线路：" + LineSelectionCache.getInstance()
                        .getDisplayName(presenter.currentLine.getLineName()));
                presenter.reportSwitchResult(true, 0);
                presenter.onSwitchSuccess();
                presenter.switching = false;
            }
        }

        if (null != padStartupListener) {
            padStartupListener.padStartupComplete(true);
        }
        if (null != transparentMsgPresenter) {
            transparentMsgPresenter.onPlayerConnected();
        }
    }

    /**
     * Reports a failed line switch with the SDK code and clears the switching flag. Failures that
     * are not caused by a line switch are ignored here.
     */
    public void onPlayerConnectFault(boolean isSwitchCut, int code) {
        if (isSwitchCut) {
            SwitchLinePresenter presenter = switchLinePresenter;
            if (presenter.switching) {
                presenter.reportSwitchResult(false, code);
                presenter.switching = false;
            }
        }
    }

    /***
     * 手机数据连接成功事件
     */
    public final void onPadConnected() {
        if (padSwitched) {
            padSwitched = false;
            if ((Boolean) CCSPUtil.get(mContext, "show_pad_tips", true)) {
                ToastHelper.show("已切换至云手机：" + dataHolder().padName);
            }
        }
        if (null != mLoadingView) {
            // Posted to the view so the visibility change runs on the thread that owns it.
            mLoadingView.post(() -> hideLoadingView());
        }
        if (firstPlay) {
            firstPlay = false;
        }
    }

    /***
     * 检测并设置当前云手机的屏幕共享状态
     */
    public void setScreenShareStatus() {
        dialogManager.updateScreenShareStatus();
    }

    public void setShareScreenState(int state) {
        dialogManager.setShareScreenState(state);
    }

    public void onDialogClickScreenShare() {
    }

    public void onDialogClickRoot() {
    }

    /**
     * Choosing the device that is already playing (same instance code) does nothing. Any other
     * choice is handed to the mount presenter to switch.
     */
    public void onDialogClickSelectPad(PadBean padBean) {
        if (TextUtils.equals(padBean.getInstanceCode(), dataHolder().mPadCode)) {
            return;
        }
        mountPresenter.switchPad(padBean);
    }

    public void onDialogClickReboot() {
        rebootPresenter.showRebootDialog();
    }

    /**
     * Persists professional mode (PAD_USE_MODE = 1), so the next applyMountState also opens in
     * professional mode.
     */
    public void onDialogClickProfessionalMode() {
        controlMode = false;
        CCSPUtil.put(mContext, "PAD_USE_MODE", 1);
        PlayerFloatView floatView = floatViewPresenter.floatView;
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
        showProfessionalMode();
    }

    public void onDialogClickKeyboard() {
        playerController.showKeyboard();
    }

    /**
     * Sends the same key event as the professional_home button, after closing the function dialog,
     * then restarts the menu timer.
     */
    public void onDialogClickHome() {
        hideFunctionDialog();
        PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
        if (sdkManager != null) {
            sdkManager.sendKeyEvent(-1, 172);
        }
        restartMenuTimer();
    }

    /**
     * Sends the same key event as the professional_change button, then restarts the menu timer.
     */
    public void onDialogClickRecentTasks() {
        PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
        if (sdkManager != null) {
            sdkManager.sendKeyEvent(-1, 122);
        }
        restartMenuTimer();
    }

    /**
     * Sends the same key event as the professional_back button, then restarts the menu timer.
     */
    public void onDialogClickBack() {
        PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
        if (sdkManager != null) {
            sdkManager.sendKeyEvent(-1, 158);
        }
        restartMenuTimer();
    }

    public void onDialogClickQuality() {
        qualityPresenter.showQualityDialog();
    }

    /**
     * Maps the level index through PlayerController.VIDEO_LEVELS. An index outside the array
     * throws, and that exception is caught and only its message is printed.
     */
    public void setVideoQuality(int level) {
        PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
        if (sdkManager != null) {
            try {
                sdkManager.setVideoLevel(PlayerController.VIDEO_LEVELS[level]);
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }

    public void toastQualityChanged(int currentQuality) {
        qualityPresenter.toastQualityChanged(currentQuality);
    }

    /**
     * Cancelling and then starting again makes the countdown begin from its full duration. Nothing
     * happens when no timer exists.
     */
    public void restartMenuTimer() {
        FloatViewPresenter presenter = floatViewPresenter;
        CountDownTimer menuTimer = presenter.menuTimer;
        if (menuTimer != null) {
            menuTimer.cancel();
            presenter.menuTimer.start();
        }
    }

    /**
     * Sends a transparent request with command 17 and key "rr-script". queryRRAssistState uses
     * command 16 with the same key.
     */
    public void onRRAssistClicked() {
        PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
        if (sdkManager != null) {
            sdkManager.sendTransparentMsgReq(17, "", "rr-script");
        }
    }

    /**
     * Marks the player as not initialised, reports error code "3" with the given message, and
     * tears the screen down.
     */
    public void onInitLinesFailed(String msg) {
        setPlayerInitResult(false);
        ActivationHelper.exitWithError(
                getActivity(),
                dataHolder().mPadCode,
                "3",
                dataHolder().mPadGrade,
                "",
                msg
        );
        finish();
    }

    public void onInitPlayDemoTimer() {
        demoPresenter.startDemoTimer();
    }

    public void onStopPlay() {
        floatViewPresenter.onStopPlay();
    }

    /**
     * Opens the line dialog for the node currently in use.
     */
    public void onClickShowPadLine() {
        switchLinePresenter.showPadLineDialog(playerController.playState.nodeState.nodeIndex);
    }

    /**
     * Ignored while the switch-line dialog is visible. Until device data is loaded, it only shows
     * a "try later" toast.
     */
    public void onClickSwitchPad() {
        if (isSwitchLineDialogShowing()) {
            return;
        }

        if (dataHolder().deviceBean != null) {
            switchPadPresenter.showSwitchPadDialog();
        } else {
            ToastHelper.show("稍后再试");
        }
    }

    public void onClickVolumeUp() {
        PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
        Rlog.d("iv_add_voice", "iv_add_voice");
        if (sdkManager != null) {
            sdkManager.sendKeyEvent(-1, 115);
        }
    }

    public void onClickVolumeDown() {
        PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
        Rlog.d("iv_del_voive", "iv_del_voive");
        if (sdkManager != null) {
            sdkManager.sendKeyEvent(-1, 114);
        }
    }

    public void onClickExitControl() {
        ActivationHelper.exitControl(this, mContext);
    }

    /**
     * Like onClickSwitchPad, this is blocked while the switch-line dialog is showing.
     */
    public void onClickProfessionalMore() {
        if (isSwitchLineDialogShowing()) {
            return;
        }
        dialogManager.showProfessionalMoreDialog(mountPresenter.getMountState());
    }

    public void onContinueControl() {
        playerController.continueControl();
    }

    /**
     * Resets the float button image once the function dialogs close.
     */
    public void onFunctionDialogsDismiss() {
        PlayerFloatView floatView = floatViewPresenter.floatView;
        if (floatView != null) {
            floatView.setImageOff();
        }
    }

    public void onTransparentMsgReq(int cmd, String key, String data) {
        transparentMsgPresenter.onTransparentMsgReq(cmd, key, data);
    }
    //endregion

    //region dialog

    /**
     * 设置播放器连接或切线结果
     *
     * @param status 是否初始化成功
     */
    public void setPlayerInitResult(boolean status) {
        playerController.initSuccess = status;
    }

    /**
     * 屏幕方向改变时调用
     */
    public void setPopupViewDirection(int degree) {
        Rlog.d("screen direction", degree + "");
        direction = degree;
        PlayerFloatView playerFloatView = floatViewPresenter.floatView;
        if (null != playerFloatView) {
            playerFloatView.setRotation(degree);
        }
        quickCutPresenter.setDirection(degree);

        // Vertical dialogs survive only at 0 or 180 degrees. Either way menuRotated is set,
        // because a resumed dialog was affected.
        DialogManager manager = dialogManager;
        BaseDialog verticalMenuDialog = manager.floatMenuVerticalDialog;
        if (verticalMenuDialog != null && verticalMenuDialog.isResumed()) {
            if (degree != 0 && degree != 180) {
                manager.floatMenuVerticalDialog.dismissWithAnimation();
            } else {
                manager.floatMenuVerticalDialog.rlDialogContainer.setRotation(degree);
            }
            manager.menuRotated = true;
        }
        BaseDialog verticalFunctionDialog = manager.verticalFunctionDialog;
        if (verticalFunctionDialog != null && verticalFunctionDialog.isResumed()) {
            if (degree != 0 && degree != 180) {
                manager.verticalFunctionDialog.animateDismiss();
            } else {
                manager.verticalFunctionDialog.setContainerRotation(degree);
            }
            manager.menuRotated = true;
        }
        // Horizontal dialogs follow the opposite rule: they are kept and rotated only at 90 or 270
        // degrees, and dismissed otherwise.
        BaseDialog horizontalMenuDialog = manager.floatMenuHorizontalDialog;
        if (horizontalMenuDialog != null && horizontalMenuDialog.isResumed()) {
            if (degree != 90 && degree != 270) {
                manager.floatMenuHorizontalDialog.dismissWithAnimation();
            } else {
                manager.floatMenuHorizontalDialog.setupContentRotation(degree);
            }
            manager.menuRotated = true;
        }
        BaseDialog horizontalFunctionDialog = manager.horizontalFunctionDialog;
        if (horizontalFunctionDialog != null && horizontalFunctionDialog.isResumed()) {
            if (degree != 90 && degree != 270) {
                manager.horizontalFunctionDialog.dismissWithAnimation();
            } else {
                manager.horizontalFunctionDialog.setViewRotation(degree);
            }
            manager.menuRotated = true;
        }
        // The "more" dialogs follow the same orientation rules but set moreRotated instead of
        // menuRotated.
        BaseDialog moreVerticalDialog = manager.moreVerticalDialog;
        if (moreVerticalDialog != null && moreVerticalDialog.isResumed()) {
            if (degree != 0 && degree != 180) {
                manager.moreVerticalDialog.dismissWithAnimation();
            } else {
                manager.moreVerticalDialog.llDialogContainer.setRotation(degree);
            }
            manager.moreRotated = true;
        }
        BaseDialog moreHorizontalDialog = manager.moreHorizontalDialog;
        if (moreHorizontalDialog != null && moreHorizontalDialog.isResumed()) {
            if (degree != 90 && degree != 270) {
                manager.moreHorizontalDialog.dismissWithAnimation();
            } else {
                manager.moreHorizontalDialog.llDialogContainer.setRotation(degree);
            }
            manager.moreRotated = true;
        }
    }

    /**
     * One handler for every click listed by the annotation. It branches on the view id, and most
     * actions go straight to the SDK as key events, which are skipped when no SDK exists.
     */
    @OnClick({3698, 3799, 3798, 3843, 3812, 3973, 3974, 3972, 3722, 3736, 3481, 4511, 3797, 3363, 3526, 3580, 3180,
            3523, 3524, 3474})
    public void onViewClicked(View v) {
        // The home button is handled before the fast-double-click check, so it is never throttled.
        // Every other button is.
        if (v.getId() == R.id.professional_home) {
            PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
            if (sdkManager != null) {
                sdkManager.sendKeyEvent(-1, 172);
            }
            return;
        }

        // Clicks that ClickUtil treats as a fast repeat (threshold 100) are dropped.
        if (ClickUtil.isFastDoubleClick(100)) {
            return;
        }

        // Tapping the mask hides the function dialog, but only in normal mode, and it always
        // collapses the float view's controller.
        if (v.getId() == R.id.mask_play) {
            Rlog.d("menu", "hidePlayerButtonView");
            if (controlMode) {
                hideFunctionDialog();
            }
            PlayerFloatView floatView = floatViewPresenter.floatView;
            if (floatView != null) {
                floatView.hideController();
            }
        } else if (v.getId() == R.id.professional_back) {
            PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
            if (sdkManager != null) {
                sdkManager.sendKeyEvent(-1, 158);
            }
        } else if (v.getId() == R.id.mode_normal_llt) {
            // Returns to normal mode: the flag and the preference are set first, then the float
            // view and timer are restored before the layout switches.
            controlMode = true;
            CCSPUtil.put(mContext, "PAD_USE_MODE", 0);
            showFloatView();
            restartMenuTimer();
            showNormalMode();
        } else if (v.getId() == R.id.llt_voice_add) {
            onClickVolumeUp();
        } else if (v.getId() == R.id.llt_voice_del) {
            onClickVolumeDown();
        } else if (v.getId() == R.id.ll_exit_control) {
            onClickExitControl();
        } else if (v.getId() == R.id.professional_change) {
            PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
            if (sdkManager != null) {
                sdkManager.sendKeyEvent(-1, 122);
            }
        } else if ((v.getId() == R.id.llt_padName)) {
            onClickSwitchPad();
        } else if ((v.getId() == R.id.ll_keyboard_professional)) {
            playerController.showKeyboard();
        } else if ((v.getId() == R.id.ll_more_professional)) {
            onClickProfessionalMore();
        } else if ((v.getId() == R.id.tv_switch_line)) {
            // A manual line switch runs the same stop, init and connect sequence as a device
            // switch. The switching flag is raised afterwards so the connect callbacks with
            // isSwitchCut report the outcome.
            switchLinePresenter.prepareSwitch();
            stopPlay(false);//切换
            initPlayer(-1);
            if (isInitPlayerSuccess()) {
                connect();
            }
            switchLinePresenter.markSwitching(true);
        } else if (v.getId() == R.id.iv_close_net_tip) {
            switchLinePresenter.closeNetTip();
        } else if (v.getId() == R.id.fl_pad_line) {
            onClickShowPadLine();
        } else if (v.getId() == R.id.iv_left_move_cursor) {
            PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
            if (sdkManager != null) {
                Rlog.d("PlayerMsgSender", "光标退格");
                sdkManager.sendKeyEvent(-1, 174);
            }
        } else if (v.getId() == R.id.iv_right_move_cursor) {
            PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
            if (sdkManager != null) {
                Rlog.d("PlayerMsgSender", "光标前进");
                sdkManager.sendKeyEvent(-1, 175);
            }
        } else if (v.getId() == R.id.btn_submit) {
            playerController.submitInput();
        } else if (v.getId() == R.id.iv_keyboard_del) {
            PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
            if (sdkManager != null) {
                Rlog.d("PlayerMsgSender", "删除");
                sdkManager.sendKeyEvent(-1, 127);
            }
        } else if (v.getId() == R.id.iv_keyboard_enter) {
            PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
            if (sdkManager != null) {
                Rlog.d("PlayerMsgSender", "回车");
                sdkManager.sendKeyEvent(-1, 173);
            }
        } else if (R.id.iv_clear == v.getId()) {
            // Clears only the local input field; nothing is sent to the SDK.
            etInput.setText("");
        }
    }

    public void showLocalKeyboard() {
        inputPresenter.showLocalKeyboard();
    }

    public void showSubmitInputStrDialog() {
        inputPresenter.showSubmitInputDialog();
    }

    /**
     * Queries the assist state only for IOS devices and only when the SDK exists.
     */
    public void queryRRAssistState() {
        if ("IOS".equals(dataHolder().mPadType)) {
            PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
            if (sdkManager != null) {
                sdkManager.sendTransparentMsgReq(16, "", "rr-script");
            }
        }
    }

    /**
     * Both presenters get the new size, but only quick-cut refreshes its layout here.
     */
    public void updateScreenSize(int width, int height) {
        FloatViewPresenter floatPresenter = floatViewPresenter;
        floatPresenter.screenWidth = width;
        floatPresenter.screenHeight = height;
        QuickCutPresenter cutPresenter = quickCutPresenter;
        cutPresenter.screenWidth = width;
        cutPresenter.screenHeight = height;
        cutPresenter.refreshLayout();
    }

    public boolean getControlMode() {
        return controlMode;
    }

    /**
     * When no holder was passed in, each call returns a separate new PlayDataHolder. Nothing
     * stores that fallback between calls.
     */
    public PlayDataHolder dataHolder() {
        if (null == playDataHolder) {
            return new PlayDataHolder();
        }
        return playDataHolder;
    }

    public Integer getMountState() {
        return mountPresenter.getMountState();
    }

    //endregion


    public void hideOtherDialogsByCancelShare() {
        DialogManager manager = dialogManager;
        BaseDialog moreHorizontalDialog = manager.moreHorizontalDialog;
        if (moreHorizontalDialog != null) {
            moreHorizontalDialog.dismiss();
        }
        BaseDialog moreVerticalDialog = manager.moreVerticalDialog;
        if (moreVerticalDialog != null) {
            moreVerticalDialog.dismiss();
        }
        BaseDialog professionalMoreDialog = manager.professionalMoreDialog;
        if (professionalMoreDialog != null) {
            professionalMoreDialog.dismiss();
        }
    }

    /**
     * Refreshes the share entries in whichever "more" dialogs currently exist.
     */
    public void updateOtherDialogShareStatus() {
        DialogManager manager = dialogManager;
        FloatMenuMoreHorizontalDialog moreHorizontalDialog = manager.moreHorizontalDialog;
        if (moreHorizontalDialog != null) {
            moreHorizontalDialog.refreshSecondMenu();
        }
        FloatMenuMoreVerticalDialog moreVerticalDialog = manager.moreVerticalDialog;
        if (moreVerticalDialog != null) {
            moreVerticalDialog.refreshSecondMenu();
        }
        ProfessionalMoreDialog professionalMoreDialog = manager.professionalMoreDialog;
        if (professionalMoreDialog != null) {
            professionalMoreDialog.updateSecondMenu();
        }
    }

    public void startAdvertisement() {
    }

    public void showFloatView() {
        floatViewPresenter.showFloatView();
    }

    public void updateShareNumber(int number) {
    }

    /**
     * Stops transparent-message querying and releases it, then stops the player. Finally it
     * cancels and drops the countdown timer so it cannot fire after playback ends. autoRelease is
     * passed straight to the player controller.
     */
    public void stopPlay(boolean autoRelease) {
        TransparentMsgPresenter msgPresenter = transparentMsgPresenter;
        if (msgPresenter != null) {
            msgPresenter.stopQuery();
            msgPresenter.release();
        }
        playerController.stopPlay(autoRelease);
        TimerPresenter timer = timerPresenter;
        CountDownTimer countDownTimer = timer.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            timer.countDownTimer = null;
        }
    }

    public void setOnPadStartupListener(PadStartupListener listener) {
        this.padStartupListener = listener;
    }

    public boolean isStartFlag() {
        return playerController.startFlag;
    }

    /**
     * Returns false when there is no SDK. Otherwise it returns true whenever screenSharing for the
     * mount value returns a non-zero result.
     */
    public boolean isPlayerNotReadyForScreenShare(int mount) {
        PlayMCISdkManagerV2 sdkManager = playerController.sdkManager;
        return sdkManager != null && sdkManager.screenSharing(mount) != 0;
    }

    /**
     * The visibility change and the log happen only the first time; later calls find the view
     * already GONE.
     */
    private void hideLoadingView() {
        View localView = this.mLoadingView;
        if ((localView != null) && (localView.getVisibility() != View.GONE)) {
            this.mLoadingView.setVisibility(View.GONE);
            Rlog.d("SwPlayFragment", "关闭加载动画:");
        }
    }

    public boolean isInitPlayerSuccess() {
        return playerController.initSuccess;
    }

    @Override
    public List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        return Arrays.asList(
                switchLinePresenter,
                timerPresenter,
                mountPresenter,
                displayPresenter,
                qualityPresenter,
                playerController,
                dialogManager,
                demoPresenter,
                floatViewPresenter,
                modePresenter,
                rebootPresenter,
                disconnectPresenter,
                switchPadPresenter,
                inputPresenter,
                transparentMsgPresenter
        );
    }

    /***
     * 刷新对话框中的帧率
     */
    public void setDialogFps(final long fps) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DialogManager manager = dialogManager;
                BaseDialog verticalMenuDialog = manager.floatMenuVerticalDialog;
                // For example, two successive calls with 30 update the dialogs once; the second
                // call only rewrites lastFps.
                if (verticalMenuDialog != null && manager.lastFps != fps && verticalMenuDialog.isResumed()) {
                    FloatMenuVerticalDialog dialog = manager.floatMenuVerticalDialog;
                    // The vertical menu text is written only when the runnable is running on the
                    // main thread.
                    if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
                        dialog.tvNetWorkFpsVertical.setText("(" + fps + ")");
                    }
                }
                BaseDialog verticalFunctionDialog = manager.verticalFunctionDialog;
                if (verticalFunctionDialog != null && manager.lastFps != fps && verticalFunctionDialog.isResumed()) {
                    manager.verticalFunctionDialog.setFps(fps);
                }
                BaseDialog horizontalMenuDialog = manager.floatMenuHorizontalDialog;
                if (horizontalMenuDialog != null && manager.lastFps != fps && horizontalMenuDialog.isResumed()) {
                    manager.floatMenuHorizontalDialog.networkFpsText.setText("(" + fps + ")");
                }
                BaseDialog horizontalFunctionDialog = manager.horizontalFunctionDialog;
                if (horizontalFunctionDialog != null && manager.lastFps != fps && horizontalFunctionDialog.isResumed()) {
                    manager.horizontalFunctionDialog.setFps(fps);
                }
                manager.lastFps = fps;
            }
        });
    }

    /***
     * 设置网络延迟相关的提示
     */
    public void setNetworkSpeed(final int speed) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                floatViewPresenter.setNetworkSpeed(speed);
                NetworkDelayHelper delayHelper = networkDelayHelper;
                String currLineName = getCurrLineName();
                boolean wifi = AbstractNetworkHelper.isWifi(getContext());
                // Delays of 500 or more are displayed as 500ms. For example, 820 becomes "<line>
                // 500ms", while 95 shows as "<line> 95ms".
                if (speed >= 500) {
                    mTvNetworkSpeed.setText(String.format("%s 500ms",
                            LineSelectionCache.getInstance().getDisplayName(currLineName)));
                } else {
                    mTvNetworkSpeed.setText(String.format("%s %sms",
                            LineSelectionCache.getInstance().getDisplayName(currLineName), speed));
                }
                NetworkDelayHelper.Delayed delayed;
                // Up to 60 is SMOOTH, up to 130 is SLOW, and anything above is BLOCK. For example,
                // 60 gives SMOOTH, 61 gives SLOW and 131 gives BLOCK.
                if (speed <= 60) {
                    delayed = NetworkDelayHelper.Delayed.SMOOTH;
                } else if (speed <= 130) {
                    delayed = NetworkDelayHelper.Delayed.SLOW;
                } else {
                    delayed = NetworkDelayHelper.Delayed.BLOCK;
                }
                // The icon and colours are redrawn only when the level or the Wi-Fi state changes.
                // Repeated samples in the same band only update the text.
                if (delayHelper.lastDelayed != delayed || delayHelper.lastWifi != wifi) {
                    delayHelper.lastDelayed = delayed;
                    delayHelper.lastWifi = wifi;
                    // The cases assume the enum order SMOOTH, SLOW, BLOCK, giving ordinals 0, 1
                    // and 2.
                    switch (delayed.ordinal()) {
                        case 0:
                            delayHelper.setNetworkIcon(SwPlayFragment.this,
                                    delayHelper.lastWifi ? R.drawable.device_icon_network_wifi1
                                            : R.drawable.device_icon_network_flow1, mTvNetworkSpeed);
                            // Resources are read only while the fragment is attached, because
                            // getResources() requires an attached fragment. The icon above is
                            // still set either way.
                            if (isAdded()) {
                                mTvNetworkSpeed.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                                mVNetworkSpeedBg.setBackground(getResources()
                                        .getDrawable(R.drawable.device_bg_pad_line_04d1b5));
                            }
                            break;
                        case 1:
                            delayHelper.setNetworkIcon(SwPlayFragment.this,
                                    delayHelper.lastWifi ? R.drawable.device_icon_network_wifi2
                                            : R.drawable.device_icon_network_flow2, mTvNetworkSpeed);
                            if (isAdded()) {
                                mTvNetworkSpeed.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                                mVNetworkSpeedBg.setBackground(getResources()
                                        .getDrawable(R.drawable.device_bg_pad_line_f5a623));
                            }
                            break;
                        case 2:
                            delayHelper.setNetworkIcon(SwPlayFragment.this,
                                    delayHelper.lastWifi ? R.drawable.device_icon_network_wifi3
                                            : R.drawable.device_icon_network_flow3, mTvNetworkSpeed);
                            if (isAdded()) {
                                mTvNetworkSpeed.setTextColor(getResources().getColor(R.color.device_delay_color));
                                mVNetworkSpeedBg.setBackground(getResources()
                                        .getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                            }
                            break;
                        default:
                            break;
                    }
                }

                // The vertical menu dialog repeats the same display cap and thresholds, using its
                // own stored line name.
                DialogManager manager = dialogManager;
                BaseDialog verticalMenuDialog = manager.floatMenuVerticalDialog;
                if (verticalMenuDialog != null && verticalMenuDialog.isResumed()) {
                    FloatMenuVerticalDialog dialog = manager.floatMenuVerticalDialog;
                    // Wi-Fi is checked again through the dialog's own context, separately from the
                    // check made for the main label.
                    boolean dialogWifi = AbstractNetworkHelper.isWifi(dialog.context);
                    if (speed >= 500) {
                        dialog.tvNetWorkSpeedVertical.setText("500ms");
                        dialog.tvLine.setText(String.format("%s 500ms",
                                LineSelectionCache.getInstance().getDisplayName(dialog.lineName)));
                    } else {
                        dialog.tvNetWorkSpeedVertical.setText(speed + "ms");
                        dialog.tvLine.setText(String.format("%s %sms",
                                LineSelectionCache.getInstance().getDisplayName(dialog.lineName), speed));
                    }
                    // Uses PlayActivity's Delayed enum with the same thresholds. The switch again
                    // assumes SMOOTH, SLOW, BLOCK map to 0, 1, 2.
                    int level = (speed <= 60 ? PlayActivity.Delayed.SMOOTH
                            : speed <= 130 ? PlayActivity.Delayed.SLOW : PlayActivity.Delayed.BLOCK).ordinal();
                    switch (level) {
                        case 0:
                            if (dialogWifi) {
                                // Each icon bitmap is decoded once and cached on the dialog. A
                                // recycled bitmap is never assigned to the view.
                                if (dialog.wifiBitmap1 == null) {
                                    dialog.wifiBitmap1 = BitmapFactory.decodeResource(dialog.context.getResources(),
                                            R.drawable.device_icon_network_wifi1);
                                }
                                Bitmap bitmap = dialog.wifiBitmap1;
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    dialog.iconNetWorkSpeedVertical.setImageBitmap(dialog.wifiBitmap1);
                                }
                            } else {
                                if (dialog.flowBitmap1 == null) {
                                    dialog.flowBitmap1 = BitmapFactory.decodeResource(dialog.context.getResources(),
                                            R.drawable.device_icon_network_flow1);
                                }
                                Bitmap bitmap = dialog.flowBitmap1;
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    dialog.iconNetWorkSpeedVertical.setImageBitmap(dialog.flowBitmap1);
                                }
                            }
                            // Colours and backgrounds are applied only while the dialog is
                            // attached; otherwise only the text and icon change.
                            if (dialog.isAdded()) {
                                dialog.tvNetWorkSpeedVertical.setTextColor(dialog.getResources()
                                        .getColor(R.color.basic_delay_color_l));
                                dialog.tvLine.setTextColor(dialog.getResources().getColor(R.color.basic_delay_color_l));
                                dialog.tvLine.setBackground(dialog.getResources()
                                        .getDrawable(R.drawable.device_bg_fillet_pad_line_04d1b5));
                            }
                            break;
                        case 1:
                            if (dialogWifi) {
                                if (dialog.wifiBitmap2 == null) {
                                    dialog.wifiBitmap2 = BitmapFactory.decodeResource(dialog.context.getResources(),
                                            R.drawable.device_icon_network_wifi2);
                                }
                                Bitmap bitmap = dialog.wifiBitmap2;
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    dialog.iconNetWorkSpeedVertical.setImageBitmap(dialog.wifiBitmap2);
                                }
                            } else {
                                if (dialog.flowBitmap2 == null) {
                                    dialog.flowBitmap2 = BitmapFactory.decodeResource(dialog.context.getResources(),
                                            R.drawable.device_icon_network_flow2);
                                }
                                Bitmap bitmap = dialog.flowBitmap2;
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    dialog.iconNetWorkSpeedVertical.setImageBitmap(dialog.flowBitmap2);
                                }
                            }
                            if (dialog.isAdded()) {
                                dialog.tvNetWorkSpeedVertical.setTextColor(dialog.getResources()
                                        .getColor(R.color.basic_delay_color_m));
                                dialog.tvLine.setTextColor(dialog.getResources().getColor(R.color.basic_delay_color_m));
                                dialog.tvLine.setBackground(dialog.getResources()
                                        .getDrawable(R.drawable.device_bg_fillet_pad_line_f5a623));
                            }
                            break;
                        case 2:
                            if (dialogWifi) {
                                if (dialog.wifiBitmap3 == null) {
                                    dialog.wifiBitmap3 = BitmapFactory.decodeResource(dialog.context.getResources(),
                                            R.drawable.device_icon_network_wifi3);
                                }
                                Bitmap bitmap = dialog.wifiBitmap3;
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    dialog.iconNetWorkSpeedVertical.setImageBitmap(dialog.wifiBitmap3);
                                }
                            } else {
                                if (dialog.flowBitmap3 == null) {
                                    dialog.flowBitmap3 = BitmapFactory.decodeResource(dialog.context.getResources(),
                                            R.drawable.device_icon_network_flow3);
                                }
                                Bitmap bitmap = dialog.flowBitmap3;
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    dialog.iconNetWorkSpeedVertical.setImageBitmap(dialog.flowBitmap3);
                                }
                            }
                            if (dialog.isAdded()) {
                                dialog.tvNetWorkSpeedVertical.setTextColor(dialog.getResources()
                                        .getColor(R.color.device_delay_color));
                                dialog.tvLine.setTextColor(dialog.getResources().getColor(R.color.device_delay_color));
                                dialog.tvLine.setBackground(dialog.getResources()
                                        .getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The vertical function dialog receives the raw, uncapped delay and handles
                // display itself.
                BaseDialog verticalFunctionDialog = manager.verticalFunctionDialog;
                if (verticalFunctionDialog != null && verticalFunctionDialog.isResumed()) {
                    manager.verticalFunctionDialog.updateNetworkSpeed(speed);
                }
                // The horizontal menu dialog follows the same capping, thresholds and bitmap
                // caching as the vertical one, but uses its own views.
                BaseDialog horizontalMenuDialog = manager.floatMenuHorizontalDialog;
                if (horizontalMenuDialog != null && horizontalMenuDialog.isResumed()) {
                    FloatMenuHorizontalDialog dialog = manager.floatMenuHorizontalDialog;
                    boolean dialogWifi = AbstractNetworkHelper.isWifi(dialog.context);
                    if (speed >= 500) {
                        dialog.networkSpeedText.setText("500ms");
                        dialog.lineText.setText(String.format("%s 500ms",
                                LineSelectionCache.getInstance().getDisplayName(dialog.lineName)));
                    } else {
                        dialog.networkSpeedText.setText(speed + "ms");
                        dialog.lineText.setText(String.format("%s %sms",
                                LineSelectionCache.getInstance().getDisplayName(dialog.lineName), speed));
                    }
                    int level = (speed <= 60 ? PlayActivity.Delayed.SMOOTH
                            : speed <= 130 ? PlayActivity.Delayed.SLOW : PlayActivity.Delayed.BLOCK).ordinal();
                    switch (level) {
                        case 0:
                            if (dialogWifi) {
                                if (dialog.wifiBitmap1 == null) {
                                    dialog.wifiBitmap1 = BitmapFactory.decodeResource(dialog.context.getResources(),
                                            R.drawable.device_icon_network_wifi1);
                                }
                                Bitmap bitmap = dialog.wifiBitmap1;
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    dialog.networkSpeedIcon.setImageBitmap(dialog.wifiBitmap1);
                                }
                            } else {
                                if (dialog.flowBitmap1 == null) {
                                    dialog.flowBitmap1 = BitmapFactory.decodeResource(dialog.context.getResources(),
                                            R.drawable.device_icon_network_flow1);
                                }
                                Bitmap bitmap = dialog.flowBitmap1;
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    dialog.networkSpeedIcon.setImageBitmap(dialog.flowBitmap1);
                                }
                            }
                            if (dialog.isAdded()) {
                                dialog.networkSpeedText.setTextColor(dialog.getResources().getColor(R.color.basic_delay_color_l));
                                dialog.lineText.setTextColor(dialog.getResources().getColor(R.color.basic_delay_color_l));
                                dialog.lineText.setBackground(dialog.getResources()
                                        .getDrawable(R.drawable.device_bg_fillet_pad_line_04d1b5));
                            }
                            break;
                        case 1:
                            if (dialogWifi) {
                                if (dialog.wifiBitmap2 == null) {
                                    dialog.wifiBitmap2 = BitmapFactory.decodeResource(dialog.context.getResources(),
                                            R.drawable.device_icon_network_wifi2);
                                }
                                Bitmap bitmap = dialog.wifiBitmap2;
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    dialog.networkSpeedIcon.setImageBitmap(dialog.wifiBitmap2);
                                }
                            } else {
                                if (dialog.flowBitmap2 == null) {
                                    dialog.flowBitmap2 = BitmapFactory.decodeResource(dialog.context.getResources(),
                                            R.drawable.device_icon_network_flow2);
                                }
                                Bitmap bitmap = dialog.flowBitmap2;
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    dialog.networkSpeedIcon.setImageBitmap(dialog.flowBitmap2);
                                }
                            }
                            if (dialog.isAdded()) {
                                dialog.networkSpeedText.setTextColor(dialog.getResources().getColor(R.color.basic_delay_color_m));
                                dialog.lineText.setTextColor(dialog.getResources().getColor(R.color.basic_delay_color_m));
                                dialog.lineText.setBackground(dialog.getResources()
                                        .getDrawable(R.drawable.device_bg_fillet_pad_line_f5a623));
                            }
                            break;
                        case 2:
                            if (dialogWifi) {
                                if (dialog.wifiBitmap3 == null) {
                                    dialog.wifiBitmap3 = BitmapFactory.decodeResource(dialog.context.getResources(),
                                            R.drawable.device_icon_network_wifi3);
                                }
                                Bitmap bitmap = dialog.wifiBitmap3;
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    dialog.networkSpeedIcon.setImageBitmap(dialog.wifiBitmap3);
                                }
                            } else {
                                if (dialog.flowBitmap3 == null) {
                                    dialog.flowBitmap3 = BitmapFactory.decodeResource(dialog.context.getResources(),
                                            R.drawable.device_icon_network_flow3);
                                }
                                Bitmap bitmap = dialog.flowBitmap3;
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    dialog.networkSpeedIcon.setImageBitmap(dialog.flowBitmap3);
                                }
                            }
                            if (dialog.isAdded()) {
                                dialog.networkSpeedText.setTextColor(dialog.getResources().getColor(R.color.device_delay_color));
                                dialog.lineText.setTextColor(dialog.getResources().getColor(R.color.device_delay_color));
                                dialog.lineText.setBackground(dialog.getResources()
                                        .getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The horizontal function dialog also receives the raw delay.
                BaseDialog horizontalFunctionDialog = manager.horizontalFunctionDialog;
                if (horizontalFunctionDialog != null && horizontalFunctionDialog.isResumed()) {
                    manager.horizontalFunctionDialog.updateDelay(speed);
                }

                // 连续5次的平均延时超过300ms时自动切换线路
                SwitchLinePresenter linePresenter = switchLinePresenter;
                SwitchLineStats stats = linePresenter.lineStats;
                boolean switchEnabled = linePresenter.switchEnabled;
                // Sampling runs only while the stats fragment is alive, stats and switching are
                // both enabled, and no switch dialog is open. Otherwise the window is frozen as it
                // stands.
                if (LifeCycleChecker.isFragmentSurvival(stats.fragment) && stats.enabled && switchEnabled
                        && stats.switchDialog == null) {
                    int count = stats.sampleCount;
                    if (count < 5) {
                        // Each of the first five samples is capped at 500 before it is summed, so
                        // one spike cannot dominate the average.
                        stats.delaySum += Math.min(speed, 500);
                        stats.sampleCount++;
                    } else if (count == 5) {
                        // The average uses integer division. For example, samples 400, 400, 300,
                        // 200 and 250 sum to 1550, and 1550/5 = 310 > 300, which triggers a
                        // switch. A sum of 1500 gives exactly 300 and does not trigger one.
                        if (stats.delaySum / 5 > 300) {
                            Rlog.d("switchLine", "5s延时：" + stats.delaySum / 5);
                            FileUtils.writeTextToFile("5s延时：" + stats.delaySum / 5 + "\r\n", stats.logFile);
                            stats.autoSwitchLine(-1);
                        }
                        stats.sampleCount = 0;
                        stats.delaySum = 0;
                    }
                }
            }
        });
    }

    /**
     * Has no custom message handling and is used only for post(). Runnables run on the looper of
     * the thread that created the fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public int getDirection() {
        return direction;
    }

    /**
     * True only while the switch-line dialog exists and is resumed. Other dialogs check this to
     * avoid opening on top of it.
     */
    public boolean isSwitchLineDialogShowing() {
        BaseDialog switchLineDialog = switchLinePresenter.switchLineDialog;
        return switchLineDialog != null && switchLineDialog.isResumed();
    }

    /**
     * The node index reset to 0 by getCardBeanSuccess and passed to the line dialog.
     */
    public int getControlNodeIndex() {
        return playerController.playState.nodeState.nodeIndex;
    }

    /**
     * Returns an empty string before any line is chosen; setNetworkSpeed passes this name to the
     * display-name lookup.
     */
    public String getCurrLineName() {
        SwitchLineBean swlBean = switchLinePresenter.currentLine;
        return swlBean == null ? "" : swlBean.getLineName();
    }

}
