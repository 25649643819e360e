/*
 * Shows the tube recommendation page, gates locked episodes behind a reward ad, and reports how
 * long the screen stayed open. onCreate sets up the window and reads the position id, user id and
 * episode counts from the launch extras. It then builds the KSTubeParam, loads the tube page,
 * attaches listeners and puts the page's fragment in the container; the last two steps need
 * mKSTubePage from initContentPage. TestTubeUtils.isDisableAutoOpenPlayPage picks the mode: when
 * true, channel clicks open KSTubeDetailPageActivity and this screen shows no ads; when false,
 * locked items are handled here. mDialog links the unlock dialog to the ad callbacks, which
 * dismiss it on success and on failure.
 */
package com.daldara.ksTubeVideo.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.daldara.webbbs.R;
import com.daldara.bbsmain.BBSMainActivity;
import com.daldara.ksMiniVideo.callback.KuaiShouCallBack;
import com.daldara.ksMiniVideo.controller.BBSKSVideoController;
import com.daldara.ksMiniVideo.models.KuaiShouDesc;
import com.daldara.ksTubeVideo.callback.KuaiShouAdRewardCallBack;
import com.daldara.ksTubeVideo.controller.BBSKSAdController;
import com.daldara.ksTubeVideo.models.KuaiShouAdDesc;
import com.daldara.ksTubeVideo.utils.TestTubeUtils;
import com.daldara.ksTubeVideo.utils.ToastUtil;
import com.daldara.utils.BbsUtils;

public class KSTubeRecommendVideoActivity extends FragmentActivity {
    private final String TAG = "kxd";

    private KsTubePage mKSTubePage;
    private KSTubeParam mKSTubeParam;

    /**
     * Static so other screens can read the last close time; it stays null until back has closed
     * the screen once.
     */
    public static Long close_kuaishou_tube_time;

    /**
     * Episode counts from the launch extras; Bundle.getInt gives 0 when a key is missing.
     */
    private int free_episode;
    private int unlock_episode;
    /**
     * mPosId must parse as a long; userId is passed to KSTubeParam.setUserId.
     */
    private String mPosId;
    private String appId;
    private String userId;
    private Button back_button;
    /**
     * One ad description reused for every reward-ad request from this screen.
     */
    private KuaiShouAdDesc kuaiShouAdDesc;
    /**
     * Holds this activity so that anonymous callbacks, where this means the callback, can reach
     * it.
     */
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 设置屏幕不锁屏
        getWindow().setFormat(PixelFormat.TRANSLUCENT); // 设置窗口半透明
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // 设置输入法的显示

