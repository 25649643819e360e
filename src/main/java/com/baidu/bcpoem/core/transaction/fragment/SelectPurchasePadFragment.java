/*
 * Shows a purchase-choice page with new, renew and activate entries for Android and iOS pads, and
 * sends each tap to the matching activity. updateRenewState reads the saved user id and that
 * user's Android VIP count through CCSPUtil, sets androidRenewable, and styles the Android renew
 * entry to match. It runs on view inflation, on becoming visible and on resume, so the entry
 * follows later changes to the stored data. AppBuildConfig.supportPurchase decides whether the
 * Android new and renew entries or their placeholders are shown. onViewClicked rechecks the
 * renewable flags, so a disabled entry does nothing even if a click reaches it.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.transaction.activity.AddActivationPadActivity;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.packagesdk.R;

public class SelectPurchasePadFragment extends BaseMvpFragment2 {


    @BindView(R.id.iv_android_logo)
    public ImageView ivAndroidLogo;

    @BindView(R.id.tv_android_new)
    public TextView tvAndroidNew;
    @BindView(R.id.tv_android_renew)
    public TextView tvAndroidRenew;
    @BindView(R.id.new_placeholder)
    public View vNewPlaceholder;
    @BindView(R.id.renew_placeholder)
    public View vRenewPlaceholder;

    /**
     * Set by updateRenewState and read by onViewClicked to ignore renew taps; it stays false until
     * the first refresh.
     */
    public boolean androidRenewable = false;
    public boolean iosRenewable = false;


    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_fragmnet_select_purchase_pad;
    }

    @Override
    public void inflateView(View contentView) {
        updateRenewState();
    }

    /**
     * Both flags are cleared first, so a missing user or a zero count never leaves a true value
     * from an earlier call.
     */
    public void updateRenewState() {
        androidRenewable = false;
        iosRenewable = false;
        // A stored id of 0, which is the default when none is saved, means there is no user, and
        // the VIP count is then not read.
        long userId = (long) CCSPUtil.get(mContext, "userId", 0L);
        if (userId != 0) {
            // 用户是否有AndroidVip
            int androidCount = (int) CCSPUtil.get(mContext, userId + "_user_all_vip_number", 0);
            if (androidCount != 0) {
                androidRenewable = true;
            }
        }
        if (androidRenewable) {
            Drawable drawable = getResources().getDrawable(R.drawable.transaction_icon_renew_left);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are fixed to
            // the drawable's minimum size before it is placed above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAndroidRenew.setCompoundDrawables(null, drawable, null, null);
            tvAndroidRenew.setTextColor(getResources().getColor(R.color.basic_text_title_general));
            tvAndroidRenew.setEnabled(true);

        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.transaction_icon_renew_left_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAndroidRenew.setCompoundDrawables(null, drawable, null, null);
            tvAndroidRenew.setTextColor(getResources().getColor(R.color.basic_text_common_gray));
            // Disabling the view stops normal clicks, and onViewClicked still checks
            // androidRenewable as a second guard.
            tvAndroidRenew.setEnabled(false);
        }

        // Placeholders take the place of the two Android entries when purchase is off, so exactly
        // one of each entry and placeholder pair is visible.
        if (AppBuildConfig.supportPurchase) {
            tvAndroidNew.setVisibility(View.VISIBLE);
            tvAndroidRenew.setVisibility(View.VISIBLE);
            vNewPlaceholder.setVisibility(View.GONE);
            vRenewPlaceholder.setVisibility(View.GONE);
        } else {
            tvAndroidNew.setVisibility(View.GONE);
            tvAndroidRenew.setVisibility(View.GONE);
            vNewPlaceholder.setVisibility(View.VISIBLE);
            vRenewPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_android_new, R.id.tv_android_renew, R.id.tv_android_activate,
        R.id.tv_ios_renew, R.id.tv_ios_new})
    public void onViewClicked(View view) {
        // A fast repeat tap is dropped here, on top of the debouncing done by the bound click
        // listeners.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_android_new) {
            Context activity = getActivity();
            // The platform string "ANDROID" or "IOS" given to the intent is what separates the
            // Android and iOS branches, and both new-pad taps log the same statistics event.
            activity.startActivity(PurchaseActivity.getStartIntent(activity, "ANDROID"));
            StatisticsHelper.statisticsStatInfo("click_select_purchase_add_new_pad", null);
        } else if (id == R.id.tv_android_renew) {
            if (!androidRenewable) {
                return;
            }
            Context activity = getActivity();
            activity.startActivity(DevRenewActivity.getStartIntent(activity, "ANDROID"));
            StatisticsHelper.statisticsStatInfo("click_select_urchase_renew_pad", null);
        } else if (id == R.id.tv_android_activate) {
            mContext.startActivity(AddActivationPadActivity.getStartIntent(mContext, -1, ""));
            StatisticsHelper.statisticsStatInfo("click_select_purchase_activate_pad", null);
        } else if (id == R.id.tv_ios_renew) {
            // iOS renewal is gated by iosRenewable in the same way that Android renewal is gated
            // by androidRenewable.
            if (!iosRenewable) {
                return;
            }
            Context activity = getActivity();
            activity.startActivity(DevRenewActivity.getStartIntent(activity, "IOS"));
            StatisticsHelper.statisticsStatInfo("click_select_urchase_renew_pad", null);
        } else if (id == R.id.tv_ios_new) {
            Context activity = getActivity();
            activity.startActivity(PurchaseActivity.getStartIntent(activity, "IOS"));
            StatisticsHelper.statisticsStatInfo("click_select_purchase_add_new_pad", null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The refresh runs only when the page becomes visible, so a hidden page in a pager picks
        // up renew changes when it is shown.
        if (isVisibleToUser) {
            updateRenewState();
        }
    }

    /** The home pager resumes only the page shown, so showing this page resumes it. */
    @Override
    public void onResume() {
        super.onResume();
        updateRenewState();
    }

    /**
     * Returns null because the fragment keeps no presenter, and all of its state is in its own
     * fields.
     */
    @Override
    public AbsPresenter initPresenter() {
        return null;
    }
}
