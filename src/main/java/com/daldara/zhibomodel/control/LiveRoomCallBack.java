/*
 * Receives the room description that BBSZhiBoController.startLive then passes on to
 * LivePlayActivity.
 */
package com.daldara.zhibomodel.control;

import com.daldara.zhibomodel.models.DaldaRaLiveDesc;

/**
 * A live room that is on air (live-room); a room that is not shows the server's message instead.
 */
public interface LiveRoomCallBack {

    void onSuccess(DaldaRaLiveDesc liveDesc);
}
