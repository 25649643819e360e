/* Stand-in for the Kuaishou ad/content SDK (not served here); KsLoadManager says what it loads. */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;

public class KsContentPage {
    protected PageListener pageListener;
    protected VideoListener videoListener;
    protected KsShareListener shareListener;

    public static class ContentItem {
        public String id;
        public int position;
        public int materialType;
        public KSTubeChannelData tubeData;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public interface KsShareListener {
        void onClickShareButton(String shareInfo);
    }

    /** An empty page that says there is no content. */
    public static class EmptyFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(getActivity());
            text.setGravity(Gravity.CENTER);
            text.setText("暂无内容");
            return text;
        }
    }

    /**
     * Always a new page that says there is no content, unlike the SDK, whose fragment shows its
     * content feed.
     */
    public Fragment getFragment() {
        return new EmptyFragment();
    }

    /**
     * Listeners are only stored; nothing in this stub ever calls them, unlike the SDK, which
     * reports page and video events through them.
     */
    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setShareListener(KsShareListener listener) {
        shareListener = listener;
    }

    public boolean onBackPressed() {
        return false;
    }
}
