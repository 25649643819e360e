/*
 * Callback used both for chat sign-in results and for room watch-count updates, each as a
 * JSONObject.
 */
package com.daldara.zhibomodel.control;

import org.json.JSONObject;

public interface DaldaRaIMCallBack {

    void onSuccess(JSONObject msg);

    void onFail(String msg);
}
