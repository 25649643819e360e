/*
 * Plays one tube channel's episodes in a content page and gates locked episodes behind a reward
 * ad. launch stores the channel data, tube parameters and position id as intent extras. onCreate
 * reads them back, and showContentPage loads the tube page, gets the channel's content page from
 * it, places that page's fragment in the container and then attaches the listeners. For a locked
 * item, showAdIfNeeded either shows KSTubeUnlockDialogFragment first or requests the ad at once.
 * The SDK's reward callback then gets onRewardArrived on success, or onRewardFail on failure or
 * cancel.
 */
package com.daldara.ksTubeVideo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.daldara.webbbs.R;
import com.daldara.ksTubeVideo.callback.KuaiShouAdRewardCallBack;
import com.daldara.ksTubeVideo.controller.BBSKSAdController;
import com.daldara.ksTubeVideo.models.KuaiShouAdDesc;
import com.daldara.ksTubeVideo.utils.TestTubeUtils;

public class KSTubeDetailPageActivity extends FragmentActivity implements View.OnClickListener{
    private final String TAG = "kxd";

    /**
     * Read from the launch intent in onCreate and used once by showContentPage; mPosId must hold a
     * decimal number because it is parsed with Long.parseLong.
     */
    private KSTubeChannelData mTubeChannelData;
    private KSTubeParam mKSTubeParam;
    private String mPosId;

    /**
     * Both are set in showContentPage, and the content page comes from the tube page; back
     * handling uses the content page, while onDestroy releases only the tube page.
     */
    private KsTubePage mKSTubePage;
    private KsContentPage mKsContentPage;

    // 参数key
    private static final String KEY_CHANNEL_DATA = "KEY_PARAM";
    /**
     * launch writes the extras and onCreate reads them through these same constants, so renaming a
     * key on only one side would leave the fields null.
     */
    private static final String KEY_TUBE_PARAM = "KEY_PARAM_2";
    private static final String KEY_POSITION_ID = "KEY_PARAM_3";

    /**
     * posId must parse as a long, for example "12345"; any other string makes the new activity
     * fail when showContentPage parses it.
     */
    public static void launch(Activity activity,
                              String posId,
                              KSTubeChannelData tubeChannelData,
                              KSTubeParam param) {
        Intent intent = new Intent(activity, KSTubeDetailPageActivity.class);
        intent.putExtra(KEY_CHANNEL_DATA, tubeChannelData);
        intent.putExtra(KEY_TUBE_PARAM, param);
        intent.putExtra(KEY_POSITION_ID, posId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at run time, so kuaishou_tube_detail_page must exist in
        // this package and contain the R.id.container view that showContentPage fills.
        setContentView(getResources().getIdentifier("kuaishou_tube_detail_page","layout",getPackageName()));

        mTubeChannelData = (KSTubeChannelData) getIntent().getSerializableExtra(KEY_CHANNEL_DATA);
        mKSTubeParam = (KSTubeParam) getIntent().getSerializableExtra(KEY_TUBE_PARAM);
        // launch stored the id with putExtra(String), and String is Serializable, so this cast
        // holds; a missing extra gives null, which Long.parseLong later rejects.
        mPosId = (String) getIntent().getSerializableExtra(KEY_POSITION_ID);

        showContentPage();
    }

    @Override
    public void onClick(View v) {
    }
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        // A true result means the content page handled the press itself, so the activity stays
        // open; otherwise normal back handling closes it.
        if (mKsContentPage != null && mKsContentPage.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mKSTubePage != null) {
            mKSTubePage.destroy();
        }
    }


    private void showContentPage() {
        // For example, posId "12345" becomes scene id 12345L; a non-numeric or null id throws
        // NumberFormatException here.
        KsScene scene = new KsScene.Builder(Long.parseLong(mPosId)).build();
        mKSTubePage = KsAdSDK.getLoadManager().loadTubePage(scene, mKSTubeParam);
        // The content page can only be built once the tube page exists, because it is loaded from
        // mKSTubePage for the channel passed in.
        mKsContentPage = mKSTubePage.loadTubeContentPage(mTubeChannelData);
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost that the transaction may not be restored.
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container, mKsContentPage.getFragment())
            .commitAllowingStateLoss();

