/*
 * Callbacks from home-screen pages to the home screen; the two default methods forward to the
 * abstract ones, so an implementer only needs to provide the abstract methods.
 */
package com.brivitor.sdk.basic.callback;

/** What the pages of the home screen tell the home screen. */
public interface HomeTabListener {

    void switchToServiceCenter();

    void getFestivalIconInfo();

    void padListRefresh();

    void setPadFillerVisible(boolean visible);

    void checkPadGridRow(int row);

    /** The pad list shows (pads exist) or gives way to the empty layout. */
    default void onPadListVisibilityChanged(boolean visible) {
        setPadFillerVisible(visible);
    }

    /** The list has this many pads: the home screen picks the row size for them. */
    default void checkPadGrid(int padCount) {
        // The pad count is passed unchanged as the row argument.
        checkPadGridRow(padCount);
    }
}
