/*
 * Drives the purchase screen, used for new purchases and for renewals, with an upgrade mode also
 * defined. When the activity starts it reads the launch extras into public fields, saves the type
 * and source to preferences, logs a statistics event and builds the view helper. The five
 * presenters do the work on goods, menus, pay modes, submission and order queries, and the
 * activity passes their calls through to them. Clicks reach the activity first, which sends each
 * one to a presenter or to the helper. The views and intent values are public fields, and the
 * helper is handed this activity.
 */
package com.baidu.bcpoem.core.transaction.activity;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.adapter.MealAdapter;
import com.baidu.bcpoem.core.transaction.biz.purchase.MenuPresenter;
import com.baidu.bcpoem.core.transaction.biz.purchase.goods.GoodsPresenter;
import com.baidu.bcpoem.core.transaction.biz.purchase.order.OrderQueryPresenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.base.utils.ClickChecker;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.transaction.bean.GoodsResponseDto;
import com.baidu.bcpoem.core.transaction.biz.purchase.PaySubmitProcessPresenter;
import com.baidu.bcpoem.core.transaction.biz.purchase.paymode.PayModePresenter;
import com.baidu.bcpoem.core.transaction.helper.PurchaseViewHelper;
import com.baidu.bcpoem.core.transaction.widget.DevLevelTabLayout;
import com.baidu.bcpoem.core.transaction.widget.GoodMenusListView;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 云机购买
 */
public class PurchaseActivity extends BaseMvpActivity2 {
    /**
     * Also used as the statistics event name when the screen opens.
     */
    public static final String TAG = "PurchaseActivity";

    /**
     * Values of the "in_type" extra, tested by isNewPay, isRenewPay and isUpgradePay.
     * getStartIntent writes 0 and getRenewStartIntent writes 1; neither factory here writes 2.
     */
    public static final int INTENT_NEW = 0;//全新购买
    public static final int INTENT_RENEWAL = 1;//续费
    public static final int INTENT_UPGRADE = 2;//升配

    /**
     * Views are bound by ButterKnife from R2 ids, while onClick compares view ids against R ids.
     * This entry layout is hidden when iv_close is tapped.
     */
    @BindView(R2.id.imageView3)
    public LinearLayout llActivityEnter;
    @BindView(R2.id.activity_iv)
    public SimpleDraweeView sdvActivityEnter;
    /**
     * 标题
     */
    @BindView(R2.id.tv_mobile_title)
    public TextView tvMobileTitle;
    /**
     * 云机名称
     */
    @BindView(R2.id.tv_mobile_name)
    public TextView tvMobileName;
    /**
     * 云机批量数量
     */
    @BindView(R2.id.tv_purchase_pad_num)
    public TextView tvPurchasePadNum;
    /**
     * Add and subtract taps go to mPurchaseViewHelper, which receives this activity.
     */
    @BindView(R2.id.iv_add_pad_num)
    public ImageView ivAddPadNum;
    @BindView(R2.id.iv_subtract_pad_num)
    public ImageView ivSubtractPadNum;
    /**
     * 特权说明
     */
    @BindView(R2.id.layout_purchase_info)
    public ConstraintLayout layoutPurchaseInfo;

    /**
     * 右侧列表布局
     */
    @BindView(R2.id.layout_pay_num)
    public ConstraintLayout layoutNewPayNum;
    @BindView(R2.id.line_4)
    public View line4;
    @BindView(R2.id.line_5)
    public View line5;
    /**
     * 价格
     */
    @BindView(R2.id.tv_pay_price)
    public TextView tvPrice;
    /**
     * 价格标题
     */
    @BindView(R2.id.tv_pay_price_title)
    public TextView tvPriceTitle;
    /**
     * 优惠价格
     */
    @BindView(R2.id.tv_preferential_price)
    public TextView tvPreferential;
    @BindView(R2.id.tvPreferentialTip)
    public TextView tvPreferentialTip;
    @BindView(R2.id.tv_original_price)
    public TextView tvOrgPriceYuan;

