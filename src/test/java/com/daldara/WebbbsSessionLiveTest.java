package com.daldara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldara.bbsmain.BBSMainActivity;
import com.daldara.callback.refreshTokenCallback;
import com.daldara.onekeylogin.callback.OneKeyCallBack;
import com.daldara.onekeylogin.models.OneKeyLoginDesc;
import com.daldara.routinemodel.control.RoutineCallBack;
import com.daldara.routinemodel.models.RoutineDesc;
import com.daldara.routinemodel.view.BBSRoutineWebPayActivity;
import com.daldara.routinemodel.view.RoutineMoreFrag;
import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.userinfo.BBsUserCenterCallBack;
import com.daldara.webbbs.R;
import com.daldara.zhibomodel.control.BBSZhiBoController;
import com.daldara.zhibomodel.control.FollowCallBack;
import com.daldara.zhibomodel.view.InteractiveFrag;
import com.daldara.zhibomodel.view.LiveInfoDialog;
import com.daldara.zhibomodel.view.LivePlayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import app.Screens;

@RunWith(RobolectricTestRunner.class)
public class WebbbsSessionLiveTest extends BbsTestBase {
    private final BBSUserInfoController users = BBSUserInfoController.instance();
    private final Object[] got = new Object[1];

    /** Refresh swaps the stored tokens; a refused refresh token signs the user out. */
    @Test
    public void refreshTokenRenewsOrSignsOut() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] old = loginAs(activity, "42");
        users.refreshAccessToken(activity, new refreshTokenCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                got[0] = data;
            }
        });
        waitFor(() -> got[0] != null);
        String access = users.getUserInfo(activity).optString("accessToken");
        assertFalse(access.equals(old[0]) || access.isEmpty());
        assertEquals("42", ((JSONObject) got[0]).optString("userId"));

        activity.getSharedPreferences("bbstoken", 0).edit().putString("refreshToken", old[1]).commit();
        users.refreshAccessToken(activity, data -> got[0] = null);
        waitFor(() -> users.getUserInfo(activity).optString("accessToken").isEmpty());
    }

    /** One-key login stores the session; the user centre then answers for that user. */
    @Test
    public void oneKeyLoginStartsASession() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        server.oneKeyTokens.put("carrier-token", "13800000000");
        users.getGetOneKeyLoginInfo(activity, "carrier-token", new OneKeyCallBack() {
            @Override
            public void onSuccess(OneKeyLoginDesc desc) {
                got[0] = desc;
            }

            @Override
            public void onFail(String msg) {
                got[0] = msg;
            }
        });
        waitFor(() -> got[0] != null);
        String userId = ((OneKeyLoginDesc) got[0]).onekey_userId;
        assertEquals(userId, users.getUserInfo(activity).optString("userId"));
        server.users.get(userId).unreadNotices = 3;
        got[0] = null;
        users.doGetNotifyInfoList(activity, callback());
        waitFor(() -> got[0] != null);
        assertEquals("3", got[0]);

        got[0] = null;
        users.getGetOneKeyLoginInfo(activity, "carrier-token", new OneKeyCallBack() {
            @Override
            public void onSuccess(OneKeyLoginDesc desc) {
                got[0] = "ok";
            }

            @Override
            public void onFail(String msg) {
                got[0] = "fail";
            }
        });
        waitFor(() -> got[0] != null);
        assertEquals("fail", got[0]);
    }

    /** The anchor card shows the room; follow and unfollow change the server's follow list. */
    @Test
    public void liveRoomCardFollowsAndUnfollows() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loginAs(activity, "42");
        server.rooms.put("7", new JSONObject().put("id", "7").put("is_live", 1).put("nick_name", "主播七")
                .put("PullUrl", "rtmp://127.0.0.1/live/7").put("head_img", "").put("live_public", "hi"));
        users.getGamerInfo(activity, "7", new FollowCallBack() {
            @Override
            public void onSuccess(String msg) {
                got[0] = msg;
            }

            @Override
            public void onFail(String msg) {
            }
        });
        waitFor(() -> dialog(LiveInfoDialog.class) != null);
        LiveInfoDialog card = dialog(LiveInfoDialog.class);
        assertEquals("主播七", ((TextView) card.findViewById(R.id.tx_zhuboName)).getText().toString());
        card.findViewById(R.id.iv_zhuboGuanzhu).performClick();
        waitFor(() -> server.users.get("42").following.contains("7"));
        settle();
        card.findViewById(R.id.iv_zhuboGuanzhu).performClick();
        waitFor(() -> server.users.get("42").following.isEmpty());
        settle();

        long now = SystemClock.uptimeMillis();
        card.findViewById(R.id.ll_zhubo).getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("0", got[0]);

        server.rooms.get("7").put("is_live", 0);
        users.getGamerInfo(activity, "7", null);
        waitFor(() -> "主播未开播".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Applet info comes back with its link; the pay page loads it and sends WeChat links to the app. */
    @Test
    public void appletInfoAndWebPayPage() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loginAs(activity, "42");
        server.applets.put("a1", new JSONObject().put("id", "a1").put("name", "小游戏").put("icon", server.url() + "download/app.apk")
                .put("android_link", server.url() + "game").put("full_type", "1").put("rotate_type", "2"));
        users.getRoutineInfo(activity, "a1", new RoutineCallBack() {
            @Override
            public void onSuccess(RoutineDesc desc) {
                got[0] = desc;
            }

            @Override
            public void onFail(String error) {
                got[0] = error;
            }
        });
        waitFor(() -> got[0] != null);
        RoutineDesc desc = (RoutineDesc) got[0];
        assertEquals(server.url() + "game", desc.routine_link);

        Intent pay = new Intent(activity, BBSRoutineWebPayActivity.class).putExtra("routineDesc", desc).putExtra("url", desc.routine_link);
        BBSRoutineWebPayActivity page = Robolectric.buildActivity(BBSRoutineWebPayActivity.class, pay).setup().get();
        WebView web = page.findViewById(R.id.routine_function_webview);
        assertEquals(desc.routine_link, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?x=1"));
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestDialog().isShowing());
    }

    /** The host opens a live room: the player gets its pull URL, the anchor card shows, follow/unfollow reach the server, chat sent by the keyboard and by 发送 shows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveRoomOpensFromTheHost() throws Exception {
        BBSMainActivity main = startForum();
        loginAs(main, "42");
        LivePlayActivity live = openLiveRoom(main).get();
        Screens.save(live, "live_room");
        assertTrue(Screens.texts(live.getWindow().getDecorView()).contains("rtmp://127.0.0.1/live/7"));

        InteractiveFrag.vp_interactive.setCurrentItem(0, false);
        Screens.save(live, "live_anchor_card");
        assertEquals("主播七", ((TextView) live.findViewById(R.id.tx_zhuboName)).getText().toString());
        assertNotNull(((ImageView) live.findViewById(R.id.lv_zhuboIcon)).getDrawable());
        live.findViewById(R.id.iv_zhuboGuanzhu).performClick();
        waitFor(() -> server.users.get("42").following.contains("7"));
        settle();
        live.findViewById(R.id.iv_zhuboGuanzhu).performClick();
        waitFor(() -> server.users.get("42").following.isEmpty());

        InteractiveFrag.vp_interactive.setCurrentItem(1, false);
        sendChat(live, "大家好");
        ((EditText) live.findViewById(R.id.et_chat)).setText("点发送");
        live.findViewById(R.id.tv_send).performClick();
        settle();
        live.findViewById(R.id.tv_send).performClick(); // the sent line was cleared: nothing more goes
        settle();
        Screens.save(live, "live_chat");
        assertTrue(Screens.texts(live.findViewById(R.id.lv_message)).endsWith("42:大家好\n  42:点发送"));
    }

    /** The live room can be read: a dark room, a hint on the chat input and a word on each gift button, a light gift count. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveRoomReadsOnADarkRoom() throws Exception {
        BBSMainActivity main = startForum();
        loginAs(main, "42");
        LivePlayActivity live = openLiveRoom(main).get();
        assertTrue(Screens.texts(live.getWindow().getDecorView()).contains("聊天\n  鲜花\n  爱心\n  掌声\n  火箭"));
        live.findViewById(R.id.btn_gift04).performClick();
        assertTrue(Screens.texts(live.findViewById(R.id.ll_gift_group)).contains("x1"));
        assertEquals(0xFFFFFFFF, ((TextView) live.findViewById(R.id.mtv_giftNum)).getCurrentTextColor());
        ((View) live.findViewById(R.id.mtv_giftNum).getParent()).clearAnimation(); // the row has slid in
        live.findViewById(R.id.tv_chat).performClick();
        assertTrue(Screens.texts(live.findViewById(R.id.ll_inputparent)).contains("[说点什么…]"));
        Screens.save(live, "live_room_input");
        assertEquals(0xFF1E1E1E, ((ColorDrawable) ((View) live.findViewById(R.id.live_play_video).getParent()).getBackground()).getColor());
    }

    /** Turning the phone keeps the room: the same activity, its player and its chat, now sideways. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveRoomTurnsSideways() throws Exception {
        BBSMainActivity main = startForum();
        loginAs(main, "42");
        ActivityController<LivePlayActivity> room = openLiveRoom(main);
        sendChat(room.get(), "横屏看");
        RuntimeEnvironment.setQualifiers("+land");
        room.configurationChange(app.getResources().getConfiguration());
        settle();
        LivePlayActivity live = room.get();
        Screens.save(live, "live_room_land");
        assertTrue(live.getWindow().getDecorView().getWidth() > live.getWindow().getDecorView().getHeight());
        String texts = Screens.texts(live.getWindow().getDecorView());
        assertTrue(texts.contains("rtmp://127.0.0.1/live/7") && texts.contains("42:横屏看"));
    }

    /** The system recreating the live room (e.g. its process restored) shows the same room again, the viewer counted once. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveRoomComesBackWhenRecreated() throws Exception {
        BBSMainActivity main = startForum();
        loginAs(main, "42");
        ActivityController<LivePlayActivity> room = openLiveRoom(main);
        String watching = ((TextView) room.get().findViewById(R.id.anchor_watchNumber)).getText().toString();
        room.recreate();
        settle();
        assertTrue(Screens.texts(room.get().getWindow().getDecorView()).contains("rtmp://127.0.0.1/live/7"));
        assertEquals(watching, ((TextView) room.get().findViewById(R.id.anchor_watchNumber)).getText().toString());
    }

    private void sendChat(LivePlayActivity live, String text) throws Exception {
        live.findViewById(R.id.tv_chat).performClick();
        EditText chat = live.findViewById(R.id.et_chat);
        chat.setText(text);
        chat.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
    }

    /** A guest who taps the chat is asked to log in; the login button hands 888 + the room id back to the host. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void guestLoginLeavesTheLiveRoomWith888() throws Exception {
        LivePlayActivity live = openLiveRoom(startForum()).get();
        live.findViewById(R.id.tv_chat).performClick();
        long now = SystemClock.uptimeMillis();
        live.findViewById(R.id.et_chat).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AlertDialog notice = dialog(AlertDialog.class);
        Screens.save(notice, "live_guest_login");
        notice.findViewById(R.id.bbs_login_go).performClick();
        assertTrue(live.isFinishing());
        assertEquals(888, shadowOf(live).getResultCode());
        assertEquals("7", shadowOf(live).getResultIntent().getStringExtra("liveId"));
    }

    private ActivityController<LivePlayActivity> openLiveRoom(BBSMainActivity main) throws Exception {
        server.rooms.put("7", new JSONObject().put("id", "7").put("is_live", 1).put("nick_name", "主播七")
                .put("PullUrl", "rtmp://127.0.0.1/live/7").put("head_img", "").put("live_public", "hi"));
        BBSZhiBoController.getInstance().startLive(main, "7");
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BBSZhiBoController.REQUEST_LIVE, started.requestCode);
        return Robolectric.buildActivity(LivePlayActivity.class, started.intent).setup();
    }

    /** The host's applet menu for a portrait and a landscape applet: copy link, reload the forum page, add the applet to the desktop. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appletMoreMenuOnTheHost() throws Exception {
        BBSMainActivity main = startForum();
        loginAs(main, "42");
        ByteArrayOutputStream icon = new ByteArrayOutputStream();
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4A90D9);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, icon);
        server.apk = icon.toByteArray();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        WebView web = main.findViewById(R.id.bbs_main_webview);
        String[] rotates = {"2", "1"}; // portrait, landscape
        for (int i = 0; i < rotates.length; i++) {
            String id = "a" + rotates[i];
            if (i == 1) RuntimeEnvironment.setQualifiers("+land");
            server.applets.put(id, new JSONObject().put("id", id).put("name", "小游戏" + id).put("icon", server.url() + "download/app.apk")
                    .put("android_link", server.url() + "game/" + id).put("full_type", "1").put("rotate_type", rotates[i]));

            Dialog menu = openMenu(main, id);
            Screens.save(menu, "applet_more_menu_" + (i == 0 ? "portrait" : "landscape"));
            int width = Math.round(160 * app.getResources().getDisplayMetrics().density);
            assertEquals(i == 0 ? 2 * width : width, menu.findViewById(R.id.routine_ry).getWidth());
            menu.findViewById(R.id.routine_copyurl_ry).performClick();
            assertEquals("https://bbs.forum.example/appletstart?appId=" + id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            openMenu(main, id).findViewById(R.id.routine_refresh_ry).performClick();
            assertEquals(i + 1, shadowOf(web).getReloadInvocations());

            openMenu(main, id).findViewById(R.id.routine_todesk_ry).performClick();
            ShortcutInfo shortcut = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(i);
            assertEquals("小游戏" + id, shortcut.getShortLabel().toString());
            BBSMainActivity fromDesk = Robolectric.buildActivity(BBSMainActivity.class, shortcut.getIntent()).setup().get();
            assertEquals(server.url() + "game/" + id, shadowOf((WebView) fromDesk.findViewById(R.id.bbs_main_webview)).getLastLoadedUrl());
        }
    }

    private Dialog openMenu(BBSMainActivity main, String appId) throws Exception {
        settle();
        main.showRoutineMore(appId);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("RoutineMoreFrag") != null);
        return ((RoutineMoreFrag) main.getSupportFragmentManager().findFragmentByTag("RoutineMoreFrag")).getDialog();
    }

    private BBsUserCenterCallBack callback() {
        return new BBsUserCenterCallBack() {
            @Override
            public void onSuccess(String res) {
                got[0] = res;
            }

            @Override
            public void onFail(String msg) {
                got[0] = "fail";
            }
        };
    }
}
