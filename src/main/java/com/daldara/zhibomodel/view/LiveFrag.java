/*
 * Plays a room's stream inside a fragment with a V2TXLivePlayer that renders into a
 * TXCloudVideoView. onCreateView builds the player, points it at liveDesc.roomUrl and starts
 * playback, so a non-null desc is required. Later lifecycle callbacks drive the same player:
 * onStart starts it again, onResume and onPause resume and pause audio and video, and onStop and
 * onDestroy stop it.
 */
package com.daldara.zhibomodel.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daldara.webbbs.R;
import com.daldara.zhibomodel.models.DaldaRaLiveDesc;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播视频页
 */
public class LiveFrag extends Fragment{
    private static final String TAG ="LivePlayActivity";

    /**
     * Created in onCreateView. Every lifecycle override dereferences it, so they rely on
     * onCreateView having run first.
     */
    private V2TXLivePlayer mLivePlayer;
    private TXCloudVideoView mPlayRenderView;
    /**
     * Replaced with liveDesc.roomUrl in onCreateView before any play call. onStart reuses the
     * replaced value, so restarts play the room's stream.
     */
    private String zhiboPath ="http://vfx.mtime.cn/Video/2019/03/21/mp4/190321153853126488.mp4";
    private String type ="zhibo";
    private DaldaRaLiveDesc liveDesc;


    public LiveFrag(DaldaRaLiveDesc liveDesc) {
        this.liveDesc = liveDesc;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view =inflater.inflate(getResources().getIdentifier("liveplay_activity_live_play","layout",getActivity().getPackageName()),null);
        // The keep-screen-on flag is added to the host activity's window and is not cleared
        // anywhere in this class.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //设置常亮
        Log.d("kxd","liveDesc, "+liveDesc.roomUrl);
        mPlayRenderView = (TXCloudVideoView) view.findViewById(R.id.play_tx_cloud_view);
        mLivePlayer = new V2TXLivePlayerImpl(getActivity());

        // The render view must be attached before startPlay so that frames have a surface to draw
        // on.
        mLivePlayer.setRenderView(mPlayRenderView);
        zhiboPath =liveDesc.roomUrl;
        mLivePlayer.startPlay(zhiboPath);
        return view;

    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d("kxd", "onStart");
        // This starts the same URL again after onCreateView's start, and it also restarts playback
        // after onStop has stopped it when the fragment becomes visible again.
        mLivePlayer.startPlay(zhiboPath);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("kxd", "onResume");
        mLivePlayer.resumeAudio();
        mLivePlayer.resumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("kxd", "onResume");
        mLivePlayer.pauseAudio();
        mLivePlayer.pauseVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("kxd", "onResume");
        // Stopping here is what onStart's startPlay later reverses.
        mLivePlayer.stopPlay();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("kxd", "onResume");
        mLivePlayer.stopPlay();
    }
}
