/*
 * onCreate titles the page by whether it is a renewal, seeds a renewal's count, and asks the
 * activity for the goods. loadGoods sends getGoodsList with padLevel and keeps the non-null levels
 * whose grade name matches it. It hands them to the view helper and only then requests pay modes.
 * Requests live in disposables, which onDestroy clears.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase.goods;

import android.os.Bundle;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.core.transaction.bean.PurchasePadBean;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The levels and meals on sale (goods/type-info-list), loaded when the purchase page opens (for a
 * renewal only the pad's level), then shown by the page's view helper; the pay modes follow.
 */
public class GoodsPresenter extends BaseActBizPresenter {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PurchaseActivity activity = (PurchaseActivity) mHostActivity;
        activity.updateTitle(activity.isRenewPay() ? "续费云手机" : "购买云手机");
        if (activity.isRenewPay()) {
            activity.mPurchaseViewHelper.setBatchRenewPurchaseNum(activity, activity.intentPurchaseNum);
        }
        // A new purchase passes no level, so every level is offered; other cases pass
        // intentPadLevel. The goods type is "renew" for a renewal and "new" otherwise.
        activity.getGoodsList(activity.intentPadType, activity.isNewPay() ? null : activity.intentPadLevel,
                activity.isRenewPay() ? "renew" : "new");
    }

    /** serviceType is the pad type shown ("ANDROID", "IOS"); padLevel, when set, the only level. */
    public void loadGoods(final String serviceType, final String padLevel, String goodsType) {
        final PurchaseActivity activity = (PurchaseActivity) mHostActivity;
        // Each loading state shown here is stopped again on both success and error.
        activity.showLoading();
        disposables.add(DataManager.instance().getGoodsList(padLevel)
                .subscribeWith(new ListObserver<PurchasePadBean>("getGoodsList", PurchasePadBean.class) {
                    @Override
                    protected void onSuccess(List<PurchasePadBean> data) {
                        if (!isHostSurvival()) return;
                        activity.stopLoading();
                        List<PurchasePadBean> levels = new ArrayList<>();
                        if (data != null) {
                            for (PurchasePadBean level : data) {
                                if (level == null) continue;
                                // A null or empty padLevel keeps every level; otherwise only
                                // levels whose grade name equals it stay. For example, "VIP" keeps
                                // only grade "VIP".
                                if (padLevel != null && !padLevel.isEmpty() && !padLevel.equals(level.getGradeName())) continue;
                                levels.add(level);
                            }
                        }
                        // When nothing is left, a "no meals available" toast shows and pay modes
                        // are never requested.
                        if (levels.isEmpty()) {
                            ToastHelper.show("暂无可购买的套餐");
                            return;
                        }
                        activity.mPurchaseViewHelper.showPurchaseData(activity, levels);
                        activity.getPayModes();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (!isHostSurvival()) return;
                        activity.stopLoading();
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mHostActivity);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes pending requests so no answer reaches a destroyed page, and it leaves the
        // container usable.
        disposables.clear();
    }
}
