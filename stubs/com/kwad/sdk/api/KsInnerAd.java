/* Stand-in for the Kuaishou ad/content SDK (not served here): loads report no ad and no content. */
package com.kwad.sdk.api;

public interface KsInnerAd {

    interface KsInnerAdInteractionListener {
        void onAdClicked(KsInnerAd ad);

        void onAdShow(KsInnerAd ad);
    }
}
