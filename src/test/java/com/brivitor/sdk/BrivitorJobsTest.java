package com.brivitor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.androidkun.xtablayout.XTabLayout;
import com.brivitor.sdk.base.uibase.dialog.BasicDialog;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.basic.bean.AdsVideoBean;
import com.brivitor.sdk.basic.bean.AdvertisementImage;
import com.brivitor.sdk.basic.bean.DataCollectionBean;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.bean.PadExpireCoupon;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.db.DbFetcher;
import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.RefreshListObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.global.CrashHandler;
import com.brivitor.sdk.basic.global.KeepAliveService;
import com.brivitor.sdk.basic.helper.ApkUtils;
import com.brivitor.sdk.basic.receiver.WebDownReceiver;
import com.brivitor.sdk.common.activity.ManagePadPermissionActivity;
import com.brivitor.sdk.common.activity.PermissionManagePadListActivity;
import com.brivitor.sdk.common.activity.SettingsActivity;
import com.brivitor.sdk.common.dialog.MaintenanceRemindDialog;
import com.brivitor.sdk.device.activity.PadNewInfoActivity;
import com.brivitor.sdk.device.activity.UploadingListActivity;
import com.brivitor.sdk.device.biz.padgrid.PadGridContext;
import com.brivitor.sdk.device.biz.padgrid.padexpire.ItemPadExpireController;
import com.brivitor.sdk.device.helper.UploadTaskHelper;
import com.brivitor.sdk.device.presenter.impl.BatchOpPresenter;
import com.brivitor.sdk.device.presenter.impl.DeviceListPresenterImpl;
import com.brivitor.sdk.device.presenter.impl.PadMoveGroupPresenterImpl;
import com.brivitor.sdk.device.view.BatchOpView;
import com.brivitor.sdk.device.view.PadMoveGroupView;
import com.brivitor.sdk.device.view.PlayDeviceListView;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.libcommon.commonutil.DateUtils;
import com.brivitor.sdk.libnetwork.NetworkManager;
import com.brivitor.sdk.transaction.activity.AddActivationPadActivity;
import com.brivitor.sdk.transaction.presenter.impl.ActivationPresenterImpl;
import com.brivitor.sdk.transaction.view.ActivationPadView;
import com.brivitor.sdk.web.activity.WebActivity;
import com.brivitor.libvideorecord.CameraManager;
import com.brivitor.libvideorecord.VideoRecordListener;
import com.brivitor.libvideorecord.VideoRecordManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import com.sun.net.httpserver.HttpServer;

import app.Readable;
import app.media.camera.CameraController;
import app.play.sdk.core.device.camera.ScreenFlagHelper;
import app.Screens;
import stubs.brivitor.BrivitorBackend;

