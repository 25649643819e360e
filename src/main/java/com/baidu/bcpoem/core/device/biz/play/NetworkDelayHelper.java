/*
 * Keeps the delay band and Wi-Fi state last shown on the play screen, and puts a network icon
 * beside the delay text.
 */
package com.baidu.bcpoem.core.device.biz.play;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;

/** The delay band last shown on the play screen, and its network icon. */
public final class NetworkDelayHelper {
    /**
     * Null until a band has been shown.
     */
    public Delayed lastDelayed;
    public boolean lastWifi;

    /** Puts the icon left of the delay text (only while the screen is attached). */
    public void setNetworkIcon(SwPlayFragment fragment, int icon, TextView tv) {
        // A detached fragment has no resources to load the icon from.
        if (tv == null || !fragment.isAdded()) {
            return;
        }
        Drawable drawable = fragment.getResources().getDrawable(icon);
        // setCompoundDrawables draws with the bounds as set, so without these the icon would have
        // zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /** Delay bands: up to 60 ms, up to 130 ms, above. */
    public enum Delayed {
        SMOOTH, SLOW, BLOCK
    }
}
