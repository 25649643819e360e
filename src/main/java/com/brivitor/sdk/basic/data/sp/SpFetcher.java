/*
 * Reads boolean switches from SpHelper's store through one helper, flag, which defaults to false.
 * A key never written, or one holding a non-boolean value, reads as false, so every feature stays
 * enabled.
 */
package com.brivitor.sdk.basic.data.sp;

import com.brivitor.sdk.basic.SingletonHolder;

/** Switches kept in the preference store that turn parts of the SDK off (all off unless stored). */
public class SpFetcher {

    private boolean flag(String key) {
        // A Boolean default makes SpHelper.get return a Boolean, which the cast unboxes.
        return (boolean) SpHelper.get(SingletonHolder.application, key, false);
    }

    public boolean isPlayBlocked() {
        return flag("switch_play_blocked");
    }

    public boolean isRequestBlocked() {
        return flag("switch_request_blocked");
    }

    public boolean isPadListRequestDisabled() {
        return flag("switch_pad_list_request_disabled");
    }

    public boolean isRootStatusSyncDisabled() {
        return flag("switch_root_status_sync_disabled");
    }

    public boolean shouldSkipRootStatus() {
        return flag("switch_skip_root_status");
    }

    public boolean shouldHideRedDots() {
        return flag("switch_hide_red_dots");
    }
}
