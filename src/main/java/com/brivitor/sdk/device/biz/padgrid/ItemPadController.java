/*
 * Base for controllers attached to one pad grid item, sharing its PadGridContext, with empty
 * lifecycle hooks that subclasses may override.
 */
package com.brivitor.sdk.device.biz.padgrid;

import android.text.TextUtils;

import com.brivitor.sdk.basic.bean.PadBean;

public abstract class ItemPadController {


    public PadGridContext padItemView;

    public ItemPadController(PadGridContext padItemView) {
        this.padItemView = padItemView;
    }


    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    /**
     * Matches on getUserPadId only and returns false if either bean is null. TextUtils.equals
     * counts two null ids as equal, so two beans that both lack a user pad id still match.
     */
    public final boolean isThisItem(PadBean padBean){
        PadBean padBeanCurrent= padItemView.getPadBean();
        return padBeanCurrent != null &&
                padBean != null &&
                TextUtils.equals(padBeanCurrent.getUserPadId(), padBean.getUserPadId());
    }


}
