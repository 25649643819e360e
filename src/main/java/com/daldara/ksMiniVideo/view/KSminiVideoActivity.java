/*
 * Hosts a KsAdSDK feed page full screen. onCreate sets the window flags, inflates a layout looked
 * up by name, reads the position id from the launching intent, loads the feed page for that id,
 * attaches page, video and share listeners, and places the page's fragment in the container. The
 * steps must run in that order because each uses a field the one before it set: mPosId feeds
 * initContentPage, and the listener and display steps need the mKsFeedPage it creates. A back
 * press, from the system or the on-screen button, stamps close_kuaishou_time and reports the time
 * since BBSMainActivity.open_kuaishou_time through BBSKSVideoController. The feed page may then
 * consume the press before the activity finishes.
 */
package com.daldara.ksMiniVideo.view;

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
import com.kwad.sdk.api.KsFeedPage;
import com.kwad.sdk.api.KsScene;
import com.daldara.webbbs.R;
import com.daldara.bbsmain.BBSMainActivity;
import com.daldara.ksMiniVideo.callback.KuaiShouCallBack;
import com.daldara.ksMiniVideo.controller.BBSKSVideoController;
import com.daldara.ksMiniVideo.models.KuaiShouDesc;
import com.daldara.utils.BbsUtils;

public class KSminiVideoActivity extends FragmentActivity {
    /**
     * Static, so the last close stamp outlives this activity instance; it is written only in
     * onBackPressed.
     */
    public static Long close_kuaishou_time;

    /**
     * Position id string taken from the intent; it must parse as a long or initContentPage throws.
     */
    private String mPosId;
    protected KsFeedPage mKsFeedPage;
    private Button back_button;
    private Activity activity;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView or Android throws, so this block
        // has to stay ahead of the layout call.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The layout is resolved by name at run time; an unknown name yields id 0 and inflation
        // then fails.
        setContentView(this.getResources().getIdentifier("kuaishou_feed_page", "layout",this.getPackageName()));
        activity = KSminiVideoActivity.this;
        initView();
        handleIntent();
        initContentPage();
        initContentPageListener();
        showContentPage();
    }

    private void initView() {
        // The button id is also looked up by name, so the layout must contain ks_model_back or
        // findViewById returns null and setOnClickListener throws.
        final int resourceId= this.getResources().getIdentifier("ks_model_back", "id", this.getPackageName());
        back_button = (Button) this.findViewById(resourceId);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("kxd","kuaishou back_button:");
                // Routing through onBackPressed means the on-screen button also sends the viewing
                // time report.
                onBackPressed();
            }
        });

    }

    private void handleIntent() {
        final Bundle extras = getIntent().getExtras();
        // Without extras mPosId stays null, and Long.parseLong in initContentPage then throws
        // NumberFormatException.
        if (extras == null) {
            return;
        }
        mPosId = extras.getString("KEY_POS_ID");
        Log.d("kxd","KSminiVideoActivity mPosId:"+mPosId);
    }

    private void initContentPage() {
        Log.d("kxd","initContentPage mPosId:"+mPosId);
        // The scene is built from the numeric id; for example KEY_POS_ID "90010" becomes 90010L,
        // while a non-numeric string throws here.
        KsScene ksScene = new KsScene.Builder(Long.parseLong(mPosId))
                .build();    //信息流页面场景
        // mKsFeedPage is set here and used by the listener and display steps, which is why they
        // run after this one.
        mKsFeedPage = KsAdSDK.getLoadManager().loadFeedPage(ksScene);
    }

    private void showContentPage() {
        // Replaces whatever is in R.id.container with the SDK fragment; commitAllowingStateLoss
        // lets the commit go through after the state has been saved instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mKsFeedPage.getFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each page and video event is logged and passed on with a fixed status word; share clicks are
     * only logged.
     */
    protected void initContentPageListener() {
        mKsFeedPage.setPageListener(new KsContentPage.PageListener() { //信息流页面状态监听
            @Override
            public void onPageEnter(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "页面Enter:" + item);
                setFloatingPageStatus(item, "Enter");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "页面Resume:" + item);
                setFloatingPageStatus(item, "Resume");
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "页面Pause" + item);
                setFloatingPageStatus(item, "Pause");
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "页面Leave: " + item);
                setFloatingPageStatus(item, "Leave");
            }
        });
        mKsFeedPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem item) { //只监听视频
                Log.d("ContentPage", "视频PlayStart: " + item);
                setFloatingVideoStatus("PlayStart");
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "视频PlayPaused: " + item);
                setFloatingVideoStatus("PlayPaused");
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "视频PlayResume: " + item);
                setFloatingVideoStatus("PlayResume");
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
                Log.d("ContentPage", "视频PlayCompleted: " + item);
                setFloatingVideoStatus("PlayCompleted");
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
                Log.d("ContentPage", "视频PlayError: " + item);
                setFloatingVideoStatus("PlayError");
            }
        });

        mKsFeedPage.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String s) {
                Log.d("ContentPage", "TestContentAllianceActivity onClickShareButton shareData: " + s);
            }
        });
    }

    private void setFloatingVideoStatus(final String status){
    }

    private void setFloatingPageStatus(KsContentPage.ContentItem item, final String status){
        if (item.materialType != 1 && item.materialType != 2) {
            int materialType = item.materialType;
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("kxd", "kuaishou onBackPressed:");
        // The report is sent on each back press, before the feed page gets the chance to consume
        // it below.
        close_kuaishou_time=BbsUtils.getInstance().getTimeStramp();
        Log.d("kxd", "report_time close_kuaishou_time=="+close_kuaishou_time);
        // Difference of the two stamps in whatever unit getTimeStramp returns; for example open
        // 1000 and close 1045 give 45, which is cast to int for the report.
        long timeDiff=close_kuaishou_time-BBSMainActivity.open_kuaishou_time;
        Log.d("kxd", "report_time timeDiff=="+timeDiff);
        // Both outcomes of the report are only logged, and finishing the activity does not wait
        // for either.
        BBSKSVideoController.getInstance().doReportVideoTime(activity,(int)timeDiff, 1, new KuaiShouCallBack() {
                    @Override
                    public void onSuccess(KuaiShouDesc desc) {
                        Log.d("kxd", "留存时间上报成功："+timeDiff+"秒");
                    }
                    @Override
                    public void onFail(String err) {
                        Log.d("kxd", "留存时间上报失败：");
                    }
                }
        );
        // If the feed page handles the press, the activity stays open; only otherwise does it
        // finish.
        if (mKsFeedPage != null && mKsFeedPage.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
