/* Stand-in for the Kuaishou ad/content SDK (not served here): a drama of ten episodes, the first
 * freeEpisodeCount open; a locked one asks the app (InteractListener) to unlock it, and a reward
 * opens unlockEpisodeCount more. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;

public class KsTubePage extends KsContentPage {
    private static final int EPISODES = 10;
    private final KSTubeParam param;
    private int unlocked;
    private InteractListener interactListener;

    public interface RewardCallback {
        void onRewardArrived();

        void onRewardFail(int nextStep);
    }

    public interface InteractListener {
        void onTubeChannelClick(KSTubeChannelData tubeChannelData);

        boolean isNeedBlock(KsContentPage.ContentItem contentItem);

        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem contentItem, RewardCallback rewardCallback);
    }

    KsTubePage(KSTubeParam param) {
        this.param = param;
        unlocked = param.freeEpisodeCount;
    }

    public void setPageInteractListener(InteractListener listener) {
        interactListener = listener;
    }

    /**
     * Always an empty content page here, whatever the channel.
     */
    public KsContentPage loadTubeContentPage(KSTubeChannelData channelData) {
        return new KsContentPage();
    }

    public void destroy() {
        setPageInteractListener(null);
    }

    /**
     * Ten episode buttons instead of the SDK's drama player; choosing an open episode only changes
     * a label, and nothing plays.
     */
    @Override
    public Fragment getFragment() {
        EpisodeList list = new EpisodeList();
        list.page = this;
        return list;
    }

    /** The episode buttons ("第N集", locked ones marked) and what plays. */
    public static class EpisodeList extends Fragment {
        KsTubePage page;
        private LinearLayout root;
        private TextView playing;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            root = new LinearLayout(getActivity());
            root.setOrientation(LinearLayout.VERTICAL);
            playing = new TextView(getActivity());
            playing.setText("选择剧集");
            root.addView(playing);
            for (int i = 1; i <= EPISODES; i++) {
                final int episode = i;
                Button button = new Button(getActivity());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(episode);
                    }
                });
                root.addView(button);
            }
            show();
            return root;
        }

        private void show() {
            for (int i = 1; i <= EPISODES; i++) {
                ((Button) root.getChildAt(i)).setText("第" + i + "集" + (i > page.unlocked ? " (未解锁)" : ""));
            }
        }

        private void open(final int episode) {
            ContentItem item = new ContentItem();
            item.id = "tube_" + episode;
            item.position = episode;
            item.tubeData = new KSTubeChannelData(EPISODES, episode, page.param.unlockEpisodeCount, episode > page.unlocked);
            if (page.interactListener != null && page.interactListener.isNeedBlock(item)) {
                page.interactListener.showAdIfNeeded(getActivity(), item, new RewardCallback() {
                    @Override
                    public void onRewardArrived() {
                        // Each reward adds unlockEpisodeCount to the open range, then the episode
                        // goes through the same check again; with 2 free and 3 per reward, one
                        // reward opens episodes 1 to 5.
                        page.unlocked += page.param.unlockEpisodeCount;
                        show();
                        open(episode);
                    }

                    // A failed reward is ignored here; nextStep changes nothing.
                    @Override
                    public void onRewardFail(int nextStep) {
                    }
                });
                return;
            }
            playing.setText("正在播放第" + episode + "集");
        }
    }
}
