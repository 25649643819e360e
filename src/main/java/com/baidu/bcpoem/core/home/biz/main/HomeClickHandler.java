/*
 * Holds a HomeActivity reference in a final field that the constructor sets once.
 */
package com.baidu.bcpoem.core.home.biz.main;

import com.baidu.bcpoem.core.home.activity.HomeActivity;

/** Holds the home screen its title bar clicks act on. */
public class HomeClickHandler {
    public final HomeActivity activity;

    public HomeClickHandler(HomeActivity activity) {
        this.activity = activity;
    }
}
