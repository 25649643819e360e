/*
 * Keeps the purchase screen's selection state (chosen device level, meal package, pay mode, device
 * count and order total) and pushes it into the PurchaseActivity's views. showPurchaseData builds
 * the level tabs and picks one, then calls showPurchaseTab, which fills the privilege grid and
 * hands the meals to showMenusPaging. showMenusPaging passes a page to updateMenuAdapter, which
 * selects that page's first meal and recomputes the price through setBatchPurchaseNum,
 * refreshOrderPrice and refreshPayWay. Tab clicks, meal clicks and count buttons re-enter this
 * chain, so the fields act as shared state across every call. cacheLastShowingData records the
 * selected level's grade name so the next showPurchaseData can restore it.
 */
package com.baidu.bcpoem.core.transaction.helper;

import com.baidu.bcpoem.basic.helper.ActivationHelper;

import android.app.Activity;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.helper.pay.AmountUtils;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.core.transaction.bean.GoodTypeIcon;
import com.baidu.bcpoem.core.transaction.bean.GoodsResponseDto;
import com.baidu.bcpoem.core.transaction.bean.PrivilegeIcons;
import com.baidu.bcpoem.core.transaction.bean.PurchasePadBean;
import com.baidu.bcpoem.core.transaction.widget.DevLevelTabLayout;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 支付页面  设备级别 / 购买页面 / 充值页面  数据刷新帮助类
 */
public class PurchaseViewHelper {
    public static final String GOOD_TYPE_TAB_ICON_UNSELECT = "goods_type_icon1";
    public static final String GOOD_TYPE_TAB_ICON_SELECT = "goods_type_icon2";
    public static final String GOOD_TYPE_SINGLE_TAB_ICON = "goods_type_icon3";
    public static final String LEVEL_KVIP = "KVIP";
    /**
     * Upper bound for purchaseGoodsNum in add and set; limitPayNumber starts at this value.
     */
    public static final int PURCHASE_LIMIT_NEW_PAD_NUMBER = 200;//购买新设备最大数量200；
    /**
     * Price of sCurrentSelectedSetMeal times purchaseGoodsNum, recomputed in refreshOrderPrice and
     * shown through AmountUtils.fen2yuan.
     */
    public long sCurrentOrderPrice = 0L;//订单总价
    /**
     * Set by onPayWaySelected, or filled once from the activity's last pay-mode code by
     * refreshPayWay while it is still null.
     */
    public PayMode sCurrentPayMode;//当前选中支付方式
    public GoodsResponseDto sCurrentSelectedSetMeal;//当前选中的mealList中的套餐
    public int purchaseGoodsNum = 1;//购买机型数量
    /**
     * The sorted list of at most five beans that backs the level tabs; cacheLastShowingData
     * indexes into it with the tab layout's selected index.
     */
    public List<PurchasePadBean> purchasePadList;//操作的数据源
    public int limitPayNumber = PURCHASE_LIMIT_NEW_PAD_NUMBER;
    /**
     * -1 until the first showPurchaseData; after that, a value other than -1 makes the next call
     * restore the tab whose grade name equals lastGradeName.
     */
    public int selectedTabIndex = -1;
    /**
     * Written only by cacheLastShowingData and read by showPurchaseData on a later refresh.
     */
    public String lastGradeName = "";

