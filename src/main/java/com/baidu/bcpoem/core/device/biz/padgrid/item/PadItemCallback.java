/*
 * Defines what a tile may ask of the grid that made it; PadAdapter implements it, and tiles reach
 * it through their adapter field.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.item;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

/** What a grid tile asks of its grid: the list's configs and time, dialogs, opening a pad, the next page. */
public interface PadItemCallback {
    /** The device list answer: remind texts and intervals. */
    DeviceBean getRemindConfig();

    /**
     * The list's time stamp; PadAdapter takes it from the fragment.
     */
    long getServerTime();

    JSONObject getNoticeSettings();

    JSONObject getNoticeRecords();

    JSONObject getNoticeActivities();

    JSONObject getNoticeLimits();

    int getNoticeState();

    JSONObject getNoticeConfig();

    JSONObject getActivityConfig();

    JSONObject getRenewConfig();

    JSONObject getGiftConfig();

    void openPadSetting(PadGridItem item);

    void showControlPanel(PadGridItem item);

    void showDialog(BaseDialog dialog, Bundle args, String tag);

    void openPad(PadBean pad, int position);

    void resetExpireNotice();

    void resetCouponNotice();

    /**
     * Called by the loading row to ask for the next page.
     */
    void loadMore();
}
