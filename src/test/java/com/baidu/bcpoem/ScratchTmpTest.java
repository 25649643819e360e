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
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.CheckLoginRequestBean;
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
import com.baidu.bcpoem.basic.data.http.rxobserver.BaseJSONObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.pay.PayUtils;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.bcpoem.core.transaction.presenter.ActivationPresenterImpl;
import com.baidu.bcpoem.core.transaction.view.ActivationView;
import com.baidu.bcpoem.core.user.presenter.AccountLoginPresenter;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import stubs.bcpoem.BcpoemBackend;

/** The SDK's jobs through its own client code (presenters, DataManager, interceptors) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScratchTmpTest {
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

    @Test
    public void scratch() throws Exception {
        logInNow();
        DataManager dm = DataManager.instance();
        System.out.println("SCR pw-wrong " + call(dm.changePassword("bad", "new1"), Object.class, false).error);
        System.out.println("SCR pw-ok " + call(dm.changePassword(BcpoemBackend.PASSWORD, "new1"), Object.class, false).done);
        System.out.println("SCR ver " + call(dm.checkVersion(), Object.class, false).data);
        System.out.println("SCR shotcfg " + call(dm.getScreenshotConfig(), com.baidu.bcpoem.core.device.bean.ScreenshotConfigBean.class, false).data);
        java.util.List<com.baidu.bcpoem.core.device.bean.ScreenshotTaskBean> tasks = call(dm.getScreenshot(java.util.Arrays.asList("AC100"), 1, 60, 50), com.baidu.bcpoem.core.device.bean.ScreenshotTaskBean.class, true).list;
        java.util.List<String> ids = new ArrayList<>(); for (com.baidu.bcpoem.core.device.bean.ScreenshotTaskBean t : tasks) ids.add(t.taskId);
        java.util.List<com.baidu.bcpoem.core.device.bean.ScreenshotBean> shots = call(dm.getScreenshotInfo(ids), com.baidu.bcpoem.core.device.bean.ScreenshotBean.class, true).list;
        System.out.println("SCR shot " + shots.get(0).getUrl());
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(shots.get(0).getUrl()).openConnection();
        System.out.println("SCR png " + c.getResponseCode() + " " + c.getContentType() + " " + c.getContentLength());
        System.out.println("SCR mode " + call(dm.getUploadMode(), Object.class, false).error);
        byte[] file = "hello upload".getBytes("UTF-8");
        String md5 = com.baidu.bcpoem.libcommon.commonutil.StringHelper.stringToMD5("hello upload");
        System.out.println("SCR check " + call(dm.checkSpeed(md5, "a.apk"), Object.class, false).error);
        Answer<com.baidu.bcpoem.basic.bean.UploadFtpFileBean> sl = call(dm.sliceUpload(android.util.Base64.encodeToString(file, android.util.Base64.DEFAULT), md5, "", 1, "a.apk"), com.baidu.bcpoem.basic.bean.UploadFtpFileBean.class, false);
        System.out.println("SCR slice-err " + sl.error + " " + sl.loggedOut);
        com.baidu.bcpoem.basic.bean.UploadFtpFileBean t = sl.data;
        System.out.println("SCR slice " + t.getFileTrack());
        java.util.List<com.baidu.bcpoem.basic.bean.TaskBeanDone> up = call(dm.uploadPad("AC100", "a.apk", t.getFileTrack(), 1), com.baidu.bcpoem.basic.bean.TaskBeanDone.class, true).list;
        java.util.List<Long> tids = new ArrayList<>(); tids.add(up.get(0).getTaskId());
        System.out.println("SCR q1 " + call(dm.queryUploadTask(tids), com.baidu.bcpoem.basic.bean.QueryTaskBean.class, true).list.get(0).getStatus());
        System.out.println("SCR q2 " + call(dm.queryUploadTask(tids), com.baidu.bcpoem.basic.bean.QueryTaskBean.class, true).list.get(0).getStatus());
        System.out.println("SCR check2 " + call(dm.checkSpeed(md5, "a.apk"), com.baidu.bcpoem.basic.bean.UploadFtpFileBean.class, false).data.getFileTrack());
        call(dm.gatherCollect("abc"), Object.class, false);
        System.out.println("SCR stats " + backend.statEventCount());
        System.out.println("SCR stat " + call(dm.findPadStatisticInfo("1"), com.baidu.bcpoem.basic.bean.PadStatisticInfoBean.class, false).data);
        System.out.println("SCR models " + call(dm.getMobileModelList(), com.baidu.bcpoem.basic.bean.BrandModelBean.class, true).list.size());
        System.out.println("SCR new " + call(dm.batchOpRenewPadInfo(java.util.Arrays.asList("AC100"), "1", "HUAWEI", "P30", ""), Object.class, false).done);
        System.out.println("SCR rename-empty " + call(dm.updatePadName("", "AC100"), Object.class, false).error);
        System.out.println("SCR goods " + call(dm.getGoodsList("VIP"), com.baidu.bcpoem.core.transaction.bean.PurchasePadBean.class, true).list.get(0).getGoodsList().size());
        System.out.println("SCR paymode " + call(dm.getPayMode(1), com.baidu.bcpoem.basic.bean.PayMode.class, true).list.size());
        System.out.println("SCR orders " + call(dm.getOrderList(1, 10), com.baidu.bcpoem.core.transaction.bean.OrderBean.class, true).list.size());
        System.out.println("SCR user " + call(dm.getPersonUserInfo(), UserInfo.class, false).data.getPhone());
        System.out.println("SCR perm " + call(dm.cloudFuncPermSwitch(), Object.class, false).data);
        CheckLoginRequestBean union = new CheckLoginRequestBean();
        union.setThirdType(CheckLoginRequestBean.THREE_NINE);
        union.setThreeNineCode("c2");
        AccessTokenBean token = call(DataManager.instance().check39Login(union, false), AccessTokenBean.class, false).data;
        DataManager.instance().setToken(app, token);
        String lu = backend.legacyUrl();
        System.out.println("SCR 39count " + raw(dm.upload39ScriptCount(lu + "/upload/selectCount.html", "AC100")));
        System.out.println("SCR 39speed " + raw(dm.speed39Upload(lu + "/upload/speedUpload.html", "AC100", "b.apk", "ffff", "sha", "1", "pkg")));
        System.out.println("SCR 39speed2 " + raw(dm.speed39Upload(lu + "/upload/speedUpload.html", "AC100", "a.apk", md5, "sha", "1", "pkg")));
        System.out.println("SCR 39list " + raw(dm.get39UploadList("AC100", "10")));
        System.out.println("SCR 39shot " + raw(dm.get39Screenshot("AC100,AC101")));
        System.out.println("SCR 39perm " + raw(dm.cloud39FuncPermSwitch()));
        System.out.println("SCR actlog " + call(dm.userActivationCodeLog(1, 10), com.baidu.bcpoem.core.transaction.bean.ActiveLogBean.class, true).list.size());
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

    private static String raw(Observable<HttpResult<String>> request) throws Exception {
        final String[] out = new String[1];
        request.subscribe(r -> out[0] = r.getResponse());
        waitFor(() -> out[0] != null);
        return out[0].length() > 300 ? out[0].substring(0, 300) : out[0];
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
