/*
 * Flags shared across the whole app process. The field values keep their current state until some
 * code sets or clears them. DEVICE_ROOT_STATUS is a plain HashMap keyed by pad code.
 */
package com.baidu.bcpoem.base.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide flags: a screen that changes data sets a flag, the screen showing that data reloads
 * when it sees the flag.
 */
public class GlobalUtil {
    /**
     * volatile makes a flag set on one thread visible to a reader on another; setting and then
     * clearing a flag are separate steps.
     */
    public static volatile boolean needRefreshPadList = false;
    public static volatile boolean needRefreshPersonalInfo = false;
    public static volatile boolean needRefreshPadGroupAndPad = false;
    public static volatile boolean needRefreshMessageList = false;
    public static volatile boolean needRefreshTaskList = false;
    public static volatile boolean needRefreshSignInInfo = false;
    public static volatile boolean needRefreshOrderList = false;
    public static volatile boolean needGetBadge = false;
    public static volatile boolean needFindPadStatistic = false;
    public static volatile boolean needGetWenDaoTaskAward = false;
    /**
     * Defaults to false like the other refresh flags; only needScreenshots starts true.
     */
    public static volatile boolean isCustomerServiceToTop = false;
    /** Grid screenshots are taken while this is set. */
    public static volatile boolean needScreenshots = true;
    /** Milliseconds counted down by the pad list dialog's timer. */
    public static volatile long padListCountTimer = 0;
    /** Root switch state per pad code, dropped on account change. */
    public static final Map<String, Integer> DEVICE_ROOT_STATUS = new HashMap<>();
}
