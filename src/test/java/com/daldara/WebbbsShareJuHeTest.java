package com.daldara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.daldara.popBack.control.PopController;
import com.daldara.popBack.view.BBSFloatDialog;
import com.daldara.sharestarter.controller.QQShareCtrl;
import com.daldara.sharestarter.controller.WXShareCtrl;
import com.daldara.sharestarter.interfaces.ShareCallback;
import com.daldara.sharestarter.share.ShareConstants;
import com.daldara.sharestarter.utils.JuHeShareInfo;
import com.daldara.webbbs.R;
import com.gartavia.models.JuHeAdCtrl;
import com.kwai.adclient.kscommerciallogger.CommercialLogger;
import com.kwai.adclient.kscommerciallogger.model.LogRecord;
import com.kwai.adclient.kscommerciallogger.output.LogWriter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebbbsShareJuHeTest extends BbsTestBase {

    /** Without the WeChat / QQ apps the share is not handed off and the user is told why. */
    @Test
    public void shareWithoutTheAppsFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JuHeShareInfo info = new JuHeShareInfo();
        info.shareType = ShareConstants.TYPE_WX_SHARE_WEB;
        info.shareScene = 1;
        info.title = "帖子";
        info.webUrl = "http://127.0.0.1/post/1";
        final String[] result = new String[1];
        ShareCallback callback = new ShareCallback() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onFail(String errorMsg) {
                result[0] = errorMsg;
            }
        };
        WXShareCtrl.instance().startWxShare(activity, info, callback);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        info.shareType = ShareConstants.TYPE_QQ_SHARE_DEFAULT;
        QQShareCtrl.instance().startQQShare(activity, info, callback);
        assertEquals("QQ not installed", result[0]);
    }

    /** WeChat's answer is the share's result: a cancelled share fails, a sent one succeeds. */
    @Test
    public void weChatAnswerIsTheShareResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JuHeShareInfo info = new JuHeShareInfo();
        info.shareType = ShareConstants.TYPE_WX_SHARE_WEB;
        info.shareScene = 1;
        info.webUrl = "http://127.0.0.1/post/1";
        final List<String> results = new ArrayList<>();
        WXShareCtrl.instance().startWxShare(activity, info, new ShareCallback() {
            @Override
            public void onSuccess() {
                results.add("ok");
            }

            @Override
            public void onFail(String errorMsg) {
                results.add(errorMsg);
            }
        });
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXShareCtrl.instance().onResp(cancelled);
        SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
        sent.errCode = BaseResp.ErrCode.ERR_OK;
        WXShareCtrl.instance().onResp(sent);
        assertEquals(Arrays.asList("取消", "ok"), results);
    }

    /** The floating button hands a tap (press and release) to the host's back action. */
    @Test
    public void floatButtonCallsBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] backs = new int[1];
        PopController.instance().showPopView(activity, () -> backs[0]++);
        settle();
        View button = dialog(BBSFloatDialog.class).findViewById(R.id.bbs_floatButton);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(1, backs[0]);
    }

    /** Install reports are signed and carry the configured game id and the channel fallback; a newer build forces the update. */
    @Test
    public void juheReportsInstallAndForcesUpdate() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JuHeAdCtrl.instance().doNewAdInstall(activity, 0);
        waitFor(() -> server.juheReports.size() == 1);
        String report = server.juheReports.get(0);
        assertTrue(report, report.startsWith("do=active&is_crack=0&gid=2001&"));
        assertTrue(report, report.contains("&adid=0&"));

        server.juheLatestCode = 31;
        server.juheDownloadUrl = server.url() + "download/app.apk";
        JuHeAdCtrl.instance().doNewAdCheckUpdate(activity);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    /** The logger writes each record's tag and event and passes the record to the listener. */
    @Test
    public void commercialLoggerWritesAndNotifies() throws Exception {
        final List<String> lines = new ArrayList<>();
        CommercialLogger.getInstance().init(new LogWriter() {
            @Override
            public void info(String tag, String msg) {
                lines.add("I " + tag + " " + msg);
            }

            @Override
            public void error(String tag, String msg) {
                lines.add("E " + tag);
            }
        }, (tag, json) -> lines.add("R " + tag + " " + json.contains("\"event_code\":\"ad_click\"")), null, false, true);
        CommercialLogger.getInstance().log(new LogRecord("ad", "feed", new LogRecord.EventCode("ad_click"),
                null, null, new JSONObject().put("pos", 1), null));
        CommercialLogger.getInstance().log(null);
        assertEquals("[I feed ad_click, R ad true, E KSCommercialLogger]", lines.toString());
    }
}
