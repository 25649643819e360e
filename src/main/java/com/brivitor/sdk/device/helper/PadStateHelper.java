/*
 * Pure functions of a GroupPadDetailBean's status fields. isPadNormal decides which actions
 * getManageFunctions offers, showAbnormalTip explains a refusal, and getStateDrawableRes picks a
 * row badge.
 */
package com.brivitor.sdk.device.helper;

import android.text.TextUtils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/** State of a pad as the lists and the manage panel see it. */
public class PadStateHelper {

    /** Usable: enabled, running, not in maintenance, not restarting and not expired. */
    public static boolean isPadNormal(GroupPadDetailBean bean) {
        // Example: a pad with enableStatus "1", padStatus 1, maintStatus 0 and recovery status "0"
        // is not normal, while the same pad with recovery status null is.
        return bean != null && "1".equals(bean.getEnableStatus()) && bean.getPadStatus() == 1
                && bean.getMaintStatus() != 1 && !"0".equals(recoveryStatus(bean));
    }

    private static String recoveryStatus(GroupPadDetailBean bean) {
        // Only a PadBean carries a recovery status; for any other bean this gives null, which
        // never blocks isPadNormal.
        return bean instanceof com.brivitor.sdk.basic.bean.PadBean ? ((com.brivitor.sdk.basic.bean.PadBean) bean).getRecoveryStatus() : null;
    }

    public static void showAbnormalTip(GroupPadDetailBean bean) {
        if (bean == null) {
            return;
        }
        // Maintenance is checked before the disabled state, so a pad in both states gets the
        // maintenance tip.
        if (bean.getMaintStatus() == 1) {
            ToastHelper.show("云手机正在维护中，暂不能选择");
        } else if (!"1".equals(bean.getEnableStatus())) {
            ToastHelper.show("云手机已被禁用，暂不能选择");
        } else {
            ToastHelper.show("云手机状态异常，暂不能选择");
        }
    }

    /** Badge of a list row: maintenance, disabled, fault, or renewable; 0 for none. */
    public static int getStateDrawableRes(GroupPadDetailBean bean, boolean isRenewable) {
        // The bean must not be null. An empty or null enable status is not treated as disabled
        // here, unlike isPadNormal, which requires "1". The checks run in order: maintenance,
        // disabled, fault, renewable.
        if (bean.getMaintStatus() == 1) {
            return R.drawable.device_icon_mini_repaired;
        } else if (!TextUtils.isEmpty(bean.getEnableStatus()) && !"1".equals(bean.getEnableStatus())) {
            return R.drawable.device_icon_mini_forbid;
        } else if (bean.getPadStatus() != 1) {
            return R.drawable.device_icon_mini_fault;
        } else if (isRenewable) {
            return R.drawable.device_icon_mini_renew;
        }
        return 0;
    }

    /** Actions of the manage panel: all six for a usable pad, only renaming otherwise. */
    public static List<String> getManageFunctions(GroupPadDetailBean bean) {
        // Returns a new list on each call; a null bean counts as not normal and gets only
        // "modify".
        List<String> list = new ArrayList<>();
        if (isPadNormal(bean)) {
            list.add("reboot");
            list.add("recovery");
            list.add("upload");
            list.add("modify");
            list.add("newPhone");
            list.add("root");
        } else {
            list.add("modify");
        }
        return list;
    }
}
