package com.baidu.bcpoem.basic.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.bean.PadGradeIconBean;
import com.baidu.packagesdk.R;

import java.util.List;

public class PadLevelHelper {

    /**
     * Unknown grades keep the VIP default. A null grade throws NullPointerException, because a
     * switch on a String dereferences it.
     */
    public static int getPadSmallIcon(String grade) {
        int iconResId = R.drawable.basic_icon_device_vip;
        switch (grade) {
            case "KVIP":
                iconResId = R.drawable.basic_icon_device_kvip;
                break;
            case "GVIP":
                iconResId = R.drawable.basic_icon_device_gvip;
                break;
            case "VIP":
                iconResId = R.drawable.basic_icon_device_vip;
                break;
        }
        return iconResId;
    }

    /**
     * Looks for the entry named "instance_grade_icon1". A null or empty list, null beans and blank
     * URLs all fall through to the packaged VIP icon.
     */
    public static Uri getPadSmallIconUri(List<PadGradeIconBean> list) {
        if (list != null && list.size() > 0) {
            for (PadGradeIconBean bean : list) {
                if (bean != null && TextUtils.equals(bean.getName(), "instance_grade_icon1") && !TextUtils.isEmpty(bean.getUrl())) {
                    return Uri.parse(bean.getUrl());
                }
            }
        }
        // The fallback URI is built from the package name and the drawable's numeric resource id.
        return Uri.parse("res://" + SingletonHolder.application.getPackageName() + "/" + R.drawable.basic_icon_device_vip);
    }

    public static Uri getPadRenewSelectIconUri(List<PadGradeIconBean> list) {
        if (list != null && list.size() > 0) {
            for (PadGradeIconBean bean : list) {
                if (bean != null && TextUtils.equals(bean.getName(), "instance_grade_icon3") && !TextUtils.isEmpty(bean.getUrl())) {
                    return Uri.parse(bean.getUrl());
                }
            }
        }
        return Uri.parse("res://" + SingletonHolder.application.getPackageName() + "/" + R.drawable.basic_icon_device_vip);
    }

    /**
     * Unlike the other lookups, "instance_grade_icon4" falls back to the grey VIP drawable.
     */
    public static Uri getPadRenewUnselectIconUri(List<PadGradeIconBean> list) {
        if (list != null && list.size() > 0) {
            for (PadGradeIconBean bean : list) {
                if (bean != null && TextUtils.equals(bean.getName(), "instance_grade_icon4") && !TextUtils.isEmpty(bean.getUrl())) {
                    return Uri.parse(bean.getUrl());
                }
            }
        }
        return Uri.parse("res://" + SingletonHolder.application.getPackageName() + "/" + R.drawable.basic_icon_device_grey_vip);
    }

    public static Uri getPadIconUri(List<PadGradeIconBean> list) {
        if (list != null && list.size() > 0) {
            for (PadGradeIconBean bean : list) {
                if (bean != null && TextUtils.equals(bean.getName(), "instance_grade_icon2") && !TextUtils.isEmpty(bean.getUrl())) {
                    return Uri.parse(bean.getUrl());
                }
            }
        }
        return Uri.parse("res://" + SingletonHolder.application.getPackageName() + "/" + R.drawable.basic_icon_device_vip);
    }

    /**
     * A null bean yields the plain Android VIP pad icon, the same one the string overload returns
     * for an unrecognised platform.
     */
    public static int getPadIcon(PadBean padData) {
        if (padData == null) {
            return R.drawable.basic_icon_pad_vip;
        }
        return getPadIcon(padData.getPadType(), padData.getGradeName(), padData.getIsFree());
    }

    /**
     * Android pads split on isFree == 1: free pads map VIP, GVIP and KVIP to free variants and
     * anything else to the experience icon, while paid pads fall back to VIP. iOS pads map the
     * three grades and default to VIP. For example, ("ANDROID", "SVIP", 1) gives
     * basic_icon_free_pad_experience and ("IOS", null, 0) gives basic_icon_pad_ios_vip.
     */
    public static int getPadIcon(String padType, String gradeName, int isFree) {
        int result;
        if ("ANDROID".equals(padType)) {
            if (isFree == 1) {
                // On this Android path a null gradeName throws NullPointerException from the
                // switch, whereas the iOS branch compares with equals and accepts null.
                switch (gradeName) {
                    case "VIP":
                        result = R.drawable.basic_icon_free_pad_vip;
                        break;
                    case "GVIP":
                        result = R.drawable.basic_icon_free_pad_gvip;
                        break;
                    case "KVIP":
                        result = R.drawable.basic_icon_free_pad_kvip;
                        break;
                    default:
                        result = R.drawable.basic_icon_free_pad_experience;
                        break;
                }
            } else {
                switch (gradeName) {
                    case "KVIP":
                        result = R.drawable.basic_icon_pad_kvip;
                        break;
                    case "GVIP":
                        result = R.drawable.basic_icon_pad_gvip;
                        break;
                    default:
                        result = R.drawable.basic_icon_pad_vip;
                        break;
                }
            }
        } else if ("IOS".equals(padType)) {
            if ("VIP".equals(gradeName)) {
                result = R.drawable.basic_icon_pad_ios_vip;
            } else if ("GVIP".equals(gradeName)) {
                result = R.drawable.basic_icon_pad_ios_gvip;
            } else if ("KVIP".equals(gradeName)) {
                result = R.drawable.basic_icon_pad_ios_kvip;
            } else {
                result = R.drawable.basic_icon_pad_ios_vip;
            }
        } else {
            result = R.drawable.basic_icon_pad_vip;
        }
        return result;
    }
}