        initContentPageListener();
    }

    private void initContentPageListener() {
        mKSTubePage.setPageListener(getPageListener());
        mKSTubePage.setVideoListener(getVideoListener());
        mKSTubePage.setPageInteractListener(new KsTubePage.InteractListener() {

            @Override
            public void onTubeChannelClick(final KSTubeChannelData tubeChannelData) {
                Log.d(TAG, "onTubeChannelClick: " + tubeChannelData);
            }

            @Override
            public boolean isNeedBlock(final KsContentPage.ContentItem contentItem) {
                // Returns the episode's locked flag, so only locked episodes count as blocked.
                return contentItem.tubeData.isLocked();
            }

            @Override
            public void showAdIfNeeded(final Activity activity,
                                       final KsContentPage.ContentItem contentItem,
                                       final KsTubePage.RewardCallback rewardCallback) {
                Log.d(TAG, "showAdIfNeeded: " + contentItem);
                // When TestTubeUtils reports the tip dialog as disabled, this screen shows its own
                // dialog and waits for confirm before requesting the ad; otherwise it requests the
                // ad at once. The activity argument is not read.
                if (TestTubeUtils.isDisableUnLockTipDialog()) {
                    showCustomDialog(contentItem, rewardCallback);
                } else {
                    showAd(contentItem, rewardCallback);
                }
            }

        });
    }

    private void showAd(final KsContentPage.ContentItem contentItem,
                        final KsTubePage.RewardCallback rewardCallback) {
        // The episode unlocks once the reward ad has been watched.
        BBSKSAdController.getInstance().requestRewardAd(this, new KuaiShouAdDesc(), new KuaiShouAdRewardCallBack() {
            @Override
            public void onSuccess(String msg) {
                notifySDKRewardSuccess(contentItem, rewardCallback);
            }

            @Override
            public void onFail(String msg) {
                // An ad failure answers the SDK with the same next-step value that a dialog cancel
                // sends.
                rewardCallback.onRewardFail(TestTubeUtils.getDialogCloseNextStep());
            }
        });
    }

    /**
     * Passes the reward to the SDK callback; the content item is not read here.
     */
    private void notifySDKRewardSuccess(KsContentPage.ContentItem contentItem,
                                        KsTubePage.RewardCallback rewardCallback) {
        Log.d(TAG, "notifySDKRewardSuccess");
        rewardCallback.onRewardArrived();
    }

    /**
     * Page and video listeners only log events and change no state.
     */
    private KsContentPage.PageListener getPageListener() {
        return new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "页面Enter: " + contentItem);
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "页面Resume: " + contentItem);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "页面Pause: " + contentItem);
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "页面Leave: " + contentItem);
            }
        };
    }

    private KsContentPage.VideoListener getVideoListener() {
        return new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "播放Start: " + contentItem);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "播放Paused: " + contentItem);

            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "播放Resume: " + contentItem);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "播放Completed: " + contentItem);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
                Log.d(TAG, "播放Error: " + contentItem);
            }
        };
    }

    /**
     * The dialog is held only in this local variable, so nothing here dismisses it after the ad;
     * its close button dismisses it before cancel runs.
     */
    private void showCustomDialog(final KsContentPage.ContentItem contentItem,
                                  final KsTubePage.RewardCallback rewardCallback) {
        KSTubeUnlockDialogFragment dialog = new KSTubeUnlockDialogFragment();
        dialog.setListener(new KSTubeUnlockDialogFragment.DialogListener() {
            @Override
            public void confirm() {
                showAd(contentItem, rewardCallback);
            }

            @Override
            public void cancel() {
                rewardCallback.onRewardFail(TestTubeUtils.getDialogCloseNextStep());
            }
        });
        // Shown through this activity's fragment manager, with the same tag the recommend screen
        // uses.
        dialog.show(getSupportFragmentManager(), "TestDialogFragment");
    }
}
