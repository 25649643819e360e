/*
 * Runs the play screen for a cloud pad. It binds the layout views and chooses between a
 * mount-loading screen and the playing screen. It turns clicks, dialog callbacks and player events
 * into calls on a group of feature presenters, which hold most of the state. Startup goes
 * inflateView, then handleMountLoading, then applyMountStatus and handleUseMode, and reaches
 * playerManagePresenter.init only when the mount state counts as mounted. Every reconnect follows
 * the same order: stopPlay, then initPlayer, then connect only if isInitPlayerSuccess is true.
 * Shared session data lives in the PlayDataHolder given to the constructor, and the controlMode
 * flag picks normal or professional menus.
 */
package com.brivitor.sdk.device.view.impl;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment2;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.base.utils.LocationUtile;
import com.brivitor.sdk.base.widget.PlayerFloatView;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.CloudGameBean;
import com.brivitor.sdk.basic.bean.ControlBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.activity.PlayActivity;
import com.brivitor.sdk.device.bean.RRToastBean;
import com.brivitor.sdk.device.biz.play.NetworkDelayHelper;
import com.brivitor.sdk.device.biz.play.PlayDataHolder;
import com.brivitor.sdk.device.helper.DeviceControlHelper;
import com.brivitor.sdk.device.biz.play.advertisement.PlayAdvertisePresenter;
import com.brivitor.sdk.device.biz.play.PlayEventReporter;
import com.brivitor.sdk.device.biz.play.reboot.RebootPresenter;
import com.brivitor.sdk.device.biz.play.devicelistswitch.DeviceListSwitchPresenter;
import com.brivitor.sdk.device.biz.play.devicequickswitch.DeviceQuickSwitchPresenter;
import com.brivitor.sdk.device.biz.play.disconnect.DisconnectPresenter;
import com.brivitor.sdk.device.biz.play.floatview.FloatViewPresenter;
import com.brivitor.sdk.device.biz.play.funcdialogs.FuncDialogManagePresenter;
import com.brivitor.sdk.device.biz.play.localkeyboard.LocalKeyboardPresenter;
import com.brivitor.sdk.device.biz.play.modeview.ModeViewPresenter;
import com.brivitor.sdk.device.biz.play.playmode.PlayModeStatePresenter;
import com.brivitor.sdk.device.biz.play.mountstatus.MountStatusPresenter;
import com.brivitor.sdk.device.biz.play.networklineswitch.LinesDelayDetector;
import com.brivitor.sdk.device.biz.play.networklineswitch.NetworkLineSwitchPresenter;
import com.brivitor.sdk.device.biz.play.playdemo.PlayDemoPresenter;
import com.brivitor.sdk.device.biz.play.playermanage.PlayerManagePresenter;
import com.brivitor.sdk.device.biz.play.playermanage.PlayerMsgManager;
import com.brivitor.sdk.device.biz.play.root.RootPresenter;
import com.brivitor.sdk.device.biz.play.rrassist.RRAssistPresenter;
import com.brivitor.sdk.device.biz.play.videoquality.VideoQualityPresenter;
import com.brivitor.sdk.device.dialog.FloatMenuHorizontalDialog;
import com.brivitor.sdk.device.dialog.FloatMenuVerticalDialog;
import com.brivitor.sdk.device.helper.OnPadStartupListener;
import com.brivitor.sdk.device.helper.PadLineHelper;
import com.brivitor.sdk.device.presenter.play.PlayPresenter;
import com.brivitor.sdk.device.view.PlayView;
import com.brivitor.sdk.device.widget.DevicePlayLayout;
import com.brivitor.sdk.device.widget.MirrorLinearLayout;
import com.brivitor.sdk.device.widget.ToastTextView;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.FileUtils;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;
import com.fenvitia.play.SWPlayer;

import java.util.Arrays;
import java.util.List;

/**
 * Most public methods here are thin entry points that forward to one presenter field. This class
 * mainly keeps the call order between presenters and a few flags of its own.
 */
public class SwPlayFragment extends BaseMvpFragment2 implements PlayView {
    /**
     * ButterKnife fills these fields from numeric resource ids when the view is bound. Several are
     * public because code in this class reaches them through a presenter's mHostFragment cast back
     * to SwPlayFragment, for example tvLoadingTime and tvRRToastView.
     */
    @BindView(4167)
    public RelativeLayout displayLayout;
    @BindView(4162) View mVNetworkSpeedBg;
    @BindView(3894) public MirrorLinearLayout mTopPane;
    @BindView(3515) public ImageView mMaskPlay;
    @BindView(3872) TextView mTextViewAdvertise;
    @BindView(2923) public View mAdvertisementView;
    @BindView(2951) public LinearLayout mBottomPane;
    @BindView(4036) public TextView mNormalWatchNum;
    @BindView(3451) public LinearLayout mLLMoreProfessional;
    @BindView(3310) public ImageView ivProfessionalChange;
    @BindView(3659) public LinearLayout mLayoutRecentTask;
    @BindView(3312) public ImageView ivProfessionalHome;
    @BindView(3660) public LinearLayout mProfessionalHome;
    @BindView(3309) public ImageView ivProfessionalBack;
    @BindView(3658) public LinearLayout mProfessionalBack;
    @BindView(3311) public ImageView mIvProfessionalExit;
    @BindView(4062) public TextView mTvVideoQuality;
    @BindView(4067) public TextView mProfessionalWatchNum;
    @BindView(4032) TextView mTvNetworkSpeed;
    @BindView(3838) public SurfaceView mCameraSurfaceView;
    @BindView(4161) public View vLine;
    @BindView(3172) HorizontalScrollView mHsvTopMenu;
    @BindView(3544) LinearLayout mDodeNormal;
    @BindView(3840) ScrollView mSvRightMenu;
    @BindView(3654) public RelativeLayout mPlayContainer;
    @BindView(3689) LinearLayout mRightPanel;
    @BindView(3377) public LinearLayout mLayoutVideoQuality;
    @BindView(3440) public LinearLayout mLLKeyboardProfessional;
    @BindView(3467) public LinearLayout mLLRebootProfessional;
    @BindView(3504) public RelativeLayout mIvAddVoice;
    @BindView(3505) public RelativeLayout mIvDelVoive;
    @BindView(3218) public ImageView ivAddVoice;
    @BindView(3243) public ImageView ivDelVoice;
    @BindView(3704) public RelativeLayout rlCursor;
    @BindView(3036) public TextView mContinuePlayTip;
    @BindView(3042) public RelativeLayout rlCsQueue;
    @BindView(3091) public RelativeLayout mDropMenuTip;
    @BindView(3092) public TextView mDropPlayTip;
    @BindView(3136) public FrameLayout flMountLoading;
    @BindView(3783) public SimpleDraweeView sdvLoadGifView;
    @BindView(3508) public View mLoadingView;
    @BindView(4015) public TextView tvLoadingTime;
    @BindView(4093) public ToastTextView tvRRToastView;
    @BindView(4010) public TextView tvLineInfo;
    @BindView(3730) public RelativeLayout rlNetSwitchTip;
    @BindView(3948) TextView tvCurrentPadName;
    @BindView(3140) public FrameLayout flRRAssist;
    @BindView(2968) public ImageView btnRRAssist;
    @BindView(2987) public CheckBox cbEye;
    @BindView(3106) public EditText etInput;
    @BindView(3230) public ImageView ivClear;
    @BindView(2970) public TextView btnSubmit;
    @BindView(3135) public FrameLayout flHideKeyboard;
    @BindView(3082) public DevicePlayLayout devicePlayLayout;
    /**
     * True means normal mode (floating menu, menu timer running) and false means professional
     * mode. It follows the PAD_USE_MODE preference: 0 gives true and 1 gives false.
     */
    private boolean controlMode = true;
    /**
     * Set by onDialogClickSelectPad and cleared by the next onPlayerConnected, so the "switched
     * pad" toast appears once per pad switch.
     */
    private boolean isPadSwitching = false;
    private PlayDataHolder playDataHolder;
    /**
     * Last screen direction from setPopupViewDirection. showDefaultFunctionDialog passes it on so
     * dialogs open in the current orientation.
     */
    private int direction;
    /**
     * Starts true and is flipped to false by the first successful onPlayerConnected.
     */
    boolean isFirstConnected = true;
    /**
     * Optional listener. It gets padStartupBegin when switching to a pad of type "IOS" with grade
     * "1", and padStartupComplete(true) on each successful connection. A null value is skipped.
     */
    private OnPadStartupListener padStartupListener;