    /**
     * 支付方式
     */
    @BindView(R2.id.layout_pay_way)
    public ConstraintLayout layoutPayWay;
    @BindView(R2.id.tv_pay_way_title)
    public TextView tvPayWayTitle;
    @BindView(R2.id.iv_pay_way)
    public SimpleDraweeView iconPayWay;
    @BindView(R2.id.tv_pay_way_tip)
    public TextView tvPayWay;
    @BindView(R2.id.img_pay_way_more)
    public ImageView imgIconMorePayWay;
    /**
     * 下单价格
     */
    @BindView(R2.id.tv_order_price)
    public TextView tvOrderPrice;
    @BindView(R2.id.layout_renew_pay_num)
    public ConstraintLayout layoutRenewPayNum;
    /**
     * 总计(元)
     */
    @BindView(R2.id.tv_order_price_title)
    public TextView tvOrderPriceTitle;
    /**
     * 支付按钮
     */
    @BindView(R2.id.tvPayButton)
    public TextView tvPayButton;
    @BindView(R2.id.cb_check_agreement)
    public CheckBox mCbCheckAgreement;
    @BindView(R2.id.tv_ios_adaptation_game_tip)
    public TextView tvIosAdaptationGameTip;
    @BindView(R2.id.rl_ios_agreement)
    public RelativeLayout mRlIosAgreement;
    @BindView(R2.id.tv_agreement)
    public TextView mTvIPhoneAgreement;
    @BindView(R2.id.iv_close)
    public ImageView ivClose;
    @BindView(R2.id.tv_renew_pad_num)
    public TextView tvRenewPadNum;
    @BindView(R2.id.iv_more_goods_list_back)
    public ImageView mIvMenusBack;
    @BindView(R2.id.iv_more_goods_list_next)
    public ImageView mIvMenusNext;
    @BindView(R2.id.rv_more_goods_list)
    public TextView mRvMenusMore;
    @BindView(R2.id.rl_menus_more)
    public ConstraintLayout mRlMenusMore;
    @BindView(R2.id.content_layout)
    public ConstraintLayout mContentLayout;
    @BindView(R2.id.tv_limit_new_tip)
    public TextView tvLimitNewTip;
    @BindView(R2.id.rl_purchase_tip)
    public RelativeLayout mRlPurchaseTip;
    /**
     * 下拉刷新控件
     */
    @BindView(R2.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R2.id.rl_pay_type_select)
    public GoodMenusListView mListView;
    /**
     * 规格说明
     */
    @BindView(R2.id.gl_purchase_privileges)
    public GridLayout mLayoutPrivileges;
    /**
     * IOS的tab
     */
    @BindView(R2.id.layout_dev_level_tab)
    public DevLevelTabLayout devLevelTabLayout;
    @BindView(R2.id.tvPrivilegeDesc)
    public TextView tvPrivilegeDesc;
    /**
     * Stays null until onBeforePresentersCreate runs, and onClick uses it without a null check.
     */
    public PurchaseViewHelper mPurchaseViewHelper;

    /**
     * These defaults hold until onBeforePresentersCreate overwrites them from the launch intent.
     */
    public int intentType = INTENT_NEW;
    // 进入本界面时保存 intent入参
    public String intentPadType = "ANDROID";
    /**
     * This field has no fallback on read, so it stays null when the extra is missing, as with
     * getStartIntent.
     */
    public String intentPadLevel = null;
    public String intentPadCode = "";
    public String intentPadName = "";
    /**
     * Set from "in_renew_pad_num", which defaults to 1 when the extra is absent.
     */
    public int intentPurchaseNum = 1;
    /**
     * Can become null after reading, because the "from" extra gets no fallback.
     */
    public String from = "";
    /**
     * 云机列表选择第二层数据
     */
    public boolean isMenuToTowPage = false;
    /**
     * 是否选中用户协议
     */
    public boolean isAgreementSelected = true;

    /**
     * Created when the activity is built. getLifeCyclePresenters returns these same instances, so
     * the pass-through methods below reach the presenters that the base class manages.
     */
    public MenuPresenter menuPresenter = new MenuPresenter();
    public GoodsPresenter goodsPresenter = new GoodsPresenter();
    public PayModePresenter payModePresenter = new PayModePresenter();
    public PaySubmitProcessPresenter paySubmitPresenter = new PaySubmitProcessPresenter();
    public OrderQueryPresenter orderQueryPresenter = new OrderQueryPresenter();

    @Override
    public int getMainViewLayoutId() {
        return R.layout.transaction_activity_purchase;
    }

    @Override
    public boolean isNeedLoadingLayout() {
        return true;
    }

    @Override
    public boolean useNewStyleToolbar() {
        return true;
    }

    /**
     * Returns null. The screen's logic sits in the lifecycle presenters instead of a single main
     * presenter.
     */
    @Override
    public AbsPresenter initPresenter() {
        return null;
    }

    @Override
    public List<? extends BaseActBizPresenter> getLifeCyclePresenters() {
        // Lists the presenters in a fixed order in a fixed-size list, one entry for each presenter
        // field.
        return Arrays.asList(menuPresenter, goodsPresenter, payModePresenter, paySubmitPresenter, orderQueryPresenter);
    }

