/*
 * A plain mutable holder with four sub-objects, each created once and final, so their references
 * stay stable while their fields change. PlayerController owns it: player events update
 * connectState and playback through handler posts, and SwitchLinePresenter reads and writes
 * nodeState.nodeIndex. Nothing here is synchronized.
 */
package com.baidu.bcpoem.core.device.biz.play.player;

/** Where a play session stands: connection, picture, line (node) and the delay monitor. */
public class PlayState {
    public final ConnectState connectState = new ConnectState();
    public final Playback playback = new Playback();
    public final NodeState nodeState = new NodeState();
    public final Monitor monitor = new Monitor();

    public static class ConnectState {
        public boolean connected;
        /**
         * Disconnects since the last successful connect: onConnected sets it to 0, and
         * onDisconnected increments it before passing it on.
         */
        public int failedCount;
    }

    public static class Playback {
        public boolean started;
    }

    /**
     * nodeIndex starts at 0, and initPlayer clamps it to the number of lines and writes it back.
     */
    public static class NodeState {
        /** Index of the line in use. */
        public int nodeIndex;
    }

    /** Watches the session while it runs; stopped when the screen closes. */
    public static class Monitor {
        public boolean running;

        public void start() {
            // start and stop only flip the flag.
            running = true;
        }

        public void stop() {
            running = false;
        }
    }
}
