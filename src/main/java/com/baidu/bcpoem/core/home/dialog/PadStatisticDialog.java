/*
 * Shows a reminder dialog listing up to four kinds of pad status, each as an icon plus a label
 * with its count, built from a PadStatisticInfoBean passed in the arguments bundle.
 * onActivityCreated reads the bean, then fills slots in order through setStatItem, which also
 * switches rows and slots between visible and hidden. The dialog dismisses itself when the bean is
 * missing or every list is empty. The bean is written back to the arguments in onDestroyView and
 * to the saved state in onSaveInstanceState, both under the same key.
 */
package com.baidu.bcpoem.core.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.bean.PadStatisticInfoBean;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class PadStatisticDialog extends BaseDialog {
    /**
     * Bean being shown; it stays null until onActivityCreated reads it from the arguments.
     */
    public PadStatisticInfoBean statisticInfo;
    /**
     * Bundle key shared by getArgumentsBundle, onActivityCreated, onDestroyView and
     * onSaveInstanceState.
     */
    public static final String PAD_STATISTIC_BEAN = "PAD_STATISTIC_BEAN";
    @BindView(R2.id.title_content)
    public TextView mTitleContent;
    @BindView(R2.id.iv_pad_stat_1)
    public ImageView mIvPadStat1;
    @BindView(R2.id.tv_pad_stat_1)
    public TextView mTvPadStatName1;
    @BindView(R2.id.iv_pad_stat_2)
    public ImageView mIvPadStat2;
    @BindView(R2.id.tv_pad_stat_2)
    public TextView mTvPadStatName2;
    @BindView(R2.id.rl_pad_stat_2)
    public RelativeLayout mRlPadStat2;
    /**
     * Spacer shown together with slot 2 and hidden when only slot 1 is used.
     */
    @BindView(R2.id.v_weight)
    public View mViewWeight;
    @BindView(R2.id.iv_pad_stat_3)
    public ImageView mIvPadStat3;
    @BindView(R2.id.tv_pad_stat_3)
    public TextView mTvPadStatName3;
    @BindView(R2.id.rl_pad_stat_3)
    public RelativeLayout mRlPadStat3;
    @BindView(R2.id.iv_pad_stat_4)
    public ImageView mIvPadStat4;
    @BindView(R2.id.tv_pad_stat_4)
    public TextView mTvPadStatName4;
    @BindView(R2.id.rl_pad_stat_4)
    public RelativeLayout mRlPadStat4;
    /**
     * Second row holding slots 3 and 4; it stays hidden unless a third item is set.
     */
    @BindView(R2.id.ll_bottom_content)
    public LinearLayout mLlBottomContent;

    /**
     * Fills slot pos (1 to 4) with an icon and label and sets visibility so only used slots show;
     * any other pos changes nothing. Calls must go 1, 2, 3, 4 in order, because each later call
     * overrides what earlier ones hid. For example, with three items, slot 1 hides slot 2, the
     * spacer and the bottom row, slot 2 shows itself and the spacer, and slot 3 shows the bottom
     * row.
     */
    public final void setStatItem(int pos, int iconId, String statName) {
        switch (pos) {
            case 1:
                mIvPadStat1.setImageResource(iconId);
                mTvPadStatName1.setText(statName);
                mLlBottomContent.setVisibility(View.GONE);
                mRlPadStat2.setVisibility(View.GONE);
                mViewWeight.setVisibility(View.GONE);
                break;
            case 2:
                mIvPadStat2.setImageResource(iconId);
                mTvPadStatName2.setText(statName);
                mLlBottomContent.setVisibility(View.GONE);
                mRlPadStat2.setVisibility(View.VISIBLE);
                mViewWeight.setVisibility(View.VISIBLE);
                break;
            case 3:
                mIvPadStat3.setImageResource(iconId);
                mTvPadStatName3.setText(statName);
                mLlBottomContent.setVisibility(View.VISIBLE);
                mRlPadStat3.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps slot 4's space in the bottom row until a fourth
                // item makes it visible.
                mRlPadStat4.setVisibility(View.INVISIBLE);
                break;
            case 4:
                mIvPadStat4.setImageResource(iconId);
                mTvPadStatName4.setText(statName);
                mRlPadStat4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Wraps the bean under PAD_STATISTIC_BEAN; the caller sets the result as this dialog's
     * arguments so that onActivityCreated can read it.
     */
    public Bundle getArgumentsBundle(PadStatisticInfoBean statisticInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAD_STATISTIC_BEAN, statisticInfoBean);
        return bundle;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_pad_statistic;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void initBefore() {
        // requestWindowFeature only takes effect before the dialog's content is set, so it has to
        // run in this early hook.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //使背景成透明
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            //设置宽度
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            statisticInfo = (PadStatisticInfoBean) bundle.getSerializable(PAD_STATISTIC_BEAN);
        }
        // Also covers a missing arguments bundle, since statisticInfo then stays null.
        if (statisticInfo == null) {
            //数据不对直接关掉弹框
            dismiss();
            return;
        }
        // Next free slot; each non-empty list takes one and advances it, so slots fill without
        // gaps. For example, with only the maintenance and fault lists non-empty, maintenance goes
        // to slot 1, fault to slot 2, and pos ends at 3.
        int pos = 1;
        mTitleContent.setText("温馨提示");
        if (statisticInfo.getDisablePadList() != null && statisticInfo.getDisablePadList().size() > 0) {
            setStatItem(pos, R.drawable.app_icon_disabled_pad, String.format("禁用设备(%d)", statisticInfo.getDisablePadList().size()));
            pos++;
        }
        if (statisticInfo.getMaintInstances() != null && statisticInfo.getMaintInstances().size() > 0) {
            setStatItem(pos, R.drawable.app_icon_maintaining_pad, String.format("设备维护(%d)", statisticInfo.getMaintInstances().size()));
            pos++;
        }
        if (statisticInfo.getExpireInstances() != null && statisticInfo.getExpireInstances().size() > 0) {
            setStatItem(pos, R.drawable.app_icon_expire_pad, String.format("到期设备(%d)", statisticInfo.getExpireInstances().size()));
            pos++;
        }
        if (statisticInfo.getFaultInstances() != null && statisticInfo.getFaultInstances().size() > 0) {
            setStatItem(pos, R.drawable.app_icon_offline_pad, String.format("设备故障(%d)", statisticInfo.getFaultInstances().size()));
            pos++;
        }
        //如果没有任何状态提醒，那么关闭弹框
        if (pos == 1) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Writing the bean back keeps it in the arguments, so a later view creation reads the same
        // data.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putSerializable(PAD_STATISTIC_BEAN, statisticInfo);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putSerializable(PAD_STATISTIC_BEAN, statisticInfo);
        }
    }

    /**
     * Bound to the ok button through the generated binding's debouncing listener.
     */
    @OnClick(R2.id.ok)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ok) {
            // Extra guard against repeated taps; it returns without closing the dialog.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (getDialog() != null)
                getDialog().dismiss();
        }
    }
}
