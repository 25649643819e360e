/*
 * Base state for the handlers of player messages. The play screen and its presenter are fixed at
 * construction. The player arrives later through setPlayer and is dropped again in onDestroy.
 */
package com.brivitor.sdk.device.biz.play.playermanage.sdkmsghandler;

import com.brivitor.sdk.device.biz.play.playermanage.PlayerManagePresenter;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.fenvitia.play.SWPlayer;

/** Base of the handlers of the player's messages: the play screen, its player presenter and the player. */
public abstract class BaseMsgHandler {
    public SwPlayFragment mHostFragment;
    public PlayerManagePresenter presenter;
    /** The same presenter, as the one told of connection results. */
    public PlayerManagePresenter playerCallback;
    /**
     * Null until setPlayer is called and again after onDestroy; subclasses must not rely on it
     * outside that window.
     */
    public SWPlayer player;

    public BaseMsgHandler(SwPlayFragment hostFragment, PlayerManagePresenter presenter) {
        this.mHostFragment = hostFragment;
        this.presenter = presenter;
        this.playerCallback = presenter;
    }

    public void setPlayer(SWPlayer player) {
        this.player = player;
    }

    public void onDestroy() {
        player = null;
    }
}
