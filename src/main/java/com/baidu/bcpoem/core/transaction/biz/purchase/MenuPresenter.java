/*
 * Ties the purchase page's meal list to a MealAdapter and to the host's "more" row. onCreate
 * builds the adapter only when the layout has the list, then gives the row its first-page look and
 * hides it. showMenuMore flips isMenuToTowPage and redraws through
 * PurchaseViewHelper.showMenusPaging; closeMenu reuses it for Back. Most methods return early when
 * a view is missing.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase;

import android.os.Bundle;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.core.transaction.adapter.MealAdapter;
import com.baidu.bcpoem.core.transaction.dialog.PurchaseNewNumDialog;
import com.baidu.bcpoem.core.transaction.helper.PurchaseViewHelper;

/**
 * The meal list of the purchase page: its adapter, the two pages of meals ("更多套餐" / back), the
 * list height while the second page shows, and the typed purchase count.
 */
public class MenuPresenter extends BaseActBizPresenter {
    public MealAdapter mealAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PurchaseActivity activity = (PurchaseActivity) mHostActivity;
        // Without the list no adapter is made, so mealAdapter stays null and both showMenuMore and
        // closeMenu do nothing.
        if (activity.mListView == null) return;
        mealAdapter = new MealAdapter(activity, activity.mListView);
        activity.mListView.setAdapter(mealAdapter);
        activity.mListView.setXRefreshView(activity.xRefreshView);
        // The page opens on the first page, with the "more" row hidden until changeMorePage(true)
        // is called.
        changePage(false);
        changeMorePage(false);
    }

    /** Switches between the first and the second page of meals. */
    public void showMenuMore() {
        PurchaseActivity activity = (PurchaseActivity) mHostActivity;
        if (mealAdapter == null) return;
        // The flag is flipped first, so changePage and the view helper both see the new page.
        activity.isMenuToTowPage = !activity.isMenuToTowPage;
        changePage(activity.isMenuToTowPage);
        // The helper is always handed the full primaryList, not the page currently shown.
        activity.mPurchaseViewHelper.showMenusPaging(activity, mealAdapter.primaryList);
    }

    /** The arrows and text of the "more" row: forward on the first page, back on the second. */
    public void changePage(boolean isNext) {
        PurchaseActivity activity = (PurchaseActivity) mHostActivity;
        // Only the text view is checked; the two arrows are expected to exist whenever it does.
        if (activity.mRvMenusMore == null) return;
        activity.mIvMenusBack.setVisibility(isNext ? View.VISIBLE : View.GONE);
        activity.mIvMenusNext.setVisibility(isNext ? View.GONE : View.VISIBLE);
        activity.mRvMenusMore.setText(isNext ? "返回" : "更多套餐");
    }

    /** The "more" row shows only when the meals take two pages. */
    public void changeMorePage(boolean isMore) {
        PurchaseActivity activity = (PurchaseActivity) mHostActivity;
        if (activity.mRlMenusMore != null) {
            activity.mRlMenusMore.setVisibility(isMore ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * On the second page the list keeps the first page's height and scrolls inside it; otherwise it
     * grows with its rows.
     */
    public void setMaxHeight(boolean limit) {
        PurchaseActivity activity = (PurchaseActivity) mHostActivity;
        if (activity.mListView == null) return;
        if (limit) {
            // The first limiting call records the list's current height as the cap, and later
            // calls keep it while it is above 0. For example, a 600px first page keeps the list at
            // 600px on the second page. Clearing sets -1, so the next limit measures again.
            if (activity.mListView.maxHeight <= 0) {
                activity.mListView.maxHeight = activity.mListView.getHeight();
            }
            activity.mListView.disallowParentIntercept = true;
        } else {
            activity.mListView.maxHeight = -1;
            activity.mListView.disallowParentIntercept = false;
        }
        // Forces a new layout pass so the changed cap and flag take effect immediately.
        activity.mListView.requestLayout();
    }

    /** Back on the second page returns to the first one; true when it did so. */
    public boolean closeMenu() {
        PurchaseActivity activity = (PurchaseActivity) mHostActivity;
        if (activity.isMenuToTowPage && mealAdapter != null) {
            showMenuMore();
            return true;
        }
        return false;
    }

    /** Lets the user type how many new phones to buy (1 to the purchase limit). */
    public void showPurchaseNumInput() {
        final PurchaseActivity activity = (PurchaseActivity) mHostActivity;
        final PurchaseViewHelper helper = activity.mPurchaseViewHelper;
        PurchaseNewNumDialog dialog = new PurchaseNewNumDialog();
        // The dialog opens with the current count and the limit, and the confirmed number goes to
        // the view helper, which owns the count.
        dialog.setOkClickedListener(num -> helper.setBatchPurchaseNum(activity, num));
        activity.openDialog(dialog, dialog.getArgumentsBundle("购买数量", helper.getPurchaseGoodsNum(),
                helper.getLimitPayNumber(), "确定", "取消"));
    }
}
