/*
 * Callers fill the public map directly; a repeated code replaces its handler.
 */
package com.baidu.bcpoem.core.device.action;

import java.util.HashMap;
import java.util.Map;

/** The pad menu's handlers by action code. */
public class ActionRegistry {
    public final Map<String, ActionHandler> handlers = new HashMap<>();
}
