package com.baidu.bcpoem.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogBasic;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.base.utils.ui.DialogUtil;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.common.activity.ManagePadPermissionActivity;
import com.baidu.bcpoem.core.common.activity.PermissionManagePadListActivity;
import com.baidu.bcpoem.core.common.activity.SettingsActivity;
import com.baidu.bcpoem.core.device.action.UploadAction;
import com.baidu.bcpoem.core.device.activity.BatchOpSelectPadsActivity;
import com.baidu.bcpoem.core.device.activity.GroupManageActivity;
import com.baidu.bcpoem.core.device.activity.UploadFileManageActivity;
import com.baidu.bcpoem.core.device.activity.UploadManageActivity;
import com.baidu.bcpoem.core.device.activity.UploadingListActivity;
import com.baidu.bcpoem.core.device.bean.UpdateAppBean;
import com.baidu.bcpoem.core.device.bean.UpdateAppInfoBean;
import com.baidu.bcpoem.core.device.dialog.UpdateAppRemindDialog;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.home.service.UserPkgReaderService;
import com.baidu.bcpoem.core.transaction.activity.ActiveLogListActivity;
import com.baidu.bcpoem.core.transaction.activity.AddActivationPadActivity;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;
import com.baidu.bcpoem.core.transaction.activity.OrderDetailsActivity;
import com.baidu.bcpoem.core.transaction.activity.OrderListActivity;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.core.transaction.adapter.ActiveListAdapter;
import com.baidu.bcpoem.core.user.activity.LoginNewUserActivity;
import com.baidu.bcpoem.core.user.activity.PersonalDataActivity;
import com.baidu.bcpoem.core.user.activity.PersonalInfoActivity;
import com.baidu.bcpoem.core.user.view.impl.PersonalInfoFragment;
import com.baidu.bcpoem.photo.ui.AlbumActivity;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.common.activity.AboutUsActivity;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.core.transaction.fragment.ActivationPadContinueFragment;
import com.baidu.bcpoem.core.user.activity.LoginDeviceManagerActivity;
import com.baidu.bcpoem.core.user.activity.LogoutActivity;
import com.baidu.bcpoem.core.user.view.impl.RequestLogoutFragment;
import com.baidu.bcpoem.core.web.activity.WebActivity;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import app.Readable;
import app.Screens;
import stubs.bcpoem.BcpoemBackend;

