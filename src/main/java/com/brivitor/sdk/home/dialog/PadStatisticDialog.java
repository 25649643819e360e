/*
 * Shows a dialog summarising pads in four states: disabled, in maintenance, expired and faulty. A
 * PadStatisticInfoBean arrives in the arguments under PAD_STATISTIC_BEAN. onActivityCreated reads
 * the bean and fills one slot per non-empty list, in that fixed order. It dismisses the dialog
 * when the bean is missing or all four lists are empty. The slots form a top row of two and a
 * bottom row of two, and the showStat methods switch rows and the spacer on or off as each slot
 * fills. The OK button closes the dialog.
 */
package com.brivitor.sdk.home.dialog;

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

import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.bean.PadStatisticInfoBean;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

public class PadStatisticDialog extends BaseDialog {
    /**
     * Set from the arguments in onActivityCreated; written into the saved state and back into the
     * arguments when the view is destroyed.
     */
    private PadStatisticInfoBean mPadStatisticBean;
    /**
     * Key shared by getArgumentsBundle, onActivityCreated, onSaveInstanceState and onDestroyView.
     */
    public final static String PAD_STATISTIC_BEAN = "PAD_STATISTIC_BEAN";
    @BindView(3889)
    TextView mTitleContent;
    @BindView(3741)
    RelativeLayout mRlPadStat1;
    @BindView(3303)
    ImageView mIvPadStat1;
    @BindView(4050)
    TextView mTvPadStatName1;
    @BindView(3742)
    RelativeLayout mRlPadStat2;
    @BindView(3304)
    ImageView mIvPadStat2;
    @BindView(4051)
    TextView mTvPadStatName2;
    @BindView(4163)
    View mViewWeight;
    @BindView(3395)
    LinearLayout mLlBottomContent;
    @BindView(3743)
    RelativeLayout mRlPadStat3;
    @BindView(3305)
    ImageView mIvPadStat3;
    @BindView(4052)
    TextView mTvPadStatName3;
    @BindView(3744)
    RelativeLayout mRlPadStat4;
    @BindView(3306)
    ImageView mIvPadStat4;
    @BindView(4053)
    TextView mTvPadStatName4;

    /**
     * Builds a bundle in the form onActivityCreated reads: the bean stored as Serializable under
     * PAD_STATISTIC_BEAN.
     */
    public Bundle getArgumentsBundle(PadStatisticInfoBean padStatisticInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAD_STATISTIC_BEAN, padStatisticInfoBean);
        return bundle;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putSerializable(PAD_STATISTIC_BEAN, mPadStatisticBean);
        }
    }

    @Override
    public void initBefore() {
        // Drops the title bar, then gives the window a transparent background and content width;
        // the window steps are skipped when getWindow returns null.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_pad_statistic;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPadStatisticBean = (PadStatisticInfoBean) bundle.getSerializable(PAD_STATISTIC_BEAN);
        }
        // A missing bundle or bean closes the dialog before any view is touched.
        if (mPadStatisticBean == null) {
            dismiss();
            return;
        }
        mTitleContent.setText("温馨提示");
        // index is the next free slot, from 1 to 4; each non-empty list takes one slot and
        // advances it, so slots fill without gaps. Example: only maintenance (3 pads) and fault (1
        // pad) are non-empty, so maintenance fills slot 1, fault fills slot 2, and index ends at
        // 3.
        int index = 1;
        //disabled
        if (mPadStatisticBean.getDisablePadList() != null && mPadStatisticBean.getDisablePadList().size() > 0) {
            showStatItem(index, R.drawable.app_icon_disabled_pad, String.format("禁用设备(%d)", mPadStatisticBean.getDisablePadList().size()));
            index++;
        }
        //maintenance
        if (mPadStatisticBean.getMaintPadList() != null && mPadStatisticBean.getMaintPadList().size() > 0) {
            showStatItem(index, R.drawable.app_icon_maintaining_pad, String.format("设备维护(%d)", mPadStatisticBean.getMaintPadList().size()));
            index++;
        }
        //expire
        if (mPadStatisticBean.getExpirePadList() != null && mPadStatisticBean.getExpirePadList().size() > 0) {
            showStatItem(index, R.drawable.app_icon_expire_pad, String.format("到期设备(%d)", mPadStatisticBean.getExpirePadList().size()));
            index++;
        }
        //fault
        if (mPadStatisticBean.getFaultPadList() != null && mPadStatisticBean.getFaultPadList().size() > 0) {
            showStatItem(index, R.drawable.app_icon_offline_pad, String.format("设备故障(%d)", mPadStatisticBean.getFaultPadList().size()));
            index++;
        }
        // index still at 1 means no list had any pad, so there is nothing to show.
        if (index == 1) {
            dismiss();
        }
    }

    private void showStatItem(int index, int iconId, String content) {
        // index is at most 4 here since there are only four categories; the default case does
        // nothing.
        switch (index) {
            case 1:
                showStatFirst(iconId, content);
                break;
            case 2:
                showStatSecond(iconId, content);
                break;
            case 3:
                showStatThird(iconId, content);
                break;
            case 4:
                showStatFourth(iconId, content);
                break;
            default:
                break;
        }
    }

    /**
     * Slot 1 assumes it is alone: it hides the second slot, the spacer and the whole bottom row.
     * Later slots undo parts of this, which is why slots must fill in order.
     */
    private void showStatFirst(int iconId, String content) {
        mIvPadStat1.setImageResource(iconId);
        mTvPadStatName1.setText(content);
        mLlBottomContent.setVisibility(View.GONE);
        mRlPadStat2.setVisibility(View.GONE);
        mViewWeight.setVisibility(View.GONE);
    }

    private void showStatSecond(int iconId, String content) {
        mIvPadStat2.setImageResource(iconId);
        mTvPadStatName2.setText(content);
        mLlBottomContent.setVisibility(View.GONE);
        // Shows the second slot and the spacer between the two top slots; the bottom row stays
        // hidden until a third slot fills.
        mRlPadStat2.setVisibility(View.VISIBLE);
        mViewWeight.setVisibility(View.VISIBLE);
    }

    private void showStatThird(int iconId, String content) {
        mIvPadStat3.setImageResource(iconId);
        mTvPadStatName3.setText(content);
        mLlBottomContent.setVisibility(View.VISIBLE);
        mRlPadStat3.setVisibility(View.VISIBLE);
        // Slot 4 is INVISIBLE rather than GONE, so it keeps its space in the bottom row while
        // empty; showStatFourth makes it visible if a fourth list is non-empty.
        mRlPadStat4.setVisibility(View.INVISIBLE);
    }

    private void showStatFourth(int iconId, String content) {
        mIvPadStat4.setImageResource(iconId);
        mTvPadStatName4.setText(content);
        mRlPadStat4.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Writes the bean back into the arguments before the view goes, so a later
        // onActivityCreated finds it there again.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putSerializable(PAD_STATISTIC_BEAN, mPadStatisticBean);
        }
        super.onDestroyView();
    }

    @OnClick(3596)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ok) {
            // Taps that ClickUtil.isFastClick flags are ignored, on top of the debouncing listener
            // the binding sets.
            if (ClickUtil.isFastClick())
                return;
            // getDialog can return null, so dismiss is called only when a dialog exists.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }
}