        activity = this;
        setContentView(getResources().getIdentifier("kuaishou_tube_page","layout",getPackageName()));
        // Found by resource name; the layout must contain ks_model_back, or setOnClickListener
        // below throws a NullPointerException.
        back_button = (Button) findViewById(getResources().getIdentifier("ks_model_back","id",getPackageName()));
        kuaiShouAdDesc = new KuaiShouAdDesc();

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG,"kuaishou back_button:");
                // Sending the button through onBackPressed makes it follow the same tube-page
                // check and stay-time report as the system back key.
                onBackPressed();
            }
        });

        // handleIntent must run before initContentPage, which parses mPosId, and initContentPage
        // must run before the other two, which use mKSTubePage.
        handleIntent();
        initContentPage();
        initContentPageListener();
        showContentPage();
    }



    @Override
    public void onBackPressed() {
        // 留存时间上报api
        Log.d(TAG,"kuaishou onBackPressed:");
        // A true result means the tube page used the press, so nothing is reported and the screen
        // stays open.
        if (mKSTubePage != null && mKSTubePage.onBackPressed()) {
            return;
        }
        // Stay time is reported only when the tube page does not consume the back press.
        close_kuaishou_tube_time = BbsUtils.getInstance().getTimeStramp();
        Log.d(TAG,"report_time close_kuaishou_time==" + close_kuaishou_tube_time);

        // Stay time is the close stamp minus the open stamp set by BBSMainActivity; stamps of 1000
        // and 1060 give 60, in whatever unit getTimeStramp uses.
        long timeDiff = close_kuaishou_tube_time - BBSMainActivity.open_kuaishou_tube_time;
        Log.d(TAG,"report_time timeDiff==" + timeDiff);
        // timeDiff is narrowed to int for the report; super.onBackPressed below runs right after
        // the request is made, not from its callbacks, which only log.
        BBSKSVideoController.getInstance().doReportVideoTime(activity, (int) timeDiff, 2, new KuaiShouCallBack() {
            @Override
            public void onSuccess(KuaiShouDesc desc) {
                Log.d(TAG,"留存时间上报成功：" + timeDiff + "秒");
            }

            @Override
            public void onFail(String msg) {
                Log.d(TAG,"留存时间上报失败：");
            }
        });

        super.onBackPressed();
    }

    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default, mPosId stays null, and initContentPage
        // then fails in Long.parseLong.
        if(bundle == null){
            return;
        }

        mPosId = bundle.getString("KEY_POS_ID");
        appId = bundle.getString("KEY_APP_ID");
        userId = bundle.getString("KEY_USER_ID");
        free_episode = bundle.getInt("KEY_FREE_EPISODE");
        unlock_episode = bundle.getInt("KEY_UNLOCK_EPISODE");

        Log.d(TAG,"KSTubeRecommendVideoActivity appId:" + appId);
        Log.d(TAG,"KSTubeRecommendVideoActivity mPosId:" + mPosId);
        Log.d(TAG,"KSTubeRecommendVideoActivity userId:" + userId);
        Log.d(TAG,"KSTubeRecommendVideoActivity free_episode:" + free_episode);
        Log.d(TAG,"KSTubeRecommendVideoActivity unlock_episode:" + unlock_episode);
    }

    private void initContentPage() {
        Log.d(TAG,"initContentPage mPosId:" + mPosId);
        Log.d(TAG,"initContentPage appId:" + appId);
        Log.d(TAG,"initContentPage userId:" + userId);
        Log.d(TAG,"initContentPage free_episode:" + free_episode);
        Log.d(TAG,"initContentPage unlock_episode:" + unlock_episode);
        KsScene scene = new KsScene.Builder(Long.parseLong(mPosId)).build();
        // Kept in a field because channel clicks pass this same object to
        // KSTubeDetailPageActivity, so the detail screen gets the same counts; for example,
        // free_episode 5 and unlock_episode 2 set five free episodes and two per unlock.
        mKSTubeParam = KSTubeParam.obtain()
            .setFreeEpisodeCount(free_episode) //免费解锁集数
            .setUnlockEpisodeCount(unlock_episode) //每次解锁几集
            .setShowTitleBar(false) //是否展示剧集详情页标题
            .setUserId(userId)  //用户ID
            .setUserName("39盒子") //用户名称
            .setDisableUnLockTipDialog(true)  //禁用解锁剧集时的提示弹窗
            .setDisableAutoOpenPlayPage(false) //禁用自动打开剧集详情页
            .setDisableShowTubePanelEntry(false); //禁用展示剧集面板入口
        mKSTubePage = KsAdSDK.getLoadManager().loadTubePage(scene, mKSTubeParam);
    }

    /**
     * commitAllowingStateLoss lets the replace run even after state has been saved; R.id.container
     * must exist in the layout found by name in onCreate.
     */
    private void showContentPage() {
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container, mKSTubePage.getFragment())
            .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void initContentPageListener() {
        // With auto-open disabled, no page or video listeners are attached, and channel clicks
        // below open KSTubeDetailPageActivity instead.
        if (!TestTubeUtils.isDisableAutoOpenPlayPage()) {
            mKSTubePage.setPageListener(getPageListener());
            mKSTubePage.setVideoListener(getVideoListener());
        }
        mKSTubePage.setPageInteractListener(new KsTubePage.InteractListener() {

            @Override
            public void onTubeChannelClick(final KSTubeChannelData tubeChannelData) {
                Log.d(TAG, "onTubeChannelClick: " + tubeChannelData);
                // Opens the detail screen only in the auto-open-disabled mode, passing the shared
                // mPosId and mKSTubeParam.
                if (TestTubeUtils.isDisableAutoOpenPlayPage()) {
                    KSTubeDetailPageActivity
                        .launch(activity, mPosId, tubeChannelData, mKSTubeParam);
                }
            }

            @Override
            public boolean isNeedBlock(final KsContentPage.ContentItem contentItem) {
                return contentItem.tubeData.isLocked();
            }

            @Override
            public void showAdIfNeeded(final Activity activity,
                                       final KsContentPage.ContentItem contentItem,
                                       final KsTubePage.RewardCallback rewardCallback) {
                Log.d(TAG, "showAdIfNeeded: " + contentItem);
                // In auto-open-disabled mode this method does nothing, so rewardCallback gets no
                // answer from here; otherwise the tip-dialog flag chooses between the custom
                // dialog and an immediate ad.
                if (!TestTubeUtils.isDisableAutoOpenPlayPage()) {
                    if (TestTubeUtils.isDisableUnLockTipDialog()) {
                        // Passes on the activity the SDK supplied; showCustomDialog casts it to
                        // FragmentActivity.
                        showCustomDialog(activity, contentItem, rewardCallback);
                    } else {
                        showAd(contentItem, rewardCallback);
                    }
                }
            }

        });
    }


    /**
     显示自定义弹窗
     */
    private KSTubeUnlockDialogFragment mDialog;
    /**
     * Each call replaces mDialog with a new dialog, so the ad callbacks dismiss the most recent
     * one; the supplied activity must be a FragmentActivity, or the cast throws
     * ClassCastException.
     */
    private void showCustomDialog(Activity activity,
                                  final KsContentPage.ContentItem contentItem,
                                  final KsTubePage.RewardCallback rewardCallback) {

        mDialog = new KSTubeUnlockDialogFragment();
        mDialog.setListener(new KSTubeUnlockDialogFragment.DialogListener() {
            @Override
            public void confirm() {
                // Confirm leaves the dialog on screen; the success or failure callback in showAd
                // later dismisses it through mDialog.
                showAd(contentItem, rewardCallback);
                Log.d(TAG, "showAdIfNeeded: " + contentItem);
            }

            @Override
            public void cancel() {
                Log.d(TAG, "onRewardFail");
                rewardCallback.onRewardFail(TestTubeUtils.getDialogCloseNextStep());
            }
        });
        mDialog.show(((FragmentActivity) activity).getSupportFragmentManager(),
                     "TestDialogFragment");
    }

    /**
     * Requests the ad with the activity field rather than the SDK-supplied activity, using the
     * shared kuaiShouAdDesc.
     */
    private void showAd(KsContentPage.ContentItem contentItem,
                        KsTubePage.RewardCallback rewardCallback) {

        Log.i(TAG, "KSTubeRecommendVideoActivity ksad ks_appId:" + KuaiShouAdDesc.ks_appId);
        Log.i(TAG, "KSTubeRecommendVideoActivity ksad ks_posId:" + KuaiShouAdDesc.ks_ad_posId);
        // On failure the dialog is closed and the SDK is told the reward failed.
        BBSKSAdController.getInstance().requestRewardAd(activity, kuaiShouAdDesc, new KuaiShouAdRewardCallBack() {
            @Override
            public void onSuccess(String msg) {
                notifySDKRewardSuccess(contentItem, rewardCallback);
            }

            @Override
            public void onFail(String msg) {
                Log.d(TAG, "requestRewardAd onFail: " + msg);
                // mDialog is null when ads have been requested without the dialog ever being
                // shown.
                if (mDialog != null) {
                    mDialog.dismissAllowingStateLoss();
                }
                rewardCallback.onRewardFail(TestTubeUtils.getDialogCloseNextStep());
            }
        });
    }

    /**
     * Dismisses the dialog, reports the reward to the SDK, then shows a toast with the item's
     * count; for example, getUnlockEpisodeCount() of 2 gives "恭喜解锁2集剧集".
     */
    private void notifySDKRewardSuccess(KsContentPage.ContentItem contentItem,
                                        KsTubePage.RewardCallback rewardCallback) {
        Log.d(TAG, "notifySDKRewardSuccess");
        if (mDialog != null) {
            mDialog.dismissAllowingStateLoss();
        }
        rewardCallback.onRewardArrived();
        String message = "恭喜解锁"+contentItem.tubeData.getUnlockEpisodeCount()+"集剧集";
        ToastUtil.showToast(activity,message);
    }

    /**
     * These listeners only log, and they are attached only while auto-open stays enabled.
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

}
