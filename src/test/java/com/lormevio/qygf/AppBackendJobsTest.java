package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.drake.brv.BindingAdapter;
import com.drake.net.NetConfig;
import com.nortetec.node.ControlNode;
import com.lormevio.qygf.api.QcpOemSdkParamsHelper;
import com.lormevio.qygf.basic.BasicApp;
import com.lormevio.qygf.bean.ImageInfo;
import com.lormevio.qygf.bean.res.PhoneGroupInfo;
import com.lormevio.qygf.bean.res.PhoneInstance;
import com.lormevio.qygf.bean.res.PhoneTaskResult;
import com.lormevio.qygf.bean.upload.AppInfo;
import com.lormevio.qygf.bean.upload.UploadInfo;
import com.lormevio.qygf.bean.upload.UploadState;
import com.lormevio.qygf.ui.act.HomeQcpActivity;
import com.lormevio.qygf.ui.act.NorriNiaBdActivity;
import com.lormevio.qygf.ui.act.NorriNiaYsActivity;
import com.lormevio.qygf.ui.act.OemDemoPurchaseActivity;
import com.lormevio.qygf.ui.act.PhoneCommandActivity;
import com.lormevio.qygf.ui.act.PhoneSelectActivity;
import com.lormevio.qygf.ui.act.OemDemoLaunchActivity;
import com.lormevio.qygf.ui.act.PhoneCdkActivity;
import com.lormevio.qygf.ui.act.PhoneCdkRecordActivity;
import com.lormevio.qygf.ui.act.PhoneFileUploadActivity;
import com.lormevio.qygf.ui.act.PhoneFileUploadStatusActivity;
import com.lormevio.qygf.ui.act.PhoneGroupAddPhoneActivity;
import com.lormevio.qygf.ui.act.PhoneGroupDetailActivity;
import com.lormevio.qygf.ui.act.PhoneGroupManagerActivity;
import com.lormevio.qygf.ui.act.PhoneManagerActivity;
import com.lormevio.qygf.basic.PayWebActivity;
import com.lormevio.qygf.ui.act.CertificationActivity;
import com.lormevio.qygf.ui.act.PhoneOperationActivity;
import com.lormevio.qygf.ui.act.setting.PhoneSettingActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.Screens;
import app.ad.PhoneActionsKt;
import app.phone.ui.MineFragment;
import app.phone.ui.PhoneMainFragment;
import app.sdk.CpSdkHelper;
import app.Readable;
import app.phone.ui.PhoneClipboardDialog;
import app.sdk.FileOssHelper;
import app.sdk.PhoneStatusPoller;
import kotlin.Unit;
import stubs.app.QcpBackendStub;
import stubs.smart.PaasServer;
import stubs.smart.StreamPeer;
import sdk.stream.core.message.ClipboardMsg;
import sdk.stream.core.message.Msg;
import sdk.stream.core.protocol.encoder.MsgEncoder;

