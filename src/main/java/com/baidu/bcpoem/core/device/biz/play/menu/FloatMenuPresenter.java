/*
 * Only passes its arguments to the parent constructor. As the most derived type, one instance can
 * be cast to FloatMenuPresenter, FloatMenuController or FloatMenuCallback.
 */
package com.baidu.bcpoem.core.device.biz.play.menu;

import com.baidu.bcpoem.core.device.biz.play.dialog.DialogManager;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;

/** The one object handed to every float menu (each casts it to the name it was written against). */
public class FloatMenuPresenter extends FloatMenuController {
    public FloatMenuPresenter(SwPlayFragment host, DialogManager manager) {
        super(host, manager);
    }
}
