/*
 * Handles the renewal actions of one grid item. renewalPad calls the server with the user and
 * session taken from shared preferences. On success it stores a flag keyed by the pad code, gives
 * the item the new pad name and shows a toast; on failure the item goes back to the fault view.
 * The other methods only read a pad bean. A matching code opens the purchase pages, recovery
 * status "0" shows the recycled views, and a renew button flag of "1" shows the renewal state.
 */
package com.brivitor.sdk.device.biz.padgrid.renewal;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.biz.padgrid.ItemPadController;
import com.brivitor.sdk.device.biz.padgrid.PadItem;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

/**
 * Renewal of a grid item's pad: replacing a faulty pad with a new one (renewalPad), sending the user
 * to buy more time, and showing the expired/recycled states.
 */
public class RenewalController extends ItemPadController {
    private final PadItem item;

    public RenewalController(PadItem item) {
        super(item);
        this.item = item;
    }

    /** Replaces the faulty pad; migrateIcons keeps its desktop icons on the new one. */
    public void renewalPad(final String padCode, boolean migrateIcons) {
        // The user id is read as an int from preferences, default 0; nothing is checked before the
        // request is sent.
        int userId = (int) SpHelper.get(SingletonHolder.application, "userId", 0);
        String sessionId = (String) SpHelper.get(SingletonHolder.application, "session_id", "");
        DataManager.instance().renewalPad(userId, sessionId, padCode, migrateIcons)
                .subscribe(new BaseJSONObserver("renewalPad") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        // A reply that comes after the item is gone stores no flag and shows no
                        // toast.
                        if (!item.isSurvival()) {
                            return;
                        }
                        // The replaced pad is no longer faulty: its replace offer is not shown again.
                        SpHelper.put(SingletonHolder.application, padCode + "_", "1");
                        // If resultInfo is missing, the item gets a null name.
                        JSONObject info = jsonObject.getJSONObject("resultInfo");
                        item.onReplacePadResult(padCode, info == null ? null : info.getString("padName"));
                        ToastHelper.show("更换成功");
                    }

                    @Override
                    protected void onFailure(ErrorBean errorBean) {
                        // errorBean is read without a null check.
                        ToastHelper.show(errorBean.getErrorMsg());
                        // The item returns to its fault view from the bean it holds, so the
                        // replace offer can be used again.
                        if (item.isSurvival() && item.getPadBean() != null) {
                            item.showMalfunction(item.getPadBean());
                        }
                    }

                    @Override
                    protected void onOtherData(JSONObject jsonObject) {
                        // Any other answer is turned into an ErrorBean first, so it gets the same
                        // toast and fault view as a failure.
                        onFailure(errorOf(jsonObject));
                    }
                });
    }

    /**
     * resultCode becomes 0 when it is missing, and resultInfo becomes the message.
     */
    private static ErrorBean errorOf(JSONObject jsonObject) {
        ErrorBean bean = new ErrorBean();
        bean.setResultCode(jsonObject.getIntValue("resultCode"));
        bean.setErrorMsg(jsonObject.getString("resultInfo"));
        return bean;
    }

    /** Buying more time for the pad goes through the purchase pages. */
    public void requestRenewal(String padCode) {
        PadBean bean = item.getPadBean();
        // The code is compared with the item's bean, so a null code, a missing bean or another
        // pad's code does nothing.
        if (bean != null && padCode != null && padCode.equals(bean.getPadCode())) {
            item.jump2Purchase(bean);
        }
    }

    public void handleMalfunction(String padCode) {
        requestRenewal(padCode);
    }

    /** A recycled (expired and taken back) pad shows as such. */
    public void updatePadState(PadBean bean) {
        // Any recovery status other than "0", or a null bean, leaves the item unchanged.
        if (bean != null && "0".equals(bean.getRecoveryStatus())) {
            item.showRecycled(bean.getPadCode());
            item.showPadRecycled(bean.getPadCode());
        }
    }

    public void checkPadState(PadBean bean) {
        updatePadState(bean);
    }

    /** A pad whose renew button is on shows its renewal state. */
    public void updateRenewalState(PadBean bean) {
        // Any other flag value, or a null bean, leaves the item unchanged.
        if (bean != null && "1".equals(bean.getIsShowPadRenewalBtn())) {
            item.showRenewalState(bean);
        }
    }

    public void checkRenewalState(PadBean bean) {
        updateRenewalState(bean);
    }

    /**
     * Only the recycled state is checked here; the renewal button state is left to
     * updateRenewalState.
     */
    public void initRenewalState(PadBean bean) {
        updatePadState(bean);
    }
}
