/*
 * Exercises the password change, the login device list and the renew purchase against a
 * BcpoemBackend started fresh for every test, so a changed password or a removed device never
 * carries over to the next test. setUp points the SDK at that backend, clears any saved token and
 * logs in through the SDK's own AccountLoginPresenter with the backend's phone and password, so
 * every test begins logged in. The tests build activities directly, tap views through click, and
 * poll with waitFor while the main looper runs, so answers from the backend reach the screens.
 * Assertions read screen fields, the latest toast and DataManager's token.
 */
package com.baidu.bcpoem.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.helper.pay.AmountUtils;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.core.user.activity.ChangePasswordActivity;
import com.baidu.bcpoem.core.user.activity.LoginDeviceManagerActivity;
import com.baidu.bcpoem.core.user.presenter.AccountLoginPresenter;
import com.baidu.packagesdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.bcpoem.BcpoemBackend;

/** Account screens (password, login devices) and the renew purchase, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndRenewJobsTest {
    private BcpoemBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new backend for each test; tearDown stops it.
        backend = BcpoemBackend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        BcpOemSdk.Config config = new BcpOemSdk.Config();
        // Both hosts end in "/", so the SDK's request paths are resolved under them.
        config.hostAddress = backend.apiUrl() + "/";
        config.sjHost = backend.legacyUrl() + "/";
        config.payHost = config.sjHost;
        config.statisticsHost = config.sjHost;
        config.clientId = "test-client";
        BcpOemSdk.init(app, config);
        // Clears any saved token first, so the login below always runs rather than some earlier
        // session being reused.
        DataManager.instance().setToken(app, null);
        // A null error means the login succeeded. Every test relies on this session.
        assertEquals(null, logIn(BcpoemBackend.PASSWORD));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void changePasswordChecksInputsThenLogsOut() throws Exception {
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Tapped with all three fields empty: the screen must stop at the first check, the old
        // password, before any request is sent.
        click(a.mChangePassword);
        assertEquals("请输入旧密码", toast());
        a.mOldPassword.setText("wrong1");
        a.mNewPassword.setText("abc12345");
        a.mAgainNewPassword.setText("abc12345");
        click(a.mChangePassword);
        // canSubmit becomes true again once the backend has answered. Waiting for it makes the
        // toast read next the answer's message, not an earlier one.
        waitFor(() -> a.canSubmit);
        assertEquals("原密码错误", toast());

        // The new password fields still hold abc12345, so only the old password changes before
        // this retry.
        a.mOldPassword.setText(BcpoemBackend.PASSWORD);
        click(a.mChangePassword);
        waitFor(a::isFinishing);
        // A successful change logs the user out: the token is gone, and logging in with the old
        // password now fails while the new one works.
        assertNull(DataManager.instance().getAccessTokenBean());
        assertEquals("账号或密码错误", logIn(BcpoemBackend.PASSWORD));
        assertEquals(null, logIn("abc12345"));
    }

    @Test
    public void removingThisLoginDeviceEndsTheSession() throws Exception {
        LoginDeviceManagerActivity a = Robolectric.buildActivity(LoginDeviceManagerActivity.class).setup().get();
        // The backend knows one login device, the one logIn registered as "test-device".
        waitFor(() -> a.adapter != null && a.adapter.getData().size() == 1);
        assertEquals("test-device", a.adapter.getData().get(0).getDeviceIdentification());

        // The confirm dialog is opened through the activity's own method for row 0. Idling lets it
        // show before its OK view is tapped.
        a.showDeleteConfirm(0, a.adapter.getData().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        click(a.delDialog.tvOk);
        // Removing the device this session logged in from ends the session, so the token is
        // cleared and the list is left empty.
        waitFor(() -> DataManager.instance().getAccessTokenBean() == null);
        assertTrue(a.adapter.getData().isEmpty());
    }

    @Test
    public void renewOfSelectedPadsIsPricedForAll() throws Exception {
        DevRenewActivity r = Robolectric.buildActivity(DevRenewActivity.class,
                DevRenewActivity.getStartIntent(app, "ANDROID")).setup().get();
        // Ready once the grade is VIP, loading has ended and both pads are listed; tapping earlier
        // would race the requests.
        waitFor(() -> "VIP".equals(r.getSelectedPadGradeName()) && r.llLoading.getVisibility() == View.GONE
                && r.getTotalPadCount() == 2);
        click(r.tvSubmit);
        // With no pad selected, submit starts nothing.
        assertNull(shadowOf(r).getNextStartedActivity());

        // Selects both pads. The intent then carries their codes joined with commas, e.g. "A,B"
        // splits into 2.
        r.padListPresenter.toggleSelectAll();
        assertEquals(2, r.getSelectedPadCount());
        click(r.tvSubmit);
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getStringExtra("in_pad_code").split(",").length);

        PurchaseActivity p = Robolectric.buildActivity(PurchaseActivity.class, next).setup().get();
        waitFor(() -> p.mPurchaseViewHelper.sCurrentSelectedSetMeal != null);
        long price = Long.parseLong(p.mPurchaseViewHelper.sCurrentSelectedSetMeal.getPrice());
        // The order price is the selected goods' price multiplied by the pad count and converted
        // with fen2yuan. For example, a price of 1000 gives fen2yuan(2000).
        assertEquals(AmountUtils.fen2yuan(price * 2), p.tvOrderPrice.getText().toString());
    }

    // ---- helpers ----

    /** Logs in through the SDK's login presenter; the error shown, or null once logged in. */
    private String logIn(String password) throws Exception {
        // Slot 0 holds the error message and slot 1 a marker that some callback ran. On success
        // slot 0 stays null, so null is returned.
        final String[] result = new String[2];
        AccountLoginPresenter<IBaseView> login = new AccountLoginPresenter<IBaseView>() {
            @Override
            protected void onLoginSuccess(UserInfo userInfo) {
                result[1] = "done";
            }

            @Override
            protected void onLoginError(String msg) {
                result[0] = msg;
                result[1] = "done";
            }
        };
        // The presenter gets the app context and a view whose methods do nothing, because only the
        // two overridden callbacks matter here.
        login.initContext(app);
        login.attachView(new IBaseView() {
            public void setPresenter(Object presenter) {
            }

            public void startLoad() {
            }

            public void endLoad() {
            }
        });
        LoginRequestBean bean = new LoginRequestBean();
        bean.setMerchantId(BcpoemBackend.MERCHANT_ID);
        bean.setClientId("test-client");
        bean.setPhone(BcpoemBackend.PHONE);
        bean.setPassword(password);
        bean.setDeviceName("robolectric");
        // The device name and identification registered here are the ones the login device test
        // expects to find listed.
        bean.setDeviceIdentification("test-device");
        login.login(bean);
        // Polls until either callback has run. A login with no answer within 10 s fails the test.
        waitFor(() -> result[1] != null);
        return result[0];
    }

    private static void click(View view) throws Exception {
        // the screens drop a second tap within 800 ms
        Thread.sleep(850);
        // performClick's result is ignored here, so tapping a view with no listener passes
        // silently.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // The SDK's toasts use a custom view, so the text is read from its tv_toast child. This
        // only works when a toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 10 s limit measured in wall-clock time. Each pass idles the main looper and then
        // sleeps 20 ms, giving the backend's threads time to answer.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
        // One more idle after the condition holds, so anything the last pass posted runs before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
