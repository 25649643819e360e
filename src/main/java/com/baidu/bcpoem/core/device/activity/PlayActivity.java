/*
 * Hosts playback of a single cloud pad. onCreate reads the pad, group list and control codes from
 * the extras built by getStartIntent, swaps the passed pad for its match in the cached device's
 * pad list, and checks mount status. It then picks hard or soft decoding and hands everything to a
 * SwPlayFragment through PlayDataHolder. The activity listens to the fragment's startup events to
 * drive a PadSplashHelper overlay, forwards volume keys and accelerometer orientation to the
 * fragment, and asks for a second back press before the fragment is told to finish. Accelerometer
 * listening starts in onResume and stops in onPause.
 */
package com.baidu.bcpoem.core.device.activity;

import com.baidu.bcpoem.core.device.helper.SplashReleaser;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.core.device.helper.PadSplashHelper;
import com.baidu.bcpoem.core.device.listener.PadStartupListener;
import com.baidu.bcpoem.core.device.helper.ScreenFlagHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.activity.BaseActivity;
import com.baidu.bcpoem.base.widget.UIUtils;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.device.biz.play.PlayDataHolder;
import com.baidu.bcpoem.core.device.dialog.EnterDialog;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.HardDecoderHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.listener.AccelerometerListener;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 播放(单个) activity
 */
public class PlayActivity extends BaseActivity implements PadStartupListener {

    /**
     * Filled in by PlayActivity_ViewBinding from R.id.fl_content; below API 28 onCreate may pad
     * its top by the status bar height, and splashes attach to the same view id.
     */
    @BindView(R.id.fl_content)
    public FrameLayout playContainer;

    /**
     * Keys for the extras written by getStartIntent and read back in onCreate; onCreate takes
     * playQuality from preferences rather than from the PLAY_QUALITY_TAG extra.
     */
    public static final String PAD_TAG = "pad";
    public static final String PAD_LIST_GROUP_TAG = "padListGroup";
    public static final String PAD_GROUP_BEAN_TAG = "padGroupBean";
    public static final String PLAY_QUALITY_TAG = "play_quality";
    public static final String PAD_MOUNT_TIME = "mountTime";
    public static final String PAD_MAINREFRESH = "pad_mainrefresh";
    public static final String CONTROL_CODE_LIST = "controlCodeList";
    // 质量——0自动
    public static final int GRADE_LEVEL_AUTO = 0;
    // 质量——1超清
    public static final int GRADE_LEVEL_HD = 1;
    // 质量——2标清
    public static final int GRADE_LEVEL_ORDINARY = 2;
    // 质量——3高速
    public static final int GRADE_LEVEL_HS = 3;
    // 质量——4省流
    public static final int GRADE_LEVEL_LS = 4;

    //延迟时间参数
    public enum Delayed {
        SMOOTH, SLOW, BLOCK
    }

    // 播放质量
    public int playQuality;
    //方向
    public int screenOrientation = 0;
    /**
     * Taken from DeviceGroupHolder rather than the intent; onCreate finishes when it or its pad
     * list is null.
     */
    public DeviceBean deviceBean;
    /**
     * Starts as the intent's pad and is replaced in onCreate by the cached pad with the same
     * instance code, if one exists.
     */
    public PadBean padBean;
    /**
     * Read from the intent's pad before the swap, so it stays the intent's control data even after
     * padBean changes.
     */
    public ControlBean controlBean;
    public GroupBean padGroupBean;
    public List<GroupBean> groupList;
    /**
     * Null until startPlayFragment runs, and every use in this class checks for null first.
     */
    public SwPlayFragment playFragment;
    //再按返回按钮
    public long lastBackPressTime;
    //退出dialog
    public EnterDialog exitDialog = new EnterDialog();
    /**
     * Zero together with a mount status other than 2 makes onCreate finish with an error.
     */
    public long mountTime;
    public boolean mainRefresh;
    /**
     * Stays null when the intent carries no control code array.
     */
    public List<String>  controlCodeList;
    /**
     * Created in onCreate only after validation passes, so finish and onDestroy must tolerate
     * null.
     */
    public PadSplashHelper splashHelper;

