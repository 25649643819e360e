/*
 * Declares two callback contracts for a scrolling view: one receives positions and deltas, the
 * other receives scroll-state changes and range/value updates.
 */
package com.smart.base;

/**
 * A view whose content position and range are reported to callbacks.
 */
public interface ScrollHost {
    interface ScrollCallback {
        void onScroll(ScrollHost host, int x, int y);

        void onScrolled(ScrollHost host, int dx, int dy);
    }

    interface ScrollListener {
        void onScrollStateChanged(ScrollHost host, int state);

        void onRangeChanged(int range, int value);
    }
}
