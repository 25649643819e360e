/* Stand-in for the Kuaishou ad/content SDK (not served here); KsLoadManager says what it loads. */
package com.kwad.sdk.api.tube;

import java.io.Serializable;

public class KSTubeParam implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Only freeEpisodeCount and unlockEpisodeCount change what the stub page does; every other
     * setting is stored and never read, unlike the SDK, which applies them to its pages.
     */
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
    public boolean showTitleBar;
    public String userId;
    public String userName;
    public boolean disableUnLockTipDialog;
    public int unLockTipDialogCloseNextStep;
    public boolean disableAutoOpenPlayPage;
    public boolean disableShowTubePanelEntry;
    public int detailPageMode;
    public boolean hideDetailTitleBar;
    public boolean hideDetailBottomTitle;
    public boolean hideDetailBottomDesc;
    public boolean hideDetailPlaySeekbar;

    public static KSTubeParam obtain() { return new KSTubeParam(); }

    public KSTubeParam setFreeEpisodeCount(int v) { freeEpisodeCount = v; return this; }

    public KSTubeParam setUnlockEpisodeCount(int v) { unlockEpisodeCount = v; return this; }

    public KSTubeParam setShowTitleBar(boolean v) { showTitleBar = v; return this; }

    public KSTubeParam setUserId(String v) { userId = v; return this; }

    public KSTubeParam setUserName(String v) { userName = v; return this; }

    public KSTubeParam setDisableUnLockTipDialog(boolean v) { disableUnLockTipDialog = v; return this; }

    public KSTubeParam setUnLockTipDialogCloseNextStep(int v) { unLockTipDialogCloseNextStep = v; return this; }

    public KSTubeParam setDisableAutoOpenPlayPage(boolean v) { disableAutoOpenPlayPage = v; return this; }

    public KSTubeParam setDisableShowTubePanelEntry(boolean v) { disableShowTubePanelEntry = v; return this; }

    public KSTubeParam setDetailPageMode(int v) { detailPageMode = v; return this; }

    public KSTubeParam setHideDetailTitleBar(boolean v) { hideDetailTitleBar = v; return this; }

    public KSTubeParam setHideDetailBottomTitle(boolean v) { hideDetailBottomTitle = v; return this; }

    public KSTubeParam setHideDetailBottomDesc(boolean v) { hideDetailBottomDesc = v; return this; }

    public KSTubeParam setHideDetailPlaySeekbar(boolean v) { hideDetailPlaySeekbar = v; return this; }
}