    /**
     * controlCodeList must be non-null because its size is read directly, and padListGroup must
     * really be Serializable for the cast to work.
     */
    public static Intent getStartIntent(Context context, PadBean padBean, int playQuality, List<GroupBean> padListGroup, GroupBean padGroupBean, long mountTime,
                                        List<String> controlCodeList, boolean mainRefresh) {
        Intent intent = new Intent(context, PlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(PAD_TAG, padBean);
        bundle.putSerializable(PAD_LIST_GROUP_TAG, (Serializable) padListGroup);
        bundle.putSerializable(PAD_GROUP_BEAN_TAG, padGroupBean);

        // Bundle stores string arrays, not lists, so the list is copied into a sized array;
        // onCreate turns it back into a list.
        String[] codeList= new String[controlCodeList.size()];
        controlCodeList.toArray(codeList);
        bundle.putStringArray(CONTROL_CODE_LIST, codeList);
        intent.putExtras(bundle);
        intent.putExtra(PLAY_QUALITY_TAG, playQuality);
        // putExtra adds to the same extras the bundle was merged into, so getExtras in onCreate
        // sees these values alongside the bundle's.
        intent.putExtra(PAD_MOUNT_TIME, mountTime);
        intent.putExtra(PAD_MAINREFRESH, mainRefresh);
        Rlog.d("playDemo", "主营");
        return intent;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_play;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called again in onDestroy and with the focus flag in onWindowFocusChanged, so screen
        // flags follow the activity's lifetime.
        ScreenFlagHelper.refresh();

        ViewGroup mPlayContainer=playContainer;
        Rlog.d("bangHeight", "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
        // Only below API 28 is a model list from preferences consulted: the stored comma-separated
        // string is split and Build.MODEL must equal an entry exactly. For example "A,B" with
        // model "B" matches, and the container is pushed down by the status bar height.
        if (Build.VERSION.SDK_INT < 28) {
            String typeStr = (String) CCSPUtil.get(this, "liu_hai_screen_list", "");
            boolean found = false;

            if (!TextUtils.isEmpty(typeStr)) {
                String[] typeArray = typeStr.split(",");
                Rlog.d("bangHeight", "typeArray length：" + typeArray.length);
                String model = Build.MODEL;
                Rlog.d("bangHeight", "currentModel:" + model);
                for (int i = 0; i < typeArray.length; i++) {
                    Rlog.d("bangHeight", "typeArray[i]：" + i + "，" + typeArray[i]);
                    if (model.equals(typeArray[i])) {
                        Rlog.d("bangHeight", "find it");
                        found = true;
                        break;
                    }
                }
            } else {
                Rlog.d("bangHeight", "sp get empty!!!");
            }
            if (found) {
                int statusBarHeight = UIUtils.getStatusBarHeight(this);
                Rlog.d("bangHeight", "statusBarHeight:" + statusBarHeight);
                mPlayContainer.setPadding(0, statusBarHeight, 0, 0);
            }
        }

        //spdk 日志打印
        HashMap<String, Object> config = new HashMap<>();
        config.put("logLevel", 1); // 控制SPDK显示的日志级别
        config.put("writeLogToFile", true); // 是否将SPDK日志写入文件
        String state = Environment.getExternalStorageState();
        boolean isMounted = Environment.MEDIA_MOUNTED.equals(state);
        boolean deviceVolumeExist = Environment.getExternalStorageDirectory().exists();
        String rootsdcardPath;
        // Logs go to external storage when it is mounted and its directory exists, otherwise to
        // the app's internal files dir; both paths end in SDCardUtil.rootPath plus "sdk/".
        if (isMounted && deviceVolumeExist) {
            String deviceVolumeRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            rootsdcardPath = deviceVolumeRootPath + SDCardUtil.rootPath + "sdk/";
        } else {
            rootsdcardPath = SingletonHolder.application.getFilesDir().getAbsolutePath() + SDCardUtil.rootPath + "sdk/";
        }
        File sdkLogDir = new File(rootsdcardPath);
        if (!sdkLogDir.exists()) {
            sdkLogDir.mkdirs();
        }
        config.put("logFilePath", rootsdcardPath); // 日志写入的文件路径
        PlayMCISdkManagerV2.preLoad(this.getApplication(), config);

        //播放清晰度
        Object userId = CCSPUtil.get(mContext, "userId", 0L);
        playQuality = (int) CCSPUtil.get(mContext, userId + "radioGroupChecked", 2);

        Bundle bundle = this.getIntent().getExtras();
        padBean = bundle.getParcelable(PAD_TAG);
        // getControlBean is called directly, so the intent must carry a pad.
        controlBean = padBean.getControlBean();
        deviceBean = DeviceGroupHolder.Holder.INSTANCE.device;
        padGroupBean = (GroupBean) bundle.getSerializable(PAD_GROUP_BEAN_TAG);
        groupList = (List<GroupBean>) bundle.getSerializable(PAD_LIST_GROUP_TAG);
        mountTime = bundle.getLong(PAD_MOUNT_TIME, 0);
        mainRefresh = bundle.getBoolean(PAD_MAINREFRESH, false);

        // Guarded so that Arrays.asList is never given null; the list it returns is fixed-size and
        // backed by the array.
        if (getIntent().getStringArrayExtra(CONTROL_CODE_LIST) != null){
            controlCodeList = Arrays.asList(bundle.getStringArray(CONTROL_CODE_LIST));
        }

        if (deviceBean == null || deviceBean.getPadList() == null) {
            String errorCodeMsg = "设备异常";
            ToastHelper.show(errorCodeMsg, screenOrientation);
            finish();
            return;
        }

        // Null entries are skipped. If several pads share the instance code the last one wins, and
        // if none matches the intent's pad is kept.
        for (PadBean pad : deviceBean.getPadList()) {
            if (pad == null) {
                continue;
            }
            if (pad.getInstanceCode().equals(padBean.getInstanceCode())) {
                padBean = pad;
            }
        }

        // A null mount status passes this check; only a known status other than 2 with mountTime 0
        // aborts.
        if (padBean != null && padBean.getMountStatus() != null &&  (padBean.getMountStatus() != 2) && mountTime == 0) {
            String errorCodeMsg = "连接云手机失败，请重连。错误码:2106004";
            ToastHelper.show(errorCodeMsg, screenOrientation);
            finish();
            return;
        }
        splashHelper = new PadSplashHelper(this);
        // At creation the splash is shown only for an IOS pad with VIP grade; other pads get a
        // splash only when padStartupBegin fires.
        if (padBean != null && "IOS".equals(padBean.getPadType()) && "VIP".equals(padBean.getGradeName())) {
            // IOS VIP闪屏
            splashHelper.attach((ViewGroup) findViewById(R.id.fl_content));
            splashHelper.show();
        }
        Rlog.d("padNet", "Controls().size():" +deviceBean.getControlList().size());
        // A logged-out user leaves the activity open with no play fragment, and the control
        // logging at the end is skipped.
        if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
            return;
        }

        if (this.padBean == null) {
            return;
        }
        String instanceCode = this.padBean.getInstanceCode();
        int adPlayTime = this.padBean.getAdPlayTime();
        String uploadServer = this.padBean.getUploadServer();
        String padGrantStatus = this.padBean.getPadGrantStatus();
        String padName = this.padBean.getPadName();
        String idcCode = this.padBean.getIdcCode();


        int isFree = this.padBean.getIsFree();
        //硬解 软解 判断，满足硬解条件即硬解，否则进行软解
        boolean useHard = false;
        Rlog.d("toast", "isPhoneSdkVersionSupportHardDecoder："
                + HardDecoderHelper.isPhoneSdkVersionSupportHardDecoder());
        Rlog.d("toast", "isSupportMobileHardDecoder："
                + HardDecoderHelper.isSupportMobileHardDecoder());
        if (HardDecoderHelper.isPhoneSdkVersionSupportHardDecoder()) {
            if(Build.VERSION.SDK_INT  >= 21 && !HardDecoderHelper.isSupportMediaCodecHardDecoder("video/avc")){
                useHard = false;
                Rlog.d("toast", "isSupportMediaCodecHardDecoder："
                        + HardDecoderHelper.isSupportMediaCodecHardDecoder("video/avc"));
            } else if (HardDecoderHelper.isSupportMobileHardDecoder()) {
                if (Build.VERSION.SDK_INT < 24 || !isInMultiWindowMode()) {
                    Rlog.d("toast", "DEVICE：" + Build.DEVICE);
                    Rlog.d("toast", "useHard：" + true);
                    useHard = true;
                } else {
                    Rlog.d("toast", "this.isInMultiWindowMode()");
                    // Split-screen play is counted as a statistic before falling back to soft
                    // decoding.
                    StatisticsHelper.statisticsStatInfo("spiltScreenPlay", null);
                    useHard = false;
                }
            }
        }
        // The two calls differ only in the decoder constant passed on to PlayDataHolder.
        if(useHard){
            Rlog.d("playDXVA", "goHardDecoder");
            startPlayFragment(deviceBean, groupList, uploadServer, instanceCode, padGroupBean, adPlayTime, padGrantStatus, isFree, mountTime, padName, DECODER_HARD, idcCode);
        }else{
            Rlog.d("playDXVA", "goSoftDecoder");
            startPlayFragment(deviceBean, groupList, uploadServer, instanceCode, padGroupBean, adPlayTime, padGrantStatus, isFree, mountTime, padName, DECODER_SOFT, idcCode);
        }
        // What follows only logs the first control entry's IP, port and the domain.
        if (null == controlBean || null == this.padBean) {
            return;
        }
        if (null != controlBean.getControlList() && controlBean.getControlList().size() > 0) {
            Rlog.d("padNet", "控制IP:" + controlBean.getControlList().get(0).getControlInfoList().get(0).getControlIp());
            Rlog.d("padNet", "控制端口:" + controlBean.getControlList().get(0).getControlInfoList().get(0).getControlPort());
            Rlog.d("padNet", "机房域名:" + this.padBean.getIdcDomainName());
        }
    }

    public static final int DECODER_SOFT = 1;
    public static final int DECODER_HARD = 2;
    /**
     * Synchronized so concurrent calls don't interleave fragment setup; it forces portrait (1 is
     * the portrait orientation constant) and reads type, grade, mount and root status from
     * this.padBean, not from the parameters.
     */
    public final synchronized void startPlayFragment(DeviceBean device, List<GroupBean> groupList, String uploadServer,
                                                String instanceCode, GroupBean padGroupBean, int adPlayTime, String padGrantStatus, int isFree, long mountTime, String padName, int decoder, String idcCode) {
        //屏幕切换成竖屏
        setRequestedOrientation(1);
        // Grant status "2" forces share-screen off (0); otherwise the pad's own flag is used.
        int isShareScreen = "2".equals(padGrantStatus) ? 0 : padBean.getIsShareScreen();
        //数据初始化
        PlayDataHolder playDataHolder = new PlayDataHolder(device, groupList, uploadServer, instanceCode,
                isFree, padGroupBean, adPlayTime, playQuality, padBean.getPadType(), padGrantStatus,
                isShareScreen, padBean.getUserPadId(), padBean.getMountStatus(),
                mountTime, padName, decoder, padBean.getGradeName(), controlCodeList,idcCode
        ,padBean.getRootStatus(),padBean);
        playFragment = new SwPlayFragment(playDataHolder);
        // Registering this activity means padStartupBegin and padStartupComplete drive the splash
        // overlay.
        playFragment.setOnPadStartupListener(this);
        FragmentUtil.setupActivityFragment(this, R.id.fragmentContainer, playFragment);
    }


    /**
     * Also runs on the early validation exits in onCreate, where splashHelper is still null;
     * mainRefresh additionally asks SplashReleaser to release.
     */
    @Override
    public void finish() {
        super.finish();
        if (splashHelper != null) {
            splashHelper.dismiss();
        }
        if(mainRefresh){
            SplashReleaser.release(this);
        }
    }

    /**
     * The first press, or any press more than 3000 ms after the last, only shows a toast. Because
     * lastBackPressTime starts at 0, the first press always lands here. Presses at 10000 and 11500
     * ms go to the exit branch; a press at 14000 shows the toast again.
     */
    @Override
    public void onBackPressed() {
        Rlog.d("playActivity", "onBackPressed exitTime = " + lastBackPressTime);
        if ((System.currentTimeMillis() - lastBackPressTime) > 3000L) {
            String str = "再按一次返回云手机列表";
            ToastHelper.show(str, screenOrientation);
            // The float view is shown only when no splash is attached, so it never appears over a
            // running splash.
            if (splashHelper == null || !splashHelper.attached) {
                //需要闪屏结束才能主营
                if (playFragment != null) {
                    playFragment.showFloatView();
                }
            }
            lastBackPressTime = System.currentTimeMillis();
        } else if (exitDialog != null) {
            exitDialog.setOkClickeListener(() -> closePlayFragment());
            // When the skip-dialog preference is set, the fragment finishes at once; otherwise a
            // confirm dialog is opened whose OK calls closePlayFragment.
            boolean flag = (boolean) CCSPUtil.get(mContext, "dialogplay_exit", false);

            if (flag) {
                //确认跳过
                if (null != playFragment) {
                    playFragment.finish();
                }
            } else {
                String title = "返回云手机列表";
                String content = "返回云手机列表，云手机会不锁屏持续运行";
                String str = "确定";
                openDialog(exitDialog, exitDialog.getArgumentsBundle(title, content, str, "play_exit"));
            }

        }
    }

    /**
     * 屏幕方向变化回调
     */
    public AccelerometerListener.ScreenChangedCallBack screenChangedCallBack = new AccelerometerListener.ScreenChangedCallBack() {
        @Override
        public void directionChangedCallBack(int event) {
            // Stored so that toasts and the fragment's popup use the current direction.
            screenOrientation = event;
            if (playFragment != null) {
                playFragment.setPopupViewDirection(screenOrientation);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stopped here and restarted in onResume, so the accelerometer runs only while the
        // activity is in the foreground.
        AccelerometerListener.newInstance().stop();
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check matters because onDestroy clears the callback.
        if (null != screenChangedCallBack){
            AccelerometerListener.newInstance().start(getApplicationContext());
            AccelerometerListener.newInstance().addScreenChangedCallBack(screenChangedCallBack);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed from the listener singleton before the field is nulled, so the listener keeps no
        // reference to this activity.
        AccelerometerListener.newInstance().removeScreenChangedCallBack(screenChangedCallBack);
        screenChangedCallBack = null;
        Rlog.d("momInfo", "playActivity_onDestroy");

        ScreenFlagHelper.refresh();

        if (splashHelper != null) {
            splashHelper.destroy();
            splashHelper = null;
        }

        exitDialog = null;

    }

    private void closePlayFragment() {
        if (null != playFragment) {
            playFragment.finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ScreenFlagHelper.refresh(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Rlog.d("onKeyDwn", "onKeyDown");
        // Volume keys go to the fragment and return false, reporting the event as not handled; all
        // other keys use default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (null != playFragment) {
                    playFragment.onClickVolumeDown();
                }
                return false;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (null != playFragment) {
                    playFragment.onClickVolumeUp();
                }
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void padStartupBegin() {
        if (splashHelper != null) {
            splashHelper.dismiss();
            splashHelper.addBlurSplashById(R.mipmap.device_bg_startup);
            splashHelper.attach((ViewGroup) findViewById(R.id.fl_content));
            splashHelper.show();
        }
    }

    @Override
    public void padStartupComplete(boolean success) {
        if (splashHelper != null) {
            splashHelper.setComplete(success);
        }
    }
}
