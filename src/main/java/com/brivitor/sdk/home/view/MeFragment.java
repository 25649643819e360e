/*
 * Backs a profile-style fragment built from app_fragment_me, whose views and click listeners are
 * wired by MeFragment_ViewBinding. Every bound click source routes to onViewClicked, which ignores
 * fast repeats and clicks while the fragment is not marked user-visible, then branches on the view
 * ID. Only the activation-order and settings branches act, each starting an activity with an
 * explicit intent; settings also logs one of two statistics events. MainBizPresenter is supplied
 * through getLifeCyclePresenters, while initPresenter returns null.
 */
package com.brivitor.sdk.home.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment2;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.common.activity.SettingsActivity;
import com.brivitor.sdk.home.biz.main.presenter.MainBizPresenter;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.transaction.activity.ActiveLogListActivity;

import java.util.Arrays;
import java.util.List;

public class MeFragment extends BaseMvpFragment2 {

    /**
     * Created with the fragment and the only element returned by getLifeCyclePresenters.
     */
    private MainBizPresenter mainPresenter = new MainBizPresenter();

    /**
     * Mirrors the last setUserVisibleHint value; it is false until that is first called, so clicks
     * are ignored before then.
     */
    private boolean userVisible;

    /**
     * These fields are assigned by MeFragment_ViewBinding's constructor and set back to null by
     * its unbind, so they are null outside that span.
     */
    @BindView(R2.id.iv_message_tag)
    public ImageView ivTagMessage;

    @BindView(R2.id.sdv_user_icon)
    public SimpleDraweeView userAvatarDrawer;

    @BindView(R2.id.tv_username)
    public TextView tvUserName;

    @BindView(R2.id.tv_user_id)
    public TextView tvUserId;

    @BindView(R2.id.tv_user_level)
    public TextView tvUserLevel;

    @BindView(R2.id.tv_bean_num)
    public TextView tvBeanNum;

    @BindView(R2.id.tv_wallet_balance)
    public TextView tvWalletBalance;

    @BindView(R2.id.iv_gift_unread_tag)
    public ImageView ivTagGift;

    @BindView(R2.id.tv_sign_task)
    public TextView tvSignTask;

    @BindView(R2.id.ll_item_share)
    public LinearLayout itemShare;

    /**
     * Package access is enough because the binding class sits in the same package.
     */
    @BindView(R2.id.iv_message)
    ImageView ivMessage;

    public MeFragment() {
    }


    @Override
    public final List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove presenters from
        // it.
        return Arrays.asList(mainPresenter);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.app_fragment_me;
    }

    @Override
    public final AbsPresenter initPresenter() {
        return null;
    }


    @Override
    public void inflateView(View mRoot) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so onViewClicked can check visibility on each click without asking the framework.
        this.userVisible = isVisibleToUser;
    }

    @OnClick({R2.id.iv_message, R2.id.btn_message, R2.id.sdv_user_icon, R2.id.tv_username, R2.id.tv_user_id,
            R2.id.rl_item_buy, R2.id.rl_item_activation_order,
            R2.id.tv_user_level, R2.id.rl_item_redbean, R2.id.ll_item_order, R2.id.ll_item_net,
            R2.id.rl_item_wallet, R2.id.ll_item_authorize, R2.id.ll_item_active, R2.id.ll_item_gift,
            R2.id.iv_setting, R2.id.ll_item_setting, R2.id.btn_setting,
            R2.id.tv_sign_task})
    public void onViewClicked(View view) {

        if (ClickUtil.isFastClick()) {
            return;
        }

        // Drops the click unless the last setUserVisibleHint call passed true.
        if (!userVisible) {
            return;
        }

        int viewId = view.getId();

        //消息中心
        if (viewId == R.id.iv_message || viewId == R.id.btn_message
                //用户信息
                || viewId == R.id.sdv_user_icon || viewId == R.id.tv_username
                || viewId == R.id.btn_user_icon
                //购买
                || viewId == R.id.rl_item_buy) {

        } else if (viewId == R.id.rl_item_activation_order) {
            //激活订单
            Intent activeIntent = new Intent(mContext, ActiveLogListActivity.class);
            mContext.startActivity(activeIntent);

        } else if (viewId == R.id.tv_user_level
                //其他
                || viewId == R.id.rl_item_redbean || viewId == R.id.ll_item_order
                || viewId == R.id.ll_item_net || viewId == R.id.rl_item_wallet
                || viewId == R.id.ll_item_authorize || viewId == R.id.ll_item_active
                || viewId == R.id.ll_item_gift) {

        } else if (viewId == R.id.iv_setting || viewId == R.id.ll_item_setting || viewId == R.id.btn_setting) {
            //设置
            Intent settingIntent = new Intent(mContext, SettingsActivity.class);
            mContext.startActivity(settingIntent);

            // Icon and button share the event click_page_me_setting_icon; only ll_item_setting
            // sends click_page_me_setting_menu, and the event is logged after the activity start
            // is requested.
            StatisticsHelper.onEvent(
                    viewId == R.id.iv_setting || viewId == R.id.btn_setting
                            ? "click_page_me_setting_icon" : "click_page_me_setting_menu"
                    , null);
        } else if (viewId == R.id.tv_sign_task) {

        }
    }

    public void resetCountArray() {
    }

}
