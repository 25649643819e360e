/*
 * Opens the upright "more" menu from professional mode. It passes every argument through in order,
 * with an empty string as the first argument and 0 in the place after padCode.
 */
package com.brivitor.sdk.device.dialog;

import android.os.Bundle;

/** The "more" menu of the professional mode: the upright "more" menu for the played pad. */
public class ProfessionalMoreDialog extends FloatMenuMoreVerticalDialog {

    public static Bundle getArgumentsBundle(String padGrade, String padGrant, Integer mountState, int isShareScreen,
                                            boolean pauseShare, String padCode, boolean canControl, int rootStatus) {
        return FloatMenuMoreVerticalDialog.getArgumentsBundle("", padGrade, padGrant, mountState, isShareScreen, pauseShare,
                padCode, 0, canControl, rootStatus);
    }
}
