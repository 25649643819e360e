/*
 * Drives the play screen's video quality control. It labels the quality button from the host
 * fragment's stored mPlayQuality (0 高清, 1 普通, 2 高速, 3 极速, 4 自动), opens VideoQualityDialog on a
 * tap, and applies the choice the dialog reports back. A selection writes mPlayQuality, asks the
 * fragment to switch quality, saves the choice per user in SpHelper and updates the label. The
 * qualityAuto flag is set when auto (4) is chosen or loaded, and toastQualityChanged reads it to
 * put 自动- in front of its message. On stop, the current quality and a control mode derived from
 * PAD_USE_MODE are sent as a statistics event.
 */
package com.brivitor.sdk.device.biz.play.videoquality;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.dialog.VideoQualityDialog;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

/**
 * 画质Presenter
 */
public final class VideoQualityPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel>
        implements VideoQualityDialog.VideoQualityListener {

    /**
     * 自动画质
     */
    private boolean qualityAuto = false;

    /**
     * 第一次弹出画质提示框
     */
    public boolean firstShowQualityTips = true;

    /**
     * 初始化创建View
     *
     * @param inflater  LayoutInflater
     * @param container View
     * @param bundle    Bundle
     */
    @Override
    public final void onCreateView(LayoutInflater inflater, View container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        //设置画质点击事件
        mHostFragment.mLayoutVideoQuality.setOnClickListener(v -> onQualityClicked(v));
        //自动画质
        if (mHostFragment.dataHolder().mPlayQuality == 4) {
            // The flag is only set when the stored quality is auto. It is never cleared here, so
            // otherwise it keeps its false default.
            qualityAuto = true;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Quality is read at stop time, so the event reports whatever was last applied, for
        // example 4 while auto is active.
        String pictureQuality = String.valueOf(mHostFragment.dataHolder().mPlayQuality);
        int padUseMode = (int) SpHelper.get(mContext, "PAD_USE_MODE", 0);
        //根据使用模式映射上报的控制模式
        String controlMode = "2";
        // PAD_USE_MODE 0 maps to control mode 2, 1 maps to 3 and 2 maps to 1. Any other stored
        // value keeps the default 2.
        if (padUseMode == 0) {
            controlMode = "2";
        } else if (padUseMode == 1) {
            controlMode = "3";
        } else if (padUseMode == 2) {
            controlMode = "1";
        }
        // The event carries the pad code plus both values as strings; a pad in use mode 1 with
        // quality 0 reports pictureQuality 0 and controlMode 3.
        JSONObject param = new JSONObject();
        param.put("padCode", mHostFragment.dataHolder().mPadCode);
        param.put("pictureQuality", pictureQuality);
        param.put("controlMode", controlMode);
        StatisticsHelper.report("PicQualityAndControlMode", param);
    }

    /**
     * 设置第一次弹出画质提示框
     *
     * @param first 是否第一次
     */
    public final void setFirstShowQualityTips(boolean first) {
        firstShowQualityTips = true;
    }

    /**
     * 设置专业画质
     */
    public final void setProfessionalQuality() {
        // The button is labelled from mPlayQuality, and values outside 0 to 4 leave the text
        // unchanged. Only 4 touches qualityAuto, setting it true without ever resetting it.
        TextView textView = mHostFragment.mTvVideoQuality;
        switch (mHostFragment.dataHolder().mPlayQuality) {
            case 0:
                textView.setText("高清");
                break;
            case 1:
                textView.setText("普通");
                break;
            case 2:
                textView.setText("高速");
                break;
            case 3:
                textView.setText("极速");
                break;
            case 4:
                textView.setText("自动");
                qualityAuto = true;
                break;
        }
    }

    /**
     * 显示画质弹窗
     */
    public final void showQualityDialog() {
        // A new dialog is made on each call; registering this presenter as its listener routes the
        // user's pick back to onVideoQualitySelected.
        VideoQualityDialog videoQualityDialog = new VideoQualityDialog();
        videoQualityDialog.listener = this;
        videoQualityDialog.show(mHostFragment.getFragmentManager(), "VideoQualityDialog");
    }

    /**
     * 画质选择回调
     *
     * @param value 画质类型
     */
    @Override
    public final void onVideoQualitySelected(int value) {
        // The preference key is the stored userId followed by radioGroupChecked, so each user
        // keeps their own choice; userId 42 gives the key 42radioGroupChecked.
        String quality = SpHelper.get(mContext, "userId", 0) + "radioGroupChecked";
        // Each case applies the quality first, then saves it and updates the label. Only 4 passes
        // true, so only the auto choice leaves qualityAuto set, and values other than 0 to 4
        // change nothing.
        switch (value) {
            case 0:
                applyQuality(0, false);
                SpHelper.put(mContext, quality, 0);
                setQualityText("高清");
                break;
            case 1:
                applyQuality(1, false);
                SpHelper.put(mContext, quality, 1);
                setQualityText("普通");
                break;
            case 2:
                applyQuality(2, false);
                SpHelper.put(mContext, quality, 2);
                setQualityText("高速");
                break;
            case 3:
                applyQuality(3, false);
                SpHelper.put(mContext, quality, 3);
                setQualityText("极速");
                break;
            case 4:
                applyQuality(4, true);
                SpHelper.put(mContext, quality, 4);
                setQualityText("自动");
                break;
        }
    }

    public final void toastQualityChanged(int qualityValue) {
        // No toast is shown until the host reports it has started, and firstShowQualityTips is not
        // touched then, so the first change reported after start is still silent.
        if (!mHostFragment.isStartFlag()) {
            return;
        }

        String qualityValueStr = "自动";
        // 1 maps to 高清, 2 to 普通, 3 to 高速 and 4 to 极速, with 自动- in front while qualityAuto is set;
        // any other value shows just 自动. For example, 2 with auto on gives 自动-普通.
        switch (qualityValue) {
            case 1:
                qualityValueStr = qualityAuto ? "自动-高清" : "高清";
                break;
            case 2:
                qualityValueStr = qualityAuto ? "自动-普通" : "普通";
                break;
            case 3:
                qualityValueStr = qualityAuto ? "自动-高速" : "高速";
                break;
            case 4:
                qualityValueStr = qualityAuto ? "自动-极速" : "极速";
                break;
        }

        // The first call while the flag is true only clears it, so the initial quality report
        // gives no toast; every later call after start shows one.
        if (!firstShowQualityTips) {
            ToastHelper.show("已将画质调整为 " + qualityValueStr, mHostFragment.getDirection());
        }
        firstShowQualityTips = false;
    }

    private void onQualityClicked(View v) {
        // Taps are ignored while the line-switch dialog is up; otherwise the quality dialog opens
        // and the function dialog is hidden.
        if (mHostFragment.isSwitchLineDialogShowing()) {
            return;
        }
        showQualityDialog();
        mHostFragment.hideFunctionDialog();
    }

    private void setQualityText(String qualityString) {
        mHostFragment.mTvVideoQuality.setText(qualityString);
    }

    private void applyQuality(int playQuality, boolean isAutoChanged) {
        // mPlayQuality is written before the fragment switches, so the data holder already has the
        // new value when setVideoQuality runs. qualityAuto ends up equal to isAutoChanged.
        mHostFragment.dataHolder().mPlayQuality = playQuality;
        if (isAutoChanged) {
            qualityAuto = isAutoChanged;
        } else {
            qualityAuto = false;
        }
        mHostFragment.setVideoQuality(playQuality);
    }

    public final void initQualityUi(boolean quality) {
        // Broad padding is applied as left and right margins. The cast needs the quality layout to
        // sit in a LinearLayout, or a ClassCastException is thrown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHostFragment.mLayoutVideoQuality.getLayoutParams();
        layoutParams.setMargins((int) mHostFragment.getResources().getDimension(R.dimen.padding_broad), 0, (int) mHostFragment.getResources().getDimension(R.dimen.padding_broad), 0);
        mHostFragment.mLayoutVideoQuality.setLayoutParams(layoutParams);
        // When enabled, the button gets the theme stroke and the obvious text colour. When
        // disabled, it gets the grey 67686e look and the layout stops taking clicks.
        if (quality) {
            mHostFragment.mLayoutVideoQuality.setEnabled(true);
            mHostFragment.mTvVideoQuality.setBackgroundResource(R.drawable.device_stroke_rect_theme);
            mHostFragment.mTvVideoQuality.setTextColor(mHostFragment.getResources().getColor(R.color.base_text_common_obvious_color));
        } else {
            mHostFragment.mLayoutVideoQuality.setEnabled(false);
            mHostFragment.mTvVideoQuality.setBackgroundResource(R.drawable.basic_bg_fillet_transparency_side_67686e);
            mHostFragment.mTvVideoQuality.setTextColor(mHostFragment.getResources().getColor(R.color.basic_color_67686e));
        }

        // The label is only refreshed when enabled, and an unknown quality value writes an empty
        // label.
        if (quality) {
            String str = "";
            switch (mHostFragment.dataHolder().mPlayQuality) {
                case 0:
                    str = "高清";
                    break;
                case 1:
                    str = "普通";
                    break;
                case 2:
                    str = "高速";
                    break;
                case 3:
                    str = "极速";
                    break;
                case 4:
                    str = "自动";
                    break;
            }
            mHostFragment.mTvVideoQuality.setText(str);
        }
    }
}
