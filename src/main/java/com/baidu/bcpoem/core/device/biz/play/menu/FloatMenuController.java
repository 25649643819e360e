/*
 * Adds nothing to FloatMenuCallback: the constructor passes the host and the manager through, so
 * every field and method behaves as in the parent.
 */
package com.baidu.bcpoem.core.device.biz.play.menu;

import com.baidu.bcpoem.core.device.biz.play.dialog.DialogManager;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;

/** The float menus' controller: the same work as FloatMenuCallback, under the name the menus cast to. */
public class FloatMenuController extends FloatMenuCallback {
    public FloatMenuController(SwPlayFragment host, DialogManager manager) {
        super(host, manager);
    }
}
