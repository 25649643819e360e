/*
 * Drives a RecyclerView of cloud phone rows followed by one footer that shows load-more progress.
 * The adapter keeps its own copy of the pad list. setData, clearAdapterData and setLoadMoreStatus
 * change that copy or the footer state and then refresh the whole list. onBindViewHolder fills
 * each row from its PadBean and uses the fragment's remaining time and time stamp to judge
 * renewal. Clicks pass a fast-click check and then go to the PadItemListener. The footer is
 * counted only while at least one pad is present.
 */
package com.brivitor.sdk.device.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.helper.PadIconHelper;
import com.brivitor.sdk.device.biz.PadNameHelper;
import com.brivitor.sdk.device.helper.PadStateHelper;
import com.brivitor.sdk.device.view.impl.PadListFragment;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.DateUtils;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.listener.SafeClickListener;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 云机列表适配器
 */
public class PadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //条目布局类型
    public static final int TOP_TYPE = 0;
    /**
     * The footer row sits at index padList.size(), and getItemViewType gives every other index
     * NOMAL_TYPE.
     */
    public static final int BOTTOM_TYPE = 1;
    public static final int NOMAL_TYPE = 2;

    //加载更多状态
    private int mLoadStatus = 1001;

    //云机数据集合
    private List<PadBean> padList;
    //云机列表页面
    private PadListFragment fragment;
    /**
     * Read from the fragment once in the constructor, so it is null if the fragment was not
     * attached at that moment.
     */
    private Context mContext;

    /**
     * Receives all row and footer callbacks; while it is null, taps are ignored.
     */
    private PadItemListener itemCheckListener;

    /**
     * Copies the given pads into a new list, so later changes to the caller's list do not reach
     * the adapter; pads must not be null.
     */
    public PadListAdapter(PadListFragment padFragment, List<PadBean> pads) {
        padList = new ArrayList<>();
        fragment = padFragment;
        mContext = fragment.getContext();
        this.padList.addAll(pads);
    }

    public void setPadItemCheckListener(PadItemListener padItemCheckListener) {
        this.itemCheckListener = padItemCheckListener;
    }

    /**
     * Replaces the list contents with pagePads and refreshes; a null pagePads throws after the old
     * contents are already cleared.
     */
    public void setData(List<PadBean> pagePads) {
        padList.clear();
        notifyDataSetChanged();
        this.padList.addAll(pagePads);
        notifyDataSetChanged();
    }

    /**
     * 设置加载更多的状态
     *
     * @param loadStatus 加载更多的状态
     */
    public void setLoadMoreStatus(int loadStatus) {
        // onBindViewHolder reads these footer states: 1001 shows the spinner, 1003 offers
        // tap-to-load and 1004 shows the end message. Any other value leaves the footer views as
        // they were.
        mLoadStatus = loadStatus;
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearAdapterData() {
        padList.clear();
        notifyDataSetChanged();
    }

    //最后一项是尾部，其余是普通item
    @Override
    public int getItemViewType(int position) {
        //尾部
        if (position == padList.size()) {
            // Example: with 5 pads, positions 0 to 4 are rows and position 5 is the footer.
            return BOTTOM_TYPE;
        }
        return NOMAL_TYPE;
    }


    /**
     * 加载不同的布局
     *
     * @param viewGroup ViewGroup
     * @param viewType  viewType
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == BOTTOM_TYPE) {
            // Any view type other than BOTTOM_TYPE gets a pad row.
            viewHolder = new BottomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.basic_footer_refresh, viewGroup, false));
        } else {
            viewHolder = new PadListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_layout_pad_list_item, viewGroup, false));
        }
        return viewHolder;
    }


    /**
     * 条目数目（含尾部）
     *
     * @return 数目
     */
    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so no lone footer appears; otherwise one slot is added for
        // the footer, so 5 pads give 6 items.
        return padList == null || padList.size() == 0 ? 0 : padList.size() + 1;
    }

    /**
     * 设置每一项
     *
     * @param viewHolder viewHolder
     * @param position   position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BottomViewHolder) {
            BottomViewHolder footerViewHolder = (BottomViewHolder) viewHolder;
            if (mLoadStatus == 1001) {
                footerViewHolder.mLoadingBar.setVisibility(View.VISIBLE);
                footerViewHolder.mTvLoadHint.setText("正在努力加载");
                // Footer holders are reused, so the load-next listener from the 1003 state has to
                // be cleared here.
                footerViewHolder.mFooterContentLayout.setOnClickListener(null);
            } else if (mLoadStatus == 1003) {
                footerViewHolder.mLoadingBar.setVisibility(View.GONE);
                footerViewHolder.mTvLoadHint.setText("点击加载更多");
                // Only in this state does a tap on the footer ask the listener for the next page.
                footerViewHolder.mFooterContentLayout.setOnClickListener(new SafeClickListener() {
                    @Override
                    public final void onSafeClick() {
                        if (itemCheckListener != null){
                            itemCheckListener.loadNextPager();
                        }
                    }
                });
            } else if (mLoadStatus == 1004) {
                footerViewHolder.mLoadingBar.setVisibility(View.GONE);
                footerViewHolder.mTvLoadHint.setText("我是有底线的");
                footerViewHolder.mFooterContentLayout.setOnClickListener(null);
            }
        } else {
            PadListViewHolder padListViewHolder = (PadListViewHolder) viewHolder;
            // The position is below padList.size() here, because the last position is bound to the
            // footer holder.
            final PadBean padItem = padList.get(position);
            // A null entry returns early and leaves the row showing whatever it held from its last
            // bind.
            if (padItem == null) {
                return;
            }
            padListViewHolder.mTvPadName.setText(PadNameHelper.getPadName(padItem));
            padListViewHolder.mIvPadState.setImageResource(PadIconHelper.getPadStateIcon(padItem.getPadGrade(), padItem.getPadType(), padItem.getIsFree()));


            // A pad is renewable only when the fragment is alive and the pad is enabled or has no
            // enable status. It also must not be granted (status "2") or grade "3". Then the
            // fragment's remaining time must exceed the whole minutes left before expiry.
            boolean isRenewable = false;
            if (ActivityUtil.isFragmentAlive(fragment)) {
                boolean isDisabled = padItem.getEnableStatus() != null && !"1".equals(padItem.getEnableStatus());
                boolean isGranted = "2".equals(padItem.getPadGrantStatus());
                boolean isGrade3 = "3".equals(padItem.getPadGrade());
                //判断续费的时候，是否可续费
                if (!isDisabled && !isGranted && !isGrade3) {
                    // Example: an expiry 7,200,000 after the fragment's time stamp gives 120
                    // minutes, so a remaining time of 180 makes the pad renewable and 90 does not.
                    isRenewable = fragment.getRemainingTime() > ((padItem.getExpireTime() - fragment.getTimeStamp()) / 60 / 1000);
                }
            }
            int stateRes = PadStateHelper.getStateDrawableRes(padItem, isRenewable);
            Drawable drawable = null;
            // A zero resource id means there is no state badge; the null drawable passed below
            // then removes any badge left on a reused row.
            if (stateRes != 0) {
                //存在状态
                drawable = mContext.getResources().getDrawable(stateRes);
                // Compound drawables draw only with bounds set, so the drawable is sized to its
                // minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            padListViewHolder.mTvPadName.setCompoundDrawables(null, null, drawable, null);
            TextView mTvRenewPad = padListViewHolder.mTvRenewPad;
            if (padItem != null) {
                boolean isShowRenewalBtn;
                //pad2 的云机，永远不展示续费按钮
                if ("2".equals(padItem.getPadGrantStatus())) {
                    LogUtil.d("pad2Item", "showOrHideRenewalBtn  9");
                    mTvRenewPad.setVisibility(View.GONE);
                } else {
                    String gradeStr = padItem.getPadGrade();
                    boolean e = "2".equals(gradeStr);
                    boolean v = "1".equals(gradeStr);
                    boolean g = "5".equals(gradeStr);
                    boolean u = "6".equals(gradeStr);
                    boolean s = "3".equals(gradeStr);
                    boolean t = "4".equals(gradeStr);
                    LogUtil.d("pad2Item", "showOrHideRenewalBtn, , v=" + v + ", g=" + g + ", s=" + s + ", e=" + e + ", t=" + t);
                    // Grades "1", "2", "5" and "6" show the renew button; grade "3" and grades
                    // outside "1" to "6" hide it.
                    isShowRenewalBtn = e || v || g || u;
                    if (isShowRenewalBtn) {
                        mTvRenewPad.setVisibility(View.VISIBLE);
                    } else {
                        if (s || !t) {
                            mTvRenewPad.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                LogUtil.d("pad2Item", "showOrHideRenewalBtn  1");
                mTvRenewPad.setVisibility(View.GONE);
            }

            padListViewHolder.mTvRenewPad.setText("续费");

            TextView leftTime = padListViewHolder.mTvPadRemainTime;
            String padDeadTime = padItem.getLeftTime();
            String status = padItem.getRecoveryStatus();
            // A recovery status of "0" marks an expired pad, and its label replaces any time text.
            if (!TextUtils.isEmpty(status) && "0".equals(status)) {
                //过期云机
                leftTime.setText("云手机已过期");
            } else {
                // Granted pads show the time from the fragment's time stamp to grantEndTime,
                // formatted by DateUtils; other pads show their own leftTime string.
                leftTime.setText("2".equals(padItem.getPadGrantStatus()) ? DateUtils.formatRemainTime(padItem.getGrantEndTime() - fragment.getTimeStamp()) : padDeadTime);
            }
            int colorId = R.color.device_manage_dialog_pad_remain_time_color;
            // Three or fewer online time units left switch the text to the yellow warning colour.
            if (padItem.getLeftOnlineTime() <= 3) {
                colorId = R.color.basic_brivitor_gradual_yellow_r;
            }
            //每次都赋值一下，解决复用问题
            leftTime.setTextColor(fragment.getResources().getColor(colorId));


            // 启用状态不为 "1" 时不可用
            final boolean isPadEnable = !TextUtils.equals(padItem.getEnableStatus(), "1");
            // Either flag greys out the control button here and makes onControlClick ignore the
            // tap.
            final boolean isMaintaining = (padItem.getMaintStatus() == 1);

            // A pad status of 0 counts as a fault. The control button then becomes a fault-replace
            // button if the pad allows it, and is hidden otherwise.
            boolean isError = (padItem.getPadStatus() == 0);
            final boolean isShowRenewalBtn1 = "1".equals(padItem.getIsShowPadRenewalBtn());
            TextView control = padListViewHolder.mTvControlPad;
            control.setText("控制");
            // Text and visibility are reset first because the fault branch below may have changed
            // them on a reused row.
            control.setVisibility(View.VISIBLE);
            //如果是禁用的就设置
            if (isPadEnable || isMaintaining) {
                control.setBackground(mContext.getResources().getDrawable(R.drawable.device_bg_stroke_grey_10));
                control.setTextColor(mContext.getResources().getColor(R.color.basic_bg_gray));
            } else {
                if (isError) {
                    //当前云机异常
                    if (isShowRenewalBtn1) {
                        control.setText("故障更换");
                    } else {
                        control.setVisibility(View.GONE);
                    }

                    control.setBackground(mContext.getResources().getDrawable(R.drawable.device_bg_stroke_blue_10));
                    control.setTextColor(mContext.getResources().getColor(R.color.device_pad_list_control_btn_color));
                } else {
                    control.setBackground(mContext.getResources().getDrawable(R.drawable.device_bg_stroke_blue_10));
                    control.setTextColor(mContext.getResources().getColor(R.color.device_pad_list_control_btn_color));
                }
            }


            // The handler gets the flags computed in this bind, so what a tap does matches what
            // the button shows.
            control.setOnClickListener(view -> onControlClick(isPadEnable, isMaintaining, isError, isShowRenewalBtn1, padItem, position, view));
            //云机管理
            padListViewHolder.mIvPadManage.setOnClickListener(view -> onManageClick(padItem, view));
            //续费
            padListViewHolder.mTvRenewPad.setOnClickListener(view -> onRenewClick(padItem, view));
        }

    }


    private void onRenewClick(PadBean padItem, View view) {
        // Rapid repeat taps are dropped by ClickUtil before any callback runs.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (itemCheckListener != null) {
            itemCheckListener.onRenewPad(padItem);
        }
    }

    //点击管理处理事件
    private void onManageClick(PadBean padItem, View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (itemCheckListener != null) {
            itemCheckListener.onManagePad(padItem);
        }
    }

    //点击控制处理事件
    private void onControlClick(boolean isEnable, boolean isMaint, boolean isError, boolean isShowRenewalBtn, PadBean padItem, int padPosition, View view) {
        // A tap counts only when a listener exists and the pad is neither disabled nor in
        // maintenance. A faulty pad calls onFaultReplace only if replacement is allowed. A healthy
        // pad reports its adapter position to onControlPad.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (itemCheckListener != null && !isEnable && !isMaint) {
            if (isError) {
                //当前云机异常
                if (isShowRenewalBtn) {
                    itemCheckListener.onFaultReplace(padItem);
                }
            } else {
                itemCheckListener.onControlPad(padPosition);
            }

        }
    }


    /**
     * 用于布局加载更多时的更新时候
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder {
        /**
         * 加载提示布局
         */
        @BindView(R2.id.footer_content)
        public RelativeLayout mFooterContentLayout;
        /**
         * 加载的ProgressBar
         */
        @BindView(R2.id.loading_Bar)
        public ProgressBar mLoadingBar;
        /**
         * 加载文字
         */
        @BindView(R2.id.tv_load_hint)
        public TextView mTvLoadHint;

        public BottomViewHolder(View view) {
            super(view);
            // Fills the three annotated footer fields from the inflated footer layout.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 处理云机列表项的控件初始化和绑定
     */
    public class PadListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.icon_pad_state)
        ImageView mIvPadState;

        @BindView(R2.id.tv_pad_name)
        TextView mTvPadName;

        @BindView(R2.id.tv_pad_remain_time)
        TextView mTvPadRemainTime;

        @BindView(R2.id.iv_pad_manage)
        ImageView mIvPadManage;

        @BindView(R2.id.tv_control_pad)
        TextView mTvControlPad;

        @BindView(R2.id.tv_renew_pad)
        TextView mTvRenewPad;

        @BindView(R2.id.ll_pad_info)
        LinearLayout mLlPadInfo;

        //云机list条目view
        View mView;

        public PadListViewHolder(View itemView) {
            super(itemView);
            //引用布局赋值
            this.mView = itemView;
            //初始化绑定控件
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the list screen. loadNextPager is called from the footer in state 1003. The
     * other four methods are called from the row click handlers after the fast-click check.
     */
    public interface PadItemListener {

        /**
         * 回调调用控制方法的云机位置信息
         * @param padPosition 云机位置
         */
        void onControlPad(int padPosition);

        /**
         * 加载下一页云机信息
         */
        void loadNextPager();

        /**
         * 故障更换
         * @param bean 云机信息数据
         */
        void onFaultReplace(PadBean bean);

        /**
         * 管理云机
         * @param padBean 云机信息数据
         */
        void onManagePad(PadBean padBean);

        /**
         * 续费
         * @param padBean 云机信息数据
         */
        void onRenewPad(PadBean padBean);
    }


}
