package com.brivitor.sdk.device.biz.padgrid;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.PadBean;

/** What a grid pad item needs from the list that holds it. */
public interface ItemContext {

    long timeStamp();

    long remainingTime();

    long bindInterval();

    long remindInterval();

    int remindCount();

    DeviceBean getDevice();

    PadAnimatorHelper getPadAnimatorHelper();

    void setTimeStamp(long timeStamp);

    boolean isSurvival();

    void updatePadItemInfo(PadBean padBean, int position);

    void removePadItem(PadBean padBean, int position);

    void refreshData();

    void showDialog(DialogFragment dialogFragment, Bundle bundle, String tag);

    void realJump2Play(PadBean padBean, long timeStamp);

    void jump2Purchase(PadBean padBean);

    void clickManagePanel(PadItem padItem);

    boolean isItemResume();
}
