/*
 * Handles a pick in the no-Wi-Fi tip list dialog that SettingsActivity opens. It stores the chosen
 * position, records a start time for positions 1 and 2, and shows the matching label on the
 * activity's text view.
 */
package com.brivitor.sdk.common.activity;

import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.dialog.CommonListDialog;
import com.brivitor.sdk.basic.global.Constants;

final class NoWifiTipItemListener implements CommonListDialog.ItemClickListener {
    final SettingsActivity activity;

    NoWifiTipItemListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public final void onItemSelected(int position) {
        SpHelper.put(SingletonHolder.application,
                "no_wifi_net_tip_dialog_config", position);
        // Only positions 1 and 2 write a start time, so picking 0 leaves any earlier time in
        // place.
        if (position == 1 || position == 2) {
            SpHelper.put(SingletonHolder.application,
                    "no_wifi_net_tip_start_time", System.currentTimeMillis());
        }
        if (activity.mTvNoWifiState != null && position < Constants.NO_WIFI_NET_TIP.length) {
            activity.mTvNoWifiState.setText(Constants.NO_WIFI_NET_TIP[position]);
        }
    }
}
