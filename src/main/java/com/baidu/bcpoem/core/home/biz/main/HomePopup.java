/*
 * Builds a focusable, wrap-content popup from a layout and shows it under an anchor view;
 * presenters use its view and window fields directly to wire the rows and to dismiss it.
 */
package com.baidu.bcpoem.core.home.biz.main;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.baidu.packagesdk.R;

/** A small menu that drops down from a title bar view of the home screen. */
final class HomePopup {
    final View view;
    final PopupWindow window;

    HomePopup(android.content.Context context, int layoutId) {
        view = LayoutInflater.from(context).inflate(layoutId, null, false);
        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        // An empty background drawable is set together with outside-touchable, so that a tap
        // outside the popup dismisses it.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAnimationStyle(R.style.basic_anim_popup_window_fade);
    }

    void showBelow(View anchor) {
        // Does not show when the anchor is null or has no window token, that is, when it is not
        // attached; showAsDropDown would fail on an unattached anchor.
        if (anchor != null && anchor.getWindowToken() != null) window.showAsDropDown(anchor);
    }
}
