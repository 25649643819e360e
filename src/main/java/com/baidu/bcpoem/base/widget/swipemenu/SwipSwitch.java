/*
 * Declares what a swipe menu must offer: opening and closing the left menu, the right menu or the
 * current menu with animation, optionally over a given duration, and reporting which menu is open.
 */
package com.baidu.bcpoem.base.widget.swipemenu;

/** Opening and closing a swipe menu. */
public interface SwipSwitch {
    void smoothCloseLeftMenu();

    void smoothCloseRightMenu();

    void smoothCloseMenu();

    void smoothCloseMenu(int duration);

    boolean isMenuOpen();

    boolean isLeftMenuOpen();

    boolean isLeftMenuOpenNotEqual();

    boolean isMenuOpenNotEqual();

    boolean isRightMenuOpen();

    boolean isRightMenuOpenNotEqual();

    void smoothOpenMenu();

    void smoothOpenMenu(int duration);

    void smoothOpenLeftMenu();

    void smoothOpenLeftMenu(int duration);

    void smoothOpenRightMenu();

    void smoothOpenRightMenu(int duration);
}
