/*
 * Callback reporting a new status string for the row at position.
 */
package com.brivitor.sdk.common.listener;

/** A pad's switch on the permission list changed. */
public interface SwitchChangeListener {

    void updatePadStatus(int position, String status);
}
