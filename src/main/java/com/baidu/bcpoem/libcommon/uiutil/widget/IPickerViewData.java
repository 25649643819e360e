/*
 * Lets a picker item supply its own display text; OptionsPickerView uses String.valueOf for any
 * other item.
 */
package com.baidu.bcpoem.libcommon.uiutil.widget;

/** An entry of a picker column that names its own text. */
public interface IPickerViewData {
    String getPickerViewText();
}
