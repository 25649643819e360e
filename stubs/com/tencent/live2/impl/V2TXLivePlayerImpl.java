/* Stand-in for the Tencent live player (not served here): keeps the play state and shows the stream's
 * URL in its render view, plays nothing. */
package com.tencent.live2.impl;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private String url;
    private TXCloudVideoView view;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.view = view;
        return 0;
    }

    @Override
    public int startPlay(String url) {
        this.url = url;
        show(url);
        return 0;
    }

    @Override
    public int stopPlay() {
        url = null;
        show("");
        return 0;
    }

    private void show(String text) {
        if (view == null) return;
        view.removeAllViews();
        TextView stream = new TextView(view.getContext());
        stream.setText(text);
        stream.setTextColor(0xFFFFFFFF);
        view.addView(stream, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public int pauseAudio() {
        return 0;
    }

    @Override
    public int resumeAudio() {
        return 0;
    }

    @Override
    public int pauseVideo() {
        return 0;
    }

    @Override
    public int resumeVideo() {
        return 0;
    }

    @Override
    public int isPlaying() {
        return url == null ? 0 : 1;
    }
}
