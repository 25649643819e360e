package com.brivitor.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libnetwork.response.HttpResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import stubs.brivitor.BrivitorBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchEndpointsTest {
    void show(String name, Observable<HttpResult<String>> o) throws Exception {
        HttpResult<String> r = o.blockingFirst();
        String s = String.valueOf(r.response);
        System.out.println("SCRATCH " + name + " -> " + (s.length() > 300 ? s.substring(0, 300) : s) + (r.throwable != null ? " T=" + r.throwable : ""));
    }

    @Test
    public void all() throws Exception {
        BrivitorBackend server = new BrivitorBackend().start();
        System.setProperty("brivitor.host", server.url());
        System.setProperty("brivitor.statisticsHost", server.url());
        Application app = RuntimeEnvironment.getApplication();
        BriviTorSdk.init(app, true);
        final boolean[] done = new boolean[1];
        BriviTorSdk.getInstance().startBriviTor(app, "TP-CODE-1", new BriviTorSdk.StartBriviTorCallback() {
            public void error(int c, String m) { done[0] = true; System.out.println("SCRATCH login error " + c + m); }
            public void started() { done[0] = true; }
        });
        while (!done[0]) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        DataManager d = DataManager.instance();
        String u = String.valueOf(SpHelper.userId()), s = SpHelper.sessionId(), t = SpHelper.accessToken();
        int uid = SpHelper.userId();
        show("stat", d.findPadStatisticInfo("-1", u, t, s));
        show("shot", d.getScreenshot(t, s, uid, "VM2001,VM2002"));
        show("mount", d.getPadMountStatus(s, u, "7001"));
        show("perm", d.cloudFuncPermSwitch(u, t, s));
        show("simple", d.findAllSimplePadList(u, t, s, "", "", "", ""));
        show("grade", d.getPadGradeCount(u, t, s, "ANDROID"));
        show("idc", d.getValidIdcDomainName(s, uid, t));
        show("cc", d.getControlCodeList(uid, t, s));
        show("user", d.getUserInfo(uid, t, s));
        show("cfg", d.getConfigValue("buy_flow_version", u, s, t));
        show("model", d.getMobileModelList(s, u));
        show("addg", d.addGroup(u, s, t, "A"));
        show("addg2", d.addGroup(u, s, t, "A"));
        show("chg", d.changeGroup(u, s, t, "11", "B"));
        show("groups", d.getGroupList(u, s, t, "", "false"));
        show("delg", d.deleteGroup(u, s, t, "11"));
        show("bygroup", d.getPadListByGroup(u, s, t, "10", "", 1, 10, "false"));
        show("rename", d.updatePadName(s, uid, "新名", "VM2001"));
        show("info", d.getPadUpdateInfo(s, u, "7001", t));
        show("reboot", d.rebootDevice(s, uid, "VM2001", 1, 0));
        show("reset", d.resetDevice(s, uid, "VM2002"));
        show("mount2", d.getPadMountStatus(s, u, "7002"));
        show("mount3", d.getPadMountStatus(s, u, "7002"));
        show("root", d.padRoot(uid, t, s, "2001", "open"));
        server.pads.get(0).padStatus = 2;
        show("renew", d.renewalPad(uid, s, "VM2001", true));
        show("remind", d.findUpdateAppRemind(s, u, t, "VM2001"));
        show("uplist", d.getUploadList(s, t, uid, "2001,2002", "100"));
        show("actlog", d.userActivationCodeLog(uid, t, s, 1, 20));
        show("collect", d.gatherCollect("f", "b"));
        System.out.println("SCRATCH image bytes " + d.dialogLoadImage(1).blockingFirst().bytes().length + " captcha " + server.captcha);
        System.out.println("SCRATCH events " + server.events.size() + " commands " + server.commands);
        server.stop();
    }
}