    @Override
    public void onBeforePresentersCreate() {
        super.onBeforePresentersCreate();
        // A missing "in_type" means a new purchase.
        intentType = getIntent().getIntExtra("in_type", INTENT_NEW);
        intentPadType = getIntent().getStringExtra("in_pad_type");
        // Pad type falls back to "ANDROID", and code and name fall back to empty strings, so later
        // string use does not meet null.
        intentPadType = intentPadType == null ? "ANDROID" : intentPadType;
        intentPadCode = getIntent().getStringExtra("in_pad_code");
        intentPadCode = intentPadCode == null ? "" : intentPadCode;
        intentPadName = getIntent().getStringExtra("in_pad_name");
        intentPadName = intentPadName == null ? "" : intentPadName;
        intentPurchaseNum = getIntent().getIntExtra("in_renew_pad_num", 1);
        // Pad level and "from" have no fallback. A null "from" is still written to preferences and
        // to the statistics payload.
        intentPadLevel = getIntent().getStringExtra("in_pad_level");
        from = getIntent().getStringExtra("from");
        // If the context is null, the preference write is skipped, but the statistics event below
        // is still sent.
        if (mContext != null) {
            CCSPUtil.put(mContext, "purchase_type", intentType);
            CCSPUtil.put(mContext, "purchase_from", from);
        }
        StatisticsHelper.statisticsStatInfo(TAG, new JSONObject().fluentPut("intent", intentType).fluentPut("from", from));
        // Created last, after all intent fields are set.
        mPurchaseViewHelper = new PurchaseViewHelper();
    }

    /**
     * 是否全新购买
     */
    public boolean isNewPay() {
        return intentType == INTENT_NEW;
    }


    /**
     * 是否续费
     */
    public boolean isRenewPay() {
        return intentType == INTENT_RENEWAL;
    }

    /**
     * 是否升级
     */
    public boolean isUpgradePay() {
        return intentType == INTENT_UPGRADE;
    }

    /**
     * 设置点击事件
     */
    @OnClick({R2.id.tvPrivilegeDesc,
            R2.id.layout_pay_way, R2.id.tvPayButton,
            R2.id.rl_menus_more,
            R2.id.tv_agreement,
            R2.id.iv_close,
            R2.id.iv_add_pad_num,
            R2.id.iv_subtract_pad_num,
            R2.id.tv_purchase_pad_num,
            R2.id.tv_pay_agreement
    })
    public void onClick(View view) {
        // Taps that come too quickly on the same view are dropped.
        if (ClickChecker.instance().tooFast(view)) {
            return;
        }
        int i = view.getId();
        // If the list view was not bound, every click is ignored, including ones that do not use
        // the list.
        if (mListView == null) {
            return;
        }

        if (i == R.id.tvPrivilegeDesc) {
            // Toggles the privileges grid. For example, a GONE grid gives isShow true, so the
            // helper is asked to open it, and the same flag goes to statistics.
            boolean isShow = mLayoutPrivileges.getVisibility() != View.VISIBLE;
            mPurchaseViewHelper.openClosePrivilege(this, isShow);
            StatisticsHelper.statisticsStatInfo("click_purchase_privilege", new JSONObject().fluentPut("isShow", isShow));
        } else if (i == R.id.layout_pay_way) {
            //支付方式选择
            payModePresenter.showPaySelect();
        } else if (i == R.id.tvPayButton) {//支付
            paySubmitPresenter.submitPay();
        } else if (i == R.id.rl_menus_more) {
            //云机菜单的更多
            menuPresenter.showMenuMore();
        } else if (i == R.id.tv_agreement) {//用户协议
            // Opens a fixed terms page with the "red_finger_web" tag. The pay agreement instead
            // uses a URL from build config.
            ActivationHelper.openUrl(mContext, "https://terms.example/termofservice/iospro.htm", "red_finger_web");
        } else if (i == R.id.tv_pay_agreement) {
            ActivationHelper.openUrl(mContext, AppBuildConfig.vipServicePrivacyUrl, "vip_agreement");
        } else if (i == R.id.iv_close) {
            llActivityEnter.setVisibility(View.GONE);
        } else if (i == R.id.iv_add_pad_num) {
            mPurchaseViewHelper.addBatchPurchaseNum(this);
        } else if (i == R.id.iv_subtract_pad_num) {
            mPurchaseViewHelper.subtractBatchPurchaseNum(this);
        } else if (i == R.id.tv_purchase_pad_num) {
            // 0 equals INTENT_NEW, so typing a quantity works only for new purchases. On renewal
            // or upgrade screens this tap does nothing.
            if (intentType == 0) {
                menuPresenter.showPurchaseNumInput();
            }
        }
    }

    /**
     * 更新title
     */
    public void updateTitle(String title) {
        // Writes the title into the toolbar view with id R.id.title.
        setUpToolBar(R.id.title, title);
    }