    /**
     * Keeps the last delay band and wifi flag between setNetworkSpeed calls. Because of this, the
     * status-bar icon and colours are repainted only when one of them changes.
     */
    private NetworkDelayHelper networkDelayHelper = new NetworkDelayHelper();
    /**
     * All presenters are created together with the fragment, so they are never null while the
     * fragment exists. Only the ones listed in getLifeCyclePresenters are handed to the base
     * fragment.
     */
    private NetworkLineSwitchPresenter networkLineSwitchPresenter = new NetworkLineSwitchPresenter();
    private PlayAdvertisePresenter playAdvertisePresenter = new PlayAdvertisePresenter();
    private MountStatusPresenter mountStatusPresenter = new MountStatusPresenter();
    private PlayModeStatePresenter playModeStatePresenter = new PlayModeStatePresenter();
    private VideoQualityPresenter videoQualityPresenter = new VideoQualityPresenter();
    private PlayerManagePresenter playerManagePresenter = new PlayerManagePresenter();
    private FuncDialogManagePresenter funcDialogManagePresenter = new FuncDialogManagePresenter();
    private PlayDemoPresenter playDemoPresenter = new PlayDemoPresenter();
    private FloatViewPresenter floatViewPresenter = new FloatViewPresenter();
    private ModeViewPresenter modeViewPresenter = new ModeViewPresenter();
    private RebootPresenter rebootPresenter = new RebootPresenter();//重启
    private DisconnectPresenter disconnectPresenter = new DisconnectPresenter();//自动断开链接计时器

    private DeviceListSwitchPresenter deviceListSwitchPresenter = new DeviceListSwitchPresenter();
    private DeviceQuickSwitchPresenter deviceQuickSwitchPresenter = new DeviceQuickSwitchPresenter();
    private LocalKeyboardPresenter localKeyboardPresenter = new LocalKeyboardPresenter();
    private RootPresenter rootPresenter = new RootPresenter();

    private RRAssistPresenter rrAssistPresenter = new RRAssistPresenter();

    /**
     * The holder should be non-null. If it is null, dataHolder() builds a new, empty
     * PlayDataHolder on every call, and values written to it are not kept between calls.
     */
    public SwPlayFragment(PlayDataHolder playDataHolder) {
        this.playDataHolder = playDataHolder;
    }

    /**
     * PlayPresenter is the main MVP presenter given to BaseMvpFragment2. The feature presenters
     * come separately from getLifeCyclePresenters.
     */
    @Override
    public final AbsPresenter initPresenter() {
        return new PlayPresenter();
    }

