/*
 * Runs one menu action against the pad it is given.
 */
package com.baidu.bcpoem.core.device.action;

import com.baidu.bcpoem.basic.bean.PadBean;

/** One entry of the pad menu. */
public interface ActionHandler {
    void handle(PadBean padBean);
}
