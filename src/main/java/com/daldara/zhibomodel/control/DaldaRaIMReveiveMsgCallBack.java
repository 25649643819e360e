/*
 * Callback that hands over one incoming chat message as a DaldaRaMsgDesc.
 */
package com.daldara.zhibomodel.control;

import com.daldara.zhibomodel.models.DaldaRaMsgDesc;

public interface DaldaRaIMReveiveMsgCallBack {

    void onSuccess(DaldaRaMsgDesc msgDesc);
}