    /**
     * Gives the base fragment the feature presenters it manages. deviceQuickSwitchPresenter and
     * networkDelayHelper are not in this list; this class drives them directly through
     * updateScreenSize, quickCutSwitch, setPopupViewDirection and setNetworkSpeed.
     */
    @Override
    public final List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        return Arrays.asList(
                networkLineSwitchPresenter,
                playAdvertisePresenter,
                mountStatusPresenter,
                playModeStatePresenter,
                videoQualityPresenter,
                playerManagePresenter,
                funcDialogManagePresenter,
                playDemoPresenter,
                floatViewPresenter,
                modeViewPresenter,
                rebootPresenter,
                disconnectPresenter,
                deviceListSwitchPresenter,
                localKeyboardPresenter,
                rootPresenter,
                rrAssistPresenter
        );
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.brivitor_device_fragment_play_sw;
    }

    /**
     * mContext must be assigned first, because handleMountLoading leads into handleUseMode, which
     * reads and writes preferences through mContext. The holder is initialised before the mount
     * state is read from it.
     */
    @Override
    public void inflateView(View view) {
        mContext = getActivity();
        dataHolder().initData(getActivity());
        handleMountLoading();
        handlePadLineRotation();
    }

    /**
     * Demo play always uses mode 0 and does not read the stored preference. Only normal mode
     * restarts the menu timer. The professional branch turns on the float view before building the
     * professional view.
     */
    private void handleUseMode() {//模式切换 0:普通 1:专业
        int mode = 0;
        if (!playDemoPresenter.isPlayDemo()) {
            mode = (int) SpHelper.get(mContext, "PAD_USE_MODE", 0);
        }
        if (mode == 1) {
            controlMode = false;
            floatViewPresenter.setFloatViewVisible();
            showProfessionalModeView();
        } else {
            controlMode = true;
            showDefaultModeView();
        }
        if (controlMode) {
            restartMenuTimer();
        }
    }

    /**
     * Shows a loading state or the mounted state depending on the holder's mountState. In both
     * cases it continues into applyMountStatus, so the quality UI, share status, mode view and pad
     * name are always set up. The player is initialised only on the mounted path, through
     * handleMountSuccess.
     */
    private void handleMountLoading() {
        MountStatusPresenter presenter = mountStatusPresenter;
        SwPlayFragment host = (SwPlayFragment) presenter.mHostFragment;
        Integer mountState = host.dataHolder().mountState;
        boolean isMounted;
        // Only a non-null state other than 2 counts as still mounting. Both null and 2 take the
        // success branch.
        if (mountState != null && mountState.intValue() != 2) {
            // still mounting: show the loading animation and the elapsed time
            long loadingTime = host.dataHolder().loadingTime;
            // The cast binds before the division, so loadingTime in milliseconds becomes whole
            // seconds. For example, 12500 gives "12s" on the second line under the connecting
            // text.
            String loadingText = presenter.mContext.getResources().getString(R.string.device_connecting_cloud_pad) + "\n"
                    + (int) loadingTime / 1000 + "s";
            host.tvLoadingTime.setText(loadingText);
            // A fresh MountLoadingTimer starts from the elapsed time already stored, so the
            // counter continues from that value instead of starting again at zero.
            presenter.loadingPollTimer = presenter.new MountLoadingTimer(loadingTime);
            presenter.loadingPollTimer.start();
            host.displayLayout.setVisibility(View.GONE);
            host.mMaskPlay.setVisibility(View.GONE);
            host.flMountLoading.setVisibility(View.VISIBLE);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                    .setUri(Uri.parse("res://" + presenter.mContext.getPackageName() + "/"
                            + R.drawable.device_pad_mount_loading)).build();
            host.sdvLoadGifView.setController(controller);
            isMounted = false;
        } else {
            presenter.showMountSuccessView();
            isMounted = true;
        }
        if (!isMounted) {
            applyMountStatus(false);
        } else {
            handleMountSuccess();
        }
    }

    /**
     * Reads virtual_key_keep_left, which defaults to false. True gives side-menu location 1, a
     * mirrored top pane and END gravity. False gives location 2, no mirroring and START gravity.
     * Nothing changes if devicePlayLayout was not bound.
     */
    private void handlePadLineRotation() {
        Context context = getContext();
        boolean onLeft = (boolean) SpHelper.get(context, "virtual_key_keep_left", false);
        if (devicePlayLayout != null) {
            devicePlayLayout.setBroadsideMenuLocation(onLeft ? 1 : 2);
            mTopPane.setMirror(onLeft);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTopPane.getLayoutParams();
            params.gravity = onLeft ? Gravity.END : Gravity.START;
            mTopPane.setLayoutParams(params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called on the mounted path at startup, and publicly so mount-status code can switch the
     * screen once mounting finishes. It builds the mounted UI before playerManagePresenter.init.
     */
    public void handleMountSuccess() {
        applyMountStatus(true);
        playerManagePresenter.init();
    }

    /**
     * Shared by startup and pad switching, so each pad change reruns handleUseMode. That reapplies
     * the stored mode and, in normal mode, restarts the menu timer. The pad-name label is left
     * unchanged when the view or the name is null.
     */
    private void applyMountStatus(boolean isMounted) {
        mountStatusPresenter.initViewByMountStatus(isMounted);
        videoQualityPresenter.initQualityUi(isMounted);
        setScreenShareStatus();
        handleUseMode();
        String padName = dataHolder().padName;
        if (tvCurrentPadName != null && padName != null) {
            tvCurrentPadName.setText(padName);
        }
    }

    /**
     * Single ButterKnife handler for every listed numeric view id. It branches on the R.id
     * constant of the clicked view.
     */
    @OnClick({3417, 3505, 3504, 3544, 3515, 3659, 3660, 3658, 3440, 3451, 3238, 4111,
            3503, 3137, 3282, 3323, 2970, 3279, 3280, 3230})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Home is handled before the ClickUtil.isFastClick(100) guard, so a quick repeat of home
        // is never dropped. Every other button is debounced by that guard.
        if (id == R.id.professional_home) {//home键
            playerManagePresenter.onHomeClicked();
            return;
        }
        if (ClickUtil.isFastClick(100)) {
            return;
        }
        // Tapping the video hides the function dialogs only in normal mode. In both modes it sets
        // the float view's mode to HIDE.
        if (id == R.id.mask_play) {//点击画面，隐藏菜单
            LogUtil.d("menu","hidePlayerButtonView");
            if (controlMode) {
                hideFunctionDialog();
            }
            if (floatViewPresenter.playerFloatView != null) {
                floatViewPresenter.playerFloatView.controlMode = PlayerFloatView.ControlMode.HIDE;
            }
        } else if (id == R.id.professional_back) {//返回键
            playerManagePresenter.onBackClicked();
        } else if (id == R.id.mode_normal_llt) {//切换到普通模式
            controlMode = true;
            SpHelper.put(mContext, "PAD_USE_MODE", 0);
            showFloatView();
            restartMenuTimer();
            showDefaultModeView();
        } else if (id == R.id.llt_voice_add) {//+音量
            onClickVolumeUp();
        } else if (id == R.id.llt_voice_del) {//-音量
            onClickVolumeDown();
        } else if (id == R.id.ll_exit_control) {//退出控制
            onClickExitControl();
        } else if (id == R.id.professional_change) {//调起系统后台
            playerManagePresenter.onRecentTasksClicked();
        } else if (id == R.id.llt_padName) {//切换机器
            onClickSwitchPad();
        } else if (id == R.id.ll_keyboard_professional) {//调出键盘
            playerManagePresenter.callKeyboard();
        } else if (id == R.id.ll_more_professional) {//显示更多
            onClickProfessionalMore();
        } else if (id == R.id.tv_switch_line) {//切换线路
            networkLineSwitchPresenter.onClickSwitchLines();
            stopPlay(false);
            initPlayer(-1);
            if (isInitPlayerSuccess()) {
                connect();
            }
            networkLineSwitchPresenter.setNetSwitchNextTime(true);
        } else if (id == R.id.iv_close_net_tip) {//关闭卡顿提示
            networkLineSwitchPresenter.onClickCloseSwitchTip();
        } else if (id == R.id.fl_pad_line) {//显示线路质量弹窗
            onClickShowPadLine();
        } else if (id == R.id.iv_left_move_cursor) {//左移动游标
            SWPlayer player = playerManagePresenter.player;
            if (player != null && player.getDataSource() != null) {
                LogUtil.d("PlayerMsgSender","光标退格");
                player.getDataSource().sendKeyEvent(3, 174);
            }
        } else if (id == R.id.iv_right_move_cursor) {//右移动游标
            SWPlayer player = playerManagePresenter.player;
            if (player != null && player.getDataSource() != null) {
                LogUtil.d("PlayerMsgSender","光标前进");
                player.getDataSource().sendKeyEvent(3, 175);
            }
        } else if (id == R.id.btn_submit) {//文字提交
            playerManagePresenter.sendKeyboardStr();
        } else if (id == R.id.iv_keyboard_del) {//键盘删除键
            SWPlayer player = playerManagePresenter.player;
            if (player != null && player.getDataSource() != null) {
                LogUtil.d("PlayerMsgSender","删除");
                player.getDataSource().sendKeyEvent(3, 127);
            }
        } else if (id == R.id.iv_keyboard_enter) {//键盘enter键
            SWPlayer player = playerManagePresenter.player;
            if (player != null && player.getDataSource() != null) {
                LogUtil.d("PlayerMsgSender","回车");
                player.getDataSource().sendKeyEvent(3, 173);
            }
        } else if (id == R.id.iv_clear) {//清空输入框
            etInput.setText("");
        }
    }

    /**
     * Sends a type-3 key event with code 115. If no player or data source exists yet, only the log
     * line runs.
     */
    public void onClickVolumeUp() {
        SWPlayer player = playerManagePresenter.player;
        LogUtil.d("iv_add_voice","iv_add_voice");
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().sendKeyEvent(3, 115);
        }
    }

    /**
     * Same as onClickVolumeUp but with code 114. It is a no-op without a player or data source.
     */
    public void onClickVolumeDown() {
        SWPlayer player = playerManagePresenter.player;
        LogUtil.d("iv_del_voive","iv_del_voive");
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().sendKeyEvent(3, 114);
        }
    }

    /**
     * Hands exit handling to PlayEventReporter with this fragment, the context and the pad grade.
     * Teardown happens there, not in this class.
     */
    public void onClickExitControl() {
        PlayEventReporter.exitControl(this,mContext, dataHolder().mPadGrade);
    }

    /**
     * Does nothing while the line-switch dialog is showing, so two dialogs never stack. With no
     * deviceBean in the holder, it shows a "try later" toast instead of opening the pad list.
     */
    public void onClickSwitchPad() {
        if (isSwitchLineDialogShowing()) {
            return;
        }
        //打开机器切换窗口
        if (dataHolder().deviceBean == null) {
            ToastHelper.show("稍后再试");
            return;
        }
        deviceListSwitchPresenter.openPadListDialog();
    }

    /**
     * Blocked while the line-switch dialog shows, like onClickSwitchPad. The current mount state
     * is passed so the dialog can match what is available.
     */
    public void onClickProfessionalMore() {
        if (isSwitchLineDialogShowing()) {
            return;
        }
        funcDialogManagePresenter.showProfessionalMoreDialog(mountStatusPresenter.getMountState());
    }

    /**
     * Opens the line-quality dialog on the control node index currently used by the player.
     */
    public void onClickShowPadLine() {
        networkLineSwitchPresenter.onClickShowPadLine(playerManagePresenter.getControlNodeIndex());
    }

    /**
     * Sends transparent message type 17 with empty data to the rr-script service. Nothing is sent
     * without a player and data source.
     */
    public void onRRAssistClicked() {
        SWPlayer player = playerManagePresenter.player;
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().sendTransparentMsgReq(17, "", "rr-script");

        }
    }

    /**
     * Runs only for pad type "IOS" and is a no-op for every other type. It sends type 16 with
     * empty data to rr-script. Incoming messages of the same type are handled by the case 16
     * branch of onTransparentMsgReq.
     */
    public void queryRRAssistState() {
        if (!"IOS".equals(dataHolder().mPadType)) {
            return;
        }
        SWPlayer player = playerManagePresenter.player;
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().sendTransparentMsgReq(16, "", "rr-script");
        }
    }

    /**
     * Routes incoming transparent messages to the RR assist view and toast. Messages for any
     * service other than rr-script are ignored. Types 12 and 14 show the view, 16 carries a state,
     * 18 carries a toast, and every other type clears the toast and hides the view.
     */
    public void onTransparentMsgReq(int type, String data, String serviceName) {
        RRAssistPresenter presenter = rrAssistPresenter;
        LogUtil.d("RRFloat", "onTransparentMsgReq type:" + type + " data:" + data + " ServiceName:" + serviceName);
        if (!"rr-script".equals(serviceName)) {
            return;
        }
        switch (type) {
            case 12:
                presenter.showAssistView();
                break;
            case 14:
                presenter.showAssistView();
                break;
            case 15:
                presenter.cleanToast();
                presenter.hideAssistView();
                break;
            case 16:
                if (data != null) {
                    // NumberFormatException has to be caught before RuntimeException because it is
                    // a subclass of it. Data that parses badly is logged, and data that fails
                    // Base64 decoding falls to the second catch and is dropped. Either way the
                    // view is left as it was.
                    try {
                        // Base64.decode with flag 0 uses the default alphabet, and the decoded
                        // text must be an integer. A state of 0 clears the toast and shows the
                        // view, 1 only shows it, and any other value, such as 3, clears and hides
                        // it.
                        int state = Integer.valueOf(new String(Base64.decode(data.getBytes(), 0)));
                        if (state == 0) {
                            presenter.cleanToast();
                            presenter.showAssistView();
                        } else if (state == 1) {
                            presenter.showAssistView();
                        } else {
                            presenter.cleanToast();
                            presenter.hideAssistView();
                        }
                    } catch (NumberFormatException e) {
                        LogUtil.d("RRFloat", e.getMessage());
                    } catch (RuntimeException e) {
                        // data that cannot be decoded is ignored
                    }
                }
                break;
            case 18:
                if (data != null) {
                    RRToastBean bean = null;
                    String json = null;
                    try {
                        // If decoding fails, json stays null. Gson then returns null for a null
                        // string, so the method falls through to the bean check and shows no
                        // toast.
                        json = new String(Base64.decode(data.getBytes(), 0));
                    } catch (RuntimeException e) {
                        // data that cannot be decoded is ignored
                    }
                    LogUtil.d("RRFloat", "data:" + json);
                    try {
                        bean = new Gson().fromJson(json, RRToastBean.class);
                    } catch (JsonSyntaxException e) {
                        // invalid json shows no toast
                    }
                    // A toast is sent only when the bean parsed and has non-empty text. Its x and
                    // y are passed along to ToastTextView with the text.
                    if (bean != null && !TextUtils.isEmpty(bean.getText())) {
                        LogUtil.d("RRFloat", "rrToastStr:" + bean.getText() + " x:" + bean.getX() + " y:" + bean.getY());
                        presenter.mHostFragment.tvRRToastView.sendToastMessage(bean);
                    }
                }
                break;
            default:
                presenter.cleanToast();
                presenter.hideAssistView();
                break;
        }
    }

    /**
     * Chooses the control info for the current pad, stores it in the holder, and only then lets
     * playerManagePresenter build the player. Callers must still check isInitPlayerSuccess before
     * connect. firstShowQualityTips is reset on every call, so each fresh player can show the
     * quality tip again.
     */
    public void initPlayer(int controlErrCode) {
        videoQualityPresenter.firstShowQualityTips = true;
        ControlBean controlBean = null;
        // Pad grade "4" reads its control info from the cloud-game bean. Every other grade asks
        // DeviceControlHelper using the device bean and pad code.
        if (!"4".equals(dataHolder().mPadGrade)) {
            controlBean = DeviceControlHelper.getControlBean(dataHolder().deviceBean, dataHolder().mPadCode);
        } else {
            CloudGameBean cloudGameBean = dataHolder().mCloudGameBean;
            // The entry used is the first one in getControlList whose control code equals the
            // bean's own control code. An empty code, an empty list or no match leaves controlBean
            // null.
            if (cloudGameBean != null && !TextUtils.isEmpty(cloudGameBean.getControlCode())
                    && cloudGameBean.getControlList() != null
                    && cloudGameBean.getControlList().size() != 0) {
                for (ControlBean cBean : cloudGameBean.getControlList()) {
                    if (cloudGameBean.getControlCode().equals(cBean.getControlCode())) {
                        controlBean = cBean;
                        break;
                    }
                }
            }
        }

        // The holder is written even when controlBean is null. initLineSwitch later reads
        // mControlBean from the holder, not from this local variable.
        dataHolder().mControlBean = controlBean;
        // A missing bean or an empty info list is fatal. It toasts, reports failure with code "3",
        // and finishes the screen through finish(), which also stops play. The return keeps the
        // player from being initialised.
        if (controlBean == null || controlBean.getControlInfoList() == null
                || controlBean.getControlInfoList().size() == 0) {
            ToastHelper.show("控制信息为空，连接失败！");
            PlayEventReporter.reportPlayFailed(getActivity(), dataHolder().mPadCode,
                    "3", dataHolder().mPadGrade, "", "控制信息为空，连接失败！");
            finish();
            return;
        }
        playerManagePresenter.initPlayer(controlErrCode);
    }

    public void connect() {
        playerManagePresenter.connect();
    }

    /**
     * Runs after each successful connection, including reconnects after line and pad switches. The
     * flags and callbacks here therefore handle the first connection and later ones alike.
     */
    public void onPlayerConnected(boolean isLineSwitch) {
        if (isPadSwitching) {
            isPadSwitching = false;
            // Preference show_pad_tips defaults to TRUE, so the switched-pad toast shows unless it
            // was turned off. isPadSwitching is cleared whether or not the toast shows.
            boolean isShowChangeTips = (Boolean) SpHelper.get(mContext, "show_pad_tips", Boolean.TRUE);
            if (isShowChangeTips) {
                ToastHelper.show("已切换至云手机：" + dataHolder().padName);
            }
        }
        // The loading view is hidden only if it is still visible, so the log line appears once per
        // time the view is shown.
        if (mLoadingView.getVisibility() != View.GONE) {
            mLoadingView.setVisibility(View.GONE);
            LogUtil.d("SwPlayFragment","关闭加载动画:");
        }
        if (isFirstConnected) {
            isFirstConnected = false;
        }
        if (isLineSwitch) {
            networkLineSwitchPresenter.onLineSwitched();
        }
        if (padStartupListener != null) {
            padStartupListener.padStartupComplete(true);
        }
        //查询RR助手状态
        if (rrAssistPresenter != null && ActivityUtil.isAlive(rrAssistPresenter.mHostFragment)) {
            // The RR assist state is queried only while the host fragment is alive. On pads other
            // than "IOS", queryRRAssistState returns without sending anything.
            rrAssistPresenter.mHostFragment.queryRRAssistState();
        }
    }

    /**
     * Only failures during a line switch are passed on, to
     * networkLineSwitchPresenter.onLineSwitchError with the error code. Other connect faults are
     * not handled here.
     */
    public void onPlayerConnectFault(boolean isLineSwitch, int errorCode) {
        if (isLineSwitch) {
            networkLineSwitchPresenter.onLineSwitchError(errorCode);
        }
    }

    public int getControlNodeIndex() {
        return playerManagePresenter.getControlNodeIndex();
    }

    /**
     * Clears isFirstConnect on the player presenter before rebuilding, so the restart is not
     * treated as a first connection. It then uses the same stop, init, check, connect order as a
     * line switch.
     */
    public void onContinueControl() {
        playerManagePresenter.isFirstConnect = false;
        stopPlay(false);
        initPlayer(-1);
        if (isInitPlayerSuccess()) {
            connect();
        }
    }

    /**
     * Hides the RR assist view and clears its toast before the player stops, so no stale overlay
     * stays on screen. callFinish is passed through to playerManagePresenter.stopPlay; finish()
     * passes true and reconnect paths pass false.
     */
    public void stopPlay(boolean callFinish) {
        //隐藏RR助手
        if (rrAssistPresenter != null) {
            rrAssistPresenter.hideAssistView();
            rrAssistPresenter.cleanToast();
        }

        playerManagePresenter.stopPlay(callFinish);

        //停止广告计时
        if (playAdvertisePresenter.mAdvertiseTimer != null) {
            // The ad timer is nulled after cancel, so a later stopPlay skips it and new advertise
            // code can tell that no timer is running.
            playAdvertisePresenter.mAdvertiseTimer.cancel();
            playAdvertisePresenter.mAdvertiseTimer = null;
        }
    }

    /**
     * 用于切换机器
     */
    public void onDialogClickSelectPad(PadBean bean) {
        // Choosing the pad that is already playing does nothing. TextUtils.equals also treats two
        // null codes as the same pad.
        if (TextUtils.equals(bean.getPadCode(), dataHolder().mPadCode)) {
            return;
        }
        // The old session must stop before updateData swaps the holder to the new pad.
        // isPadSwitching is set now so the next onPlayerConnected shows the switch toast.
        stopPlay(false);
        isPadSwitching = true;
        dataHolder().updateData(bean);

        // Clears both per-session "already toasted" flags, so missing microphone or camera
        // permission can be announced again on the new pad.
        PlayerMsgManager playerMsgManager = playerManagePresenter.mPlayerMsgManager;
        playerMsgManager.audioMsgHandler.microphonePermissionToasted = false;
        playerMsgManager.videoCallbackHandler.cameraPermissionToasted = false;
        networkLineSwitchPresenter.onPadItemSelected();
        // The startup listener is started only for pads of type "IOS" with grade "1". Other pads
        // get only the padStartupComplete call when they connect.
        if ("IOS".equals(bean.getPadType())
                && "1".equals(bean.getPadGrade())) {
            //IOS机器
            if (padStartupListener != null) {
                padStartupListener.padStartupBegin();
            }
        }

        //修改默认即连线线路为主线
        playerManagePresenter.mPlayerMsgManager.connectionCallbackHandler.controlNodeIndex = 0;

        // The mount state is read again after updateData. Null or 2 builds the mounted UI and
        // anything else the unmounted one. Unlike startup, no loading animation is shown on this
        // path before initPlayer runs.
        Integer mountState = ((SwPlayFragment) mountStatusPresenter.mHostFragment).getMountState();
        applyMountStatus(mountState == null || mountState.intValue() == 2);
        initPlayer(-1);
        if (isInitPlayerSuccess()) {
            connect();
        }
    }

    public void onDialogClickKeyboard() {
        playerManagePresenter.callKeyboard();
    }

    /**
     * Dialogs are hidden before the home key is sent, and the menu timer restarts afterwards. The
     * back and recent-tasks callbacks below only restart the timer.
     */
    public void onDialogClickHome() {
        hideFunctionDialog();
        playerManagePresenter.onHomeClicked();
        restartMenuTimer();
    }

    public void onDialogClickBack() {
        playerManagePresenter.onBackClicked();
        restartMenuTimer();
    }

    public void onDialogClickRecentTasks() {
        playerManagePresenter.onRecentTasksClicked();
        restartMenuTimer();
    }

    /**
     * Stores mode 1 so handleUseMode brings professional mode back later. The float view is hidden
     * right away if it exists.
     */
    public void onDialogClickProfessionalMode() {
        controlMode = false;
        SpHelper.put(mContext, "PAD_USE_MODE", 1);
        if (floatViewPresenter.playerFloatView != null) {
            floatViewPresenter.playerFloatView.setVisibility(View.GONE);
        }
        showProfessionalModeView();
    }

    public void onDialogClickScreenShare() {
    }

    public void onDialogClickReboot() {
        rebootPresenter.reboot();
    }

    public void onDialogClickRoot() {
        rootPresenter.requestRoot();
    }

    public void onDialogClickQuality() {
        videoQualityPresenter.showQualityDialog();
    }

    /**
     * Passes the current direction, mount state, control mode and line name. Dialog layout
     * therefore follows the latest values from setPopupViewDirection and the line presenter.
     */
    public void showDefaultFunctionDialog() {
        funcDialogManagePresenter.showDefaultFunctionDialogs(getActivity(), direction, mountStatusPresenter.getMountState(), controlMode, networkLineSwitchPresenter.getCurrLineName());
    }

    public void hideFunctionDialog() {
        funcDialogManagePresenter.hideDialogsAnimated();
    }

    public void setShareScreenState(int status) {
        funcDialogManagePresenter.setShareScreenState(status);
    }

    public void setScreenShareStatus() {
        funcDialogManagePresenter.setScreenShareStatus();
    }

    public void updateShareNumber(int videoShareControl) {
    }

    /**
     * Refreshes the share state only in the "more" dialogs that exist. Null dialogs are skipped.
     */
    public void updateOtherDialogShareStatus() {
        FuncDialogManagePresenter presenter = funcDialogManagePresenter;
        if (presenter.floatMenuMoreHorizontalDialog != null) {
            presenter.floatMenuMoreHorizontalDialog.setShareScreen();
        }
        if (presenter.floatMenuMoreVerticalDialog != null) {
            presenter.floatMenuMoreVerticalDialog.setShareScreen();
        }
        if (presenter.professionalMoreDialog != null) {
            presenter.professionalMoreDialog.setShareScreen();
        }
    }

    /**
     * Dismisses the same three "more" dialogs but keeps their references. Only finish() also nulls
     * them.
     */
    public void hideOtherDialogsByCancelShare() {
        FuncDialogManagePresenter presenter = funcDialogManagePresenter;
        if (presenter.floatMenuMoreHorizontalDialog != null) {
            presenter.floatMenuMoreHorizontalDialog.dismiss();
        }
        if (presenter.floatMenuMoreVerticalDialog != null) {
            presenter.floatMenuMoreVerticalDialog.dismiss();
        }
        if (presenter.professionalMoreDialog != null) {
            presenter.professionalMoreDialog.dismiss();
        }
    }

    /**
     * presenter.fps keeps the last value. Each resumed dialog is updated only when the new fps
     * differs from it, and the value is saved at the end in every case. For example, two calls
     * with 30 update the dialogs once; a dialog resumed between those calls shows 30 only after
     * the fps changes.
     */
    public void setDialogFps(long fps) {
        FuncDialogManagePresenter presenter = funcDialogManagePresenter;
        if (presenter.verticalDialog != null && presenter.fps != fps && presenter.verticalDialog.isResumed()) {
            presenter.verticalDialog.tvNetWorkFpsVertical.setText("(" + fps + ")");
        }
        if (presenter.verticalIOSDialog != null && presenter.fps != fps && presenter.verticalIOSDialog.isResumed()) {
            presenter.verticalIOSDialog.setFps(fps);
        }
        if (presenter.horizontalDialog != null && presenter.fps != fps && presenter.horizontalDialog.isResumed()) {
            presenter.horizontalDialog.tvNetWorkFpsHorizontal.setText("(" + fps + ")");
        }
        if (presenter.horizontalIOSDialog != null && presenter.fps != fps && presenter.horizontalIOSDialog.isResumed()) {
            presenter.horizontalIOSDialog.setFps(fps);
        }
        presenter.fps = fps;
    }

    /**
     * Sends one ping sample to four places: the float view, the status-bar label, any resumed menu
     * dialog, and the line-delay detector. The detector part ends the method, and its return only
     * skips the evaluation code.
     */
    public void setNetworkSpeed(int ping) {
        //更新悬浮框延时数据
        floatViewPresenter.setNetworkSpeed(ping);

        //更新显示延时数据
        NetworkDelayHelper helper = networkDelayHelper;
        // Wifi is checked on every sample, so moving between wifi and mobile data changes the icon
        // even when the delay band stays the same.
        String currLineName = getCurrLineName();
        boolean wifi = AbstractNetworkHelper.isWifi(getContext());
        // Pings of 500 or more show a fixed 500. For example, 820 on the current line reads as
        // that line's display name followed by 500ms, while 42 reads as the name followed by 42ms.
        if (ping >= 500) {
            PadLineHelper.getInstance();
            mTvNetworkSpeed.setText(String.format("%s 500ms", PadLineHelper.getNameByLineName(currLineName)));
        } else {
            PadLineHelper.getInstance();
            mTvNetworkSpeed.setText(String.format("%s %sms", PadLineHelper.getNameByLineName(currLineName), ping));
        }
        NetworkDelayHelper.Delayed delayed;
        // Bands: up to 60 is SMOOTH, 61 to 130 is SLOW, and anything above is BLOCK. For example,
        // 130 is SLOW and 131 is BLOCK.
        if (ping <= 60) {
            delayed = NetworkDelayHelper.Delayed.SMOOTH;
        } else if (ping <= 130) {
            delayed = NetworkDelayHelper.Delayed.SLOW;
        } else {
            delayed = NetworkDelayHelper.Delayed.BLOCK;
        }
        // The band and wifi flag are stored first, then the matching icon is set. Colours and
        // background are applied only while the fragment is added, because getResources needs an
        // attached fragment.
        if (helper.mDelayed != delayed || helper.mIsWifi != wifi) {
            helper.mDelayed = delayed;
            helper.mIsWifi = wifi;
            switch (helper.mDelayed) {
                case SMOOTH:
                    NetworkDelayHelper.setNetworkIcon(this,
                            helper.mIsWifi ? R.drawable.device_icon_network_wifi1 : R.drawable.device_icon_network_flow1,
                            mTvNetworkSpeed);
                    if (isAdded()) {
                        mTvNetworkSpeed.setTextColor(getResources().getColor(R.color.basic_delay_color_l));
                        mVNetworkSpeedBg.setBackground(getResources().getDrawable(R.drawable.device_bg_pad_line_04d1b5));
                    }
                    break;
                case SLOW:
                    NetworkDelayHelper.setNetworkIcon(this,
                            helper.mIsWifi ? R.drawable.device_icon_network_wifi2 : R.drawable.device_icon_network_flow2,
                            mTvNetworkSpeed);
                    if (isAdded()) {
                        mTvNetworkSpeed.setTextColor(getResources().getColor(R.color.basic_delay_color_m));
                        mVNetworkSpeedBg.setBackground(getResources().getDrawable(R.drawable.device_bg_pad_line_f5a623));
                    }
                    break;
                case BLOCK:
                    NetworkDelayHelper.setNetworkIcon(this,
                            helper.mIsWifi ? R.drawable.device_icon_network_wifi3 : R.drawable.device_icon_network_flow3,
                            mTvNetworkSpeed);
                    if (isAdded()) {
                        mTvNetworkSpeed.setTextColor(getResources().getColor(R.color.device_delay_color));
                        mVNetworkSpeedBg.setBackground(getResources().getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                    }
                    break;
                default:
                    break;
            }
        }

        //更新弹窗延时数据
        FuncDialogManagePresenter presenter = funcDialogManagePresenter;
        // Only a dialog that is resumed is touched. Each dialog uses its own context for the wifi
        // check and its own stored line name for the label.
        if (presenter.verticalDialog != null && presenter.verticalDialog.isResumed()) {
            FloatMenuVerticalDialog verticalDialog = presenter.verticalDialog;
            boolean dialogWifi = AbstractNetworkHelper.isWifi(verticalDialog.mContext);
            if (ping >= 500) {
                verticalDialog.tvNetWorkSpeedVertical.setText("500ms");
                PadLineHelper.getInstance();
                verticalDialog.tvLine.setText(String.format("%s 500ms",
                        PadLineHelper.getNameByLineName(verticalDialog.lineName)));
            } else {
                verticalDialog.tvNetWorkSpeedVertical.setText(ping + "ms");
                PadLineHelper.getInstance();
                verticalDialog.tvLine.setText(String.format("%s %sms",
                        PadLineHelper.getNameByLineName(verticalDialog.lineName), ping));
            }
            // Uses the same thresholds as the status bar, 60 and 130, but with
            // PlayActivity.Delayed.
            PlayActivity.Delayed dialogDelayed = ping <= 60 ? PlayActivity.Delayed.SMOOTH
                    : ping <= 130 ? PlayActivity.Delayed.SLOW : PlayActivity.Delayed.BLOCK;
            switch (dialogDelayed) {
                case SMOOTH:
                    if (dialogWifi) {
                        // Each network bitmap is decoded at most once per dialog and cached in its
                        // field. The isRecycled check keeps a recycled bitmap out of the
                        // ImageView.
                        if (verticalDialog.bitmapWifi1 == null) {
                            verticalDialog.bitmapWifi1 = BitmapFactory.decodeResource(verticalDialog.mContext.getResources(),
                                    R.drawable.device_icon_network_wifi1);
                        }
                        if (verticalDialog.bitmapWifi1 != null && !verticalDialog.bitmapWifi1.isRecycled()) {
                            verticalDialog.iconNetWorkSpeedVertical.setImageBitmap(verticalDialog.bitmapWifi1);
                        }
                    } else {
                        if (verticalDialog.bitmapFlow1 == null) {
                            verticalDialog.bitmapFlow1 = BitmapFactory.decodeResource(verticalDialog.mContext.getResources(),
                                    R.drawable.device_icon_network_flow1);
                        }
                        if (verticalDialog.bitmapFlow1 != null && !verticalDialog.bitmapFlow1.isRecycled()) {
                            verticalDialog.iconNetWorkSpeedVertical.setImageBitmap(verticalDialog.bitmapFlow1);
                        }
                    }
                    // The colours are applied only while the dialog fragment is added, for the
                    // same getResources reason as the status bar.
                    if (verticalDialog.isAdded()) {
                        verticalDialog.tvNetWorkSpeedVertical.setTextColor(verticalDialog.getResources()
                                .getColor(R.color.basic_delay_color_l));
                        verticalDialog.tvLine.setTextColor(verticalDialog.getResources()
                                .getColor(R.color.basic_delay_color_l));
                        verticalDialog.tvLine.setBackground(verticalDialog.getResources()
                                .getDrawable(R.drawable.device_bg_fillet_pad_line_04d1b5));
                    }
                    break;
                case SLOW:
                    if (dialogWifi) {
                        if (verticalDialog.bitmapWifi2 == null) {
                            verticalDialog.bitmapWifi2 = BitmapFactory.decodeResource(verticalDialog.mContext.getResources(),
                                    R.drawable.device_icon_network_wifi2);
                        }
                        if (verticalDialog.bitmapWifi2 != null && !verticalDialog.bitmapWifi2.isRecycled()) {
                            verticalDialog.iconNetWorkSpeedVertical.setImageBitmap(verticalDialog.bitmapWifi2);
                        }
                    } else {
                        if (verticalDialog.bitmapFlow2 == null) {
                            verticalDialog.bitmapFlow2 = BitmapFactory.decodeResource(verticalDialog.mContext.getResources(),
                                    R.drawable.device_icon_network_flow2);
                        }
                        if (verticalDialog.bitmapFlow2 != null && !verticalDialog.bitmapFlow2.isRecycled()) {
                            verticalDialog.iconNetWorkSpeedVertical.setImageBitmap(verticalDialog.bitmapFlow2);
                        }
                    }
                    if (verticalDialog.isAdded()) {
                        verticalDialog.tvNetWorkSpeedVertical.setTextColor(verticalDialog.getResources()
                                .getColor(R.color.basic_delay_color_m));
                        verticalDialog.tvLine.setTextColor(verticalDialog.getResources()
                                .getColor(R.color.basic_delay_color_m));
                        verticalDialog.tvLine.setBackground(verticalDialog.getResources()
                                .getDrawable(R.drawable.device_bg_fillet_pad_line_f5a623));
                    }
                    break;
                case BLOCK:
                    if (dialogWifi) {
                        if (verticalDialog.bitmapWifi3 == null) {
                            verticalDialog.bitmapWifi3 = BitmapFactory.decodeResource(verticalDialog.mContext.getResources(),
                                    R.drawable.device_icon_network_wifi3);
                        }
                        if (verticalDialog.bitmapWifi3 != null && !verticalDialog.bitmapWifi3.isRecycled()) {
                            verticalDialog.iconNetWorkSpeedVertical.setImageBitmap(verticalDialog.bitmapWifi3);
                        }
                    } else {
                        if (verticalDialog.bitmapFlow3 == null) {
                            verticalDialog.bitmapFlow3 = BitmapFactory.decodeResource(verticalDialog.mContext.getResources(),
                                    R.drawable.device_icon_network_flow3);
                        }
                        if (verticalDialog.bitmapFlow3 != null && !verticalDialog.bitmapFlow3.isRecycled()) {
                            verticalDialog.iconNetWorkSpeedVertical.setImageBitmap(verticalDialog.bitmapFlow3);
                        }
                    }
                    if (verticalDialog.isAdded()) {
                        verticalDialog.tvNetWorkSpeedVertical.setTextColor(verticalDialog.getResources()
                                .getColor(R.color.device_delay_color));
                        verticalDialog.tvLine.setTextColor(verticalDialog.getResources()
                                .getColor(R.color.device_delay_color));
                        verticalDialog.tvLine.setBackground(verticalDialog.getResources()
                                .getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                    }
                    break;
                default:
                    break;
            }
        }
        // The iOS dialogs format the ping themselves through setNetworkSpeed and get the raw
        // value.
        if (presenter.verticalIOSDialog != null && presenter.verticalIOSDialog.isResumed()) {
            presenter.verticalIOSDialog.setNetworkSpeed(ping);
        }
        // Same logic as the vertical dialog, using the horizontal views and mLineName.
        if (presenter.horizontalDialog != null && presenter.horizontalDialog.isResumed()) {
            FloatMenuHorizontalDialog horizontalDialog = presenter.horizontalDialog;
            boolean dialogWifi = AbstractNetworkHelper.isWifi(horizontalDialog.mContext);
            if (ping >= 500) {
                horizontalDialog.tvNetWorkSpeedHorizontal.setText("500ms");
                PadLineHelper.getInstance();
                horizontalDialog.tvLine.setText(String.format("%s 500ms",
                        PadLineHelper.getNameByLineName(horizontalDialog.mLineName)));
            } else {
                horizontalDialog.tvNetWorkSpeedHorizontal.setText(ping + "ms");
                PadLineHelper.getInstance();
                horizontalDialog.tvLine.setText(String.format("%s %sms",
                        PadLineHelper.getNameByLineName(horizontalDialog.mLineName), ping));
            }
            PlayActivity.Delayed dialogDelayed = ping <= 60 ? PlayActivity.Delayed.SMOOTH
                    : ping <= 130 ? PlayActivity.Delayed.SLOW : PlayActivity.Delayed.BLOCK;
            switch (dialogDelayed) {
                case SMOOTH:
                    if (dialogWifi) {
                        if (horizontalDialog.bitmapWifi1 == null) {
                            horizontalDialog.bitmapWifi1 = BitmapFactory.decodeResource(horizontalDialog.mContext.getResources(),
                                    R.drawable.device_icon_network_wifi1);
                        }
                        if (horizontalDialog.bitmapWifi1 != null && !horizontalDialog.bitmapWifi1.isRecycled()) {
                            horizontalDialog.iconNetWorkSpeedHorizontal.setImageBitmap(horizontalDialog.bitmapWifi1);
                        }
                    } else {
                        if (horizontalDialog.bitmapFlow1 == null) {
                            horizontalDialog.bitmapFlow1 = BitmapFactory.decodeResource(horizontalDialog.mContext.getResources(),
                                    R.drawable.device_icon_network_flow1);
                        }
                        if (horizontalDialog.bitmapFlow1 != null && !horizontalDialog.bitmapFlow1.isRecycled()) {
                            horizontalDialog.iconNetWorkSpeedHorizontal.setImageBitmap(horizontalDialog.bitmapFlow1);
                        }
                    }
                    if (horizontalDialog.isAdded()) {
                        horizontalDialog.tvNetWorkSpeedHorizontal.setTextColor(horizontalDialog.getResources()
                                .getColor(R.color.basic_delay_color_l));
                        horizontalDialog.tvLine.setTextColor(horizontalDialog.getResources()
                                .getColor(R.color.basic_delay_color_l));
                        horizontalDialog.tvLine.setBackground(horizontalDialog.getResources()
                                .getDrawable(R.drawable.device_bg_fillet_pad_line_04d1b5));
                    }
                    break;
                case SLOW:
                    if (dialogWifi) {
                        if (horizontalDialog.bitmapWifi2 == null) {
                            horizontalDialog.bitmapWifi2 = BitmapFactory.decodeResource(horizontalDialog.mContext.getResources(),
                                    R.drawable.device_icon_network_wifi2);
                        }
                        if (horizontalDialog.bitmapWifi2 != null && !horizontalDialog.bitmapWifi2.isRecycled()) {
                            horizontalDialog.iconNetWorkSpeedHorizontal.setImageBitmap(horizontalDialog.bitmapWifi2);
                        }
                    } else {
                        if (horizontalDialog.bitmapFlow2 == null) {
                            horizontalDialog.bitmapFlow2 = BitmapFactory.decodeResource(horizontalDialog.mContext.getResources(),
                                    R.drawable.device_icon_network_flow2);
                        }
                        if (horizontalDialog.bitmapFlow2 != null && !horizontalDialog.bitmapFlow2.isRecycled()) {
                            horizontalDialog.iconNetWorkSpeedHorizontal.setImageBitmap(horizontalDialog.bitmapFlow2);
                        }
                    }
                    if (horizontalDialog.isAdded()) {
                        horizontalDialog.tvNetWorkSpeedHorizontal.setTextColor(horizontalDialog.getResources()
                                .getColor(R.color.basic_delay_color_m));
                        horizontalDialog.tvLine.setTextColor(horizontalDialog.getResources()
                                .getColor(R.color.basic_delay_color_m));
                        horizontalDialog.tvLine.setBackground(horizontalDialog.getResources()
                                .getDrawable(R.drawable.device_bg_fillet_pad_line_f5a623));
                    }
                    break;
                case BLOCK:
                    if (dialogWifi) {
                        if (horizontalDialog.bitmapWifi3 == null) {
                            horizontalDialog.bitmapWifi3 = BitmapFactory.decodeResource(horizontalDialog.mContext.getResources(),
                                    R.drawable.device_icon_network_wifi3);
                        }
                        if (horizontalDialog.bitmapWifi3 != null && !horizontalDialog.bitmapWifi3.isRecycled()) {
                            horizontalDialog.iconNetWorkSpeedHorizontal.setImageBitmap(horizontalDialog.bitmapWifi3);
                        }
                    } else {
                        if (horizontalDialog.bitmapFlow3 == null) {
                            horizontalDialog.bitmapFlow3 = BitmapFactory.decodeResource(horizontalDialog.mContext.getResources(),
                                    R.drawable.device_icon_network_flow3);
                        }
                        if (horizontalDialog.bitmapFlow3 != null && !horizontalDialog.bitmapFlow3.isRecycled()) {
                            horizontalDialog.iconNetWorkSpeedHorizontal.setImageBitmap(horizontalDialog.bitmapFlow3);
                        }
                    }
                    if (horizontalDialog.isAdded()) {
                        horizontalDialog.tvNetWorkSpeedHorizontal.setTextColor(horizontalDialog.getResources()
                                .getColor(R.color.device_delay_color));
                        horizontalDialog.tvLine.setTextColor(horizontalDialog.getResources()
                                .getColor(R.color.device_delay_color));
                        horizontalDialog.tvLine.setBackground(horizontalDialog.getResources()
                                .getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                    }
                    break;
                default:
                    break;
            }
        }
        if (presenter.horizontalIOSDialog != null && presenter.horizontalIOSDialog.isResumed()) {
            presenter.horizontalIOSDialog.setNetworkSpeed(ping);
        }

        //统计5次延时，平均延时过高时检测各线路延时
        LinesDelayDetector detector = networkLineSwitchPresenter.mLinesDelayDetector;
        // Sampling runs only while the host is alive, needCalDelay is set, switchLineDataCorrect
        // is true and no netDelayTimer exists. Otherwise the counters are left untouched.
        boolean switchLineDataCorrect = networkLineSwitchPresenter.switchLineDataCorrect;
        if (ActivityUtil.isAlive(detector.mHostFragment) && detector.needCalDelay && switchLineDataCorrect
                && detector.netDelayTimer == null) {
            // Collects five samples, each capped at 500. For example, pings of 400, 800, 300, 200
            // and 250 add up to 400+500+300+200+250 = 1650.
            if (detector.delayCount < 5) {
                detector.delayTimeSum += Math.min(ping, 500);
                detector.delayCount++;
                return;
            }
            // The sixth qualifying call only evaluates and resets, and its own ping is not
            // counted. The 1650 example gives 1650/5 = 330, which is above 300, so it logs,
            // appends the average to the line-switch file and starts a delay test with -1.
            if (detector.delayCount == 5) {
                // Integer division with a strict comparison: a sum of 1500 averages 300 and does
                // not trigger, while 1505 averages 301 and does.
                if (detector.delayTimeSum / 5 > 300) {
                    LogUtil.d("switchLine", "5s延时：" + detector.delayTimeSum / 5);
                    FileUtils.writeToFile("5s延时：" + detector.delayTimeSum / 5 + "\r\n",
                            LocationUtile.getInstance(SingletonHolder.application).THREE_LINE_SWITCH_PATH);
                    detector.startTestNetDelay(-1);
                }
                // The counters are reset whether or not a test started, so the next window starts
                // empty.
                detector.delayCount = 0;
                detector.delayTimeSum = 0;
            }
        }
    }

    public void restartMenuTimer() {
        floatViewPresenter.restartFloatViewTimer();
    }

    public void onStopPlay() {
        floatViewPresenter.onStopPlay();
    }

    /**
     * The float view and quick-switch presenters each keep their own copy of the screen size. Only
     * the quick-switch view moves again immediately.
     */
    public void updateScreenSize(int screenWidth, int screenHeight) {
        floatViewPresenter.screenWidth = screenWidth;
        floatViewPresenter.screenHeight = screenHeight;

        deviceQuickSwitchPresenter.screenWidth = screenWidth;
        deviceQuickSwitchPresenter.screenHeight = screenHeight;
        deviceQuickSwitchPresenter.updateViewLocation();
    }

    /**
     * Returns the centre of the float view as {x, y}. It returns {0, 0} when the view is missing
     * or not laid out yet (zero width or height). getHeight()/2 is integer division, so a view at
     * y 100.0 that is 51 tall gives a centre y of 125.0.
     */
    public float[] getFloatViewPosition() {
        PlayerFloatView floatView = floatViewPresenter.playerFloatView;
        float[] position = new float[2];
        if (floatView != null && floatView.getHeight() != 0 && floatView.getWidth() != 0) {
            float centerY = floatView.getY() + floatView.getHeight() / 2;
            position[0] = floatView.getX() + floatView.getWidth() / 2;
            position[1] = centerY;
        }
        return position;
    }

    public void showFloatView() {
        floatViewPresenter.showPlayerFloatView();
    }

    public void onFunctionDialogsDismiss() {
        if (floatViewPresenter.playerFloatView != null) {
            floatViewPresenter.playerFloatView.setImageOff();
        }
    }

    /**
     * Dismisses and nulls every dialog reference first, so nothing points at a dialog from the
     * closing activity. It then stops play with callFinish true and finishes the activity. The
     * sensor handler is destroyed last.
     */
    public void finish() {
        if (deviceListSwitchPresenter.mPadListDialog != null) {
            deviceListSwitchPresenter.mPadListDialog.dismiss();
            deviceListSwitchPresenter.mPadListDialog = null;
        }
        FuncDialogManagePresenter presenter = funcDialogManagePresenter;
        if (presenter.verticalDialog != null) {
            presenter.verticalDialog.dismiss();
            presenter.verticalDialog = null;
        }
        if (presenter.horizontalDialog != null) {
            presenter.horizontalDialog.dismiss();
            presenter.horizontalDialog = null;
        }
        if (presenter.verticalIOSDialog != null) {
            presenter.verticalIOSDialog.dismiss();
            presenter.verticalIOSDialog = null;
        }
        if (presenter.horizontalIOSDialog != null) {
            presenter.horizontalIOSDialog.dismiss();
            presenter.horizontalIOSDialog = null;
        }
        if (presenter.floatMenuMoreVerticalDialog != null) {
            presenter.floatMenuMoreVerticalDialog.dismiss();
            presenter.floatMenuMoreVerticalDialog = null;
        }
        if (presenter.floatMenuMoreHorizontalDialog != null) {
            presenter.floatMenuMoreHorizontalDialog.dismiss();
            presenter.floatMenuMoreHorizontalDialog = null;
        }
        if (presenter.professionalMoreDialog != null) {
            presenter.professionalMoreDialog.dismiss();
            presenter.professionalMoreDialog = null;
        }
        stopPlay(true);
        super.finishActivity();
        playerManagePresenter.mPlayerMsgManager.sensorMsgHandler.onDestroy();
    }

    /**
     * The flag is stored before the statistics event, which records "on" or "off", and then the
     * quick-switch view is shown or hidden to match.
     */
    public void quickCutSwitch(boolean isShow) {
        deviceQuickSwitchPresenter.isShow = isShow;
        StatisticsHelper.onEvent("click_device_virtual_btn_switch",
                new JSONObject().fluentPut("status", isShow ? "on" : "off"));
        if (isShow) {
            deviceQuickSwitchPresenter.showDeviceQuick();
            return;
        }
        deviceQuickSwitchPresenter.hideDeviceQuick();
    }

    public void cutNextDevice() {

    }

    public void cutLastDevice() {

    }

    /**
     * Used everywhere instead of the field. With a null field, each call returns a different empty
     * holder.
     */
    public PlayDataHolder dataHolder() {
        return playDataHolder == null ? new PlayDataHolder() : playDataHolder;
    }

    public boolean isSwitchLineDialogShowing() {
        return networkLineSwitchPresenter.isSwitchLineDialogShowing();
    }

    public int getDirection() {
        return direction;
    }

    public String getCurrLineName() {
        return networkLineSwitchPresenter.getCurrLineName();
    }

    /**
     * Marks player init as failed before reporting with code "3" and finishing, so anything that
     * checks isInitPlayerSuccess sees false.
     */
    public void onInitLinesFailed(String msg) {
        setPlayerInitResult(false);
        PlayEventReporter.reportPlayFailed(getActivity(), dataHolder().mPadCode,
                "3", dataHolder().mPadGrade, "", msg);
        finish();
    }

    /**
     * quality is an index into PlayerManagePresenter.VIDEO_QUALITY_MAP_2_SDK. An index out of
     * range throws inside the try and is only logged. The call does nothing without a player or
     * data source.
     */
    public void setVideoQuality(int quality) {
        SWPlayer player = playerManagePresenter.player;
        if (player != null) {
            try {
                if (player.getDataSource() != null) {
                    player.getDataSource().setVideoLevel(PlayerManagePresenter.VIDEO_QUALITY_MAP_2_SDK[quality]);
                }
            } catch (Exception e) {
                com.brivitor.sdk.libcommon.commonutil.LogUtil.print(e.getMessage());
            }
        }
    }

    public boolean isStartFlag() {
        return playerManagePresenter.startFlag;
    }

    /**
     * Set through playerManagePresenter and setPlayerInitResult. Every reconnect path checks it
     * before calling connect.
     */
    public boolean isInitPlayerSuccess() {
        return playerManagePresenter.isPlayerInitSuccess;
    }

    public void setPlayerInitResult(boolean success) {
        playerManagePresenter.isPlayerInitSuccess = success;
    }

    /**
     * A control failure starts the delay test with the failure code, but only when the line data
     * is marked correct.
     */
    public void handleControlFailed(int code) {
        if (networkLineSwitchPresenter.switchLineDataCorrect) {
            networkLineSwitchPresenter.mLinesDelayDetector.startTestNetDelay(code);
        }
    }

    public void toastQualityChanged(int quality) {
        videoQualityPresenter.toastQualityChanged(quality);
    }

    /**
     * Reads the control bean stored by initPlayer, so it gives useful lines only after initPlayer
     * has written mControlBean.
     */
    public String[] initLineSwitch(int controlNodeIndex, int controlErrCode) {
        return networkLineSwitchPresenter.initLine(dataHolder().mControlBean, controlNodeIndex, controlErrCode);
    }

    /**
     * Cancels and drops any running demo timer first, so only one runs. The control time is in
     * seconds; for example, 300 becomes a 300000 ms timer. It needs mCloudGameBean to be set in
     * the holder.
     */
    public void onInitPlayDemoTimer() {
        PlayDemoPresenter presenter = playDemoPresenter;
        if (presenter.playDemoTimer != null) {
            presenter.playDemoTimer.cancel();
            presenter.playDemoTimer = null;
        }
        LogUtil.d("playDemo",
                "PlayDemoTimer  control time:" + presenter.mHostFragment.dataHolder().mCloudGameBean.getControlTime());
        presenter.playDemoTimer = presenter.new PlayDemoTimer(presenter.mHostFragment.dataHolder().mCloudGameBean.getControlTime()
                * 1000L);
        presenter.playDemoTimer.start();
    }

    public boolean getControlMode() {
        return controlMode;
    }

    public Integer getMountState() {
        return mountStatusPresenter.getMountState();
    }

    /**
     * Null or empty text sends nothing. The text gets a trailing '\0' and is turned into bytes
     * with the platform default charset before copyToRemote.
     */
    public void sendClipboardText2Sdk(String text) {
        SWPlayer player = playerManagePresenter.player;
        if (player != null && player.getDataSource() != null && !TextUtils.isEmpty(text)) {
            player.getDataSource().copyToRemote((text + '\0').getBytes());
            LogUtil.d("ClipboardService", "发送文本到sdk:" + text);
        }
    }

    /**
     * Returns true only when a player and data source exist and screenSharing(screenIndex) returns
     * non-zero. With no player or data source it returns false.
     */
    public boolean isPlayerNotReadyForScreenShare(int screenIndex) {
        PlayerManagePresenter presenter = this.playerManagePresenter;
        return presenter.player != null && presenter.player.getDataSource() != null
                && presenter.player.getDataSource().screenSharing(screenIndex) != 0;
    }

    public void startAdvertisement() {
    }

    public void onDisconnectedByNoAction() {
        disconnectPresenter.onDisconnectedByNoAction();
    }

    /**
     * The direction is stored for later dialog opening and pushed right away to the float view,
     * the quick-switch view and the open dialogs, with the pad grade.
     */
    public void setPopupViewDirection(int direction) {
        LogUtil.d("screen direction", String.valueOf(direction));
        this.direction = direction;
        if (floatViewPresenter.playerFloatView != null) {
            floatViewPresenter.playerFloatView.setRotation(direction);
        }
        deviceQuickSwitchPresenter.updateRotation(direction);
        funcDialogManagePresenter.setDialogRotation(direction, dataHolder().mPadGrade);
    }

    /**
     * Replaces any earlier listener. Passing null turns off the startup callbacks.
     */
    public void setOnPadStartupListener(OnPadStartupListener listener) {
        this.padStartupListener = listener;
    }

    public void showLocalKeyboard() {
        localKeyboardPresenter.showLocalKeyboard();
    }

    public void showSubmitInputStrDialog() {
        localKeyboardPresenter.showSubmitInputStrDialog();
    }

    /**
     * 显示正常模式界面
     */
    private void showDefaultModeView() {
        // Callers set controlMode to true themselves before calling this. The share status is
        // refreshed again because the mode layout changes which dialogs show it.
        modeViewPresenter.showDefaultMode();
        playModeStatePresenter.refreshModeState();
        setScreenShareStatus();
        LogUtil.d("DeviceListSwitchPresenter", "显示默认模式的界面");
        deviceQuickSwitchPresenter.updateViewLocation();
    }

    /**
     * 显示专业模式界面
     */
    private void showProfessionalModeView() {
        // Sets controlMode to false itself, so every caller ends in professional mode. The video
        // quality is also switched to its professional setting.
        controlMode = false;
        modeViewPresenter.showProfessionalMode();
        playModeStatePresenter.refreshModeState();
        setScreenShareStatus();
        videoQualityPresenter.setProfessionalQuality();
        LogUtil.d("DeviceListSwitchPresenter", "显示专业模式界面");
        deviceQuickSwitchPresenter.updateViewLocation();
    }

}