/** Jobs a user reaches from the SDK's start: log in, then the home screen's tabs and pad menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {
    private BcpoemBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BcpoemBackend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BcpOemSdk.Config config = new BcpOemSdk.Config();
        config.hostAddress = backend.apiUrl() + "/";
        config.sjHost = backend.legacyUrl() + "/";
        config.payHost = config.sjHost;
        config.statisticsHost = config.sjHost;
        config.clientId = "test-client";
        config.officialWebsite = backend.legacyUrl() + "/pages/official";
        config.userAgreementUrl = backend.legacyUrl() + "/pages/user-agreement";
        config.privacyPolicyUrl = backend.legacyUrl() + "/pages/privacy-policy";
        config.vipServicePrivacyUrl = backend.legacyUrl() + "/pages/vip-agreement";
        BcpOemSdk.init(app, config);
        DataManager.instance().setToken(app, null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Pad menu → upload → two files of the device → the BOS transport the server names → done list. */
    @Test
    public void uploadTwoFilesToPadThroughBos() throws Exception {
        backend.uploadMode = 1;
        File dir = Environment.getExternalStorageDirectory();
        write(new File(dir, "a.txt"), "first file");
        write(new File(dir, "b.txt"), "second file");
        HomeActivity home = home();
        PadListFragment pads = padList(home);
        String padCode = pads.getPadData().get(0).getInstanceCode();
        new UploadAction(pads).handle(pads.getPadData().get(0));
        UploadManageActivity upload = open(home, UploadManageActivity.class);
        Screens.save(upload, "upload");
        assertEquals(Collections.emptyList(), Readable.faults(upload.getWindow().getDecorView()));
        click(upload.findViewById(R.id.tab_normal_file));
        click(upload.upLoadFileGuideFragment.getView().findViewById(R.id.rl_locality_file));
        UploadFileManageActivity files = open(upload, UploadFileManageActivity.class);
        waitFor(() -> files.adapter.getItemCount() >= 2);
        layout(files);
        for (int i = 0; i < files.mRecyclerView.getChildCount(); i++) {
            View row = files.mRecyclerView.getChildAt(i);
            if (Screens.texts(row).contains(".txt")) click(row);
        }
        Screens.save(files, "upload-files");
        click(files.mBtnUpload);
        UploadingListActivity list = open(files, UploadingListActivity.class);
        waitFor(() -> list.doneFiles.stream().filter(f -> f.getFileName().endsWith(".txt")).count() == 2);
        layout(list);
        Screens.save(list, "upload-done");
        assertTrue(Screens.texts(list.getWindow().getDecorView()).matches("(?s).*a\\.txt.*b\\.txt.*|(?s).*b\\.txt.*a\\.txt.*"));
        assertEquals("first file", new String(backend.storedFile(padCode, "a.txt"), "UTF-8"));
        assertEquals("second file", new String(backend.storedFile(padCode, "b.txt"), "UTF-8"));
    }

    /** Pad menu → upload → the apps tab lists the phone's apps → two picked → upload enabled → the pad holds both. */
    @Test
    public void uploadTwoAppsToPad() throws Exception {
        backend.uploadMode = 1;
        for (String name : new String[]{"Alpha", "Beta"}) {
            File apk = new File(Environment.getExternalStorageDirectory(), name + ".apk");
            write(apk, name + " app");
            PackageInfo info = new PackageInfo();
            info.packageName = "com.test." + name.toLowerCase(Locale.ROOT);
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.sourceDir = apk.getPath();
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        HomeActivity home = home();
        PadListFragment pads = padList(home);
        String padCode = pads.getPadData().get(0).getInstanceCode();
        new UploadAction(pads).handle(pads.getPadData().get(0));
        UploadManageActivity upload = open(home, UploadManageActivity.class);
        Robolectric.buildService(UserPkgReaderService.class, shadowOf(upload).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> upload.apkManageFragment.installedApks.size() == 2);
        layout(upload);
        clickText(upload.getWindow().getDecorView(), "Alpha");
        clickText(upload.getWindow().getDecorView(), "Beta");
        layout(upload);
        Screens.save(upload, "upload-apps");
        assertEquals("上传 (2)", upload.mBtnUpload.getText().toString());
        click(upload.mBtnUpload);
        open(upload, UploadingListActivity.class);
        waitFor(() -> backend.storedFile(padCode, "Alpha") != null && backend.storedFile(padCode, "Beta") != null);
        assertEquals("Alpha app", new String(backend.storedFile(padCode, "Alpha"), "UTF-8"));
        assertEquals("Beta app", new String(backend.storedFile(padCode, "Beta"), "UTF-8"));
    }

    /** 购买 tab → new purchase (the grade tabs show their names, the chosen one blue) → pick goods → Alipay answers unpaid; the renew screen the same for two pads. */
    @Test
    public void purchaseAndRenewStayUnpaid() throws Exception {
        HomeActivity home = home();
        tab(home, 1);
        click(home.findViewById(R.id.tv_android_new));
        PurchaseActivity buy = open(home, PurchaseActivity.class);
        waitFor(() -> payable(buy));
        layout(buy);
        clickText(buy.getWindow().getDecorView(), "VIP 30天");
        SimpleDraweeView vip = buy.devLevelTabLayout.leftTab.findViewById(R.id.img_1);
        SimpleDraweeView gvip = buy.devLevelTabLayout.rightTab.findViewById(R.id.img_1);
        waitFor(() -> vip.getHierarchy().hasImage() && gvip.getHierarchy().hasImage());
        pixel(vip, 2, 2);
        pixel(gvip, 2, 2); // drawn once, the icons fade in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(buy);
        Screens.save(buy, "purchase");
        assertEquals(Color.rgb(0x4A, 0x90, 0xD9), pixel(vip, 2, 2));
        assertEquals(Color.rgb(0xDD, 0xDD, 0xDD), pixel(gvip, 2, 2));
        click(buy.tvPayButton);
        waitFor(() -> "用户取消".equals(toast()));
        assertEquals("[BUY NON_PAYMENT]", backend.orderStates().toString());

        click(home.findViewById(R.id.tv_android_renew));
        DevRenewActivity renew = open(home, DevRenewActivity.class);
        waitFor(() -> renew.getTotalPadCount() == 2);
        click(renew.findViewById(R.id.tv_all_select));
        click(renew.tvSubmit);
        PurchaseActivity pay = open(renew, PurchaseActivity.class);
        waitFor(() -> payable(pay));
        layout(pay);
        Screens.save(pay, "purchase-renew");
        ShadowToast.reset();
        click(pay.tvPayButton);
        waitFor(() -> "用户取消".equals(toast()));
        assertEquals("[BUY NON_PAYMENT, RENEWAL NON_PAYMENT]", backend.orderStates().toString());
    }

    /** Settings (opened by the host) → 关于 → 用户协议, and the purchase's member agreement: the host's pages at the stand-in. */
    @Test
    public void webLinksOpenTheHostsPages() throws Exception {
        HomeActivity home = home();
        home.startActivity(new Intent(home, SettingsActivity.class));
        SettingsActivity settings = open(home, SettingsActivity.class);
        click(settings.findViewById(R.id.ll_about_item));
        AboutUsActivity about = open(settings, AboutUsActivity.class);
        click(about.findViewById(R.id.tv_about_user_agreement));
        WebActivity agreement = open(about, WebActivity.class);
        readable(agreement, "about-agreement", AppBuildConfig.appName + "手机平台用户许可协议");
        String url = shadowOf(agreement.webView).getLastLoadedUrl();
        assertEquals(backend.legacyUrl() + "/pages/user-agreement", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(readAll(in), "UTF-8").contains("<title>user-agreement</title>"));
        }

        tab(home, 1);
        click(home.findViewById(R.id.tv_android_new));
        PurchaseActivity buy = open(home, PurchaseActivity.class);
        waitFor(() -> buy.mPurchaseViewHelper.sCurrentSelectedSetMeal != null);
        layout(buy);
        Screens.save(buy, "purchase-agreement");
        clickText(buy.getWindow().getDecorView(), "购买即表示同意《会员服务协议》");
        WebActivity vip = open(buy, WebActivity.class);
        assertEquals(backend.legacyUrl() + "/pages/vip-agreement", shadowOf(vip.webView).getLastLoadedUrl());
    }

    /** 我的 → 申请注销: another code than the one the stand-in sent is refused; the sent one leads to the confirmation, and 个人信息 then tells the time left. */
    @Test
    public void accountDeletionTakesTheSentCode() throws Exception {
        HomeActivity home = home();
        tab(home, 2);
        PersonalInfoFragment me = find(home.getSupportFragmentManager().getFragments(), PersonalInfoFragment.class);
        waitFor(() -> me.userInfo != null);
        click(me.userLogout);
        LogoutActivity logout = open(home, LogoutActivity.class);
        RequestLogoutFragment delete = find(logout.getSupportFragmentManager().getFragments(), RequestLogoutFragment.class);
        readable(logout, "account-delete", "账号注销");
        click(delete.tvCountDown);
        waitFor(() -> backend.deleteCode != null);
        delete.etLogoutHint.setText("123456".equals(backend.deleteCode) ? "654321" : "123456");
        click(delete.btNextStep1);
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals(1, delete.step);
        delete.etLogoutHint.setText(backend.deleteCode);
        click(delete.btNextStep1);
        waitFor(() -> delete.step == 2);
        readable(logout, "account-delete-confirm", "账号注销");
        click(logout.findViewById(R.id.next_step_commit));
        click(logout.findViewById(R.id.next_step_success));

        click(me.mImageView);
        PersonalInfoActivity info = open(home, PersonalInfoActivity.class);
        waitFor(() -> info.fragment.userInfo != null);
        layout(info);
        Screens.save(info, "personal-info-deleting");
        assertEquals("注销中,06天23小时后完成注销", info.fragment.mUserLogoutTime.getText().toString());
    }

    /** The order list (opened by the host) lists two orders; one opens, is paid again (still unpaid) and deleted. */
    @Test
    public void orderListRepaysAndDeletes() throws Exception {
        HomeActivity home = home();
        tab(home, 1);
        for (int i = 0; i < 2; i++) {
            click(home.findViewById(R.id.tv_android_new));
            PurchaseActivity buy = open(home, PurchaseActivity.class);
            waitFor(() -> payable(buy));
            ShadowToast.reset();
            click(buy.tvPayButton);
            waitFor(() -> "用户取消".equals(toast()));
            buy.finish();
        }
        home.startActivity(OrderListActivity.getStartIntent(home));
        OrderListActivity list = open(home, OrderListActivity.class);
        waitFor(() -> list.orders.size() == 2);
        layout(list);
        Screens.save(list, "orders");
        click(list.mRecyclerView.getChildAt(0).findViewById(R.id.cl_check_view));
        OrderDetailsActivity detail = open(list, OrderDetailsActivity.class);
        Screens.save(detail, "order-detail");
        ShadowToast.reset();
        click(detail.llRepay);
        waitFor(() -> "用户取消".equals(toast()));
        assertEquals("[BUY NON_PAYMENT, BUY NON_PAYMENT]", backend.orderStates().toString());

        click(detail.tvFunction);
        clickText(dialog(detail), "确定");
        waitFor(detail::isFinishing);
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> list.orders.size() == 1);
        assertEquals(1, backend.orderStates().size());
    }

    /** The order list (opened by the host) shows the first 20 of 21 orders; scrolled to its end it loads the 21st. */
    @Test
    public void orderListLoadsTheNextPageAtItsEnd() throws Exception {
        HomeActivity home = home();
        for (int i = 0; i < 21; i++) {
            DataManager.instance().payGateWay("{\"goodsId\":101,\"goodsNum\":1,\"payMode\":\"ALIPAY\"}").subscribe(x -> { }, e -> { });
        }
        waitFor(() -> backend.orderStates().size() == 21);
        home.startActivity(OrderListActivity.getStartIntent(home));
        OrderListActivity list = open(home, OrderListActivity.class);
        waitFor(() -> list.orders.size() == 20);
        readable(list, "orders-page", "购买记录");
        list.mRecyclerView.scrollBy(0, 100000);
        waitFor(() -> list.orders.size() == 21);
    }

    /** The order list (opened by the host): an order follows a swipe to the left that starts low on it, uncovering 删除. */
    @Test
    public void orderFollowsASwipeTowardsItsDeleteButton() throws Exception {
        HomeActivity home = home();
        DataManager.instance().payGateWay("{\"goodsId\":101,\"goodsNum\":1,\"payMode\":\"ALIPAY\"}").subscribe(x -> { }, e -> { });
        waitFor(() -> backend.orderStates().size() == 1);
        home.startActivity(OrderListActivity.getStartIntent(home));
        OrderListActivity list = open(home, OrderListActivity.class);
        waitFor(() -> list.orders.size() == 1);
        layout(list);
        View row = list.mRecyclerView.getChildAt(0);
        // a finger 4 px above the order's bottom edge moves 60 px to the left and lifts
        float y = row.getBottom() - 4;
        long t = SystemClock.uptimeMillis();
        list.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        for (int i = 1; i <= 4; i++) {
            list.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 600 - 15 * i, y, 0));
        }
        list.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 540, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the order did not follow the finger", row.getScrollX() >= 60);
    }

    /** An unpaid order without a pay mode: its 重新支付 sends nothing and leaves the screen usable (no loading, the button taps again). */
    @Test
    public void orderWithoutPayModeLeavesRepayUsable() throws Exception {
        HomeActivity home = home();
        DataManager.instance().payGateWay("{\"goodsId\":101,\"goodsNum\":1,\"payMode\":\"\"}").subscribe(x -> { }, e -> { });
        waitFor(() -> backend.orderStates().size() == 1);
        home.startActivity(OrderListActivity.getStartIntent(home));
        OrderListActivity list = open(home, OrderListActivity.class);
        waitFor(() -> list.orders.size() == 1);
        layout(list);
        click(list.mRecyclerView.getChildAt(0).findViewById(R.id.cl_check_view));
        OrderDetailsActivity detail = open(list, OrderDetailsActivity.class);
        click(detail.llRepay);
        assertFalse(detail.findViewById(R.id.base_load_layout).isShown());
        assertTrue(detail.llRepay.isClickable());
    }

    /** 我的 → photo → personal info → photo → album → a picture → the crop app → uploaded and shown. */
    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/me.png");
        write(picture, "picture");
        Gallery.image = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        HomeActivity home = home();
        tab(home, 2);
        PersonalInfoFragment me = find(home.getSupportFragmentManager().getFragments(), PersonalInfoFragment.class);
        click(me.mImageView);
        PersonalInfoActivity info = open(home, PersonalInfoActivity.class);
        click(info.fragment.mImageView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo_album_tv));
        AlbumActivity album = open(info, AlbumActivity.class);
        RecyclerView[] shown = new RecyclerView[1];
        waitFor(() -> (shown[0] = album.findViewById(R.id.my_recycler_view)) != null && shown[0].getAdapter().getItemCount() > 0);
        layout(album);
        Screens.save(album, "album");
        click(shown[0].getChildAt(0));
        waitFor(() -> (shown[0] = album.findViewById(R.id.recycler_view)) != null && shown[0].getAdapter().getItemCount() > 0);
        layout(album);
        click(shown[0].getChildAt(0).findViewById(R.id.imageView));
        // the phone's crop app writes the cropped picture where it is told
        Intent crop = shadowOf(album).getNextStartedActivityForResult().intent;
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        write(cropped, "cropped picture");
        shadowOf(album).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(album.isFinishing());
        shadowOf(info).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        waitFor(() -> Activity.RESULT_OK == shadowOf(info).getResultCode());
        assertEquals(cropped.getPath(), info.imageUri.getPath());
        info.finish();
        // opened again, the screen shows the avatar the server now holds: the cropped picture
        click(me.mImageView);
        PersonalInfoActivity again = open(home, PersonalInfoActivity.class);
        waitFor(() -> again.fragment.userInfo != null && !TextUtils.isEmpty(again.fragment.userInfo.getAvatarUrl()));
        try (InputStream in = new URL(again.fragment.userInfo.getAvatarUrl()).openStream()) {
            assertEquals("cropped picture", new String(readAll(in), "UTF-8"));
        }
        Screens.save(again.fragment.getView(), "avatar");
    }

    /** 我的 → photo → personal info → photo → album → a picture, on a phone with no crop app: the album stays open. */
    @Test
    public void albumPictureWithoutACropAppKeepsTheAlbumOpen() throws Exception {
        forgetFileProviderRoots();
        try {
            File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/me.png");
            write(picture, "picture");
            Gallery.image = picture.getPath();
            Robolectric.setupContentProvider(Gallery.class, "media");
            HomeActivity home = home();
            tab(home, 2);
            PersonalInfoFragment me = find(home.getSupportFragmentManager().getFragments(), PersonalInfoFragment.class);
            click(me.mImageView);
            PersonalInfoActivity info = open(home, PersonalInfoActivity.class);
            click(info.fragment.mImageView);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.photo_album_tv));
            AlbumActivity album = open(info, AlbumActivity.class);
            RecyclerView[] shown = new RecyclerView[1];
            waitFor(() -> (shown[0] = album.findViewById(R.id.my_recycler_view)) != null && shown[0].getAdapter().getItemCount() > 0);
            layout(album);
            click(shown[0].getChildAt(0));
            waitFor(() -> (shown[0] = album.findViewById(R.id.recycler_view)) != null && shown[0].getAdapter().getItemCount() > 0);
            layout(album);
            shadowOf(app).checkActivities(true); // nothing on this phone answers the crop action
            click(shown[0].getChildAt(0).findViewById(R.id.imageView));
            assertTrue(!album.isFinishing());
        } finally {
            forgetFileProviderRoots();
        }
    }

    /** FileProvider keeps the roots of the first test that used it; each test has its own data dir. */
    private static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Settings (opened by the host) → pad permissions: the server opened the microphone, its list opens. */
    @Test
    public void openPadPermissionLeadsToItsPadList() throws Exception {
        HomeActivity home = home();
        home.startActivity(new Intent(home, SettingsActivity.class));
        SettingsActivity settings = open(home, SettingsActivity.class);
        click(settings.findViewById(R.id.pad_permission_manager_item));
        ManagePadPermissionActivity permissions = open(settings, ManagePadPermissionActivity.class);
        waitFor(() -> "1".equals(permissions.microphonePermission));
        Screens.save(permissions, "pad-permissions");
        click(permissions.findViewById(R.id.microphone_permission_item));
        open(permissions, PermissionManagePadListActivity.class);
    }

    /** 购买 tab → activation code → add a pad; the activation records (opened by the host) list it. */
    @Test
    public void activationRecordsListTheBinding() throws Exception {
        HomeActivity home = home();
        tab(home, 1);
        click(home.findViewById(R.id.tv_android_activate));
        AddActivationPadActivity activation = open(home, AddActivationPadActivity.class);
        click(activation.findViewById(R.id.iv_activation_add_pad));
        ((EditText) activation.findViewById(R.id.activation_code)).setText(BcpoemBackend.CODE_VIP);
        click(activation.findViewById(R.id.apply));
        waitFor(activation::isFinishing);
        home.startActivity(ActiveLogListActivity.getStartIntent(home));
        ActiveLogListActivity records = open(home, ActiveLogListActivity.class);
        waitFor(() -> ((ActiveListAdapter) records.mRecyclerView.getAdapter()).getAdapterItemCount() == 1);
        layout(records);
        Screens.save(records, "activation-records");
        String row = Screens.texts(records.mRecyclerView.getChildAt(0));
        assertTrue(row, row.contains("ACTV***00") && row.contains("新增")
                && row.contains(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));
    }

    /** 购买 tab → activation code → renew: the pad row opens the pad list, the second pad is picked and renewed by the code. */
    @Test
    public void activationCodeRenewsTheChosenPad() throws Exception {
        HomeActivity home = home();
        tab(home, 1);
        click(home.findViewById(R.id.tv_android_activate));
        AddActivationPadActivity activation = open(home, AddActivationPadActivity.class);
        click(activation.findViewById(R.id.iv_activation_renew_pad));
        ActivationPadContinueFragment renew = find(activation.getSupportFragmentManager().getFragments(), ActivationPadContinueFragment.class);
        waitFor(() -> renew.devicePopupWindow != null);
        PadBean second = renew.padList.get(1);
        long expiry = backend.pad(second.getInstanceCode()).get("expireTimeLong").getAsLong();
        click(renew.mSelectDeviceView);
        assertTrue(renew.devicePopupWindow.isShowing());
        View pads = renew.devicePopupWindow.getContentView();
        Screens.save(pads, "activation-renew-pads");
        RecyclerView rows = pads.findViewById(R.id.list);
        assertEquals(renew.padList.size(), rows.getChildCount());
        click(rows.getChildAt(1));
        assertEquals(second.getPadName(), renew.mSelectDeviceName.getText().toString());
        renew.mActivationCode.setText(BcpoemBackend.CODE_VIP);
        layout(activation);
        Screens.save(activation, "activation-renew");
        assertEquals(Collections.emptyList(), Readable.faults(activation.getWindow().getDecorView()));
        click(renew.mApply);
        waitFor(activation::isFinishing);
        assertEquals(expiry + 30 * 24 * 3600 * 1000L, backend.pad(second.getInstanceCode()).get("expireTimeLong").getAsLong());
    }

    /** Screens written for the project read from the start: activation guide and its add page, renew selection, photo sheet, login devices. */
    @Test
    public void screensReadFromTheStart() throws Exception {
        HomeActivity home = home();
        tab(home, 1);
        click(home.findViewById(R.id.tv_android_activate));
        AddActivationPadActivity activation = open(home, AddActivationPadActivity.class);
        readable(activation, "activation-guide", "激活云手机");
        click(activation.findViewById(R.id.iv_activation_add_pad));
        ((EditText) activation.findViewById(R.id.activation_code)).setText("ACT");
        readable(activation, "activation-add", "激活新云手机");
        View apply = activation.findViewById(R.id.apply);
        Bitmap shown = Bitmap.createBitmap(apply.getWidth(), apply.getHeight(), Bitmap.Config.ARGB_8888);
        apply.draw(new Canvas(shown));
        assertTrue(shown.getPixel(4, apply.getHeight() / 2) != Color.WHITE);

        click(home.findViewById(R.id.tv_android_renew));
        DevRenewActivity renew = open(home, DevRenewActivity.class);
        waitFor(() -> renew.getTotalPadCount() == 2);
        readable(renew, "renew-select", "选择云手机");
        assertTrue(Readable.top(renew.getWindow().getDecorView(), "全选") > Readable.top(renew.getWindow().getDecorView(), "选择云手机"));

        tab(home, 2);
        PersonalInfoFragment me = find(home.getSupportFragmentManager().getFragments(), PersonalInfoFragment.class);
        click(me.mImageView);
        PersonalInfoActivity info = open(home, PersonalInfoActivity.class);
        click(info.fragment.mImageView);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.save(sheet, "photo-sheet");
        assertEquals(Collections.emptyList(), Readable.faults(sheet));
        assertTrue(Screens.texts(sheet).matches("(?s).*拍照.*相册.*取消.*"));

        home.startActivity(new Intent(home, SettingsActivity.class));
        SettingsActivity settings = open(home, SettingsActivity.class);
        click(settings.findViewById(R.id.login_machine_manager_item));
        LoginDeviceManagerActivity devices = open(settings, LoginDeviceManagerActivity.class);
        waitFor(() -> devices.adapter != null && devices.adapter.getData().size() == 1);
        readable(devices, "login-devices", "管理登录设备");
    }

    /** 我的 → personal data: the area picker holds the server's areas; the picked one is saved and shown again. */
    @Test
    public void personalDataAreaIsPickedFromTheServersAreas() throws Exception {
        HomeActivity home = home();
        tab(home, 2);
        PersonalInfoFragment me = find(home.getSupportFragmentManager().getFragments(), PersonalInfoFragment.class);
        waitFor(() -> me.userInfo != null);
        click(me.getView().findViewById(R.id.user_personal_data));
        PersonalDataActivity data = open(home, PersonalDataActivity.class);
        waitFor(() -> data.fragment.locationPicker != null);
        click(data.findViewById(R.id.user_location_bar));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "保存成功".equals(toast()));
        assertEquals("广东省深圳市南山区", data.fragment.mUserLocation.getText().toString());
        data.finish();

        click(me.getView().findViewById(R.id.user_personal_data));
        PersonalDataActivity again = open(home, PersonalDataActivity.class);
        waitFor(() -> "广东省深圳市南山区".equals(again.fragment.mUserLocation.getText().toString()));
        Screens.save(again.fragment.getView(), "personal-data");
    }

    /** Right after login the status label counts the first group's pads, and a tap shows the statistics. */
    @Test
    public void statusStatisticsComeWithTheGroups() throws Exception {
        HomeActivity home = home();
        waitFor(() -> "全部(2)".equals(home.tvPadStatus.getText().toString()));
        click(home.tvPadStatus);
        View statistics = dialog(home);
        Screens.save(statistics, "pad-statistics");
        assertTrue(Screens.texts(statistics).contains("温馨提示"));
    }

    /** 批量 → 批量重启: each group tells its pads; ticking a group not opened yet picks its pad. */
    @Test
    public void batchPickerCountsAndTicksGroups() throws Exception {
        BatchOpSelectPadsActivity batch = batch(home(), R.id.layout_pad_reboot);
        Screens.save(batch, "batch-reboot");
        String groups = Screens.texts(batch.getWindow().getDecorView());
        assertTrue(groups, groups.contains("共2台") && groups.contains("共1台"));
        click(batch.selectPadListFragment.expandListView.getChildAt(1).findViewById(R.id.fl_select));
        waitFor(() -> "已选择1台云手机".equals(batch.tvSelectedTip.getText().toString()));
    }

    /** 批量 → 恢复出厂 → a group → submit → 取消 in the countdown: the countdown stops, nothing is reset. */
    @Test
    public void cancelledResetCountdownStops() throws Exception {
        BatchOpSelectPadsActivity batch = batch(home(), R.id.layout_pad_recovery);
        click(batch.selectPadListFragment.expandListView.getChildAt(1).findViewById(R.id.fl_select));
        // the submit shows enabled from the start: the group's pad, asked for by the tick, must be in
        waitFor(() -> "已选择1台云手机".equals(batch.tvSelectedTip.getText().toString()) && batch.tvSubmit.isEnabled());
        click(batch.tvSubmit);
        View countdown = dialog(batch);
        Screens.save(countdown, "batch-reset-countdown");
        assertEquals(0xFFBBBBBB, ((TextView) countdown.findViewById(R.id.ok)).getCurrentTextColor());
        clickText(countdown, "取消");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, backend.pad("AC101").get("padStatus").getAsInt());
    }

    /** 更多 → 分组管理: the title bar on top, no action bar, the groups once loaded and no loading row left. */
    @Test
    public void groupManageListsTheGroups() throws Exception {
        HomeActivity home = home();
        click(home.ivPadMore);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_dev_group_manage));
        GroupManageActivity groups = open(home, GroupManageActivity.class);
        waitFor(() -> groups.groupList.size() == 2 && groups.loadLayout.getVisibility() == View.GONE);
        readable(groups, "group-manage", "分组管理");
        assertNull(groups.getSupportActionBar());
        String shown = Screens.texts(groups.getWindow().getDecorView());
        assertTrue(shown, shown.contains("新建分组") && shown.contains(groups.groupList.get(1).getGroupName()) && !shown.contains("正在加载"));
    }

    /** A message dialog shown when the screen turns closes itself instead of stopping the app. */
    @Test
    public void messageDialogClosesWhenTurned() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new DialogHelper<>(DialogStyleUtils.getNoTitleStyleMessageDialog(host.get(),
                new MessageDialogConfig().setContent("继续吗").setBtnText1("取消").setBtnText2("确认")), new MessageTemplate())
                .show(host.get());
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : host.get().getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof DialogBasic);
        }
    }

    /** The update reminder, turned with its screen, still offers the app to update. */
    @Test
    public void updateReminderKeepsItsAppsWhenTurned() throws Exception {
        UpdateAppBean apps = new UpdateAppBean();
        apps.setNeedUpdateApps(new java.util.ArrayList<>(Collections.singletonList(
                new UpdateAppInfoBean("便签", "", "com.example.notes"))));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        DialogUtil.openDialog(host.get(), new UpdateAppRemindDialog(apps), null);
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        UpdateAppRemindDialog shown = (UpdateAppRemindDialog) host.get().getSupportFragmentManager()
                .findFragmentByTag(UpdateAppRemindDialog.class.getSimpleName());
        assertEquals("com.example.notes", shown.getSelectPageNames());
    }

    /** A question whose cancel the caller turned off: 取消 is disabled and back leaves it up. */
    @Test
    public void questionWithCancelOffStaysUp() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BasicDialog question = new BasicDialog();
        question.setCancelEnabled(false);
        DialogUtil.openDialog(host, question, question.getArgumentsBundle(BasicDialog.REQUEST_TYPE, "继续吗", null, null, null, "确定", "取消"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.getDialog().findViewById(R.id.cancel).isEnabled());
        question.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(question.getDialog().isShowing());
    }

    // ---- helpers ----

    /** The host starts the SDK; the user logs in on the login screen; the home screen lists the pads. */
    private HomeActivity home() throws Exception {
        BcpOemSdk.getInstance().start(app);
        LoginNewUserActivity login = open(null, LoginNewUserActivity.class);
        View screen = login.fragment.getView();
        ((EditText) screen.findViewById(R.id.username)).setText(BcpoemBackend.PHONE);
        ((EditText) screen.findViewById(R.id.password)).setText(BcpoemBackend.PASSWORD);
        click(screen.findViewById(R.id.login));
        HomeActivity home = open(login, HomeActivity.class);
        waitFor(() -> padList(home) != null && !padList(home).getPadData().isEmpty() && !padList(home).isLoadingPadListData());
        return home;
    }

    /** 分组管理 on the pad page → that entry of the batch menu → the pad picker, once it lists the groups. */
    private BatchOpSelectPadsActivity batch(HomeActivity home, int entry) throws Exception {
        click(home.tvPadGroupOp);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(entry));
        BatchOpSelectPadsActivity batch = open(home, BatchOpSelectPadsActivity.class);
        waitFor(() -> batch.selectPadListFragment.expandListView.getCount() == 2);
        layout(batch);
        return batch;
    }

    private static PadListFragment padList(HomeActivity home) {
        return find(home.getSupportFragmentManager().getFragments(), PadListFragment.class);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager().getFragments(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    /** The screen of that class that the activity (or the app, for null) started next, created and shown. */
    private <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = from == null ? null : shadowOf(from).getNextStartedActivity()) != null
                    || (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        T screen = Robolectric.buildActivity(type, found[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Lays the screen out, saves it, checks it reads (no faults) and that its title is on top. */
    private static void readable(Activity screen, String name, String title) {
        layout(screen);
        Screens.save(screen, name);
        View root = screen.getWindow().getDecorView();
        assertEquals(Collections.emptyList(), Readable.faults(root));
        assertTrue(Screens.texts(root), Readable.top(root, title) >= 0 && Readable.top(root, title) < 200);
    }

    /** The colour the view draws at (x, y). */
    private static int pixel(View view, int x, int y) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown.getPixel(x, y);
    }

    /** The purchase screen has its goods and its pay modes (two requests); a pay tap before the modes only says 支付方式异常. */
    private static boolean payable(PurchaseActivity buy) {
        return buy.mPurchaseViewHelper.sCurrentSelectedSetMeal != null && buy.mPurchaseViewHelper.sCurrentPayMode != null;
    }

    /** Taps the home screen's bottom tab. */
    private static void tab(HomeActivity home, int index) throws Exception {
        click(home.mTlMainTab.getTabAt(index).getCustomView());
    }

    /** The content of the dialog fragment the screen shows last. */
    private static View dialog(androidx.fragment.app.FragmentActivity screen) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof androidx.fragment.app.DialogFragment) {
                return ((androidx.fragment.app.DialogFragment) fragments.get(i)).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog");
    }

    /** Taps the view that shows this text (or the clickable row around it). */
    private static void clickText(View root, String text) throws Exception {
        View view = findText(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in" + Screens.texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The phone's picture gallery (MediaStore): one picture. */
    public static class Gallery extends ContentProvider {
        static String image;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{image});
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

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Measures and lays the screen out on a 720x1280 display, so its lists hold their rows. */
    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    private static void click(View view) throws Exception {
        // the screens drop a second tap within 800 ms
        Thread.sleep(850);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Runs the main looper until the condition holds; 30 s, as requests are slow on a loaded machine. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
