/*
 * Chooses a level badge drawable for a pad. The other public methods are aliases that all route to
 * getPadIconRes, taking either the separate fields or a GroupPadDetailBean.
 */
package com.brivitor.sdk.basic.helper;

import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;

/** Level badge of a pad: trial pads, then by grade (1 VIP, 2 SVIP, 3 GVIP, 4 game). */
public class PadIconHelper {

    public static int getPadIconRes(String padGrade, String padType, int isFree) {
        // The trial check comes first, so a free pad with grade 3 still shows the trial badge.
        if (isFree == 1) {
            return R.drawable.brivitor_icon_level_trial;
        }
        if ("2".equals(padGrade)) {
            return R.drawable.brivitor_icon_level_svip;
        } else if ("3".equals(padGrade)) {
            return R.drawable.brivitor_icon_level_gvip;
        } else if ("4".equals(padGrade)) {
            return R.drawable.brivitor_icon_level_game;
        }
        // A null grade, "1" or any unknown grade such as "5" falls through to the VIP badge;
        // padType does not affect the choice.
        return R.drawable.brivitor_icon_level_vip;
    }

    public static int getPadIconRes(GroupPadDetailBean bean) {
        // The bean must be non-null; its getters supply the three values.
        return getPadIconRes(bean.getPadGrade(), bean.getPadType(), bean.getIsFree());
    }

    public static int getPadStateIcon(String padGrade, String padType, int isFree) {
        return getPadIconRes(padGrade, padType, isFree);
    }

    public static int getPadStateIcon(GroupPadDetailBean bean) {
        return getPadIconRes(bean);
    }

    public static int getLevelIconByGrade(String padGrade, String padType, int isFree) {
        return getPadIconRes(padGrade, padType, isFree);
    }

    public static int getLevelIcon(GroupPadDetailBean bean) {
        return getPadIconRes(bean);
    }

    public static int getStateIcon(GroupPadDetailBean bean) {
        return getPadIconRes(bean);
    }

    public static int getPadIcon(GroupPadDetailBean bean) {
        return getPadIconRes(bean);
    }

    public static int getPadTypeIcon(String padGrade, String padType, int isFree) {
        return getPadIconRes(padGrade, padType, isFree);
    }
}
