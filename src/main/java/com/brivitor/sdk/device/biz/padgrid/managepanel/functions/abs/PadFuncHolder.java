/*
 * Holds the management actions for a single pad, each keyed by a string flag. registerFunctions
 * builds eleven action objects that share one listener, getManageFunc looks up an action by its
 * flag, and unregister empties the map. A lookup made before registration, or after unregister,
 * returns null.
 */
package com.brivitor.sdk.device.biz.padgrid.managepanel.functions.abs;

import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.AuthManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.ModifyManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.NewPhoneManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.RebootManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.RecoveryManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.BeanManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.RefreshManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.RefundManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.RootManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.ScreenManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.UploadManageFunc;
import com.brivitor.sdk.device.helper.PadManageListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe：单个设备的功能对象
 */
public final class PadFuncHolder {

    /**
     * This map is an instance field, not a static one, so every holder keeps its own separate set
     * of actions.
     */
    public final Map<String, BaseManageFunc> sFunctionMap = new HashMap<>();

    public PadFuncHolder() {

    }

    /**
     * Calling this again replaces every entry with fresh objects bound to the new listener,
     * because put overwrites the value stored under an existing key.
     */
    public final void registerFunctions(PadManageListener manageListener) {
        sFunctionMap.put("reboot", new RebootManageFunc(manageListener));
        sFunctionMap.put("recovery", new RecoveryManageFunc(manageListener));
        sFunctionMap.put("upload", new UploadManageFunc(manageListener));
        sFunctionMap.put("refresh", new RefreshManageFunc(manageListener));
        sFunctionMap.put("auth", new AuthManageFunc(manageListener));
        sFunctionMap.put("modify", new ModifyManageFunc(manageListener));
        sFunctionMap.put("refund", new RefundManageFunc(manageListener));
        sFunctionMap.put("bean", new BeanManageFunc(manageListener));
        sFunctionMap.put("screen", new ScreenManageFunc(manageListener));
        sFunctionMap.put("newPhone", new NewPhoneManageFunc(manageListener));
        sFunctionMap.put("root", new RootManageFunc(manageListener));
    }

    /**
     * Returns null for a flag that was never registered. Keys are matched exactly, so "newPhone"
     * finds an action but "newphone" does not.
     */
    public final BaseManageFunc getManageFunc(String flag) {
        return sFunctionMap.get(flag);
    }

    /**
     * Drops this holder's references to the actions, and with them its references to the listener
     * they share.
     */
    public final void unregister() {
        sFunctionMap.clear();
    }
}
