/*
 * Opens and closes the live-room screen. startLive asks BBSUserInfoController for the anchor's
 * room. Once the callback delivers a DaldaRaLiveDesc, it starts LivePlayActivity for a result with
 * REQUEST_LIVE, so the host's onActivityResult receives whatever the room sets.
 */
package com.daldara.zhibomodel.control;

import android.app.Activity;
import android.content.Intent;

import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.zhibomodel.models.DaldaRaLiveDesc;
import com.daldara.zhibomodel.view.LivePlayActivity;

/**
 * 直播控制: the live room is its own screen, closing it returns to the host with any result set.
 */
public class BBSZhiBoController {
    /** Request code of the live room; a guest's login request comes back as result 888 + "liveId". */
    public static final int REQUEST_LIVE = 888;
    private static BBSZhiBoController model;

    public static BBSZhiBoController getInstance() {
        if (model == null) {
            model = new BBSZhiBoController();
        }
        return model;
    }

    /** Opens the live room of the anchor userId for the host activity. */
    public void startLive(final Activity activity, String userId) {
        BBSUserInfoController.instance().getLiveRoom(activity, userId, new LiveRoomCallBack() {
            @Override
            public void onSuccess(DaldaRaLiveDesc liveDesc) {
                Intent intent = new Intent(activity, LivePlayActivity.class);
                // DaldaRaLiveDesc is Serializable, so the whole object travels in the liveDesc
                // extra.
                intent.putExtra("liveDesc", liveDesc);
                activity.startActivityForResult(intent, REQUEST_LIVE);
            }
        });
    }

    public void closeLive(Activity activity) {
        // Does nothing for a null activity or one that is already finishing, so repeated calls
        // finish it only once.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
