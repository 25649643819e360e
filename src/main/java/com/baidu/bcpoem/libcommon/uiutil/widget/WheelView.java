/*
 * Holds only the divider type enum; the private constructor stops the class from being
 * instantiated.
 */
package com.baidu.bcpoem.libcommon.uiutil.widget;

/** Settings shared by the picker wheels. */
public final class WheelView {
    /** FILL draws the divider across the column, WRAP only under the text. */
    public enum DividerType {
        FILL, WRAP
    }

    private WheelView() {
    }
}
