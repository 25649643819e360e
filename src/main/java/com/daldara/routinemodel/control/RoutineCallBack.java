/*
 * Result callback for a mini program: either its loaded description or an error string.
 */
package com.daldara.routinemodel.control;

import com.daldara.routinemodel.models.RoutineDesc;

public interface RoutineCallBack {
    public void onSuccess(RoutineDesc routineDesc);
    public void onFail(String error);
}
