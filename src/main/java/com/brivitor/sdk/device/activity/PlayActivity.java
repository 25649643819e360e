/*
 * Hosts a cloud-device play session. onCreate initializes the SWRuntime with a storage directory,
 * then takes one of two start paths: a CloudGameBean passed under PLAY_DEMO with pad grade "4", or
 * the pad, group and control data written by getStartIntent and matched against the device list
 * held in DeviceGlobalDataHolder. Both paths choose a hardware or software decoder and place an
 * SwPlayFragment in R.id.fragmentContainer, with this activity as its startup listener, so
 * padStartupBegin and padStartupComplete drive the PadSplashHelper overlay. Back presses, volume
 * keys and accelerometer orientation changes are passed on to that fragment; the orientation
 * callback is added in onResume and removed in onDestroy.
 */
package com.brivitor.sdk.device.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lzf.easyfloat.EasyFloat;
import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.activity.BaseActivity;
import com.brivitor.sdk.base.utils.ErrorReporter;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.CloudGameBean;
import com.brivitor.sdk.basic.bean.ControlBean;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.NetworkReportedHelper;
import com.brivitor.sdk.device.biz.play.PlayDataHolder;
import com.brivitor.sdk.device.biz.play.PlayEventReporter;
import com.brivitor.sdk.device.dialog.EnterDialog;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.device.helper.PadSplashHelper;
import com.brivitor.sdk.device.helper.DeviceControlHelper;
import com.brivitor.sdk.device.helper.NotchHelper;
import com.brivitor.sdk.device.helper.OnPadStartupListener;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.listener.AccelerometerListener;
import com.brivitor.sdk.libcommon.uiutil.FragmentHelper;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;
import com.fenvitia.play.SWRuntime;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class PlayActivity extends BaseActivity implements OnPadStartupListener {

    //大小云显示模式
    public static final String PLAY_QUALITY_TAG = "play_quality";
    public static final String PAD_LIST_GROUP_TAG = "padListGroup";
    public static final String PAD_GROUP_BEAN_TAG = "padGroupBean";
    public static final String PAD_TAG = "pad";
    public static final String PAD_MOUNT_TIME = "mountTime";

    public static final int GRADE_LEVEL_AUTO = 0;
    public static final int GRADE_LEVEL_HD = 1;
    public static final int GRADE_LEVEL_ORDINARY = 2;

    public static final String PLAY_DEMO = "cloud_phone_bean";
    public static final String CONTROL_CODE_LIST = "controlCodeList";

    /**
     * Decoder choice stored in PlayDataHolder; both start paths pick DECODER_HARD when
     * PlayEventReporter.isHardDecoderSupported returns true, otherwise DECODER_SOFT.
     */
    public static final int DECODER_SOFT = 1;
    public static final int DECODER_HARD = 2;

    @BindView(R2.id.fl_content)
    FrameLayout playContainer;

    private ControlBean mControlBean;
    private SwPlayFragment playFragment;

    private long mountTime;
    private DeviceBean deviceBean;
    private PadBean padBean;
    private GroupBean groupBean;
    private List<GroupBean> groupBeanList;
    private PadSplashHelper padSplashHelper;
    private List<String> controlCodeList;

    public static final int GRADE_LEVEL_HS = 3;
    public static final int GRADE_LEVEL_LS = 4;

    private int mPlayQuality;
    /**
     * Starts at ROTATION_0 and is updated by orientationListener; it is passed as the orientation
     * argument to ToastHelper.show.
     */
    private int screenOrientation = Surface.ROTATION_0;

    //上一次操作返回事件
    long exitTime;

    /**
     * Set to null in onDestroy, which is why onBackPressed and onPause check it for null before
     * use.
     */
    private EnterDialog enterDialog = new EnterDialog();

    /**
     * Writes the extras that play() reads back. controlCodeList must not be null because size() is
     * called on it; it is stored as a String[] and play() turns it back into a list with
     * Arrays.asList. padListGroup is cast to Serializable, so the list passed in must implement
     * Serializable or the cast throws ClassCastException.
     */
    public static Intent getStartIntent(Context context, PadBean padBean, int playQuality, List<GroupBean> padListGroup, GroupBean padGroupBean, long mountTime, List<String> controlCodeList) {
        Intent intent = new Intent(context, PlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAD_TAG, padBean);
        bundle.putSerializable(PAD_LIST_GROUP_TAG, (Serializable) padListGroup);
        bundle.putSerializable(PAD_GROUP_BEAN_TAG, padGroupBean);
        String[] sa = new String[controlCodeList.size()];
        controlCodeList.toArray(sa);
        bundle.putStringArray(CONTROL_CODE_LIST, sa);
        intent.putExtras(bundle);
        intent.putExtra(PLAY_QUALITY_TAG, playQuality);
        intent.putExtra(PAD_MOUNT_TIME, mountTime);
        LogUtil.d("playDemo", "主营");
        return intent;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.device_activity_play;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same reset runs again in onDestroy, so each play session both starts and ends with
        // the helper reset.
        DeviceControlHelper.reset();

        adjustPlayContainerPadding();

        SWRuntime runtime = SWRuntime.getInstance();
        Application application = getApplication();
        // External storage is used only when its state is MEDIA_MOUNTED and its root directory
        // exists; a mounted state with a missing root still falls back to the app files directory.
        // Both choices append the same relative sub-path.
        boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        boolean exists = Environment.getExternalStorageDirectory().exists();
        //外部存储可用时使用外部存储，否则使用应用私有目录
        String sdkDir = mounted && exists ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/ChengBaoApp/sdk/"
                : SingletonHolder.application.getFilesDir().getAbsolutePath() + "/ChengBaoApp/sdk/";
        File dir = new File(sdkDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The runtime is initialized before either start path below creates an SwPlayFragment.
        runtime.init(application, null, 1, true, sdkDir);
        // The preference key is the stored userId (default 0) followed by "radioGroupChecked", so
        // each user keeps a separate choice; for example userId 42 reads "42radioGroupChecked",
        // and with nothing stored the quality is 2, the same value as GRADE_LEVEL_ORDINARY.
        mPlayQuality = (int) SpHelper.get(mContext, SpHelper.get(mContext, "userId", 0) + "radioGroupChecked", 2);

        Bundle extra = getIntent().getExtras();
        CloudGameBean cb = null;
        if (extra != null) {
            LogUtil.d("playDemo", "bundle != null");
            cb = (CloudGameBean) extra.getSerializable(PLAY_DEMO);
        }
        // A missing bean, or one whose pad grade is anything other than "4", takes the
        // intent-driven play() path; only a grade "4" bean is started directly from the bean.
        if (cb == null || !"4".equals(cb.getPadGrade())) {
            play();
        } else {
            LogUtil.d("playDemo", "pad grade:" + cb.getPadGrade());
            // startPlayFromBean passes only the bean and decoder to PlayDataHolder, so the stored
            // quality has to travel inside the bean.
            cb.setPlayQuality(mPlayQuality);

            if (cb == null) {
                ToastHelper.show("设备异常", screenOrientation);
                finish();
            } else {
                boolean dxva = PlayEventReporter.isHardDecoderSupported(this);

                if (dxva) {
                    LogUtil.d("playDemo", "goHardDecoder");
                    startPlayFromBean(cb, DECODER_HARD);
                } else {
                    LogUtil.d("playDemo", "goSoftDecoder");
                    startPlayFromBean(cb, DECODER_SOFT);
                }
            }
            // A result is set only on the bean path; the play() path sets none here.
            setResult(Activity.RESULT_OK);
        }
        //浮窗过滤本页面
        try {
            // Any exception from the floating-window library is logged rather than thrown, so
            // onCreate still completes.
            EasyFloat.filterActivities("cs_float_tag", PlayActivity.class);
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }
    }

    /**
     * 调整顶部padding
     */
    private void adjustPlayContainerPadding() {
        FrameLayout topView = playContainer;
        LogUtil.d("bangHeight", "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
        // Only below API 28, and only when NotchHelper reports a notch, is the top padding set to
        // the system status_bar_height dimension; getIdentifier returns 0 when that resource is
        // missing, which gives a padding of 0. From API 28 on the padding is left as it is.
        if (Build.VERSION.SDK_INT < 28) {
            if (NotchHelper.hasNotch(this)) {
                int statusBarHeight;
                int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (identifier > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(identifier);
                } else {
                    statusBarHeight = 0;
                }
                LogUtil.d("bangHeight", "statusBarHeight:" + statusBarHeight);
                topView.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * 播放
     */
    private void play() {
        // Reads back the extras from getStartIntent; mountTime defaults to 0 when absent, and that
        // value decides the mount check below.
        padBean = (PadBean) getIntent().getSerializableExtra(PAD_TAG);
        deviceBean = DeviceGlobalDataHolder.Holder.getInstance().deviceBean;
        groupBean = (GroupBean) getIntent().getSerializableExtra(PAD_GROUP_BEAN_TAG);
        groupBeanList = (List<GroupBean>) getIntent().getSerializableExtra(PAD_LIST_GROUP_TAG);
        mountTime = getIntent().getLongExtra(PAD_MOUNT_TIME, 0);
        // controlCodeList stays null when the extra is absent and is passed as it is to
        // PlayDataHolder; Arrays.asList gives a fixed-size list backed by the array.
        if (getIntent().getStringArrayExtra(CONTROL_CODE_LIST) != null) {
            controlCodeList = Arrays.asList(getIntent().getStringArrayExtra(CONTROL_CODE_LIST));
        }

        // Without a device or its pad list no pad can be matched, so the activity finishes; the
        // return is needed because finish() does not stop this method.
        if (deviceBean == null || deviceBean.getPadList() == null) {
            ToastHelper.show("设备异常", screenOrientation);
            finish();
            return;
        }

        // Replaces the intent's copy with the pad from the global device list that has the same
        // padCode. If several match, the last one wins; if none match, the intent's copy is kept.
        for (PadBean pad : deviceBean.getPadList()) {
            if (pad != null && pad.getPadCode().equals(padBean.getPadCode())) {
                padBean = pad;
            }
        }

        //未挂载且没有挂载时间时提示连接失败
        if (null != padBean && null != padBean.getMountStatus()) {
            // A pad whose mount status is known and not 2 may continue only when a mount time was
            // passed: status 1 with mountTime 0 shows the error and finishes, while status 1 with
            // mountTime 5000 continues. A null status skips this check.
            if (padBean.getMountStatus() != 2 && mountTime == 0) {
                ToastHelper.show("连接云手机失败，请重连。错误码:2106004", screenOrientation);
                finish();
                return;
            }
        }

        // Keeps the control entry whose control code equals the pad's; as in the pad loop the last
        // match wins, and mControlBean stays null when none match.
        for (ControlBean controlBean : deviceBean.getControlList()) {
            if (padBean != null && controlBean != null)
                if (TextUtils.equals(controlBean.getControlCode(), padBean.getControlCode())) {
                    mControlBean = controlBean;
                }
        }

        padSplashHelper = new PadSplashHelper(this);
        // The splash is shown at once only for pads of type "IOS" with grade "1". The helper is
        // still created for every pad that reaches this line, so padStartupBegin can show it
        // later.
        if (padBean != null && "IOS".equals(padBean.getPadType()) && "1".equals(padBean.getPadGrade())) {
            padSplashHelper.show((ViewGroup) findViewById(R.id.fl_content));
            padSplashHelper.startup();
        }

        LogUtil.d("padNet", "Controls().size():" + deviceBean.getControlList().size());

        // When spFetcher reports play as blocked, no fragment is started and the network values
        // below are not set.
        if (!DataManager.instance().spFetcher.isPlayBlocked()) {
            if (padBean != null) {
                String padCode = padBean.getPadCode();
                int adPlayTime = padBean.getAdPlayTime();
                String uploadServer = padBean.getUploadServer();
                String padGrantStatus = padBean.getPadGrantStatus();
                String padName = padBean.getPadName();
                String idcCode = padBean.getIdcCode();
                int padId = padBean.getPadId();
                int isFree = padBean.getIsFree();
                String controlProtocol = padBean.getControlProtocol();
                // Only control protocol "2.0" starts playback; any other value, null included,
                // finishes the activity and reports the protocol through ErrorReporter.
                if ("2.0".equals(controlProtocol)) {
                    boolean dxvaEntropy = PlayEventReporter.isHardDecoderSupported(this);
                    if (dxvaEntropy) {
                        LogUtil.d("playDXVA", "goHardDecoder");
                        startPlayFromDevice(deviceBean, groupBeanList, uploadServer, padCode, groupBean, adPlayTime, padGrantStatus, isFree, mountTime, padName, DECODER_HARD, idcCode, padId);
                    } else {
                        LogUtil.d("playDXVA", "goSoftDecoder");
                        startPlayFromDevice(deviceBean, groupBeanList, uploadServer, padCode, groupBean, adPlayTime, padGrantStatus, isFree, mountTime, padName, DECODER_SOFT, idcCode, padId);
                    }
                } else {
                    finish();
                    ToastHelper.show("控制协议异常");
                    ErrorReporter.report("TO PLAY: onEnterControlClick control protocol:" + padBean.getControlProtocol());
                }
                //设置网络延时相关信息
                if (null != mControlBean && null != padBean) {
                    // Only the first control-info entry is used. Its IP and port, plus the pad's
                    // IDC domain name, go into static fields of NetworkReportedHelper, so they
                    // keep their values after this activity is gone.
                    if (null != mControlBean.getControlInfoList() && mControlBean.getControlInfoList().size() > 0) {
                        String controlIp = mControlBean.getControlInfoList().get(0).getControlIp();
                        int controlPort = mControlBean.getControlInfoList().get(0).getControlPort();
                        String idcDomainName = padBean.getIdcDomainName();

                        LogUtil.d("netWork", "tcPing_域名:" + controlIp);
                        LogUtil.d("netWork", "tcPing_端口:" + controlPort);
                        LogUtil.d("netWork", "tcPing_机房域名:" + idcDomainName);

                        NetworkReportedHelper.mHost = controlIp;
                        NetworkReportedHelper.mPort = controlPort;
                        NetworkReportedHelper.mLoctionDomain = idcDomainName;

                        LogUtil.d("padNet", "控制IP:" + mControlBean.getControlInfoList().get(0).getControlIp());
                        LogUtil.d("padNet", "控制端口:" + mControlBean.getControlInfoList().get(0).getControlPort());
                        LogUtil.d("padNet", "机房域名:" + padBean.getIdcDomainName());
                    }
                }
            }
        }
    }

    /**
     * 视频的播放页面
     */
    private synchronized void startPlayFromDevice(DeviceBean deviceBean, List<GroupBean> groupBeanList, String uploadServer, String padCode, GroupBean groupBean,
                                                  int adPlayTime, String padGrantStatus, int isFree, long mountTime, String padName, int decoder, String idcCode, int padId) {
        // Portrait is requested before the fragment is attached. Screen sharing is forced to 0
        // when padGrantStatus is "2"; otherwise the pad's own isShareScreen is used. The method
        // reads padBean directly, so play() must have set it first.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int isShareScreen;
        if ("2".equals(padGrantStatus)) isShareScreen = 0;
        else isShareScreen = padBean.getIsShareScreen();
        PlayDataHolder playDataHolder = new PlayDataHolder(deviceBean, groupBeanList, uploadServer, padCode, isFree, groupBean, adPlayTime,
                mPlayQuality, padBean.getPadType(), padGrantStatus, isShareScreen, padBean.getUserPadId(),
                padBean.getMountStatus(), mountTime, padName, decoder, padBean.getPadGrade(), controlCodeList, idcCode, padId,
                padBean.getRootStatus());
        // The fragment gets this activity as its startup listener, which lets it call
        // padStartupBegin and padStartupComplete; replaceFragment puts it into
        // R.id.fragmentContainer.
        playFragment = new SwPlayFragment(playDataHolder);
        playFragment.setOnPadStartupListener(this);
        FragmentHelper.replaceFragment(PlayActivity.this, R.id.fragmentContainer, playFragment);
    }

    /**
     * 单独启动页面
     */
    private synchronized void startPlayFromBean(CloudGameBean cb, int decoder) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // On the bean path padSplashHelper is never created, so the startup callbacks leave the
        // splash alone.
        playFragment = new SwPlayFragment(new PlayDataHolder(cb, decoder));
        playFragment.setOnPadStartupListener(this);
        FragmentHelper.replaceFragment(PlayActivity.this, R.id.fragmentContainer, playFragment);
    }

    /**
     * 点击返回键的点击事件
     */
    @Override
    public void onBackPressed() {
        LogUtil.d("playActivity", "onBackPressed exitTime = " + exitTime);
        //退出播放界面，距离上次点击的时间与当前点击返回键的时间相差距离
        if ((System.currentTimeMillis() - exitTime) > 3000) {//大于三秒则吐司提示
            ToastHelper.show("再按一次返回云手机列表", screenOrientation);
            if (padSplashHelper == null || !padSplashHelper.isShow) {
                if (playFragment != null) {
                    playFragment.showFloatView();
                }
            }
            exitTime = System.currentTimeMillis();
        } else {
            //onDestroy后dialog为空
            if (enterDialog == null) {
                return;
            }
            //连点返回键后，弹出提示框确认
            enterDialog.setOkClickeListener(() -> {
                finishPlayFragment();
            });
            //不再提示的设置
            boolean dialogShows = (boolean) SpHelper.get(mContext, "dialogplay_exit", false);
            if (!dialogShows) {
                openDialog(enterDialog, enterDialog.getArgumentsBundle("返回云手机列表", "返回云手机列表，云手机会不锁屏持续运行", "确定", "play_exit"));
            } else {
                //已设置不再提示,直接终止播放
                if (null != playFragment)
                    playFragment.finish();
            }
        }
    }

    /**
     * Null-safe so the dialog's OK listener can run even if no fragment was ever created.
     */
    private void finishPlayFragment() {
        if (null != playFragment) {
            playFragment.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback that onResume added before clearing the field.
        AccelerometerListener.newInstance().removeScreenChangedCallBack(orientationListener);
        orientationListener = null;

        LogUtil.d("momInfo", "playActivity_onDestroy");
        DeviceControlHelper.reset();

        if (padSplashHelper != null) {
            LogUtil.d("PadSplashHelper", "destroy");
            // Tears down the splash: the timer is cancelled, its disposables are cleared, the
            // overlay is hidden and the helper's Context reference is cleared before the helper
            // itself is released.
            if (padSplashHelper.mTimer != null) {
                padSplashHelper.mTimer.cancel();
                padSplashHelper.mTimer = null;
            }
            padSplashHelper.mCompositeDisposable.clear();
            padSplashHelper.hide();
            padSplashHelper.mContext = null;
            padSplashHelper = null;
        }

        if (enterDialog != null) {
            enterDialog = null;
        }
    }

    /**
     * 拦截点击音量键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("onKeyDwn", "onKeyDown");
        // Volume keys go to the fragment and return false, which marks the event as not handled;
        // all other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (playFragment != null) {
                    playFragment.onClickVolumeUp();
                }
                return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (playFragment != null) {
                    playFragment.onClickVolumeDown();
                }
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public enum Delayed {SMOOTH, SLOW, BLOCK}

    @Override
    public void onResume() {
        super.onResume();

        // orientationListener is null only after onDestroy. Each resume starts the shared
        // AccelerometerListener and adds the callback, and onPause stops the listener again.
        if (orientationListener != null) {
            AccelerometerListener.newInstance().start(getApplicationContext());
            AccelerometerListener.newInstance().addScreenChangedCallBack(orientationListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops accelerometer updates while paused and dismisses the exit dialog so it does not
        // stay open across the pause.
        AccelerometerListener.newInstance().stop();
        if (null != enterDialog) {
            enterDialog.dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DeviceControlHelper.setWindowFocus(hasFocus);
    }

    /**
     * Stores the latest rotation for later toasts and passes it to the fragment's popup views.
     */
    AccelerometerListener.ScreenOrientationCallback orientationListener = new AccelerometerListener.ScreenOrientationCallback() {
        @Override
        public final void onOrientationChanged(int screenOrientation) {
            PlayActivity.this.screenOrientation = screenOrientation;
            if (playFragment != null)
                playFragment.setPopupViewDirection(screenOrientation);
        }
    };

    @Override
    public void padStartupBegin() {
        // The fragment calls this when pad startup begins: the splash is reset, the default image
        // is shown, and the splash is shown and started again. It does nothing on the bean path.
        if (padSplashHelper != null) {
            padSplashHelper.resetSplash();
            padSplashHelper.showDefaultStartupImage();
            padSplashHelper.show((ViewGroup) findViewById(R.id.fl_content));
            padSplashHelper.startup();
        }
    }

    @Override
    public void padStartupComplete(boolean success) {
        if (padSplashHelper != null) {
            // Only stores the result in the helper's mStartupComplete flag; nothing else in this
            // class reacts to it.
            padSplashHelper.mStartupComplete.set(success);
        }
    }

    @Override
    public void finish() {
        // The splash is also reset on every finish, including the control-protocol exit in play(),
        // which runs after the helper was created.
        super.finish();
        if (padSplashHelper != null) {
            padSplashHelper.resetSplash();
        }
    }
}
