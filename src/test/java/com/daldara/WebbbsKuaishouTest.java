package com.daldara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daldara.ksMiniVideo.controller.BBSKSVideoController;
import com.daldara.ksMiniVideo.view.KSminiVideoActivity;
import com.daldara.ksTubeVideo.callback.KuaiShouAdRewardCallBack;
import com.daldara.ksTubeVideo.controller.BBSKSAdController;
import com.daldara.ksTubeVideo.controller.BBSKSTubeController;
import com.daldara.ksTubeVideo.models.KuaiShouAdDesc;
import com.daldara.ksTubeVideo.utils.LogUtils;
import com.daldara.ksTubeVideo.view.KSTubeRecommendVideoActivity;
import com.daldara.webbbs.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebbbsKuaishouTest extends BbsTestBase {
    private Activity host;

    @Before
    public void config() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        loginAs(host, "42");
        server.kuaishou.put("1", new JSONObject().put("appId", "90001").put("postId", "5001")
                .put("free_episode", "3").put("unlock_episode", "2"));
    }

    private Intent opened() throws Exception {
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The feed opens on the configured position, shows the SDK's (empty) page and reports the stay on back. */
    @Test
    public void miniVideoOpensAndReportsWatchTime() throws Exception {
        BBSKSVideoController.getInstance().initKSVideo(host, "1");
        Intent feed = opened();
        assertEquals("5001", feed.getStringExtra("KEY_POS_ID"));
        KSminiVideoActivity page = Robolectric.buildActivity(KSminiVideoActivity.class, feed).setup().get();
        assertTrue(page.findViewById(R.id.container) != null);
        page.onBackPressed();
        waitFor(() -> server.videoTimeLogs.size() == 1);
        Map<String, String> log = server.videoTimeLogs.get(0);
        assertEquals("1", log.get("type"));
        assertEquals("42", log.get("userId"));
    }

    /** The short drama opens with the server's episode rules and reports its stay as type 2. */
    @Test
    public void shortDramaOpensAndReportsWatchTime() throws Exception {
        BBSKSTubeController.getInstance().initKSTube(host, "1");
        Intent tube = opened();
        assertEquals(3, tube.getIntExtra("KEY_FREE_EPISODE", 0));
        assertEquals(2, tube.getIntExtra("KEY_UNLOCK_EPISODE", 0));
        KSTubeRecommendVideoActivity page = Robolectric.buildActivity(KSTubeRecommendVideoActivity.class, tube).setup().get();
        page.onBackPressed();
        waitFor(() -> server.videoTimeLogs.size() == 1);
        assertEquals("2", server.videoTimeLogs.get(0).get("type"));
    }

    /** With no ad to show, the reward never arrives. */
    @Test
    public void rewardAdWithoutAdGivesNoReward() throws Exception {
        BBSKSAdController.getInstance().initKSAd(host, "1");
        waitFor(() -> "5001".equals(KuaiShouAdDesc.ks_ad_posId));
        final String[] reward = new String[1];
        BBSKSAdController.getInstance().requestRewardAd(host, new KuaiShouAdDesc(), new KuaiShouAdRewardCallBack() {
            @Override
            public void onSuccess(String msg) {
                reward[0] = msg;
            }

            @Override
            public void onFail(String msg) {
                reward[0] = msg;
            }
        });
        assertTrue(LogUtils.getRecords().contains("rewardAd_loadRewardVideoAd_onError"));
        assertNull(reward[0]);
    }
}
