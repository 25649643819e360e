/*
 * Reads the room description from the launching intent and fills the layout's two containers in
 * one transaction: the video in live_play_video and the overlay in live_play_layer. Both fragments
 * get the same description object.
 */
package com.daldara.zhibomodel.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.daldara.webbbs.R;
import com.daldara.zhibomodel.models.DaldaRaLiveDesc;

/**
 * 直播间: the room's video (LiveFrag) under its anchor card and chat (InteractiveFrag). Started for
 * result by BBSZhiBoController with the room's DaldaRaLiveDesc under "liveDesc".
 */
public class LivePlayActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The room is rebuilt from the intent below, so fragments the system saved are not
        // restored (they cannot be recreated without the room).
        super.onCreate(null);
        setContentView(R.layout.liveplay_activity);
        // getSerializableExtra gives null when the intent has no "liveDesc", and both fragments
        // then receive null.
        DaldaRaLiveDesc liveDesc = (DaldaRaLiveDesc) getIntent().getSerializableExtra("liveDesc");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_play_video, new LiveFrag(liveDesc))
                .replace(R.id.live_play_layer, new InteractiveFrag(liveDesc))
                .commit();
    }
}
