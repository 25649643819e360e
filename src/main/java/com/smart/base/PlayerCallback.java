package com.smart.base;

import android.view.MotionEvent;

/**
 * Adapter for {@link ScrollHost.ScrollCallback} and {@link ScrollHost.ScrollListener}.
 *
 * <p>Subclasses only override what they need. Methods do nothing by
 * default, except {@link #onScroll} and {@link #onRangeChanged}, which
 * forward to {@link #onPositionChanged} and {@link #onProgress}.
 */
public abstract class PlayerCallback
    implements ScrollHost.ScrollCallback, ScrollHost.ScrollListener {

    /**
     * Forwards to onPositionChanged, so subclasses may override either method. Overriding this one
     * without calling super stops onPositionChanged.
     */
    @Override
    public void onScroll(ScrollHost c, int x, int y) {
        onPositionChanged(x, y);
    }

    public void reset() {
    }

    public void onPairReceived(int myFile, String s, String s1) {
    }

    /**
     * Only value is forwarded and range is dropped, e.g. (100, 40) calls onProgress(40).
     */
    public void onRangeChanged(int range, int value) {
        onProgress(value);
    }

    public void onIndex(int flag) {
    }

    public void onFlag(int flag) {
    }

    public void onText(String text) {
    }

    public void onCode(int length) {
    }

    public void onMessageFlag(String firstname, boolean status) {
    }

    public void onMessage(String flag) {
    }

    public void onIdChanged(int id, long start) {
    }

    public void onNamed(int id, String name) {
    }

    public void onDelay(int delay) {
    }

    public void onLevel(int depth) {
    }

    public void onStateDetail(boolean ready, int err, String msg) {
    }

    public void onStateChanged(boolean ready, int err) {
    }

    public void onProgress(int progress) {
    }

    public void onExtent(int index, int total) {
    }

    public void onRangeSet(int mtu, int id) {
    }

    public void onStop() {
    }

    public void onEntryAdded(int section, String user, String room) {
    }

    public void onGroup(int group) {
    }

    public void onItem(int id) {
    }

    public void onTitle(String title) {
    }

    public void onBufferSet(int buffer) {
    }

    public void onLabel(String name) {
    }

    public void onPositionChanged(int x, int y) {
    }

    public void onTouch(int x, int y, int[] components, int[] types, float[] coords, int[] keyboard, MotionEvent event) {
    }

    /**
     * Scroll deltas and scroll state changes are ignored unless overridden.
     */
    @Override
    public void onScrolled(ScrollHost c, int dx, int dy) {}

    @Override
    public void onScrollStateChanged(ScrollHost c, int state) {}
}
