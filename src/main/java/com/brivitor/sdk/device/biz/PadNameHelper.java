package com.brivitor.sdk.device.biz;

import android.text.TextUtils;

import com.brivitor.sdk.basic.bean.GroupPadDetailBean;

public class PadNameHelper {

    /** The name the user gave the pad, else its code. */
    public static String getPadName(GroupPadDetailBean bean) {
        if (bean == null) {
            return "";
        }
        return TextUtils.isEmpty(bean.getPadName()) ? bean.getPadCode() : bean.getPadName();
    }
}
