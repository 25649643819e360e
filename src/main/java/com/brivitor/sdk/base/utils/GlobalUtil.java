/*
 * Keeps process-wide mutable state in public static fields that other classes read and write
 * directly. These are a string-to-integer status map, a refresh interval, a string set and a long
 * run of boolean flags that signal pending refreshes or actions. Most flags start false;
 * needScreenshots and needGetBadge start true.
 */
package com.brivitor.sdk.base.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GlobalUtil {

    /**
     * The reference is final, but the map starts empty and its entries stay mutable; looking up an
     * absent key returns null, not zero.
     */
    public static final Map<String, Integer> DEVICE_ROOT_STATUS = new HashMap<>();
    //手机列表定时刷新时间间隔
    public static long padListCountTimer;

    /**
     * Starts empty; being a HashSet, adding the same string twice keeps a single entry.
     */
    public static Set<String> tempNeedShowMacRebootList = new HashSet<>();
    public static boolean needRefreshOneRequest = false;
    public static boolean needRefreshPadList = false;
    public static boolean isCustomerServiceToTop = false;
    public static boolean needRefreshPad = false;
    public static boolean needPressHome    = false;
    public static boolean needFindPadStatistic = false;
    public static boolean needRefreshPadGroupAndPad = false;
    public static boolean needSwitchAllGroup = false;
    public static boolean needSwitchDefaultGroup = false;
    public static boolean needSwitchRenewStatus = false;
    public static boolean needJudgeShowDevAd = false;
    public static boolean needRefreshMessageList = false;
    public static boolean needRefreshDevTopAdsList = false;
    public static boolean needScreenshots = true;

    public static boolean needRefreshPersonalInfo = false;
    public static boolean needRefreshSignInInfo = false;
    public static boolean needRefreshTaskList = false;
    public static boolean needRefreshRedCoinBalance = false;
    public static boolean needGetWenDaoTaskAward = false;
    public static boolean needGetBadge = true;
    public static boolean needGetReceiveRedBean = false;
    public static boolean needCloneReceiveRedBeanTip = false;
    public static boolean needRefreshOrderList = false;
    public static boolean needRefreshReceiveFreePad = false;
    public static boolean needGetAgreementAdd = false;
    public static boolean needBindHuiTuiAlias = false;
}
