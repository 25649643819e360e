package com.baidu.bcpoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.CheckLoginRequestBean;
import com.baidu.bcpoem.basic.bean.CloudGameBean;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.ControlListBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.ErrorBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.LoginMachineBean;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.bean.PayRequestBean;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.http.rxobserver.BaseJSONObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ApkUtils;
import com.baidu.bcpoem.basic.helper.pay.PayUtils;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.bcpoem.core.transaction.presenter.ActivationPresenterImpl;
import com.baidu.bcpoem.core.transaction.view.ActivationView;
import com.baidu.bcpoem.core.user.presenter.AccountLoginPresenter;
import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.baidu.bcpoem.pay.BatchPayController;
import com.baidu.bcpoem.pay.BatchPayListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;
import stubs.bcpoem.BcpoemBackend;

/** The SDK's jobs through its own client code (presenters, DataManager, interceptors) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BcpoemJobsTest {
    private BcpoemBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BcpoemBackend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        BcpOemSdk.Config config = new BcpOemSdk.Config();
        config.hostAddress = backend.apiUrl();
        config.sjHost = backend.legacyUrl();
        config.payHost = config.sjHost;
        config.statisticsHost = config.sjHost;
        config.clientId = "test-client";
        BcpOemSdk.init(app, config);
        DataManager.instance().setToken(app, null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A cloud game session with its control entry goes into an intent as a serializable extra and comes back. */
    @Test
    public void cloudGameWithItsControlGoesIntoAnIntent() {
        ControlListBean code = new ControlListBean();
        code.setControlCode("C1");
        ControlBean control = new ControlBean();
        control.setPadCode("P1");
        control.setControlList(new ArrayList<>(Collections.singletonList(code)));
        CloudGameBean game = new CloudGameBean();
        game.setControlList(new ArrayList<>(Collections.singletonList(control)));
        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("game", game).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CloudGameBean read = (CloudGameBean) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("game");
        assertEquals("C1", read.getControlList().get(0).getControlList().get(0).getControlCode());
    }

    @Test
    public void logIn() throws Exception {
        Login login = new Login();
        login.login(request("wrong"));
        waitFor(() -> login.error != null);
        assertEquals("账号或密码错误", login.error);
        assertNull(DataManager.instance().getAccessTokenBean());

        login.login(request(BcpoemBackend.PASSWORD));
        waitFor(() -> login.user != null);
        assertEquals(BcpoemBackend.PHONE, login.user.getPhone());
        // the session now travels with the SDK's requests
        assertEquals("test-device", call(DataManager.instance().getLoginMachine(), LoginMachineBean.class, true)
                .list.get(0).getDeviceIdentification());
    }

    @Test
    public void expiredTokenIsRefreshedAndRemovedDeviceIsLoggedOut() throws Exception {
        logInNow();
        String before = DataManager.instance().getAccessTokenBean().getAccessToken();
        backend.makeTokensDue();
        DeviceBean pads = call(DataManager.instance().getPadListByGroup(-1, null, "", ""), DeviceBean.class, false).data;
        assertEquals(3, pads.getPadList().size());
        assertNotEquals(before, DataManager.instance().getAccessTokenBean().getAccessToken());

        String id = call(DataManager.instance().getLoginMachine(), LoginMachineBean.class, true).list.get(0).getLoginDeviceRecordId();
        call(DataManager.instance().delLoginMachine(id), Object.class, false);
        assertTrue(call(DataManager.instance().getPadListByGroup(-1, null, "", ""), DeviceBean.class, false).loggedOut);
    }

    @Test
    public void listPads() throws Exception {
        logInNow();
        final List<DeviceBean> loaded = new ArrayList<>();
        ActivationPresenterImpl presenter = activationPresenter(new TestView() {
            public void onDeviceListLoaded(DeviceBean deviceBean) {
                loaded.add(deviceBean);
            }
        });
        presenter.loadPadList();
        waitFor(() -> !loaded.isEmpty());
        List<PadBean> pads = loaded.get(0).getPadList();
        assertEquals(3, pads.size());
        assertEquals(0, pads.get(0).getExpireStatus());
        assertEquals(1, pads.get(2).getExpireStatus());
        assertEquals("127.0.0.1", loaded.get(0).getControlList().get(0).getControlList().get(0)
                .getControlInfoList().get(0).getControlIp());
        assertEquals(1, call(DataManager.instance().getPadListByGroup(-1, null, "", "GVIP"), DeviceBean.class, false)
                .data.getPadList().size());
    }

    @Test
    public void groupsAddMoveDelete() throws Exception {
        logInNow();
        assertEquals("分组名称不能为空", call(DataManager.instance().addGroup(" "), Object.class, false).error);
        call(DataManager.instance().addGroup("测试组"), Object.class, false);
        long id = -1;
        for (GroupBean g : call(DataManager.instance().getGroupList("", "", ""), GroupBean.class, true).list) {
            if ("测试组".equals(g.getGroupName())) id = g.getGroupId();
        }
        assertNotEquals(-1, id);
        call(DataManager.instance().moveGroup(id, new ArrayList<>(Collections.singletonList("AC100"))), Object.class, false);
        List<PadBean> inGroup = call(DataManager.instance().getPadListByGroup(id, null, "", ""), DeviceBean.class, false).data.getPadList();
        assertEquals(1, inGroup.size());
        assertEquals("AC100", inGroup.get(0).getInstanceCode());

        call(DataManager.instance().delGroup(id), Object.class, false);
        assertEquals(2, call(DataManager.instance().getPadListByGroup(1, null, "", ""), DeviceBean.class, false).data.getPadList().size());
    }

    @Test
    public void unionAccountRenamesGroupAndPagesPads() throws Exception {
        CheckLoginRequestBean union = new CheckLoginRequestBean();
        union.setThirdType(CheckLoginRequestBean.THREE_NINE);
        union.setThreeNineCode("one-time-code");
        AccessTokenBean token = call(DataManager.instance().check39Login(union, false), AccessTokenBean.class, false).data;
        DataManager.instance().setToken(app, token);
        assertTrue(DataManager.instance().isUnionLogin());

        legacy(DataManager.instance().change39Group("新名字", "2"));
        JSONObject groups = legacy(DataManager.instance().get39GroupList("", "", "", "true"));
        assertEquals("新名字", groups.getJSONArray("resultInfo").getJSONObject(1).getString("groupName"));
        // group 1 holds AC100 and AC102: one row per page, page 2
        JSONObject page = legacy(DataManager.instance().get39PadListByGroup("1", "ANDROID", "", 1, 2, "", "true"));
        assertEquals(1, page.getJSONObject("resultInfo").getJSONArray("padList").size());
        assertEquals("AC102", page.getJSONObject("resultInfo").getJSONArray("padList").getJSONObject(0).getString("instanceCode"));
    }

    @Test
    public void activationCodeAddsPadOnce() throws Exception {
        logInNow();
        final List<String> results = new ArrayList<>();
        ActivationPresenterImpl presenter = activationPresenter(new TestView() {
            public void onActivationSuccess(JSONObject jsonObject) {
                results.add("ok " + jsonObject.getJSONArray("activateSuccess").getJSONObject(0).getString("instanceCode"));
            }

            public void onActivationError(String description, String subDescription) {
                results.add(description);
            }
        });
        presenter.requestActivation(BcpoemBackend.CODE_VIP, "", "", "", "", 0);
        waitFor(() -> results.size() == 1);
        presenter.requestActivation(BcpoemBackend.CODE_VIP, "", "", "", "", 0);
        waitFor(() -> results.size() == 2);
        assertTrue(results.get(0).startsWith("ok AC"));
        assertEquals("激活码已使用", results.get(1));
        assertEquals(4, call(DataManager.instance().getPadListByGroup(-1, null, "", ""), DeviceBean.class, false).data.getPadList().size());
    }

    @Test
    public void rebootRestartsPadButNotExpiredOne() throws Exception {
        logInNow();
        call(DataManager.instance().rebootDevice(Collections.singletonList("AC100")), Object.class, false);
        List<PadBean> pads = call(DataManager.instance().getPadListByGroup(-1, null, "", ""), DeviceBean.class, false).data.getPadList();
        assertEquals(2, pads.get(0).padStatus);
        assertEquals(1, pads.get(1).padStatus);
        assertEquals("云手机已过期", call(DataManager.instance().rebootDevice(Collections.singletonList(pads.get(2).getInstanceCode())),
                Object.class, false).error);
    }

    @Test
    public void purchaseOrderStaysUnpaidUntilPaid() throws Exception {
        logInNow();
        final List<JSONObject> gateway = new ArrayList<>();
        PayRequestBean bean = new PayRequestBean();
        bean.setUserId(DataManager.instance().getUserId());
        bean.setGoodsId("130");
        bean.setGoodsName("VIP 30天");
        bean.setGoodsNum("1");
        bean.setPayModeCode("ALIPAY");
        bean.setBizType("BUY");
        bean.setOrderType("BUY");
        new PayUtils(bean) {
            protected void success(JSONObject jsonObject, PayRequestBean payRequestBean) {
                gateway.add(jsonObject);
            }

            protected void failure(String msg) {
                fail(msg);
            }

            protected void onPurchasePriceMismatchError() {
            }
        };
        waitFor(() -> !gateway.isEmpty());
        String orderId = gateway.get(0).getJSONObject("data").getString("orderId");

        // the Alipay stand-in answers unpaid
        final List<String> payResult = new ArrayList<>();
        BatchPayController controller = new BatchPayController("SDK", "ALIPAY");
        controller.setListener(new BatchPayListener() {
            public void onSuccess(String payMode, String message) {
                payResult.add("paid");
            }

            public void onFailed(String payMode, String errorMessage, String extra) {
                payResult.add("failed");
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller.pay(activity, gateway.get(0));
        waitFor(() -> !payResult.isEmpty());
        assertEquals("failed", payResult.get(0));
        OrderConfirm status = call(DataManager.instance().findOrderStatus(orderId), OrderConfirm.class, false).data;
        assertEquals("PAYMENT_ING", status.getPaymentResult());
        assertEquals("NON_PAYMENT", status.getOrderStatus());

        backend.pay(orderId);
        assertEquals("ACCOUNT_PAID", call(DataManager.instance().findOrderStatus(orderId), OrderConfirm.class, false).data.getPaymentResult());
        assertEquals(4, call(DataManager.instance().getPadListByGroup(-1, null, "", ""), DeviceBean.class, false).data.getPadList().size());
    }

    /** A downloaded update package is kept in the app's own files folder. */
    @Test
    public void updatePackageIsKeptInTheAppsOwnFolder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // any file the server serves stands for the package
        File apk = ApkUtils.getApkFromServer(backend.legacyUrl() + "/grade/VIP.png", new ProgressBar(app));
        assertEquals(app.getFilesDir(), apk.getParentFile());
        assertTrue(apk.length() > 0);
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
            NetworkManager.getInstance().postKeyValue().baseUrl("http://127.0.0.1:" + echo.getAddress().getPort() + "/")
                    .url("echo").header("Authorization", "Bearer T1").param("a", "1").execute().subscribe();
            waitFor(() -> token[0] != null);
            assertEquals("Bearer T1", token[0]);
        } finally {
            echo.stop(0);
        }
    }

    /** A block upload whose file goes away after the first block fails, instead of sending empty blocks as progress. */
    @Test
    public void blockUploadFailsWhenItsFileGoesAway() throws Exception {
        final File file = new File(app.getFilesDir(), "block.bin");
        Files.write(file.toPath(), "0123456789".getBytes());
        final int[] posts = new int[1];
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", ex -> {
            posts[0]++;
            file.delete();
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        echo.start();
        try {
            BlockUploadInfo info = new BlockUploadInfo.Builder().uploadUrl("up").inputName("fileData")
                    .file(file.getPath()).blockSize(5).enableBase64().build();
            final Throwable[] error = new Throwable[1];
            NetworkManager.getInstance().postFileBlock().baseUrl("http://127.0.0.1:" + echo.getAddress().getPort() + "/")
                    .url("up").uploadInfo(info).callback((response, headers, blockInfo) -> 0)
                    .execute().subscribe(done -> { }, e -> error[0] = e);
            waitFor(() -> error[0] != null);
            assertEquals(1, posts[0]);
            assertEquals(5, info.getFile().getAlreadyLength());
        } finally {
            echo.stop(0);
        }
    }

    /** Requests asked to deliver off the main thread (observeOnMain(false)) do so. */
    @Test
    public void requestsDeliverOffTheMainThreadWhenAsked() throws Exception {
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        echo.start();
        try {
            String base = "http://127.0.0.1:" + echo.getAddress().getPort() + "/";
            NetworkManager net = NetworkManager.getInstance();
            List<Observable<?>> requests = Arrays.asList(
                    net.getResponseBody().baseUrl(base).url("a").observeOnMain(false).execute(),
                    net.get().baseUrl(base).url("a").observeOnMain(false).execute(),
                    net.postKeyValue().baseUrl(base).url("a").param("k", "v").observeOnMain(false).execute(),
                    net.postString().baseUrl(base).url("a").stringBody("{}").observeOnMain(false).execute());
            for (Observable<?> request : requests) {
                final Thread[] on = new Thread[1];
                request.subscribe(answer -> on[0] = Thread.currentThread());
                waitFor(() -> on[0] != null);
                assertNotEquals(Looper.getMainLooper().getThread(), on[0]);
            }
        } finally {
            echo.stop(0);
        }
    }

    /** Reading an upload's size leaves no file open. */
    @Test
    public void uploadSizeLeavesNoFileOpen() throws Exception {
        File file = new File(app.getFilesDir(), "size.bin");
        Files.write(file.toPath(), "0123456789".getBytes());
        UploadingFileEntity upload = new UploadingFileEntity(file.getPath(), "size.bin", null, "P1", 0, null, null, null);
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            assertEquals(10, upload.getTotalSize());
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 10);
    }

    // ---- helpers ----

    private static LoginRequestBean request(String password) {
        LoginRequestBean bean = new LoginRequestBean();
        bean.setMerchantId(BcpoemBackend.MERCHANT_ID);
        bean.setClientId("test-client");
        bean.setPhone(BcpoemBackend.PHONE);
        bean.setPassword(password);
        bean.setDeviceName("robolectric");
        bean.setDeviceIdentification("test-device");
        return bean;
    }

    private void logInNow() throws Exception {
        Login login = new Login();
        login.login(request(BcpoemBackend.PASSWORD));
        waitFor(() -> login.user != null);
    }

    private ActivationPresenterImpl activationPresenter(ActivationView view) {
        ActivationPresenterImpl presenter = new ActivationPresenterImpl();
        presenter.initContext(app);
        presenter.attachView(view);
        return presenter;
    }

    /** A screen that takes what the activation presenter tells it. */
    private abstract static class TestView implements ActivationView {
        public void setPresenter(Object presenter) {
        }

        public void startLoad() {
        }

        public void endLoad() {
        }
    }

    /** The login presenter with a view that keeps what it is told. */
    private class Login extends AccountLoginPresenter<IBaseView> {
        volatile UserInfo user;
        volatile String error;

        Login() {
            initContext(app);
            attachView(new TestView() {
            });
        }

        @Override
        protected void onLoginSuccess(UserInfo userInfo) {
            user = userInfo;
        }

        @Override
        protected void onLoginError(String msg) {
            error = msg;
        }
    }

    /** What one request answered through the SDK's observers. */
    private static class Answer<T> {
        volatile boolean done, loggedOut;
        volatile T data;
        volatile List<T> list;
        volatile String error;
    }

    private static <T> Answer<T> call(Observable<HttpResult<String>> request, Class<T> type, boolean asList) throws Exception {
        final Answer<T> a = new Answer<>();
        if (asList) {
            request.subscribeWith(new ListObserver<T>("test", type) {
                protected void onSuccess(List<T> data) {
                    a.list = data;
                    a.done = true;
                }

                protected void onErrorCode(String msg) {
                    a.error = msg;
                    a.done = true;
                }

                protected void onLoginOut(String msg) {
                    a.loggedOut = a.done = true;
                }
            });
        } else {
            request.subscribeWith(new ObjectObserver<T>("test", type) {
                protected void onSuccess(T data) {
                    a.data = data;
                    a.done = true;
                }

                protected void onErrorCode(String msg) {
                    a.error = msg;
                    a.done = true;
                }

                protected void onLoginOut(String msg) {
                    a.loggedOut = a.done = true;
                }
            });
        }
        waitFor(() -> a.done);
        return a;
    }

    /** A legacy ("39") request through the legacy observer; fails the test on an error answer. */
    private static JSONObject legacy(Observable<HttpResult<String>> request) throws Exception {
        final JSONObject[] out = new JSONObject[1];
        request.subscribeWith(new BaseJSONObserver("test") {
            protected void onSuccess(JSONObject resultJson) {
                out[0] = resultJson;
            }

            protected void onErrorCode(JSONObject resultJson) {
                out[0] = new JSONObject().fluentPut("error", resultJson.getString("msg"));
            }

            protected void onFail(ErrorBean errorBean) {
                out[0] = new JSONObject().fluentPut("error", errorBean.getErrorMsg());
            }
        });
        waitFor(() -> out[0] != null);
        assertNull(out[0].getString("error"));
        return out[0];
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
