/*
 * Displays the user's cloud phones as a RecyclerView list with a footer row that shows the paging
 * state. Pad rows show the name, an icon chosen by union type, one status badge picked by
 * priority, the remaining or granted time and the control, renew and manage buttons. The footer
 * shows loading, a tap-to-load-more prompt or an end-of-list message, depending on loadMoreStatus.
 * Every click handler uses itemCheckListener, cast to PadListHost.ItemListener, whose owner
 * supplies the fragment, the context and the selectedPad field. Until setPadItemCheckListener is
 * called, taps on the manage, renew, control and footer views do nothing.
 */
package com.baidu.bcpoem.core.device.adapter;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.biz.padlist.PadListHost;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.BaseDialogFragment;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.bcpoem.core.device.dialog.DevManageDialog;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TOP_TYPE = 0;
    public static final int BOTTOM_TYPE = TOP_TYPE + 1;
    public static final int NORMAL_TYPE = TOP_TYPE + 2;
    /**
     * The footer handles three values: 1001 shows the spinner, 1003 offers a tap to load more and
     * 1004 shows the end message; any other value leaves the footer as it was last drawn.
     */
    public int loadMoreStatus = 1001;
    public PadListFragment fragment;
    public Context context;
    /**
     * The adapter keeps its own list and copies the caller's items into it, so later changes to
     * the caller's list do not show until setData.
     */
    public List<PadBean> padList = new ArrayList<>();
    /**
     * Must be a PadListHost.ItemListener, since every click handler casts it to that type.
     */
    public PadItemCheckListener itemCheckListener;

    public PadListAdapter(PadListFragment fragment, List<PadBean> padList) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.padList.addAll(padList);
    }

    public void clearAdapterData() {
        padList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, so no footer appears; otherwise the footer is one
        // extra row, so 3 pads give 4 rows with the footer at position 3.
        return padList != null && padList.size() != 0 ? padList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The row just past the last pad is the footer, and every earlier position is a pad row.
        if (position == padList.size()) {
            return BOTTOM_TYPE;
        }
        return NORMAL_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BottomViewHolder) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // In the loading and end states the click listener is cleared so a tap handler left
            // over from the load-more state is removed.
            if (loadMoreStatus == 1001) {
                bottomViewHolder.mLoadingBar.setVisibility(View.VISIBLE);
                bottomViewHolder.mTvLoadHint.setText("正在努力加载");
                bottomViewHolder.mFooterContentLayout.setOnClickListener(null);
            } else if (loadMoreStatus == 1003) {
                bottomViewHolder.mLoadingBar.setVisibility(View.GONE);
                bottomViewHolder.mTvLoadHint.setText("点击加载更多");
                // Only the load-more state makes the footer tappable; the tap asks the owner's
                // fragment for the next page.
                bottomViewHolder.mFooterContentLayout.setOnClickListener(new OnNotDoubleClickListener() {
                    @Override
                    public void onNotDoubleClick(View v) {
                        if (itemCheckListener != null) {
                            PadListFragment fragment = PadListHost.getFragment(((PadListHost.ItemListener) itemCheckListener).owner);
                            fragment.loadNextPage();
                        }
                    }
                });
            } else if (loadMoreStatus == 1004) {
                bottomViewHolder.mLoadingBar.setVisibility(View.GONE);
                bottomViewHolder.mTvLoadHint.setText("我是有底线的");
                bottomViewHolder.mFooterContentLayout.setOnClickListener(null);
            }
        } else {
            PadListViewHolder padListViewHolder = (PadListViewHolder) holder;
            final PadBean padBean = padList.get(position);
            // A null entry keeps whatever the recycled holder showed before.
            if (padBean == null) {
                return;
            }
            // 设置云机名称
            TextView mTvPadName = padListViewHolder.mTvPadName;
            mTvPadName.setText(ActivationHelper.getPadDisplayName(padBean));

            // 设置云机图片
            if (padBean.getUnionType() == 1) {
                // Pads with union type 1 use a bundled icon picked by grade name; all others load
                // an icon from the pad's icon data.
                padListViewHolder.mIvPadState.setImageResource(PadLevelHelper.getPadSmallIcon(padBean.getGradeName()));
            } else {
                padListViewHolder.mIvPadState.setImageURI(PadLevelHelper.getPadSmallIconUri(padBean.getIcons()));
            }

            boolean islt24hState = false;//标题右侧状态栏显示紧急过期图片标识符
            // The near-expiry flag is worked out only while the fragment is alive, and only for
            // pads that are neither disabled nor granted to this user; in this check a null enable
            // status does not count as disabled.
            if (LifeCycleChecker.isFragmentSurvival(fragment)) {
                boolean isDisabled = (padBean.getEnableStatus() != null && !"1".equals(padBean.getEnableStatus()));
                boolean isGranted = "2".equals(padBean.getPadGrantStatus());
                if (!isDisabled && !isGranted) {
                    long expireTime = padBean.getExpireTimeLong();
                    long remainingTime = fragment.getRemainingTime();
                    // The flag is set when the fragment's remaining-time value is greater than the
                    // pad's expiry time; for example 5000 against 4000 sets it.
                    islt24hState = remainingTime > expireTime;
                }
            }
            // Here any enable status other than "1", including null, counts as disabled.
            boolean isDisabled = TextUtils.equals(padBean.getEnableStatus(), "1") ? false : true;
            boolean isRepairing = padBean.getMaintStatus() == 1 ? true : false;
            boolean isOffline = padBean.getPadStatus() == 0 ? true : false;
            //---》设置启用状态，维修状态，是否紧急 图片
            int drawableID = 0;
            // Only one badge is shown, taken from the first match in this order: disabled,
            // repairing, near-expiry, offline, granted, granting. A pad that is both offline and
            // granted therefore shows the offline badge.
            if (isDisabled) {//禁用状态
                drawableID = R.drawable.device_icon_pad_disabled_status;
            } else if (isRepairing) {//维修状态
                drawableID = R.drawable.device_icon_pad_maintaining_status;
            } else if (islt24hState) {//紧急状态
                drawableID = R.drawable.device_icon_pad_normal_status;
            } else if (isOffline) {//离线状态
                drawableID = R.drawable.device_icon_pad_offline_status;
            } else if ("2".equals(padBean.getPadGrantStatus())) {//授权状态，
                drawableID = R.drawable.device_icon_pad_authorized_status;
            } else if ("1".equals(padBean.getPadGrantStatus())) {//授权中状态，
                drawableID = R.drawable.device_icon_pad_authorization_status;
            }

            // With no match the drawable stays null, which also clears a badge left on a recycled
            // row.
            Drawable tmp = null;
            if (drawableID != 0) {
                tmp = context.getResources().getDrawable(drawableID);
                tmp.setBounds(0, 0, tmp.getMinimumWidth(), tmp.getMinimumHeight());
            }
            mTvPadName.setCompoundDrawables(null, null, tmp, null);

            // 设置续费按钮文案
            TextView mTvRenewPad = padListViewHolder.mTvRenewPad;
            // Pads granted to this user by someone else hide the renew button; any other status
            // shows it again, since holders are reused.
            if ("2".equals(padBean.getPadGrantStatus())) {//被授权人员，无法显示续费按钮
                Rlog.d("pad2Item", "showOrHideRenewalBtn  9");
                mTvRenewPad.setVisibility(View.GONE);
            } else {
                mTvRenewPad.setVisibility(View.VISIBLE);
            }
            setRenewText(mTvRenewPad);
            TextView mTvPadRemainTime = padListViewHolder.mTvPadRemainTime;
            String leftTime = padBean.getLeftTime();
            // 如果回收状态码 已经回收 直接按照回收状态 更改文案
            String recoverStatus = padBean.getRecoveryStatus();// 回收状态码
            // A recovery status of "0" overrides everything else and shows the expired text.
            if (!TextUtils.isEmpty(recoverStatus) && "0".equals(recoverStatus)) {
                mTvPadRemainTime.setText("云手机已过期");
            } else if ("2".equals(padBean.getPadGrantStatus())) {
                long grantEndTime = padBean.getGrantEndTime();
                // For a granted pad the time left is the grant end time minus the fragment's
                // timestamp; for example 90000 minus 30000 formats 60000 through
                // TimeUtil.getShowData.
                final long grantTime = grantEndTime - fragment.getTimeStamp();
                mTvPadRemainTime.setText(TimeUtil.getShowData(grantTime));
            } else {
                mTvPadRemainTime.setText(leftTime);
            }

            // 设置时间颜色
            int colorId = (R.color.basic_bg_gradual_yellow_r);
            // Only values above 3 use the normal remaining-time colour, so a pad at 3 or less is
            // drawn in the yellow warning colour.
            if (padBean.getLeftOnlineTime() > 3) {
                colorId = (R.color.device_manage_dialog_pad_remain_time_color);
            } else {
                colorId = R.color.basic_bg_gradual_yellow_r;
            }
            mTvPadRemainTime.setTextColor(fragment.getResources().getColor(colorId));
            TextView mTvControlPad = padListViewHolder.mTvControlPad; // 设置控制按钮文案
            bindControlButton(padBean, mTvControlPad, position);
            // These lambdas capture the PadBean bound here, so a recycled row always acts on the
            // pad it is currently showing.
            padListViewHolder.mIvPadManage.setOnClickListener(v -> {
                onPadManageClick(padBean, v);
            });
            padListViewHolder.mTvRenewPad.setOnClickListener(v -> {
                onRenewClick(padBean, v);
            });
        }
    }

    private void onPadManageClick(final PadBean padBean, View view) {
        // Rapid repeat taps are dropped before any state changes.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (null != itemCheckListener) {
            PadListHost.ItemListener listener = (PadListHost.ItemListener) itemCheckListener;
            // Storing the pad on the owner marks which pad the manage dialog and its callbacks
            // work on.
            listener.owner.selectedPad = padBean;

            Bundle bundle = new Bundle();
            bundle.putSerializable("key_dev_manage_dialog_pad_bean_value", padBean);
            // The management dialog is a bottom sheet as wide as the screen, receives the pad
            // through the bundle key and can be cancelled.
            BaseDialogFragment dialogFragment = new BaseDialogFragment.Builder()
                    .with(DevManageDialog.class)
                    .layoutId(R.layout.device_dialog_pad_manage)
                    .gravity(Gravity.BOTTOM)
                    .width(WindowManager.LayoutParams.MATCH_PARENT)
                    .height(WindowManager.LayoutParams.WRAP_CONTENT)
                    .bundle(bundle)
                    .cancellable(true)
                    .build();
            // The fragment's pad manage listener is attached as the dialog's callback object
            // before the dialog is shown.
            dialogFragment.setObject(((PadListFragment) PadListHost.getFragment(listener.owner)).getPadManageListener());
            dialogFragment.show(((PadListFragment) PadListHost.getFragment(listener.owner)).getFragmentManager(), "DevRenewDialog");
            StatisticsHelper.statisticsStatInfo("click_single_pad_setting", null);
        }
    }

    /**
     * 点击续费
     */
    private void onRenewClick(final PadBean padBean, View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (null != itemCheckListener) {
            PadListHost.ItemListener listener = (PadListHost.ItemListener) itemCheckListener;
            listener.owner.selectedPad = padBean;
            StatisticsHelper.statisticsStatInfo("click_jump_activation_add_pad", new JSONObject().fluentPut("page", "pad_list_renew"));
            // Renewal goes through the first option that applies: the SDK's custom purchase page
            // callback, then the built-in purchase screen when purchase is supported, then the
            // activation page.
            if (BcpOemSdk.getInstance().customPurchasePageCallback != null) {
                if (padBean != null) {
                    // The type is written onto the shared PadBean itself before it is serialised
                    // to JSON for the callback.
                    padBean.setType("renew");
                    BcpOemSdk.getInstance().customPurchasePageCallback.openCustomPurchasePage(JSON.toJSONString(padBean));
                }
            } else if (AppBuildConfig.supportPurchase) {
                Context context = PadListHost.getContext(listener.owner);
                String padType = padBean.getPadType();
                // The purchase screen is opened in renew mode with the pad's instance code, name,
                // type and grade, a quantity of 1 and a source tag.
                context.startActivity(PurchaseActivity.getRenewStartIntent(context, padBean.getInstanceCode(), padBean.getPadName(), 1, "mainPadListRenew", padType, padBean.getGradeName()));
            } else {
                ActivationHelper.openActivationPage(PadListHost.getContext(listener.owner), padBean.getInstanceCode());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer uses the shared refresh footer layout; every other view type gets a pad row.
        if (viewType == BOTTOM_TYPE) {
            return new BottomViewHolder(LayoutInflater.from(context).inflate(R.layout.basic_footer_refresh, parent, false));
        }
        return new PadListViewHolder(LayoutInflater.from(context).inflate(R.layout.device_layout_pad_list_item, parent, false));
    }

    public void setData(List<PadBean> list) {
        // The list is cleared and the change announced before the new items are added, and a
        // second notification then shows the final list.
        padList.clear();
        notifyDataSetChanged();
        padList.addAll(list);
        notifyDataSetChanged();
    }

    public void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        // A full refresh is used so the footer row is rebound with the new state.
        notifyDataSetChanged();
    }

    public void setPadItemCheckListener(PadItemCheckListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }

    /**
     * The label, visibility, colours and listener are all reset on each call, so a row reused from
     * another pad does not keep its look.
     */
    public final void bindControlButton(PadBean padBean, TextView textView, int position) {
        boolean isDisabled = TextUtils.equals(padBean.getEnableStatus(), "1") ? false : true;
        boolean isRepairing = padBean.getMaintStatus() == 1 ? true : false;
        boolean isOffline = padBean.getPadStatus() == 0 ? true : false;
        boolean isReplaceable = padBean.getReplaceStatus() == 1 ? true : false;
        textView.setText("控制");
        textView.setVisibility(View.VISIBLE);
        // Disabled or repairing pads get a grey button that still reads Control, and its tap does
        // nothing.
        if (isDisabled || isRepairing) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.device_bg_stroke_grey_10));
            textView.setTextColor(context.getResources().getColor(R.color.basic_bg_gray));
        } else 
        if (isOffline) {
            if (isReplaceable) {
                textView.setText("更换");
            } else {
                textView.setVisibility(View.GONE);
            }
            textView.setBackground(context.getResources().getDrawable(R.drawable.device_bg_stroke_red_10));
            textView.setTextColor(context.getResources().getColor(R.color.basic_bg_gradual_red_l));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.device_bg_stroke_green_10));
            textView.setTextColor(context.getResources().getColor(R.color.device_pad_list_control_btn_color));
        }

        // The flags and position are captured at bind time, so a tap acts on the state from the
        // most recent bind.
        textView.setOnClickListener(v -> {
            onControlClick(isDisabled, isRepairing, isOffline, isReplaceable, padBean, position, v);
        });
    }

    private void onControlClick(boolean isDisabled, boolean isRepairing, boolean isOffline, boolean isReplaceable, PadBean padBean, int position, View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // With no listener, or for a disabled or repairing pad, the tap is ignored.
        if (null == itemCheckListener || isDisabled || isRepairing) {
            return;
        }
        // An offline pad can only be replaced, and only if it is replaceable; an offline pad that
        // cannot be replaced does nothing.
        if (isOffline) {
            if (isReplaceable) {
                ((PadListHost.ItemListener) itemCheckListener).onReplace(padBean);
            }
        } else {
            ((PadListHost.ItemListener) itemCheckListener).owner.selectedPad = null;
            // Before entering control the owner's selectedPad is cleared, and the fragment
            // receives the bound adapter position.
            PadListHost.getFragment(((PadListHost.ItemListener) itemCheckListener).owner).onEnterControlClick(position);
        }
    }

    public final void setRenewText(TextView mTvRenewPad) {
        // The renew button always shows the same fixed label.
        mTvRenewPad.setText("续费");
    }

    /**
     * Holds one pad row's views; ButterKnife fills the fields in the constructor, so they can be
     * used as soon as the holder exists.
     */
    public class PadListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_pad_state)
        public SimpleDraweeView mIvPadState;

        @BindView(R.id.tv_pad_name)
        public TextView mTvPadName;

        @BindView(R.id.tv_pad_remain_time)
        public TextView mTvPadRemainTime;

        @BindView(R.id.iv_pad_manage)
        public ImageView mIvPadManage;

        @BindView(R.id.tv_control_pad)
        public TextView mTvControlPad;

        @BindView(R.id.tv_renew_pad)
        public TextView mTvRenewPad;


        public PadListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the footer's content area, spinner and hint, which onBindViewHolder changes according
     * to loadMoreStatus.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footer_content)
        public RelativeLayout mFooterContentLayout;

        @BindView(R.id.loading_Bar)
        public ProgressBar mLoadingBar;

        @BindView(R.id.tv_load_hint)
        public TextView mTvLoadHint;

        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has no methods of its own; the adapter only ever uses it by casting it to
     * PadListHost.ItemListener.
     */
    public interface PadItemCheckListener {
    }
}