    /**
     * 刷新--页面数据
     */
    public void showPurchaseData(PurchaseActivity purchaseActivity, final List<PurchasePadBean> lists) {
        if (!LifeCycleChecker.isActivitySurvival(purchaseActivity)) {
            return;
        }
        if (!ActivationHelper.isNotEmpty(lists)) {//数据为空
            return;
        }
        if (purchaseActivity.devLevelTabLayout == null) {
            return;
        }
        // Cleared so the meal count and price methods do nothing until updateMenuAdapter selects a
        // meal from the new data.
        sCurrentSelectedSetMeal = null;
        // The input is copied before sorting so the caller's list keeps its order; the sort uses
        // PurchasePadBean's natural ordering.
        List<PurchasePadBean> showPurchaseList = new ArrayList<>();
        showPurchaseList.addAll(lists);
        Collections.sort(showPurchaseList);
        // Only the first five sorted beans become tabs; with seven beans, indices 0 to 4 are kept
        // and the last two dropped. get is called only for i below 5, so the loop bound never
        // reads past the end.
        if (showPurchaseList.size() > 5) {
            List<PurchasePadBean> newList = new ArrayList<>(showPurchaseList.size());
            for (int i = 0; i <= showPurchaseList.size(); i++) {
                if (i < 5) {
                    newList.add(showPurchaseList.get(i));
                }
            }
            showPurchaseList = newList;
        }
        this.purchasePadList = showPurchaseList;
        long maxTime = 0;
        int position = 0;
        // Among beans marked as default, the one with the largest updateTime wins; maxTime starts
        // at 0, so a default bean with updateTime 0 or less never wins and position stays 0 when
        // no bean qualifies.
        for (int i = 0; i < showPurchaseList.size(); i++) {
            if (showPurchaseList.get(i).isDefaultChoice()) {//默认选中
                if (showPurchaseList.get(i).getUpdateTime() > maxTime) {
                    maxTime = showPurchaseList.get(i).getUpdateTime();
                    position = i;
                }
            }
        }
        // On refreshes after the first, a matching grade name overrides the default choice; with
        // no match the default position stays.
        if (selectedTabIndex != -1) {
            String gradeName = lastGradeName;
            for (int i = 0; i < showPurchaseList.size(); i++) {
                if (TextUtils.equals(gradeName, showPurchaseList.get(i).getGradeName())) {
                    position = i;
                    break;
                }
            }
        }
        selectedTabIndex = position;
        // With one level only a single tab is shown for ANDROID; lists.get(0) is that same bean,
        // because a one-item display list means the input held one bean.
        if (showPurchaseList.size() == 1) {
            if ("ANDROID".equals(purchaseActivity.intentPadType)) {
                List<GoodTypeIcon> iconList = lists.get(0).getGoodsTypeIcons();
                String singleTabIcon = null;
                if (iconList != null && iconList.size() > 0) {
                    for (GoodTypeIcon icon : iconList) {
                        if (icon != null && TextUtils.equals(icon.getIconName(), GOOD_TYPE_SINGLE_TAB_ICON)) {
                            singleTabIcon = icon.getIconUrl();
                            break;
                        }
                    }
                }
                purchaseActivity.devLevelTabLayout.setSingleTab(singleTabIcon);
            }
        } else {
            if ("ANDROID".equals(purchaseActivity.intentPadType)) {
                DevLevelTabLayout devLevelTabLayout = purchaseActivity.devLevelTabLayout;
                // Both icon arrays come from the same display list, so the two checks below throw
                // IllegalArgumentException when ActivationHelper returns lengths that differ from
                // each other or from the bean count.
                String[] selectIcons = ActivationHelper.getTabIcons(showPurchaseList, true);
                String[] unselectIcons = ActivationHelper.getTabIcons(showPurchaseList, false);
                int tabCount = showPurchaseList.size();
                String[] badgeIcons = new String[tabCount];
                for (int i = 0; i < showPurchaseList.size(); i++) {
                    badgeIcons[i] = showPurchaseList.get(i).getTypeIcon();
                }
                if (selectIcons.length != unselectIcons.length) {
                    throw new IllegalArgumentException("tabIcons must not be null!");
                }
                if (tabCount != selectIcons.length) {
                    throw new IllegalArgumentException("Length of tabBadges must be equal to tabIcons!");
                }
                // 重新生成级别tab
                devLevelTabLayout.selectedImageUrls = selectIcons;
                devLevelTabLayout.unselectedImageUrls = unselectIcons;
                devLevelTabLayout.badgeImageUrls = badgeIcons;
                devLevelTabLayout.tabCount = selectIcons.length;
                devLevelTabLayout.selectedIndex = position;
                devLevelTabLayout.removeAllViews();
                devLevelTabLayout.addTabs(selectIcons, unselectIcons, badgeIcons, position);
                devLevelTabLayout.invalidate();
            }
        }
        // Shows the selected level's meals and privileges before the click listener is attached,
        // so the first tab's content is on screen straight away.
        showPurchaseTab(purchaseActivity, position, showPurchaseList);
        // The display list is reassigned above, so a final copy is needed for the lambda; each
        // click resolves its index against this list.
        List<PurchasePadBean> finalShowPurchaseList = showPurchaseList;
        purchaseActivity.devLevelTabLayout.setOnTabClickListener((position1, titlePosition) -> onPayLevelTabSelected(purchaseActivity, finalShowPurchaseList, position1, titlePosition));
        if ("IOS".equals(purchaseActivity.intentPadType)) {
            if (purchaseActivity.mRlIosAgreement != null) {
                purchaseActivity.mRlIosAgreement.setVisibility(View.VISIBLE);
            }
            if (purchaseActivity.tvIosAdaptationGameTip != null) {
                String buyAndroidDevAgreement = purchaseActivity.getResources().getString(R.string.transaction_iphone_support_game_tip);
                SpannableStringBuilder buyAndroidDevAgreementString = new SpannableStringBuilder();
                buyAndroidDevAgreementString.append(buyAndroidDevAgreement);
                // The clickable span starts at the last occurrence of that character and runs ten
                // characters, so the string resource must have at least ten characters from that
                // point to its end or setSpan throws.
                int viewConfigurationIndex = buyAndroidDevAgreement.lastIndexOf("查");
                buyAndroidDevAgreementString.setSpan(new IosGameTipClickSpan(this, purchaseActivity), viewConfigurationIndex, viewConfigurationIndex + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the TextView would not pass touches to
                // IosGameTipClickSpan.
                purchaseActivity.tvIosAdaptationGameTip.setMovementMethod(LinkMovementMethod.getInstance());//使其支持点击事件
                purchaseActivity.tvIosAdaptationGameTip.setText(buyAndroidDevAgreementString, TextView.BufferType.SPANNABLE);
            }
        }
    }

    private void onPayLevelTabSelected(PurchaseActivity purchaseActivity, List<PurchasePadBean> finalShowPurchaseList, int position, int preIndex) {
        // Rendering errors are caught and printed so the click statistic below is still sent.
        try {
            showPurchaseTab(purchaseActivity, position, finalShowPurchaseList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (finalShowPurchaseList.get(position) != null) {
            StatisticsHelper.statisticsStatInfo("click_purchase_pay_level_tab", new JSONObject().fluentPut("index", finalShowPurchaseList.get(position).getGradeName()));
        }
    }

    /**
     * 设备类型级别 tab展示支付方式
     */
    public final void showPurchaseTab(PurchaseActivity purchaseActivity, int position, List<PurchasePadBean> lists) {
        if (!LifeCycleChecker.isActivitySurvival(purchaseActivity)) {
            return;
        }
        if (purchaseActivity.layoutPayWay == null) {
            return;
        }
        // position must be a valid index into lists; a null bean returns before any view changes.
        PurchasePadBean bean = lists.get(position);
        if (bean == null) return;
        List<GoodsResponseDto> mealLists = bean.getGoodsList();//待展示套餐
        // Null meals are removed in place, but only when the list is an ArrayList; if nothing
        // remains, the method returns and the previous tab's meals stay on screen.
        if (mealLists != null && mealLists.size() != 0) {//数据过滤
            if (mealLists instanceof ArrayList) {
                Iterator<GoodsResponseDto> iterator = mealLists.iterator();
                while (iterator.hasNext()) {
                    GoodsResponseDto dto = iterator.next();
                    if (dto == null) {
                        iterator.remove();
                    }
                }
            }
            if (mealLists.size() <= 0) {
                return;
            }
        } else {
            return;
        }
        //推荐套餐排在前面
        if (mealLists != null && mealLists.size() != 0) {
            List<GoodsResponseDto> recommendList = new ArrayList<>();
            List<GoodsResponseDto> notRecommendList = new ArrayList<>();
            if (mealLists instanceof ArrayList) {
                for (GoodsResponseDto goodsResponseDto : mealLists) {
                    if ("recommended".equals(goodsResponseDto.getDisplayEffect())) {
                        recommendList.add(goodsResponseDto);
                    } else {
                        notRecommendList.add(goodsResponseDto);
                    }
                }
            }
            // clear and re-add reuse the same list object the bean holds.
            mealLists.clear();
            if (recommendList.size() > 0) {
                mealLists.addAll(recommendList);
            }
            if (notRecommendList.size() > 0) {
                mealLists.addAll(notRecommendList);
            }
        }
        // --------特权添加---------
        String description = bean.getPrivilegeDesc();
        List<PrivilegeIcons> privilegeList = bean.getPrivilegeList();
        purchaseActivity.tvPrivilegeDesc.setText(description);
        GridLayout layoutPrivileges = purchaseActivity.mLayoutPrivileges;
        layoutPrivileges.removeAllViews();//移除所有子view
        // With no privileges the description is hidden and the grid stays empty after
        // removeAllViews.
        if (privilegeList == null || privilegeList.size() == 0) {
            purchaseActivity.tvPrivilegeDesc.setVisibility(View.GONE);
        } else {
            purchaseActivity.tvPrivilegeDesc.setVisibility(View.VISIBLE);
            // Reapplies the grid's current open or closed state so the arrow drawable matches it
            // after the rebuild.
            boolean isOpen = layoutPrivileges.getVisibility() == View.VISIBLE;
            openClosePrivilege(purchaseActivity, isOpen);
            // Three items per row: index 4 goes to row 1, column 1. Zero width with weight 1f
            // makes the three columns share the row width equally.
            for (int index = 0; index < privilegeList.size(); index++) {
                GridLayout.Spec rowSpec = GridLayout.spec(index / 3, 1f);
                GridLayout.Spec columnSpec = GridLayout.spec(index % 3, 1f);
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
                layoutParams.width = 0;
                layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
                LinearLayout item = (LinearLayout) LayoutInflater.from(purchaseActivity).inflate(R.layout.transaction_item_privilege, layoutPrivileges, false);
                ImageView privilegeIcon = item.findViewById(R.id.img_privilege);
                // An empty icon string leaves the inflated layout's default image in place.
                if (!TextUtils.isEmpty(privilegeList.get(index).getPrivilegeIcon())) {
                    privilegeIcon.setImageURI(Uri.parse(privilegeList.get(index).getPrivilegeIcon()));
                }
                TextView tvPrivilegeName = item.findViewById(R.id.tv_privilege);
                tvPrivilegeName.setText(privilegeList.get(index).getPrivilegeName());
                layoutPrivileges.addView(item, layoutParams);
            }
        }
        // Every level switch restarts the meal list on its first page.
        purchaseActivity.isMenuToTowPage = false;
        purchaseActivity.changeMenuPage(purchaseActivity.isMenuToTowPage);
        showMenusPaging(purchaseActivity, mealLists);//展示套餐列表
        purchaseActivity.layoutPayWay.setVisibility(View.VISIBLE);
        purchaseActivity.tvPayButton.setText("确认支付");
    }

    //展示菜单列表数据
    public void showMenusPaging(PurchaseActivity purchaseActivity, List<GoodsResponseDto> mealLists) {
        // Meals are paged four at a time: with six meals the first page shows indices 0 to 3 and
        // the second page indices 4 and 5.
        if (!LifeCycleChecker.isActivitySurvival(purchaseActivity)) {
            return;
        }
        if (mealLists == null || mealLists.size() == 0) {
            return;
        }
        List<GoodsResponseDto> filterMeals = new ArrayList<>();
        try {
            // isMenuToTowPage is true when the second page is showing; showFirstPage is true when
            // the first page should be shown.
            boolean showFirstPage = !purchaseActivity.isMenuToTowPage;
            // For four or fewer meals filterMeals stays empty, so updateMenuAdapter's get(0)
            // throws inside this try after the adapter update, and the catch shows the full list
            // and selects its first meal.
            if (mealLists.size() <= 4) {//只有一页数据
                purchaseActivity.isMenuToTowPage = false;
                purchaseActivity.isMenuMorePage(false);
            } else {
                if (showFirstPage) {//第一页数据
                    filterMeals.addAll(mealLists.subList(0, 4));
                } else {//第二页数据
                    filterMeals.addAll(mealLists.subList(4, mealLists.size()));
                }
                purchaseActivity.isMenuMorePage(true);
            }
            // The taller menu height is used only while the second page is showing.
            if (mealLists.size() > 4 && !showFirstPage) {
                purchaseActivity.setGoodMenusMaxHeight(true);
            } else {
                purchaseActivity.setGoodMenusMaxHeight(false);
            }
            updateMenuAdapter(purchaseActivity, mealLists, filterMeals);
        } catch (Exception e) {//展示全部数据
            updateMenuAdapter(purchaseActivity, mealLists, mealLists);
            e.printStackTrace();
        }
    }

    /**
     * isOpen true shows the privilege grid with an up arrow on the description; false hides it
     * with a down arrow.
     */
    public void openClosePrivilege(PurchaseActivity purchaseActivity, boolean isOpen) {
        if (!LifeCycleChecker.isActivitySurvival(purchaseActivity)) {
            return;
        }
        if (purchaseActivity.mLayoutPrivileges == null) {
            return;
        }
        if (isOpen) {
            purchaseActivity.mLayoutPrivileges.setVisibility(View.VISIBLE);
            purchaseActivity.tvPrivilegeDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.transaction_icon_arrow_up, 0);
        } else {
            purchaseActivity.mLayoutPrivileges.setVisibility(View.GONE);
            purchaseActivity.tvPrivilegeDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.transaction_icon_arrow_down, 0);
        }
    }

    /**
     * The first meal of the shown page becomes selected. This must happen before
     * setBatchPurchaseNum, which returns early while no meal is selected and otherwise recomputes
     * the order price for the current count.
     */
    public final void updateMenuAdapter(PurchaseActivity purchaseActivity, List<GoodsResponseDto> allMealLists, List<GoodsResponseDto> filterMealList) {
        purchaseActivity.updateAdapterData(allMealLists, filterMealList, true);
        sCurrentSelectedSetMeal = filterMealList.get(0);
        setBatchPurchaseNum(purchaseActivity, purchaseGoodsNum);//修改当前机型数量
        purchaseActivity.setMealSelectListener(goodsResponseDto -> onSetMealSelected(purchaseActivity, goodsResponseDto));
    }

    /**
     * Stores the tapped meal before refreshOrderPrice, which multiplies sCurrentSelectedSetMeal's
     * price and not the argument's; any failure is printed and swallowed.
     */
    private void onSetMealSelected(PurchaseActivity purchaseActivity, GoodsResponseDto goodsResponseDto) {
        sCurrentSelectedSetMeal = goodsResponseDto;
        try {
            refreshOrderPrice(purchaseActivity, sCurrentSelectedSetMeal);// 更新订单金额
            StatisticsHelper.statisticsStatInfo("click_purchase_pay_set_meal", new JSONObject().fluentPut("goods", goodsResponseDto.getGoodsId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新订单信息
     */
    public final void refreshOrderPrice(PurchaseActivity purchaseActivity, GoodsResponseDto mealList) {
        if (!LifeCycleChecker.isActivitySurvival(purchaseActivity)) {
            return;
        }
        if (purchaseActivity.tvPrice == null) {
            return;
        }
        // intentType 0 hides the device title and name rows; any other value shows them with
        // intentPadName.
        int padType = purchaseActivity.intentType;
        boolean isBuy = padType != 0;
        purchaseActivity.tvMobileTitle.setVisibility(isBuy ? View.VISIBLE : View.GONE);
        purchaseActivity.tvMobileName.setVisibility(isBuy ? View.VISIBLE : View.GONE);
        purchaseActivity.tvMobileName.setText(isBuy ? purchaseActivity.intentPadName : "");
        // The price line shows the passed meal's original price, while the order total uses the
        // selected meal's current price.
        purchaseActivity.tvPrice.setText(AmountUtils.fen2yuan(mealList.getOriginalPrice()));
        // Long multiplication keeps the total from int overflow: a price of 1500 with three
        // devices gives 4500, later formatted by fen2yuan.
        sCurrentOrderPrice = Long.valueOf(sCurrentSelectedSetMeal.getPrice()) * purchaseGoodsNum;
        purchaseActivity.tvOrderPriceTitle.setText("订单价");
        purchaseActivity.tvOrderPrice.setText(AmountUtils.fen2yuan(sCurrentOrderPrice));
        refreshPayWay(purchaseActivity);//刷新支付方式
    }

    public final void refreshPayWay(PurchaseActivity purchaseActivity) {
        // The cached mode is looked up on every call but used only while sCurrentPayMode is null,
        // so a mode chosen by the user is never overwritten here.
        PayMode chachePayMode = purchaseActivity.getPayMode(purchaseActivity.getLastPayModeCode());
        if (sCurrentPayMode == null) {//判断缓存中的值是否存在
            sCurrentPayMode = chachePayMode;
        }
        if (sCurrentPayMode == null) {
            purchaseActivity.tvPayWay.setText("");
            purchaseActivity.iconPayWay.setVisibility(View.GONE);
        } else {
            purchaseActivity.iconPayWay.setImageURI(sCurrentPayMode.getPayModePicture());
            purchaseActivity.tvPayWay.setText(sCurrentPayMode.getPayModeName());
            purchaseActivity.iconPayWay.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 选择支付方式
     */
    public void onPayWaySelected(Activity activity, PayMode payMode) {
        // State is updated for any live activity, but views change only when it is a
        // PurchaseActivity; a null payMode clears the name and hides the icon.
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        this.sCurrentPayMode = payMode;
        if (payMode != null) {
            if (activity instanceof PurchaseActivity) {
                ((PurchaseActivity) activity).tvPayWay.setText(payMode.getPayModeName());
                ((PurchaseActivity) activity).iconPayWay.setImageURI(payMode.getPayModePicture());
                ((PurchaseActivity) activity).iconPayWay.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity instanceof PurchaseActivity) {
                ((PurchaseActivity) activity).tvPayWay.setText("");
                ((PurchaseActivity) activity).iconPayWay.setImageURI("");
                ((PurchaseActivity) activity).iconPayWay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * -- 购机页面 -- 新设备+1
     */
    public void addBatchPurchaseNum(PurchaseActivity purchaseActivity) {
        if (!LifeCycleChecker.isActivitySurvival(purchaseActivity)) {
            return;
        }
        if (sCurrentSelectedSetMeal == null) return;
        if (purchaseActivity.tvPurchasePadNum == null || purchaseActivity.layoutPurchaseInfo == null) return;
        // Capped at limitPayNumber: at 200 a further press keeps 200 and still recomputes the
        // price.
        this.purchaseGoodsNum += 1;
        if (this.purchaseGoodsNum > limitPayNumber) {
            this.purchaseGoodsNum = limitPayNumber;
        }
        purchaseActivity.tvPurchasePadNum.setText(String.valueOf(purchaseGoodsNum));
        // Hides the purchase info block once more than one device is ordered.
        if (purchaseGoodsNum > 1) {
            purchaseActivity.layoutPurchaseInfo.setVisibility(View.GONE);
        }
        refreshOrderPrice(purchaseActivity, sCurrentSelectedSetMeal);
    }

    /***
     * -- 购服页面--新设备 -1
     */
    public void subtractBatchPurchaseNum(PurchaseActivity purchaseActivity) {
        if (!LifeCycleChecker.isActivitySurvival(purchaseActivity)) {
            return;
        }
        if (sCurrentSelectedSetMeal == null) return;
        if (purchaseActivity.tvPurchasePadNum == null || purchaseActivity.layoutPurchaseInfo == null) return;
        // Floors at 1; returning to exactly 1 shows the purchase info block again.
        purchaseGoodsNum -= 1;
        if (purchaseGoodsNum < 1) {
            purchaseGoodsNum = 1;
        }
        purchaseActivity.tvPurchasePadNum.setText(String.valueOf(purchaseGoodsNum));
        if (purchaseGoodsNum == 1) {
            purchaseActivity.layoutPurchaseInfo.setVisibility(View.VISIBLE);
        }
        refreshOrderPrice(purchaseActivity, sCurrentSelectedSetMeal);
    }

    /**
     * -- 购买页面 --设置已有设备数量
     */
    public void setBatchPurchaseNum(PurchaseActivity purchaseActivity, int number) {
        if (!LifeCycleChecker.isActivitySurvival(purchaseActivity)) {
            return;
        }
        if (sCurrentSelectedSetMeal == null) return;
        if (purchaseActivity.tvPurchasePadNum == null || purchaseActivity.layoutPurchaseInfo == null) return;
        // Clamped to [1, limitPayNumber]: 250 becomes 200, and 0 or a negative number becomes 1
        // with the info block shown.
        purchaseGoodsNum = number;
        if (purchaseGoodsNum > limitPayNumber) {
            purchaseGoodsNum = limitPayNumber;
        }
        if (purchaseGoodsNum > 1) {
            purchaseActivity.layoutPurchaseInfo.setVisibility(View.GONE);
        } else {
            purchaseActivity.layoutPurchaseInfo.setVisibility(View.VISIBLE);
            purchaseGoodsNum = 1;
        }
        purchaseActivity.tvPurchasePadNum.setText(String.valueOf(purchaseGoodsNum));
        refreshOrderPrice(purchaseActivity, sCurrentSelectedSetMeal);
    }

    /**
     * -- 续费页面 --设置续费的数量
     */
    public void setBatchRenewPurchaseNum(PurchaseActivity purchaseActivity, int number) {
        if (!LifeCycleChecker.isActivitySurvival(purchaseActivity)) {
            return;
        }
        // Floors at 1 but does not apply limitPayNumber and does not refresh the order price;
        // callers must trigger refreshOrderPrice if the total should change.
        if (purchaseActivity.layoutRenewPayNum == null) return;
        if (number < 1) {
            number = 1;
        }
        // The renew count row appears only for more than one device; the single-device case also
        // hides line4 and shows the purchase info block.
        if (number > 1) {
            purchaseActivity.layoutRenewPayNum.setVisibility(View.VISIBLE);
            purchaseActivity.layoutPurchaseInfo.setVisibility(View.GONE);
            purchaseActivity.tvRenewPadNum.setText(String.valueOf(number));
        } else {
            purchaseActivity.layoutRenewPayNum.setVisibility(View.GONE);
            purchaseActivity.line4.setVisibility(View.GONE);
            purchaseActivity.layoutPurchaseInfo.setVisibility(View.VISIBLE);
        }
        this.purchaseGoodsNum = number;
    }

    /**
     * 进入支付页面保存当前显示的数据
     */
    public void cacheLastShowingData(PurchaseActivity purchaseActivity) {
        // Does nothing before any data and meal have been shown.
        if (sCurrentSelectedSetMeal == null || purchasePadList == null) return;
        if (!LifeCycleChecker.isActivitySurvival(purchaseActivity)) {
            return;
        }
        // The selected tab index must be within purchasePadList; the grade name is saved instead
        // of the index because the next showPurchaseData re-sorts and may truncate the list.
        int levelTabPosition = purchaseActivity.devLevelTabLayout.getSelectedTabIndex();
        lastGradeName = purchasePadList.get(levelTabPosition).getGradeName();
    }

    /**
     * Current cap used by the add and set count methods.
     */
    public int getLimitPayNumber() {
        return limitPayNumber;
    }

    /**
     * Device count as last clamped by the count methods, or as written by
     * setBatchRenewPurchaseNum.
     */
    public int getPurchaseGoodsNum() {
        return purchaseGoodsNum;
    }
}
