package com.brivitor.sdk.tmpsmoke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brivitor.sdk.BriviTorSdk;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.device.activity.PadNewInfoActivity;
import com.brivitor.sdk.device.activity.UploadManageActivity;
import com.brivitor.sdk.device.activity.UploadingListActivity;
import com.brivitor.sdk.transaction.activity.ActiveLogListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTmpTest {
    private Application init() {
        System.setProperty("brivitor.host", "http://127.0.0.1:9");
        System.setProperty("brivitor.statisticsHost", "http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        BriviTorSdk.init(app, true);
        return app;
    }

    @Test public void activeLog() throws Exception {
        init();
        Robolectric.buildActivity(ActiveLogListActivity.class).setup();
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void uploading() throws Exception {
        Application app = init();
        Robolectric.buildActivity(UploadingListActivity.class, UploadingListActivity.getStartIntent(app, "", "http://127.0.0.1:9")).setup();
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void newInfo() throws Exception {
        Application app = init();
        PadBean pad = new PadBean();
        pad.setPadCode("P1"); pad.setUserPadId("11");
        PadNewInfoActivity a = Robolectric.buildActivity(PadNewInfoActivity.class, PadNewInfoActivity.getStartIntent(app, pad)).setup().get();
        a.rlBtnImei.performClick();
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void uploadManage() throws Exception {
        Application app = init();
        GroupPadDetailBean pad = new GroupPadDetailBean();
        pad.setPadCode("P1"); pad.setUserPadId("11");
        Robolectric.buildActivity(UploadManageActivity.class, UploadManageActivity.getStartIntent(app, pad, false)).setup();
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle();
    }

    private void run(Class<? extends android.app.Activity> c, Intent i) throws Exception {
        try {
            Robolectric.buildActivity(c, i).setup();
            Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle();
            System.out.println("SMOKE OK " + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + c.getSimpleName() + " " + t);
            Throwable r = t; while (r.getCause() != null) r = r.getCause();
            System.out.println("SMOKE ROOT " + r);
            for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.brivitor")) { System.out.println("SMOKE AT " + e); break; }
        }
    }

    @Test public void others() throws Exception {
        Application app = init();
        run(com.brivitor.sdk.device.activity.BatchOpSelectPadsActivity.class, com.brivitor.sdk.device.activity.BatchOpSelectPadsActivity.getStartIntent(app, 1));
        run(com.brivitor.sdk.device.activity.SelectGroupActivity.class, com.brivitor.sdk.device.activity.SelectGroupActivity.getStartIntent(app, 0));
        run(com.brivitor.sdk.device.activity.GroupManageActivity.class, new Intent(app, com.brivitor.sdk.device.activity.GroupManageActivity.class));
        run(com.brivitor.sdk.common.activity.ManagePadPermissionActivity.class, com.brivitor.sdk.common.activity.ManagePadPermissionActivity.getStartIntent(app));
        run(com.brivitor.sdk.common.activity.PermissionManagePadListActivity.class, com.brivitor.sdk.common.activity.PermissionManagePadListActivity.getStartIntent(app, "microphone"));
        run(com.brivitor.sdk.common.activity.SettingsActivity.class, new Intent(app, com.brivitor.sdk.common.activity.SettingsActivity.class));
        run(com.brivitor.sdk.web.activity.WebActivity.class, com.brivitor.sdk.web.activity.WebActivity.getStartIntent(app, "http://127.0.0.1:9/x"));
        run(com.brivitor.sdk.transaction.activity.AddActivationPadActivity.class, com.brivitor.sdk.transaction.activity.AddActivationPadActivity.getStartIntent(app, ""));
        run(com.brivitor.sdk.device.activity.UploadFileManageActivity.class, com.brivitor.sdk.device.activity.UploadFileManageActivity.getStartIntent(app, new com.brivitor.sdk.device.bean.FileMangePageBean(new java.util.ArrayList<>(), "AllFile", new java.util.ArrayList<>())));
    }
}
