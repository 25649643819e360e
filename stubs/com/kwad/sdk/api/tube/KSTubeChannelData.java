/* Stand-in for the Kuaishou ad/content SDK (not served here); KsLoadManager says what it loads. */
package com.kwad.sdk.api.tube;

import java.io.Serializable;

public class KSTubeChannelData implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean locked;
    private boolean finished;
    private int totalEpisodeCount;
    private int lastEpisodeNum;
    private int watchEpisodeNum;
    private int unlockEpisodeCount;
    private long lastWatchTime;

    /**
     * finished is always true, lastEpisodeNum equals the total and lastWatchTime stays 0 here,
     * unlike the SDK, which fills them from the drama.
     */
    public KSTubeChannelData(int totalEpisodeCount, int watchEpisodeNum, int unlockEpisodeCount, boolean locked) {
        this.totalEpisodeCount = totalEpisodeCount;
        this.lastEpisodeNum = totalEpisodeCount;
        this.finished = true;
        this.watchEpisodeNum = watchEpisodeNum;
        this.unlockEpisodeCount = unlockEpisodeCount;
        this.locked = locked;
    }

    public boolean isLocked() { return locked; }

    public boolean isFinished() { return finished; }

    public int getTotalEpisodeCount() { return totalEpisodeCount; }

    public int getLastEpisodeNum() { return lastEpisodeNum; }

    public int getWatchEpisodeNum() { return watchEpisodeNum; }

    public int getUnlockEpisodeCount() { return unlockEpisodeCount; }

    public long getLastWatchTime() { return lastWatchTime; }
}
