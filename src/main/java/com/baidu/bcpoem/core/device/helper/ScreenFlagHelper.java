package com.baidu.bcpoem.core.device.helper;

/**
 * Whether the play screen is in front and focused: refreshed by the play screen on create,
 * destroy and focus change; while it is focused the picture keeps the screen on.
 */
public final class ScreenFlagHelper {
    private static boolean focused;

    private ScreenFlagHelper() {
    }

    /** A play screen was created or destroyed: the focus is asked again. */
    public static void refresh() {
        focused = false;
    }

    public static void refresh(boolean hasFocus) {
        focused = hasFocus;
    }

    public static boolean isPlayFocused() {
        return focused;
    }
}
