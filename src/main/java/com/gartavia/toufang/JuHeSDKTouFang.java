/*
 * Lazily created singleton whose two report hooks log the user, plus the role id for a role login.
 * Each hook calls the callback synchronously on the caller's thread.
 */
package com.gartavia.toufang;

import android.app.Activity;
import android.util.Log;

/**
 * 投放过滤: decides the deduction code of register and role-login reports. No deduction rule is
 * configured in this app, so every report goes out with 0.
 */
public class JuHeSDKTouFang {
    private static JuHeSDKTouFang model;

    public static JuHeSDKTouFang instance() {
        if (model == null) {
            model = new JuHeSDKTouFang();
        }
        return model;
    }

    public void register(Activity activity, String userName, FilterCallBack callBack) {
        Log.d("kxd", "toufang register " + userName);
        // The callback runs before register returns, so the caller's follow-up code runs inside
        // this call.
        callBack.filterResult(0);
    }

    public void roleLogin(Activity activity, String userName, String roleId, String roleName, String serverId,
                          String roleType, String roleLevel, FilterCallBack callBack) {
        Log.d("kxd", "toufang roleLogin " + userName + " role " + roleId);
        callBack.filterResult(0);
    }
}