/** The SDK's jobs, started as a host app does (init, consent, startBriviTor), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrivitorJobsTest {
    private BrivitorBackend server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = new BrivitorBackend().start();
        System.setProperty("brivitor.host", server.url());
        System.setProperty("brivitor.statisticsHost", server.url());
        app = RuntimeEnvironment.getApplication();
        BriviTorSdk.init(app, true);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests run on real threads). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls startBriviTor from the application context; returns "started" or "code:message". */
    private String startSdk(String tpCode) throws Exception {
        final String[] result = new String[1];
        BriviTorSdk.getInstance().startBriviTor(app, tpCode, new BriviTorSdk.StartBriviTorCallback() {
            @Override
            public void error(int errorCode, String errorMessage) {
                result[0] = errorCode + ":" + errorMessage;
            }

            @Override
            public void started() {
                result[0] = "started";
            }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /** A view of the given type that records the calls its presenter makes. */
    private static <V> V recorder(Class<V> type, final List<Object[]> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            if (args != null) call.addAll(Arrays.asList(args));
            synchronized (calls) {
                calls.add(call.toArray());
            }
            return null;
        }));
    }

    /** Waits for the view call of that name and returns its arguments (name first). */
    private static Object[] awaitCall(final List<Object[]> calls, final String name) throws Exception {
        final Object[][] found = new Object[1][];
        waitFor(() -> {
            synchronized (calls) {
                for (Object[] c : calls) {
                    if (c[0].equals(name)) found[0] = c;
                }
            }
            return found[0] != null;
        });
        calls.clear();
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static <V> List<Object[]> attach(AbsPresenter presenter, Class<V> viewType) {
        List<Object[]> calls = new ArrayList<>();
        presenter.attachView((com.brivitor.sdk.base.uibase.mvp.MvpView) recorder(viewType, calls));
        presenter.initContext(RuntimeEnvironment.getApplication());
        return calls;
    }

    private DeviceBean listPads() throws Exception {
        DeviceListPresenterImpl presenter = new DeviceListPresenterImpl();
        List<Object[]> calls = attach(presenter, PlayDeviceListView.class);
        presenter.findAllDeviceList(null, 1);
        return (DeviceBean) awaitCall(calls, "findAllDeviceListSuccess")[1];
    }

    @Test
    public void authorizeFromApplicationContextOpensHome() throws Exception {
        assertTrue(startSdk("WRONG").startsWith("1101049:"));
        assertEquals("started", startSdk("TP-CODE-1"));
        assertEquals(server.sessionId, SpHelper.sessionId());
        assertEquals(server.userId, SpHelper.userId());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the login events reach the statistics host
        waitFor(() -> server.events.toString().contains("login_oem_success"));
    }

    @Test
    public void listPadsWithControlNodeAndSessionEnd() throws Exception {
        startSdk("TP-CODE-1");
        DeviceBean bean = listPads();
        assertEquals(2, bean.getPadList().size());
        assertEquals(server.pads.get(0).padCode, bean.getPadList().get(0).getPadCode());
        assertEquals(server.url() + "/us/2001", bean.getPadList().get(0).getUploadServer());
        assertEquals("127.0.0.1", bean.getControlList().get(0).getControlInfoList().get(0).getControlIp());
        server.sessionId = "signed-in-elsewhere";
        DeviceListPresenterImpl presenter = new DeviceListPresenterImpl();
        List<Object[]> calls = attach(presenter, PlayDeviceListView.class);
        presenter.findAllDeviceList(null, 1);
        assertEquals("登录已失效，请重新登录", awaitCall(calls, "findAllDeviceListError")[1]);
    }

    @Test
    public void groupsListAndMovePad() throws Exception {
        startSdk("TP-CODE-1");
        server.groups.put(11, "工作");
        PadMoveGroupPresenterImpl presenter = new PadMoveGroupPresenterImpl();
        List<Object[]> calls = attach(presenter, PadMoveGroupView.class);
        presenter.getGroupList();
        List<GroupBean> groups = (List<GroupBean>) awaitCall(calls, "getGroupListSuccess")[1];
        assertEquals(2, groups.size());
        assertEquals(2, groups.get(0).getPadCount());
        presenter.movePadToGroup(server.pads.get(1).userPadId, groups.get(1));
        awaitCall(calls, "movePadToGroupSuccess");
        presenter.getGroupList();
        groups = (List<GroupBean>) awaitCall(calls, "getGroupListSuccess")[1];
        assertEquals(1, groups.get(0).getPadCount());
        assertEquals(1, groups.get(1).getPadCount());
        GroupBean gone = new GroupBean();
        gone.setGroupId(99);
        presenter.movePadToGroup(server.pads.get(0).userPadId, gone);
        awaitCall(calls, "movePadToGroupFail");
    }

    @Test
    public void activationCodeAddsPadOnce() throws Exception {
        startSdk("TP-CODE-1");
        ActivationPresenterImpl presenter = new ActivationPresenterImpl();
        List<Object[]> calls = attach(presenter, ActivationPadView.class);
        presenter.checkActivationCode("ACT-GVIP-7", null, null, null, null, 0);
        awaitCall(calls, "checkActivationCodeSuccess");
        DeviceBean bean = listPads();
        assertEquals(3, bean.getPadList().size());
        assertEquals("3", bean.getPadList().get(2).getPadGrade());
        presenter.checkActivationCode("ACT-GVIP-7", null, null, null, null, 0);
        assertEquals("1104001", awaitCall(calls, "checkActivationCodeErrorCode")[2]);
    }

    @Test
    public void batchRebootAndResetReachThePads() throws Exception {
        startSdk("TP-CODE-1");
        List<GroupPadDetailBean> pads = new ArrayList<GroupPadDetailBean>(listPads().getPadList());
        BatchOpPresenter presenter = new BatchOpPresenter();
        List<Object[]> calls = attach(presenter, BatchOpView.class);
        presenter.rebootPads(pads);
        awaitCall(calls, "batchOpRebootPadSuccess");
        assertEquals(Arrays.asList("reboot VM2001", "reboot VM2002"), server.commands);
        presenter.resetPads(pads.subList(1, 2));
        awaitCall(calls, "batchOpResetPadSuccess");
        assertEquals(1, server.pads.get(1).resets);
        server.pads.get(0).padStatus = 2;
        presenter.rebootPads(pads);
        awaitCall(calls, "batchOpRebootPadFault");
        assertEquals(3, server.commands.size());
    }

    @Test
    public void batchUploadSendsEachPadItsFileThroughItsOwnServer() throws Exception {
        startSdk("TP-CODE-1");
        List<GroupPadDetailBean> pads = new ArrayList<GroupPadDetailBean>(listPads().getPadList());
        byte[] data = new byte[700 * 1024];
        new Random(7).nextBytes(data);
        UploadApkEntity apk = new UploadApkEntity();
        apk.file = new File(app.getCacheDir(), "notes.apk");
        apk.apkName = "notes.apk";
        apk.apkPackageName = "com.example.notes";
        try (FileOutputStream out = new FileOutputStream(apk.file)) {
            out.write(data);
        }
        DbFetcher db = DataManager.instance().dbFetcher;
        db.saveUploadingFiles(app, UploadTaskHelper.createUploadingFiles(db, pads, apk, SpHelper.userId()));
        // as the upload screens do, the transfer list is opened with the first pad's server
        Robolectric.buildActivity(UploadingListActivity.class,
                UploadingListActivity.getStartIntent(app, "", pads.get(0).getUploadServer())).setup();
        waitFor(() -> server.uploads.size() == 2 && db.getUploadingFileList(app, SpHelper.userId()).isEmpty());
        // the first pad's file came in blocks, the second one's was known by its digests (instant upload)
        assertEquals(1, server.store.size());
        assertTrue(Arrays.equals(data, server.store.values().iterator().next()));
        for (BrivitorBackend.Pad pad : server.pads) {
            assertEquals(Arrays.asList("notes.apk"), pad.files);
            assertEquals("1.0", pad.apps.get("com.example.notes"));
        }
    }

    /** The renew button of a pad's expiry notice opens the pad's coupon page, with the pad's fields. */
    @Test
    public void expiryNoticeRenewOpensCouponPage() throws Exception {
        final PadBean pad = new PadBean();
        pad.setPadCode("VM2001");
        pad.setPadId(7);
        pad.setPadName("pad1");
        pad.setPadGrade("1");
        PadExpireCoupon coupon = new PadExpireCoupon();
        coupon.setWebPageUrl(server.url() + "/coupon");
        pad.setPadExpireCouponVo(coupon);
        PadGridContext item = (PadGridContext) Proxy.newProxyInstance(PadGridContext.class.getClassLoader(), new Class<?>[]{PadGridContext.class},
                (proxy, method, args) -> method.getName().equals("getPadBean") ? pad : method.getName().equals("isSurvival") ? Boolean.TRUE : null);
        new ItemPadExpireController(item).onClickRenewal();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(WebActivity.COMMON_WEB_URL);
        assertTrue(url, url.startsWith(server.url() + "/coupon?") && url.contains("padCode=VM2001&padId=7&padName=pad1&padGrade=1"));
    }

    @Test
    public void initSchedulesDailyCollectionReportAndCatchesCrashes() throws Exception {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(KeepAliveService.class.getName(), scheduler.getPendingJob(1000).getService().getClassName());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        DataCollectionBean due = new DataCollectionBean();
        due.setDay(DateUtils.getCurrentDate("yyyy-MM-dd"));
        due.setRandom_hour(0);
        SpHelper.saveBean(app, KeepAliveService.DATA_COLLECTION, due);
        KeepAliveService service = Robolectric.setupService(KeepAliveService.class);
        service.onStartJob(null);
        service.onStartJob(null);
        waitFor(() -> server.events.toString().contains("_data_collection"));
        Thread.sleep(300);
        // reported once a day
        assertEquals(1, server.events.toString().split("_data_collection").length - 1);
    }

    /** A downloaded update package is kept in the app's own files folder. */
    @Test
    public void updatePackageIsKeptInTheAppsOwnFolder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // any file the server serves stands for the package
        File apk = ApkUtils.getApkFromServer(server.url() + "/screenshot/VM2001.png", new ProgressBar(app));
        assertEquals(app.getFilesDir(), apk.getParentFile());
        assertTrue(apk.length() > 0);
    }

    /** An advert with its video survives being written out, as a Serializable extra is. */
    @Test
    public void advertWithVideoIsSerialized() throws Exception {
        AdvertisementImage ad = new AdvertisementImage();
        AdsVideoBean video = new AdsVideoBean();
        video.setVideoLoaded(true);
        ad.setAdsVideoBean(video);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(ad);
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(((AdvertisementImage) back).getAdsVideoBean().isVideoLoaded());
    }

    /** A finished download of this app is handed to the installer. */
    @Test
    public void finishedDownloadIsInstalled() throws Exception {
        File apk = new File(app.getFilesDir(), "notes.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[64]);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(server.url() + "/notes.apk"))
                .setDestinationUri(Uri.fromFile(apk));
        long id = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        new WebDownReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The page shell shows its loading layer with the given words, and hides it again. */
    @Test
    public void pageShellShowsAndHidesLoading() {
        AddActivationPadActivity page = Robolectric.buildActivity(AddActivationPadActivity.class,
                new Intent(app, AddActivationPadActivity.class)).setup().get();
        page.showLoading("正在激活");
        assertEquals(View.VISIBLE, page.findViewById(R.id.base_load_layout).getVisibility());
        assertEquals("正在激活", ((TextView) page.findViewById(R.id.base_load_text_hint)).getText().toString());
        page.stopLoading();
        assertEquals(View.GONE, page.findViewById(R.id.base_load_layout).getVisibility());
    }

    /** A dialog whose cancelling is turned off stays up on back. */
    @Test
    public void dialogWithCancellingOffStaysOnBack() {
        AddActivationPadActivity page = Robolectric.buildActivity(AddActivationPadActivity.class,
                new Intent(app, AddActivationPadActivity.class)).setup().get();
        BasicDialog dialog = new BasicDialog();
        dialog.setCanelEnabled(false);
        page.openDialog(dialog, dialog.getArgumentsBundle(BasicDialog.REQUEST_TYPE, "提示", null, null, null, "确定", null));
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    /** A list request bound to a refresh view stops the refresh once its list is in. */
    @Test
    public void listRequestStopsItsRefresh() throws Exception {
        startSdk("TP-CODE-1");
        XRefreshView refresh = new XRefreshView(app);
        refresh.startRefresh();
        final List<GroupBean> groups = new ArrayList<>();
        DataManager.instance().getGroupList(String.valueOf(SpHelper.userId()), SpHelper.sessionId(), SpHelper.accessToken(), "", "true")
                .subscribeWith(new RefreshListObserver<GroupBean>("getGroupList", refresh, GroupBean.class) {
                    @Override
                    public void onSuccess(List<GroupBean> list) {
                        super.onSuccess(list);
                        groups.addAll(list);
                    }
                });
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(1, groups.size());
    }

    /** Headers given to a form post are sent with it. */
    @Test
    public void formPostSendsItsHeaders() throws Exception {
        final String[] token = new String[1];
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", ex -> {
            token[0] = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        echo.start();
        try {
            NetworkManager.postKeyValue().baseUrl("http://127.0.0.1:" + echo.getAddress().getPort() + "/")
                    .url("echo").header("Authorization", "Bearer T1").param("a", "1").execute().subscribe();
            waitFor(() -> token[0] != null);
            assertEquals("Bearer T1", token[0]);
        } finally {
            echo.stop(0);
        }
    }

    /** From the start, each screen reads: its title on top, a word on every control (PNGs with -Dscreens.dir). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screensShowTitlesAndWords() throws Exception {
        assertEquals("started", startSdk("TP-CODE-1"));
        // laid out before its first answers, as on a device (the pads' page attaches first)
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity());
        controller.create().start().postCreate(null).visible();
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity home = controller.resume().get();
        for (int i = 1; i < 400 && !Screens.texts(home.getWindow().getDecorView()).contains("云手机2"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // the pads' answer can come before their page is ready: refresh as a user would
            if (i % 100 == 0) home.findViewById(R.id.iv_pad_refresh).performClick();
        }
        Screens.save(home, "brivitor-home");
        assertReadable(home.getWindow().getDecorView(), "全部云手机", "返回 刷新 更多 云手机1 续费 正在获取云手机截图");
        // the activation and me tabs have their titles on top
        String[][] pages = {{"激活云手机", "激活新云手机 激活码续费"}, {"我的", "设置 激活记录"}};
        for (int i = 0; i < pages.length; i++) {
            ((XTabLayout) home.findViewById(R.id.txl_main_tab)).getTabAt(i + 1).getCustomView().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Screens.save(home, "brivitor-home-tab" + (i + 1));
            assertReadable(home.getWindow().getDecorView(), pages[i][0], pages[i][1]);
        }

        Object[][] screens = {{SettingsActivity.class, "设置", "云手机声音 全屏显示 非WiFi网络提醒 云手机截图清晰度 云手机权限管理"},
                {AddActivationPadActivity.class, "激活码激活", "激活码 [请输入激活码] 立即激活 激活码说明"},
                {ManagePadPermissionActivity.class, "云手机权限管理", "摄像头 麦克风 重力感应"},
                {PadNewInfoActivity.class, "一键新机", "查看 IMEI 识别码 品牌型号 更新"}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) s[0];
            Activity screen = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Screens.save(screen, "brivitor-" + type.getSimpleName());
            assertReadable(screen.getWindow().getDecorView(), (String) s[1], (String) s[2]);
            if (type == ManagePadPermissionActivity.class) {
                // the camera row opens the camera permission of every pad
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                waitFor(() -> "1".equals(SpHelper.get(screen, "permission_pad_camera", "0"))); // the switches' answer is in
                screen.findViewById(R.id.camera_permission_item).performClick();
                Intent camera = shadowOf(screen).getNextStartedActivity();
                Activity list = Robolectric.buildActivity(PermissionManagePadListActivity.class, camera).setup().get();
                waitFor(() -> ((RecyclerView) list.findViewById(R.id.rlv_device_list)).getChildCount() == 2);
                Screens.save(list, "brivitor-camera-permission");
                assertReadable(list.getWindow().getDecorView(), "摄像头权限", "允许云手机请求使用我的摄像头");
                // a permission under maintenance is told in a notice
                new MaintenanceRemindDialog().show(((ManagePadPermissionActivity) screen).getSupportFragmentManager());
                shadowOf(Looper.getMainLooper()).idle();
                Dialog notice = ((DialogFragment) ((ManagePadPermissionActivity) screen).getSupportFragmentManager()
                        .findFragmentByTag("MaintenanceRemindDialog")).getDialog();
                Screens.save(notice, "brivitor-permission-maintenance-dialog");
                assertReadable(notice.getWindow().getDecorView(), "功能维护中", "知道了");
            }
        }
    }

    /** A camera preview that cannot start is told to its owner and lets the camera go. */
    @Test
    @Config(shadows = ShadowCameraFailingPreview.class)
    public void failedCameraPreviewIsToldAndReleasesTheCamera() throws Exception {
        List<String> errors = Collections.synchronizedList(new ArrayList<>());
        ScreenFlagHelper.startCamera((channel, message) -> errors.add(channel + ":" + message), 3, null, null, 0, 640, 480);
        CameraController.instance.recorder.cameraManager.join(5000);
        assertEquals(Collections.singletonList("3:"), errors);
        assertTrue(ShadowCameraFailingPreview.last.isReleased());
        ScreenFlagHelper.stopCamera();
    }

    /** Stopping the camera of a phone without a flash lets the camera go. */
    @Test
    @Config(shadows = ShadowCameraWithoutFlash.class)
    public void stoppedCameraWithoutFlashIsReleased() throws Exception {
        ScreenFlagHelper.startCamera((channel, message) -> fail(message), 0, null, null, 0, 640, 480);
        CameraController.instance.recorder.cameraManager.join(5000);
        ScreenFlagHelper.stopCamera();
        assertTrue(ShadowCameraWithoutFlash.last.isReleased());
    }

    /** A video recording that gives its own camera callback runs its camera without a crash. */
    @Test
    public void videoRecordWithCameraCallbackRunsTheCamera() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            VideoRecordManager manager = VideoRecordManager.instance().setPreviewSize(640, 480)
                    .setCameraCallback(new VideoRecordListener.VideoCameraCallback() {
                    });
            assertTrue(manager.startVideo(app, new SurfaceView(app)));
            manager.mCameraManager.join(5000);
            assertTrue(CameraManager.isPreviewing);
            manager.stopVideo();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    /** A camera whose preview cannot start. */
    @Implements(Camera.class)
    public static class ShadowCameraFailingPreview extends ShadowCamera {
        static ShadowCameraFailingPreview last;

        @Implementation
        protected void startPreview() {
            last = this;
            throw new RuntimeException("startPreview failed");
        }
    }

    /** A camera without a flash: it lists no flash mode and refuses one. */
    @Implements(Camera.class)
    public static class ShadowCameraWithoutFlash extends ShadowCamera {
        static ShadowCameraWithoutFlash last;

        @Implementation
        protected Camera.Parameters getParameters() {
            last = this;
            Camera.Parameters parameters = super.getParameters();
            parameters.remove("flash-mode");
            parameters.remove("flash-mode-values");
            return parameters;
        }

        @Implementation
        protected void setParameters(Camera.Parameters parameters) {
            if (parameters.getFlashMode() != null) throw new RuntimeException("setParameters failed");
            super.setParameters(parameters);
        }
    }

    /** The title is in the top fifth, every word is shown and nothing is unreadable. */
    private static void assertReadable(View root, String title, String words) {
        int top = Readable.top(root, title);
        assertTrue(title + " at " + top, top >= 0 && top < root.getHeight() / 5);
        String texts = Screens.texts(root);
        for (String word : words.split(" ")) assertTrue(word + " missing in" + texts, texts.contains("\n  " + word));
        assertEquals(Collections.emptyList(), Readable.faults(root));
    }
}
