/*
 * Puts one pad's new information into the list page, or reloads the whole list when need is set.
 */
package com.baidu.bcpoem.core.device.biz.padlist;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.PadBean;

import java.util.List;

/** A pad's new information (renamed, state changed …) put into the list; need: reload all. */
public class PadInfoPresenter extends PadListBizPresenter {
    public void processPadUpdateInfo(int type, PadBean padBean, boolean need) {
        if (!alive() || padBean == null) return;
        // With need set, padBean is ignored apart from the null check above; the whole list loads
        // again.
        if (need) {
            mHostFragment.getDeviceData(false);
            return;
        }
        List<PadBean> pads = mHostFragment.getPadData();
        for (int i = 0; i < pads.size(); i++) {
            // The first row with the same userPadId is replaced; with no match, nothing changes.
            if (TextUtils.equals(pads.get(i).getUserPadId(), padBean.getUserPadId())) {
                mHostFragment.updatePadData(padBean, i);
                return;
            }
        }
    }
}