/** The app's jobs run from its own screens and client code against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BasicApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppBackendJobsTest {

    private static ControlNode node;
    private static StreamPeer peer;
    private static PaasServer paas;

    /** Before the app starts: the backend and the play stand-ins its service tokens point at. */
    @BeforeClass
    public static void startBackend() throws Exception {
        peer = new StreamPeer().startAndWait();
        paas = new PaasServer(peer);
        System.setProperty("smart.sdk.apiHost", paas.url());
        System.setProperty("smart.sdk.statHost", paas.url());
        QcpBackendStub.start();
    }

    /** Each test's nortetec phones play against a control node of their own. */
    @Before
    public void startControlNode() throws Exception {
        node = new ControlNode(0);
        QcpBackendStub.start().controlNode(node.getPort());
    }

    @After
    public void stopControlNode() throws Exception {
        node.close();
        QcpBackendStub.start().groupListDelay(0);
        // the home page's screenshot poll (every 15 s) stops as leaving home stops it, not in the next test's start
        PhoneStatusPoller.INSTANCE.stopPolling();
        // Answers still on their way would reach the next test's screens: let them land in this one.
        long end = System.currentTimeMillis() + 5000;
        while (NetConfig.getOkHttpClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @AfterClass
    public static void stopPlayStandIns() throws Exception {
        paas.stop();
        peer.stop(1000);
    }

    private static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + " (last toast: " + toast() + ")");
            // the looper's clock follows real time, so the app's delayed posts and timers run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps after the app's click throttle (500 ms, shared by all views) has passed. */
    private static void tap(Activity screen, int id) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        screen.findViewById(id).performClick();
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Fills the demo launch screen as a host user would and taps start. */
    private static void tapStart(String userCode, String appSecret) {
        OemDemoLaunchActivity demo = Robolectric.buildActivity(OemDemoLaunchActivity.class).setup().get();
        demo.appKeyInput.setText(QcpBackendStub.APP_KEY);
        demo.appSecretInput.setText(appSecret);
        demo.desKeyInput.setText(QcpBackendStub.DES_KEY);
        demo.userCodeInput.setText(userCode);
        demo.agreePrivacyBox.setChecked(true);
        demo.findViewById(R.id.btn_auth).performClick();
    }

    private static void login(String userCode) {
        Application app = RuntimeEnvironment.getApplication();
        tapStart(userCode, QcpBackendStub.APP_SECRET);
        await("home screen", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && HomeQcpActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> models(RecyclerView list) {
        BindingAdapter adapter = (BindingAdapter) list.getAdapter();
        return adapter == null || adapter.getModels() == null ? Collections.<T>emptyList() : (List<T>) adapter.getModels();
    }

    private static PhoneInstance phone(Activity screen, String code) {
        final PhoneInstance[] found = {null};
        PhoneActionsKt.loadInstance((com.lormevio.qygf.basic.act.BasicActivity) screen, code, p -> {
            found[0] = p;
            return Unit.INSTANCE;
        });
        await("phone " + code, () -> found[0] != null);
        return found[0];
    }

    /** The views of every window (screens, dialogs, popups, the float window), oldest first. */
    private static List<View> windows() {
        WindowManager wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static View find(View view, Predicate<View> match) {
        if (!view.isShown()) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the newest window shows a matching view, then taps it (or the row holding it). */
    private static View tap(String what, Predicate<View> match) {
        View[] shown = {null};
        await(what, () -> {
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0 && shown[0] == null; i--) shown[0] = find(roots.get(i), match);
            return shown[0] != null;
        });
        View target = shown[0];
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown[0];
    }

    private static View tap(String text) {
        return tap(text, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Taps the home tab with this word (the pages above it may show the same word). */
    private static void tab(String word) {
        tap(word, v -> {
            if (!(v instanceof TextView) || !word.contentEquals(((TextView) v).getText())) return false;
            for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
                if (((View) p).getId() == R.id.tabLayout) return true;
            }
            return false;
        });
    }

    private static View tap(int id) {
        return tap(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), v -> v.getId() == id);
    }

    /** The intent of the next screen of this class that the app started. */
    private static Intent started(Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = {null};
        await(screen.getSimpleName(), () -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** That screen, started as Android would. */
    private static <T extends Activity> T opened(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(HomeQcpActivity home, Class<T> page) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static HomeQcpActivity home(String userCode) {
        login(userCode);
        return opened(HomeQcpActivity.class);
    }

    /** Home → the card of the first working nortetec phone → its command page. */
    private static void commandPageOfANortetecPhone(HomeQcpActivity home) {
        RecyclerView cards = page(home, PhoneMainFragment.class).getView().findViewById(R.id.rvList);
        int[] card = {-1};
        await("a nortetec phone's card", () -> {
            List<PhoneInstance> phones = models(cards);
            for (int i = 0; i < phones.size() && card[0] < 0; i++) {
                if (phones.get(i).isBdOrRf() && !phones.get(i).isDisable()) card[0] = i;
            }
            return card[0] >= 0;
        });
        tap("card " + card[0], v -> cards.findViewHolderForAdapterPosition(card[0]) != null
                && v == cards.findViewHolderForAdapterPosition(card[0]).itemView);
        opened(PhoneCommandActivity.class);
    }

    /** ... → command page → 进入设备: the play screen, once its phone is connected to the control node. */
    private static NorriNiaBdActivity playNortetecPhone(HomeQcpActivity home) throws Exception {
        assertTrue("the nortetec SDK preloaded at start", CpSdkHelper.INSTANCE.getInitialized());
        commandPageOfANortetecPhone(home);
        tap("进入设备");
        View confirm = tap("继续使用").getRootView();
        Screens.save(confirm, "play-confirm");
        NorriNiaBdActivity play = opened(NorriNiaBdActivity.class);
        // the play screen connects once its token answer has run on the main looper
        await("control node session", () -> {
            try {
                return node.awaitConnected(true, 10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return play;
    }

    /** The key codes (key-down frames) the control node received so far. */
    private static List<Integer> keysDown() {
        List<Integer> keys = new ArrayList<>();
        for (ControlNode.Frame f : node.received()) {
            if (f.group != MsgEncoder.GROUP_INPUT || f.type != MsgEncoder.INPUT_KEY) continue;
            Msg key = new Msg().root(f.body);
            int down = key.__offset(6);
            if (down != 0 && key.bb.get(down + key.bb_pos) != 0) keys.add(key.bb.getInt(key.__offset(4) + key.bb_pos));
        }
        return keys;
    }

    @Test
    public void authenticatesPartnerUserAndOpensHome() {
        tapStart("u-auth", "wrong-secret");
        await("refusal", () -> toast().startsWith("603004"));
        assertEquals("", QcpOemSdkParamsHelper.INSTANCE.getSdkUserToken());

        // a refused start leaves the SDK ready for the next one
        login("u-auth");
        assertTrue(QcpOemSdkParamsHelper.INSTANCE.getSdkUserToken().startsWith("C"));
    }

    @Test
    public void listsMyPhonesSortedByRemainingTime() {
        login("u-list");
        PhoneManagerActivity screen = Robolectric.buildActivity(PhoneManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        await("phone list", () -> models(list).size() == 4);

        screen.setSortKey("DESC");
        screen.loadInstances();
        await("sorted list", () -> {
            List<PhoneInstance> phones = models(list);
            return phones.size() == 4 && phones.get(0).getSurplusTime() > phones.get(3).getSurplusTime();
        });
    }

    @Test
    public void batchRenamedPhonesComeBackUnselected() {
        login("u-rename");
        PhoneManagerActivity screen = Robolectric.buildActivity(PhoneManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        await("phone list", () -> models(list).size() == 4);
        CompoundButton all = screen.findViewById(R.id.cbAll);
        all.setPressed(true);
        all.performClick();

        tap(screen, R.id.tvModifyName);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etContent)).setText("办公机");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        await("renamed list", () -> toast().equals("修改成功") && models(list).stream()
                .allMatch(p -> "办公机".equals(((PhoneInstance) p).getUserInstanceName())));
        // the renamed rows came back unchecked, so nothing is left to copy
        assertFalse(all.isChecked());
        tap(screen, R.id.tvCopyId);
        assertEquals("请选择设备", toast());
    }

    @Test
    public void createsGroupAndMovesPhoneIntoIt() {
        login("u-group");
        PhoneGroupManagerActivity screen = Robolectric.buildActivity(PhoneGroupManagerActivity.class).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rvGroups);

        screen.saveUserGroup("  ", "", "");
        await("refusal", () -> toast().contains("分组名称不能为空"));

        screen.saveUserGroup("办公", "", "");
        await("new group", () -> models(groups).size() == 2);
        PhoneGroupInfo office = (PhoneGroupInfo) models(groups).get(1);
        assertEquals(0, office.getNum());

        String code = phone(screen, "").getInstanceCode();
        screen.saveUserGroup("办公", String.valueOf(office.getGroupId()), code);
        await("move", () -> toast().contains("更换成功"));
        Activity manager = Robolectric.buildActivity(PhoneGroupManagerActivity.class).setup().get();
        RecyclerView again = manager.findViewById(R.id.rvGroups);
        await("moved phone", () -> !models(again).isEmpty() && ((PhoneGroupInfo) models(again).get(1)).getNum() == 1);
    }

    @Test
    public void redeemsCdkForNewPhone() {
        login("u-cdk");
        PhoneCdkActivity screen = Robolectric.buildActivity(PhoneCdkActivity.class).setup().get();
        EditText cdk = screen.findViewById(R.id.etCdk);
        tap(screen, R.id.tvNew);

        cdk.setText("NOT-A-CODE");
        tap(screen, R.id.tvVerify);
        await("refusal", () -> toast().contains("兑换码无效"));

        cdk.setText(QcpBackendStub.CDK_VIP);
        tap(screen, R.id.tvVerify);
        await("success dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvStatusContent) != null);

        PhoneManagerActivity manager = Robolectric.buildActivity(PhoneManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.rvList);
        await("five phones", () -> models(list).size() == 5);
    }

    @Test
    public void restartsAndResetsPhoneButNotASleepingOne() {
        login("u-cmd");
        PhoneManagerActivity screen = Robolectric.buildActivity(PhoneManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        await("phone list", () -> models(list).size() == 4);
        String awake = null;
        String asleep = null;
        for (Object o : models(list)) {
            PhoneInstance p = (PhoneInstance) o;
            if (p.isStatusRecycle()) asleep = p.getInstanceCode();
            else if (p.getPriorityStatus() != 2) awake = p.getInstanceCode();
        }
        assertNotNull(awake);
        assertNotNull(asleep);

        final int[] results = {0, 0};
        PhoneActionsKt.restartPhone(screen, asleep, () -> { results[0]++; return Unit.INSTANCE; },
                () -> { results[1]++; return Unit.INSTANCE; });
        await("sleeping phone refused", () -> results[1] == 1);

        PhoneActionsKt.restartPhone(screen, awake, () -> { results[0]++; return Unit.INSTANCE; }, null);
        await("restart", () -> results[0] == 1);
        assertTrue(phone(screen, awake).isStatusRestart());

        String other = awake;
        await("restart finished", () -> !phone(screen, other).isReInit());
        PhoneActionsKt.confirmResetPhone(screen, awake, () -> { results[0]++; return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        await("reset", () -> results[0] == 2);
        assertTrue(phone(screen, awake).isStatusReset());
    }

    @Test
    public void uploadsApkToPhoneAndFollowsItsTask() throws Exception {
        login("u-upload");
        PhoneManagerActivity manager = Robolectric.buildActivity(PhoneManagerActivity.class).setup().get();
        String code = phone(manager, "").getInstanceCode();
        PhoneFileUploadActivity screen = Robolectric.buildActivity(PhoneFileUploadActivity.class).setup().get();

        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "demo.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("PK-demo-apk-bytes".getBytes("UTF-8"));
        }
        AppInfo info = new AppInfo();
        info.setApkName("demo");
        info.setPackageName("com.example.demo");
        info.setVersionName("1.0");
        info.setApkPath(apk.getAbsolutePath());
        info.setFileType("FILE_TYPE_APK");
        info.setInstanceCode(code);
        List<UploadInfo> uploads = new ArrayList<>();
        uploads.add(info);
        FileOssHelper.INSTANCE.preloadUploadList(uploads);
        FileOssHelper.INSTANCE.uploadNext(screen);

        await("installed on the phone", () -> info.getUploadTaskState() == UploadState.Companion.getSYNC_COMPLETED());
        assertTrue(info.getFileUrl().endsWith(info.getUploadFileName()));

        // a second, different picture under the name of an earlier one is sent, not taken for it
        for (String content : new String[]{"first-picture", "second-picture"}) {
            File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), content + "/same-name.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                out.write(content.getBytes("UTF-8"));
            }
            ImageInfo image = new ImageInfo(png.getAbsolutePath(), png.getName(), png.length());
            image.setInstanceCode(code);
            image.setFileType("FILE_TYPE_IMAGE");
            FileOssHelper.INSTANCE.preloadUploadList(Collections.singletonList(image));
            FileOssHelper.INSTANCE.uploadNext(screen);
            await("picture synced", () -> image.getUploadTaskState() >= UploadState.Companion.getSYNC_FAILED());
            assertEquals(content, UploadState.Companion.getSYNC_COMPLETED(), image.getUploadTaskState());
        }
    }

    @Test
    public void playsBothKindsOfPhoneWithTheirServiceTokens() {
        login("u-play");
        PhoneManagerActivity manager = Robolectric.buildActivity(PhoneManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.rvList);
        await("phone list", () -> models(list).size() == 4);
        PhoneInstance bd = null;
        PhoneInstance gy = null;
        for (Object o : models(list)) {
            PhoneInstance p = (PhoneInstance) o;
            if (p.isDisable()) continue;
            if (p.isGy()) gy = p;
            else bd = p;
        }
        paas.addAccessKey("ak-" + gy.getInstanceCode(), "sk-" + gy.getUToken());
        paas.addPhone(gy.getInstanceCode(), gy.getUToken());

        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(NorriNiaBdActivity.class,
                new Intent(app, NorriNiaBdActivity.class).putExtra("code", bd.getInstanceCode())).setup();
        await("control node session", () -> {
            try {
                return node.awaitConnected(true, 10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        Robolectric.buildActivity(NorriNiaYsActivity.class,
                new Intent(app, NorriNiaYsActivity.class).putExtra("code", gy.getInstanceCode())).setup();
        // the PaaS stand-in hands out a stream (reported back in the SDK's statistics) only for
        // the keys of the service token
        await("stream session", () -> paas.requests().toString().contains("\"streamHost\":\"127.0.0.1\""));
    }

    @Test
    public void demoPurchaseIssuesAPhoneAfterItsTaskCompletes() {
        login("u-buy");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OemDemoPurchaseActivity.class)
                .putExtra("jsonMsg", "{\"type\":\"new\"}");
        OemDemoPurchaseActivity screen = Robolectric.buildActivity(OemDemoPurchaseActivity.class, intent).setup().get();
        screen.getMViewBind().confirmButton.performClick();
        assertEquals("请输入设备时长", toast());

        screen.getMViewBind().durationEditText.setText("48");
        screen.getMViewBind().confirmButton.performClick();
        await("issued", () -> toast().contains("发放成功"));
        PhoneManagerActivity manager = Robolectric.buildActivity(PhoneManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.rvList);
        await("five phones", () -> models(list).size() == 5);
    }

    @Test
    public void screenshotsComeOnlyFromAwakePhones() {
        login("u-shot");
        PhoneManagerActivity screen = Robolectric.buildActivity(PhoneManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        await("phone list", () -> models(list).size() == 4);
        List<String> codes = new ArrayList<>();
        for (Object o : models(list)) codes.add(((PhoneInstance) o).getInstanceCode());

        final List<List<PhoneTaskResult>> shots = new ArrayList<>();
        PhoneActionsKt.takeScreenshots(screen, codes, r -> {
            shots.add(r);
            return Unit.INSTANCE;
        });
        await("screenshots", () -> !shots.isEmpty());
        // the sleeping phone and the faulty one give none
        assertEquals(2, shots.get(0).size());
        assertTrue(shots.get(0).get(0).getUrl().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void commandPageOffersANewDeviceAndPickerListsGroups() {
        login("u-pick");
        PhoneGroupManagerActivity groups = Robolectric.buildActivity(PhoneGroupManagerActivity.class).setup().get();
        groups.saveUserGroup("游戏", "", "");
        await("new group", () -> models(groups.findViewById(R.id.rvGroups)).size() == 2);

        PhoneSelectActivity picker = Robolectric.buildActivity(PhoneSelectActivity.class).setup().get();
        await("groups to pick from", () -> models(picker.findViewById(R.id.rvGroups)).size() == 2);

        PhoneCommandActivity command = Robolectric.buildActivity(PhoneCommandActivity.class).setup().get();
        await("new-device switch", () -> command.isChangeBindEnabled() && command.getRemainingChanges() == 3);
    }

    @Test
    public void playsANortetecPhoneFromItsCommandPageAndSendsItsKeys() throws Exception {
        HomeQcpActivity home = home("u-bd");
        TextView all = page(home, PhoneMainFragment.class).getView().findViewById(R.id.tvAll);
        // the four phones are in no group the user made: the default group holds them
        await("all phones counted", () -> "所有设备(4)".contentEquals(all.getText()));
        // the play screen's groups answer late: the menu opened before them takes them when they come
        QcpBackendStub.start().groupListDelay(4000);
        NorriNiaBdActivity play = playNortetecPhone(home);
        tap(R.id.icon);
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        TextView group = menu.findViewById(R.id.tvPhoneAll);
        await("全部设备(4) and the group rows in the open menu", () -> "全部设备(4)".contentEquals(group.getText())
                && models(menu.findViewById(R.id.rvPhoneGroup)).size() == 2);
        Screens.save(menu, "play-menu");
        assertReadable(menu.getWindow().getDecorView(), "ID:",
                "关闭 切换 主页 剪贴板 显示虚拟键 重启 退出 画质 标清 切换设备 全部设备(4)");
        tap("显示虚拟键");
        tap(R.id.ivNavHome);
        tap(R.id.ivNavBack);
        tap(R.id.ivNavMenu);
        Screens.save(play, "play-nortetec");
        String nav = Screens.texts(play.findViewById(R.id.flNavRoot1));
        assertTrue(nav, nav.contains("返回") && nav.contains("主页") && nav.contains("菜单"));
        await("Home, Back, Menu at the node", () -> keysDown().equals(Arrays.asList(172, 158, 139)));
    }

    @Test
    public void playScreenKeepsTheScreenOnAfterComingBack() throws Exception {
        NorriNiaBdActivity play = playNortetecPhone(home("u-awake"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(play);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(play);
        assertTrue((play.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void phonesTransparentMessagesOpenPayAndRestartThePhone() throws Exception {
        NorriNiaBdActivity play = playNortetecPhone(home("u-msg"));
        node.send(MsgEncoder.encodeTransparent(1, "{\"type\":\"PAY\",\"data\":\"http://127.0.0.1:9/pay\"}", "pay"));
        assertEquals("http://127.0.0.1:9/pay", started(PayWebActivity.class).getStringExtra("url"));

        node.send(MsgEncoder.encodeTransparent(1, "RESTART", "system"));
        await("play screen closed", play::isFinishing);
        assertTrue(phone(play, play.getPhoneCode()).isStatusRestart());
    }

    @Test
    public void savedClipboardSnippetIsSentToThePhone() throws Exception {
        NorriNiaBdActivity play = playNortetecPhone(home("u-clip"));
        tap(R.id.icon);
        tap("剪贴板");
        tap(R.id.tvPositive);
        tap(R.id.iv_del);
        View count = find(windows().get(windows().size() - 1), v -> v.getId() == R.id.tvClipboard);
        assertEquals("剪贴板(0/10)", ((TextView) count).getText().toString());
        tap(R.id.tvPositive);
        ((EditText) tap(R.id.etContent)).setText("hello");
        tap(R.id.flClose);

        tap(R.id.icon);
        tap("剪贴板");
        assertEquals("hello", ((EditText) tap(R.id.etContent)).getText().toString());
        android.app.Dialog clipboard = ((DialogFragment) play.getSupportFragmentManager().findFragmentByTag("clipboard")).getDialog();
        Screens.save(clipboard, "clipboard");
        assertReadable(clipboard.getWindow().getDecorView(), "剪贴板(1/10)", "hello 发送 删除");
        tap(R.id.ivCopy);
        ControlNode.Frame clip = node.await(MsgEncoder.GROUP_OUTPUT, MsgEncoder.OUTPUT_CLIPBOARD, 5000);
        assertNotNull(clip);
        assertEquals("hello", ClipboardMsg.getRootAsClipboardMsg(clip.body).getContent());
        assertEquals("文本已复制到云手机", toast());
    }

    /** A small file in the app's cache: a real PNG (32 px of noise, over 1 KB) for a .png name, else a few bytes. */
    private static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap image = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            java.util.Random noise = new java.util.Random(name.hashCode());
            for (int i = 0; i < 32 * 32; i++) image.setPixel(i % 32, i / 32, 0xFF000000 | noise.nextInt());
            if (!name.endsWith(".png") || !image.compress(Bitmap.CompressFormat.PNG, 100, out)) out.write(name.getBytes("UTF-8"));
        }
        return file;
    }

    @Test
    public void uploadScreenUploadsTwoPickedAppsAndTwoImages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Gallery.images = Arrays.asList(file("one.png"), file("two.png"));
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        for (String name : new String[]{"alpha", "beta"}) {
            File apk = file(name + ".apk");
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = "com.example." + name;
            pkg.versionName = "1.0";
            pkg.applicationInfo = new ApplicationInfo();
            pkg.applicationInfo.packageName = pkg.packageName;
            pkg.applicationInfo.sourceDir = apk.getAbsolutePath();
            pkg.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(pkg);
        }
        commandPageOfANortetecPhone(home("u-files"));
        tap("文件上传");
        PhoneFileUploadActivity upload = opened(PhoneFileUploadActivity.class);
        tap(R.id.tvUpload);
        assertEquals("请先选择文件", toast());

        tap("alpha");
        tap("beta");
        Screens.save(upload, "upload-apps");
        assertReadable(upload.getWindow().getDecorView(), "添加文件", "应用 图片 已安装 alpha beta 上传后自动安装 已选 上传");
        tap(R.id.tvUpload);
        tap("使用流量上传");
        opened(PhoneFileUploadStatusActivity.class);

        tap("图片");
        RecyclerView grid = upload.findViewById(R.id.recycler);
        await("the phone's pictures", () -> grid != null && grid.getChildCount() == 2);
        tap("one.png", v -> v == grid.getChildAt(0));
        tap("two.png", v -> v == grid.getChildAt(1));
        Screens.save(upload, "upload-images");
        assertReadable(upload.getWindow().getDecorView(), "添加文件", "应用 图片 上传");
        assertTrue(Screens.texts(upload.getWindow().getDecorView()).contains("(已选2项"));
        tap(R.id.llUpload);
        PhoneFileUploadStatusActivity status = opened(PhoneFileUploadStatusActivity.class);
        await("apps and images on the phone", () -> {
            int done = 0;
            for (UploadInfo u : FileOssHelper.INSTANCE.getPendingUploads()) {
                if (u.getUploadFileName().matches(".*(alpha|beta|one|two).*")
                        && u.getUploadTaskState() == UploadState.Companion.getSYNC_COMPLETED()) done++;
            }
            return done == 4;
        });
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(status, "upload-status");
        assertReadable(status.getWindow().getDecorView(), "传输列表", "正在上传 历史记录 one.png 云手机： 上传成功");
    }

    @Test
    public void renewsAPickedPhoneWithACdk() {
        HomeQcpActivity home = home("u-renew");
        PhoneManagerActivity manager = Robolectric.buildActivity(PhoneManagerActivity.class).setup().get();
        await("phone list", () -> models(manager.findViewById(R.id.rvList)).size() == 4);
        PhoneInstance gvip = null;
        for (Object o : models(manager.findViewById(R.id.rvList))) {
            PhoneInstance p = (PhoneInstance) o;
            if (p.getGradeName().equals("GVIP")) gvip = p;
        }
        PhoneGroupManagerActivity groups = Robolectric.buildActivity(PhoneGroupManagerActivity.class).setup().get();
        groups.saveUserGroup("常用", "", gvip.getInstanceCode());
        await("grouped", groups::isFinishing);

        tab("我的");
        tap("兑换云手机");
        PhoneCdkActivity cdk = opened(PhoneCdkActivity.class);
        tap(R.id.tvRenew);
        tap(R.id.tvPhoneSelect);
        PhoneSelectActivity picker = opened(PhoneSelectActivity.class);
        String id = "ID:" + gvip.getId();
        await("groups", () -> Screens.texts(picker.getWindow().getDecorView()).contains(id));
        Screens.save(picker, "phone-select");
        assertReadable(picker.getWindow().getDecorView(), "选择设备", "常用(1) " + id);
        tap(id, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(id));
        shadowOf(cdk).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) cdk.findViewById(R.id.etCdk)).setText(QcpBackendStub.CDK_GVIP);
        tap(R.id.tvVerify);
        await("renewed", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvStatusContent) != null);
        Screens.save(ShadowDialog.getLatestDialog(), "cdk-success");
        Screens.save(cdk, "cdk-renew");
        View recordsIcon = cdk.findViewById(R.id.titleView).findViewById(R.id.ivIcon);
        tap("records icon", v -> v == recordsIcon);
        PhoneCdkRecordActivity records = opened(PhoneCdkRecordActivity.class);
        await("records", () -> Screens.texts(records.getWindow().getDecorView()).contains("兑换时间"));
        Screens.save(records, "cdk-records");
        assertReadable(records.getWindow().getDecorView(), "历史兑换", "兑换类型： 设备： 兑换时间");
        assertTrue(phone(cdk, gvip.getInstanceCode()).getSurplusTime() > gvip.getSurplusTime() + 71 * 3600);
    }

    @Test
    public void renamedGroupKeepsItsNameWhenPhonesAreAddedFromItsPage() {
        home("u-rename");
        tap(R.id.clAll);
        Screens.save(windows().get(windows().size() - 1), "group-pop");
        tap(R.id.tvGroup);
        opened(PhoneGroupManagerActivity.class);
        tap("新建分组");
        ((EditText) tap(R.id.etContent)).setText("办公");
        tap(R.id.tvPositive);
        tap("办公");
        PhoneGroupDetailActivity detail = opened(PhoneGroupDetailActivity.class);
        tap("管理");
        tap(R.id.tvModify);
        ((EditText) tap(R.id.etContent)).setText("游戏");
        tap(R.id.tvPositive);
        await("renamed", () -> toast().equals("修改成功"));
        tap("管理");
        Screens.save(ShadowDialog.getLatestDialog(), "group-manage");
        tap(R.id.tvModify);
        assertEquals("游戏", ((EditText) tap(R.id.etContent)).getText().toString());
        Screens.save(ShadowDialog.getLatestDialog(), "group-rename");
        Screens.save(detail, "group-detail");
        tap(R.id.tvNegative);

        tap(R.id.tvAdd);
        PhoneGroupAddPhoneActivity add = opened(PhoneGroupAddPhoneActivity.class);
        RecyclerView phones = add.findViewById(R.id.rvList);
        await("phones", () -> models(phones).size() == 4);
        tap("a phone", v -> v == phones.getChildAt(0));
        Screens.save(add, "group-add-phone");
        tap(R.id.tvConfirm);
        await("added", () -> toast().equals("添加成功"));
        PhoneGroupDetailActivity again = Robolectric.buildActivity(PhoneGroupDetailActivity.class, detail.getIntent()).setup().get();
        await("the group's phone", () -> models(again.findViewById(R.id.rvPhoneList)).size() == 1);
        Screens.save(again, "group-detail-phone");
        assertReadable(again.getWindow().getDecorView(), "办公", "管理 ID： 剩余 更换分组 添加设备");
        PhoneGroupManagerActivity manager = Robolectric.buildActivity(PhoneGroupManagerActivity.class).setup().get();
        await("group still named 游戏", () -> {
            List<PhoneGroupInfo> list = models(manager.findViewById(R.id.rvGroups));
            return list.size() == 2 && list.get(1).getName().equals("游戏") && list.get(1).getNum() == 1;
        });
    }

    @Test
    public void copiesMyIdFromTheMinePage() {
        HomeQcpActivity home = home("u-copy");
        tab("我的");
        TextView id = page(home, MineFragment.class).getView().findViewById(R.id.tvId);
        await("my id", () -> id.getText().length() > 3);
        tap(R.id.ivCopy);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id.getText().toString().replace("ID:", ""), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.save(home, "mine");
    }

    /** From the start, each screen reads: its title on top, a word on every control (PNGs with -Dscreens.dir). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screensShowTitlesAndWords() {
        login("u-look");
        Application app = RuntimeEnvironment.getApplication();
        Object[][] screens = {
                {HomeQcpActivity.class, "所有设备", "返回 刷新 菜单 云手机 我的"},
                {OemDemoPurchaseActivity.class, "发送设备测试", "发放新设备 续时 设备等级 [请输入设备时长] 确定"},
                {PhoneCommandActivity.class, "所有设备(4)", "返回 ID： 复制 进入设备 重启设备"},
                {PhoneGroupManagerActivity.class, "分组管理", "返回 新建分组"},
                {PhoneCdkActivity.class, "兑换云手机", "新机 续费 兑换码 [请输入兑换码] 兑换"},
                {PhoneSettingActivity.class, "云手机设置", "云手机声音 全屏显示 非WIFI网络提示弹框 显示 云手机权限管理 ›"},
                {CertificationActivity.class, "实名认证", "姓名 [请输入真实姓名] 身份证号 [请输入身份证号] 提交"},
                {PhoneManagerActivity.class, "设备管理", "[搜索设备名称] 全选 复制ID 修改备注"},
                {PhoneOperationActivity.class, "批量操作", "设备等级 全选 重置 重启"},
                {PhoneFileUploadActivity.class, "添加文件", "返回 应用 图片 上传后自动安装 上传"},
                {PhoneFileUploadStatusActivity.class, "传输列表", "返回 正在上传 历史记录"},
                {PhoneGroupDetailActivity.class, "游戏", "返回 管理 添加设备"},
                {PhoneGroupAddPhoneActivity.class, "添加设备", "返回 全选 确定"},
                {PhoneSelectActivity.class, "选择设备", "返回"},
                {PhoneCdkRecordActivity.class, "历史兑换", "返回"},
        };
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) s[0];
            Intent intent = new Intent(app, type).putExtra("jsonMsg", "{\"type\":\"new\"}");
            if (type == PhoneGroupDetailActivity.class) {
                intent.putExtra("params_key_phone_group_name", "游戏").putExtra("params_key_phone_group_id", "7");
            }
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            long until = System.currentTimeMillis() + 1500;
            await("answers", () -> System.currentTimeMillis() > until);
            Screens.save(screen, "app-" + type.getSimpleName());
            assertReadable(screen.getWindow().getDecorView(), (String) s[1], (String) s[2]);
            if (type == HomeQcpActivity.class) {
                tap(R.id.ivMenu);
                Screens.save(windows().get(windows().size() - 1), "app-home-menu");
                tap("显示模式");
                Screens.save(ShadowDialog.getLatestDialog(), "app-display-mode");
                assertReadable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "显示模式", "大图模式 中图模式 小图模式");
                ShadowDialog.getLatestDialog().dismiss();
                ((android.view.ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
                await("user info", () -> Screens.texts(screen.getWindow().getDecorView()).contains("ID:"));
                Screens.save(screen, "app-HomeQcpActivity-mine");
                assertReadable(screen.getWindow().getDecorView(), "我的", "返回 ID: 复制 购买设备 云手机设置");
            }
        }
        AppCompatActivity play = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new PhoneClipboardDialog(text -> { }).show(play.getSupportFragmentManager(), "clipboard");
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(ShadowDialog.getLatestDialog(), "app-PhoneClipboardDialog");
        assertReadable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "剪贴板(0/10)", "关闭 清空 添加");
    }

    /** The phone's picture gallery (MediaStore): each picture's row, in the columns asked for. */
    public static class Gallery extends ContentProvider {
        static List<File> images;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            // a page of the pictures: none past the first
            return args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, "").matches(".*offset [1-9].*") ? new MatrixCursor(projection)
                    : query(uri, projection, null, null, null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File image : images) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    switch (projection[i]) {
                        case "_id": row[i] = image.getName().hashCode() & 0xffff; break;
                        case "_data": row[i] = image.getPath(); break;
                        case "_display_name": row[i] = image.getName(); break;
                        case "mime_type": row[i] = "image/png"; break;
                        case "_size": row[i] = image.length(); break;
                        case "bucket_display_name": row[i] = "Camera"; break;
                        default: row[i] = 4;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The title is in the top fifth, every word is shown and nothing is unreadable. */
    static void assertReadable(android.view.View root, String title, String words) {
        int top = Readable.top(root, title);
        assertTrue(title + " at " + top, top >= 0 && top < root.getHeight() / 5);
        String texts = Screens.texts(root);
        for (String word : words.split(" ")) assertTrue(word + " missing in" + texts, texts.contains("\n  " + word));
        assertEquals(Collections.emptyList(), Readable.faults(root));
    }
}
