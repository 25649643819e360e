package com.brivitor.sdk.device.dialog;

/** The in-play menu of an IOS pad shown upright: the landscape IOS menu turned by its rotation argument. */
public class FloatMenuVerticalIOSDialog extends FloatMenuHorizontalIOSDialog {
}
