/*
 * Turns a measured network delay into the play screen's line indicator. The indicator shows the
 * line's display name with the delay in ms, plus an icon, text colour and background chosen by
 * delay tier and by whether the device is on Wi-Fi. The label text is rewritten on every call. The
 * last tier and Wi-Fi flag are cached in fields, so the icon and colours are reapplied only when
 * either one changes.
 */
package com.brivitor.sdk.device.biz.play;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.device.helper.PadLineHelper;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;

public final class NetworkDelayHelper {
    public boolean mIsWifi = false;
    public Delayed mDelayed;

    public void setNetworkInfo(SwPlayFragment fragment, int networkDelay, TextView padLineTv, View padLineView, String lineName) {
        boolean isWifi = AbstractNetworkHelper.isWifi(fragment.getContext());
        // Delays are capped in the label. For example, 742 shows as "<name> 500ms", while 88 shows
        // as "<name> 88ms".
        if (networkDelay >= 500) {
            padLineTv.setText(String.format("%s 500ms", PadLineHelper.getInstance().getNameByLineName(lineName)));
        } else {
            padLineTv.setText(String.format("%s %sms", PadLineHelper.getInstance().getNameByLineName(lineName), networkDelay));
        }
        Delayed delayed;
        // Tier boundaries are inclusive. Up to 60 is SMOOTH, 61 to 130 is SLOW, and anything above
        // 130 is BLOCK. So 130 gives SLOW and 131 gives BLOCK.
        if (networkDelay <= 60) {
            delayed = Delayed.SMOOTH;
        } else if (networkDelay <= 130) {
            delayed = Delayed.SLOW;
        } else {
            delayed = Delayed.BLOCK;
        }
        // mDelayed starts as null, so the first call always applies styling. After that, a
        // Wi-Fi/cellular switch within the same tier also triggers a restyle.
        if (mDelayed != delayed || mIsWifi != isWifi) {
            // The cache is updated before the isAdded checks. If the fragment is detached at this
            // moment, the styling is skipped and not applied again until the tier or network type
            // changes.
            mDelayed = delayed;
            mIsWifi = isWifi;
            switch (mDelayed) {
                case SMOOTH: {
                    int icon;
                    // Each tier has a Wi-Fi icon and a separate icon for any non-Wi-Fi connection.
                    if (mIsWifi) {
                        icon = R.drawable.device_icon_network_wifi1;
                    } else {
                        icon = R.drawable.device_icon_network_flow1;
                    }
                    setNetworkIcon(fragment, icon, padLineTv);
                    // Resources are read only while the fragment is attached, here as in
                    // setNetworkIcon above.
                    if (fragment.isAdded()){
                        padLineTv.setTextColor(fragment.getResources().getColor(R.color.basic_delay_color_l));
                        padLineView.setBackground(fragment.getResources().getDrawable(R.drawable.device_bg_pad_line_04d1b5));
                    }
                    break;
                }
                case SLOW: {
                    int icon;
                    if (mIsWifi) {
                        icon = R.drawable.device_icon_network_wifi2;
                    } else {
                        icon = R.drawable.device_icon_network_flow2;
                    }
                    setNetworkIcon(fragment, icon, padLineTv);
                    if (fragment.isAdded()){
                        padLineTv.setTextColor(fragment.getResources().getColor(R.color.basic_delay_color_m));
                        padLineView.setBackground(fragment.getResources().getDrawable(R.drawable.device_bg_pad_line_f5a623));
                    }
                    break;
                }
                case BLOCK: {
                    int icon;
                    if (mIsWifi) {
                        icon = R.drawable.device_icon_network_wifi3;
                    } else {
                        icon = R.drawable.device_icon_network_flow3;
                    }
                    setNetworkIcon(fragment, icon, padLineTv);
                    if (fragment.isAdded()) {
                        padLineTv.setTextColor(fragment.getResources().getColor(R.color.device_delay_color));
                        padLineView.setBackground(fragment.getResources().getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                    }
                    break;
                }
                // The three tiers cover every value assigned above, so this branch is never taken.
                default:
                    break;
            }
        }
    }

    /**
     * Returns without change when the fragment is detached, because Fragment.getResources throws
     * when the fragment has no host.
     */
    public static void setNetworkIcon(SwPlayFragment mHostFragment, int icon, TextView tv) {
        if (!mHostFragment.isAdded()) {
            return;
        }
        Drawable drawable = mHostFragment.getResources().getDrawable(icon);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws using the bounds set above and places the icon to the left of
        // the text.
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 联通速度
     */
    public enum Delayed {
        SMOOTH, // 流畅
        SLOW, // 稍慢
        BLOCK // 卡顿
    }
}