    /**
     * 更新适配器的数据
     *
     * @param primaryList   一级数据
     * @param secondaryList 二级数据
     * @param isMenuPage    是否点击的菜单页
     */
    public void updateAdapterData(List<GoodsResponseDto> primaryList,
                                  List<GoodsResponseDto> secondaryList,
                                  boolean isMenuPage) {
        // If the menu presenter has no adapter yet, the new lists are dropped without notice.
        MealAdapter mealAdapter = menuPresenter.mealAdapter;
        if (mealAdapter != null) {
            mealAdapter.primaryList = primaryList;
            mealAdapter.secondaryList = secondaryList;
            // Resets the selection before the refresh, so the redraw marks the first item and not
            // an index left from the old lists.
            mealAdapter.selectedIndex = 0;
            mealAdapter.notifyDataSetChanged();
            // Scrolls to the top only for a menu-page update whose secondary list has items. An
            // empty or null secondary list leaves the scroll position as it was.
            boolean setSelection = isMenuPage && mealAdapter.listView != null;
            if (setSelection) {
                List<GoodsResponseDto> goodsResponseDtos = mealAdapter.secondaryList;
                if (goodsResponseDtos != null && goodsResponseDtos.size() > 0) {
                    mealAdapter.listView.setSelection(0);
                }
            }
        }
    }

    /**
     * The listener is lost if this runs before the menu presenter has built its adapter.
     */
    public void setMealSelectListener(MealAdapter.SelectListener listener) {
        MealAdapter mealAdapter = menuPresenter.mealAdapter;
        if (mealAdapter != null) {
            mealAdapter.mealSelectListener = listener;
        }
    }

    public void setGoodMenusMaxHeight(boolean limit) {
        menuPresenter.setMaxHeight(limit);
    }

    public void getPayModes() {
        payModePresenter.getPayModes();
    }

    /**
     * Pay-mode lookups come from payModePresenter, so results depend on what it has loaded.
     */
    public String getLastPayModeCode() {
        return payModePresenter.getLastPayModeCode();
    }

    public PayMode getPayMode(String payModeCode) {
        return payModePresenter.getPayMode(payModeCode);
    }

    /**
     * Order-detail results are handed to the submit presenter, which owns the payment flow.
     */
    public void onOrderDetailSuccess(OrderConfirm orderConfirm) {
        paySubmitPresenter.onOrderDetailSuccess(orderConfirm);
    }

    public void onOrderDetailFail() {
        paySubmitPresenter.onOrderDetailFail();
    }

    /**
     * Loads the goods list through goodsPresenter with the given service type, pad level and goods
     * type.
     */
    public void getGoodsList(String serviceType, String padLevel, String goodsType) {
        goodsPresenter.loadGoods(serviceType, padLevel, goodsType);
    }

    public void cleanRechargeData() {
        // 仅校验 presenter 非空
        Objects.requireNonNull(goodsPresenter);
    }

    public void cleanPurchaseData() {
        // 仅校验 presenter 非空
        Objects.requireNonNull(goodsPresenter);
    }

    /**
     * isNext picks the direction of the menu page change.
     */
    public void changeMenuPage(boolean isNext) {
        menuPresenter.changePage(isNext);
    }

    public void isMenuMorePage(boolean isMore) {
        menuPresenter.changeMorePage(isMore);
    }

    @Override
    public void onBackPressed() {
        // Back first tries to close the menu. Only when closeMenu returns false does the activity
        // handle back as usual.
        if (!menuPresenter.closeMenu()) {
            super.onBackPressed();
        }
    }

    /**
     * Starts an order query for the given id through orderQueryPresenter.
     */
    public void getOrderQuery(String orderId) {
        orderQueryPresenter.query(orderId);
    }

    /**
     * Sets only the type and source. When read, the pad type becomes "ANDROID", code and name
     * become empty, the count becomes 1 and the level stays null.
     */
    public static Intent getStartIntent(Context context, String from) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra("in_type", INTENT_NEW);
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * Builds a renewal launch. A null padType still reads back as "ANDROID", and renewNum becomes
     * intentPurchaseNum.
     */
    public static Intent getRenewStartIntent(Context context, String padCode, String padName, int renewNum,
                                             String from, String padType, String padLevel) {
        Intent intent;
        intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra("in_type", INTENT_RENEWAL);
        intent.putExtra("in_pad_type", padType);
        intent.putExtra("in_pad_code", padCode);
        intent.putExtra("in_renew_pad_num", renewNum);
        intent.putExtra("in_pad_name", padName);
        intent.putExtra("in_pad_level", padLevel);
        intent.putExtra("from", from);

        return intent;
    }
}
