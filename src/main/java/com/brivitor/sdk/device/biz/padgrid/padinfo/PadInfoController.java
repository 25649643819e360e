/*
 * Requests the latest data of one pad by its user pad id and hands the result back to the item.
 * Callers go through updatePadInfo or one of its two aliases, which store the recheck and fromUser
 * flags. getPadInfoByUserPadId then copies and clears those flags, so each request carries the
 * flags of the call that made it. If the item is still alive when the answer comes, a bean that
 * belongs to it is written into the host's list at the item's position, and onUpdatePadInfoResult
 * is called whether or not that happened.
 */
package com.brivitor.sdk.device.biz.padgrid.padinfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.biz.padgrid.ItemPadController;
import com.brivitor.sdk.device.biz.padgrid.PadItem;

/**
 * Fetches the current state of the item's pad (getPadInfoByUserPadId), puts it into the list and
 * reports the result to the item (-1 as the pad id when the fetch failed).
 */
public class PadInfoController extends ItemPadController {
    private final PadItem item;
    /**
     * These flags apply to the next request only. A direct call to getPadInfoByUserPadId after
     * they were cleared sends false for both.
     */
    private boolean recheck;
    private boolean fromUser;

    public PadInfoController(PadItem item) {
        super(item);
        this.item = item;
    }

    public void updatePadInfo(String userPadId, boolean recheck, boolean fromUser) {
        this.recheck = recheck;
        this.fromUser = fromUser;
        getPadInfoByUserPadId(userPadId);
    }

    public void onPadInfoChanged(String userPadId, boolean recheck, boolean fromUser) {
        updatePadInfo(userPadId, recheck, fromUser);
    }

    public void onPadInfoUpdate(String userPadId, boolean recheck, boolean fromUser) {
        updatePadInfo(userPadId, recheck, fromUser);
    }

    public void getPadInfoByUserPadId(final String userPadId) {
        // Credentials are read from shared preferences, with defaults of an empty string and 0;
        // the user id is turned into a string.
        String sessionId = (String) SpHelper.get(SingletonHolder.application, "session_id", "");
        String userId = String.valueOf(SpHelper.get(SingletonHolder.application, "userId", 0));
        String accessToken = (String) SpHelper.get(SingletonHolder.application, "access_token", "");
        // Copies go into the callback and the fields are cleared at once, so a later call cannot
        // change the flags of a request that is already in flight.
        final boolean check = recheck;
        final boolean user = fromUser;
        recheck = false;
        fromUser = false;
        DataManager.instance().getPadUpdateInfo(sessionId, userId, userPadId, accessToken)
                .subscribe(new BaseJSONObserver("getPadInfoByUserPadId") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        // A reply that comes after the item is gone is dropped without any report.
                        if (!item.isSurvival()) {
                            return;
                        }
                        PadBean bean = JSON.parseObject(jsonObject.getString("resultInfo"), PadBean.class);
                        // A bean for another pad, or a missing host, leaves the list unchanged.
                        if (bean != null && item.isThisItem(bean) && item.getItemHost() != null) {
                            item.getItemHost().updatePadItemInfo(bean, item.getPosition());
                        }
                        // The reported id is the one that was asked for, not one read from the
                        // bean, and it is reported even when the bean was dropped.
                        item.onUpdatePadInfoResult(parseId(userPadId), check, user);
                    }

                    @Override
                    protected void onFailure(ErrorBean errorBean) {
                        if (item.isSurvival()) {
                            item.onUpdatePadInfoResult(-1, check, user);
                        }
                    }

                    @Override
                    protected void onOtherData(JSONObject jsonObject) {
                        // Any other answer takes the failure path, so the item gets -1.
                        onFailure(null);
                    }
                });
    }

    /**
     * Returns -1 for null or non-numeric text, e.g. "12a", which is the same value the failure
     * path reports.
     */
    private static long parseId(String userPadId) {
        try {
            return Long.parseLong(userPadId);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
