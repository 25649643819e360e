/* Stand-in for the Kuaishou ad/content SDK (not served here): loads report no ad and no content. */
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.tube.KSTubeChannelData;

public class KsTubePage extends KsContentPage {
    private InteractListener interactListener;

    public interface RewardCallback {
        void onRewardArrived();

        void onRewardFail(int nextStep);
    }

    public interface InteractListener {
        void onTubeChannelClick(KSTubeChannelData tubeChannelData);

        boolean isNeedBlock(KsContentPage.ContentItem contentItem);

        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem contentItem, RewardCallback rewardCallback);
    }

    public void setPageInteractListener(InteractListener listener) {
        interactListener = listener;
    }

    public KsContentPage loadTubeContentPage(KSTubeChannelData channelData) {
        return new KsContentPage();
    }

    public void destroy() {
        setPageInteractListener(null);
    }
}
