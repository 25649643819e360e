/* Stand-in for the Kuaishou ad/content SDK (not served here): the feed is empty, the drama page
 * lists episodes that unlock through a reward ad, and a reward ad loads a plain ad that, when shown,
 * reports its play, the reward and the close. */
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public KsFeedPage loadFeedPage(KsScene scene) {
        return new KsFeedPage();
    }

    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return new KsTubePage(param);
    }

    /**
     * Calls back at once, on the caller's thread, with one ad that has no video, unlike the SDK,
     * which loads over the network and can report onError.
     */
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        listener.onRewardVideoAdLoad(Collections.<KsRewardVideoAd>singletonList(new PlainRewardVideoAd()));
    }

    /** A reward ad with no video: showing it plays it through, grants the reward and closes. */
    private static class PlainRewardVideoAd implements KsRewardVideoAd {
        private RewardAdInteractionListener listener;

        /**
         * Ignored here, so no click or show is ever reported through it.
         */
        @Override
        public void setInnerAdInteractionListener(KsInnerAd.KsInnerAdInteractionListener listener) {
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        }
    }
}
