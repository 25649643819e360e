/*
 * Abstract presenter for SelectPadView: it loads groups, then the pads of one group, both filtered
 * by the same type, grade and free arguments.
 */
package com.brivitor.sdk.device.presenter;

import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.device.view.SelectPadView;

public abstract class PadListPresenter extends AbsPresenter<SelectPadView> {

    public abstract void getGroups(String padType, String padGrade, String free);

    public abstract void getPads(int groupId, String padType, String padGrade, String free);
}
