package com.brivitor.sdk.device.biz.padgrid;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.brivitor.sdk.basic.bean.PadBean;

/** What the controllers of one grid pad item call back on the item. */
public interface PadGridContext {

    PadBean getPadBean();

    boolean isSurvival();

    void setNoticeViewGone();

    void showNoticeView(int bgRes, String text);

    void showDialog(DialogFragment dialogFragment, Bundle bundle, String tag);

    void startControl(PadBean padBean, boolean fromUser);

    void jump2Purchase(PadBean padBean);

    void realJump2Play(PadBean padBean, long userPadId);

    void updatePadInfo(String userPadId, boolean recheck, boolean fromUser);

    void recheckEnterControl(String padCode, long userPadId, boolean fromUser);
}
