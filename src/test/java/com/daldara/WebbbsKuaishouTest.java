package com.daldara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daldara.bbsmain.BBSMainActivity;
import com.daldara.ksMiniVideo.controller.BBSKSVideoController;
import com.daldara.ksMiniVideo.view.KSminiVideoActivity;
import com.daldara.ksTubeVideo.callback.KuaiShouAdRewardCallBack;
import com.daldara.ksTubeVideo.controller.BBSKSAdController;
import com.daldara.ksTubeVideo.controller.BBSKSTubeController;
import com.daldara.ksTubeVideo.models.KuaiShouAdDesc;
import com.daldara.ksTubeVideo.utils.LogUtils;
import com.daldara.ksTubeVideo.utils.TestTubeUtils;
import com.daldara.ksTubeVideo.view.KSTubeRecommendVideoActivity;
import com.daldara.ksTubeVideo.view.KSTubeUnlockDialogFragment;
import com.daldara.webbbs.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.Screens;

@RunWith(RobolectricTestRunner.class)
public class WebbbsKuaishouTest extends BbsTestBase {
    private Activity host;

    /**
     * User 42 is signed in before every test, and entry "1" is the default config that the first
     * two tests open.
     */
    @Before
    public void config() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        loginAs(host, "42");
        server.kuaishou.put("1", new JSONObject().put("appId", "90001").put("postId", "5001")
                .put("free_episode", "3").put("unlock_episode", "2"));
    }

    private Intent opened() throws Exception {
        return opened(host);
    }

    /**
     * Waits until the activity has started something, then takes that intent off the queue, so
     * each call returns the next launch only once.
     */
    private static Intent opened(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The feed opens on the configured position, shows the SDK's (empty) page and reports the stay on back. */
    @Test
    public void miniVideoOpensAndReportsWatchTime() throws Exception {
        BBSKSVideoController.getInstance().initKSVideo(host, "1");
        Intent feed = opened();
        // The server's postId comes back as the feed's position extra.
        assertEquals("5001", feed.getStringExtra("KEY_POS_ID"));
        KSminiVideoActivity page = Robolectric.buildActivity(KSminiVideoActivity.class, feed).setup().get();
        assertTrue(page.findViewById(R.id.container) != null);
        page.onBackPressed();
        waitFor(() -> server.videoTimeLogs.size() == 1);
        Map<String, String> log = server.videoTimeLogs.get(0);
        // Type "1" marks a mini-video stay and the drama test expects "2"; the user id is the one
        // signed in by config.
        assertEquals("1", log.get("type"));
        assertEquals("42", log.get("userId"));
    }

    /** The short drama opens with the server's episode rules and reports its stay as type 2. */
    @Test
    public void shortDramaOpensAndReportsWatchTime() throws Exception {
        BBSKSTubeController.getInstance().initKSTube(host, "1");
        Intent tube = opened();
        // The server sends the episode rules as strings ("3", "2"), and they arrive here as int
        // extras.
        assertEquals(3, tube.getIntExtra("KEY_FREE_EPISODE", 0));
        assertEquals(2, tube.getIntExtra("KEY_UNLOCK_EPISODE", 0));
        KSTubeRecommendVideoActivity page = Robolectric.buildActivity(KSTubeRecommendVideoActivity.class, tube).setup().get();
        page.onBackPressed();
        waitFor(() -> server.videoTimeLogs.size() == 1);
        assertEquals("2", server.videoTimeLogs.get(0).get("type"));
    }

    /** From the host: drama page, a locked episode, the unlock dialog, the reward ad; the episode then plays. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lockedEpisodeUnlocksThroughTheRewardAd() throws Exception {
        // Cleared so that the wait further down can only pass once this test's own config has been
        // loaded.
        KuaiShouAdDesc.ks_ad_posId = null;
        server.kuaishou.put("7", new JSONObject().put("appId", "90001").put("postId", "5007")
                .put("free_episode", "3").put("unlock_episode", "2"));
        BBSMainActivity main = startForum();
        TestTubeUtils.setDisableUnLockTipDialog(true); // the app's own unlock dialog instead of the SDK's
        BBSKSTubeController.getInstance().initKSTube(main, "7");
        Intent tube = opened(main);
        waitFor(() -> KuaiShouAdDesc.ks_ad_posId != null);
        KSTubeRecommendVideoActivity page = Robolectric.buildActivity(KSTubeRecommendVideoActivity.class, tube).setup().get();
        Screens.save(page, "drama_episodes");
        // With free_episode 3, episode 4 is the first locked one.
        WebbbsStartTest.clickButton(page.getWindow().getDecorView(), "第4集 (未解锁)");
        settle();
        // The unlock dialog is found by the tag it is shown under.
        KSTubeUnlockDialogFragment unlock = (KSTubeUnlockDialogFragment) page.getSupportFragmentManager().findFragmentByTag("TestDialogFragment");
        Screens.save(unlock.getDialog(), "drama_unlock_dialog");
        unlock.getDialog().findViewById(R.id.ksad_dialog_confirm_btn).performClick();
        settle();
        // unlock_episode is 2, so the toast reports two episodes unlocked.
        assertEquals("恭喜解锁2集剧集", ShadowToast.getTextOfLatestToast());
        Screens.save(page, "drama_unlocked");
        String texts = Screens.texts(page.getWindow().getDecorView());
        // After the unlock, episode 4 plays, episode 5 has no lock suffix (hence the check for the
        // line ending right after it) and episode 6 is still locked.
        assertTrue(texts.contains("正在播放第4集") && texts.contains("第5集\n") && texts.contains("第6集 (未解锁)"));
    }

    /** The reward ad asked alone, on the position the server gives, reports the reward and the close. */
    @Test
    public void rewardAdReportsRewardAndClose() throws Exception {
        // Both static stores are reset so that the wait and the log check only see what this test
        // produces.
        KuaiShouAdDesc.ks_ad_posId = null;
        LogUtils.getRecords().clear();
        server.kuaishou.put("8", new JSONObject().put("appId", "7").put("postId", "8"));
        BBSMainActivity main = startForum();
        BBSKSAdController.getInstance().initKSAd(main, "8");
        // Waits until the position stored from the server matches postId "8".
        waitFor(() -> "8".equals(KuaiShouAdDesc.ks_ad_posId));
        // A one-slot array lets the anonymous callback hand its message back to the test.
        final String[] reward = new String[1];
        BBSKSAdController.getInstance().requestRewardAd(main, new KuaiShouAdDesc(), new KuaiShouAdRewardCallBack() {
            @Override
            public void onSuccess(String msg) {
                reward[0] = msg;
            }

            @Override
            public void onFail(String msg) {
                reward[0] = msg;
            }
        });
        // Checked straight after the request with no waiting, so the test expects the reward
        // callback to have run before requestRewardAd returned.
        assertEquals("get reward", reward[0]);
        assertTrue(LogUtils.getRecords().contains("rewardAd_onPageDismiss"));
    }
}
