/*
 * Builds and drives the home screen's bottom XTabLayout. resetTabItems fills three parallel lists
 * of labels, default icons and selected icons. rebuildTabs turns them into tabs, each tagged with
 * its index, and the shared selection listener uses that tag to pick icons and to report position
 * and label to HomeActivity. Custom bitmap lists, once set, override the resource icons; when
 * their sizes don't match the tabs, the presenter falls back to the resource icons. Red-dot views
 * are found by tab position and hidden on first click, with click times saved per user in shared
 * preferences. onNewIntent maps an "opt" extra to a tab and a pager page.
 */
package com.brivitor.sdk.home.biz.main.maintab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.basic.ImageViewHelper;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.helper.ChannelConfig;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.home.bean.MainTabClickBean;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.data.sp.SpHelper;

import java.util.ArrayList;
import java.util.List;

public class MainTabPresenter extends BaseActBizPresenter {
    /**
     * Tab labels in display order; unselectedIconIds and selectedIconIds hold the matching icons
     * at the same index, and a tab's tag is its index into all three lists.
     */
    public List<String> itemTexts = new ArrayList<>();
    public List<Bitmap> customIconBitmapsSelected;//The selected resource of customized ICON.
    public List<Bitmap> customIconBitmapsDefault;//Customize the default resources for ICON.
    /**
     * Taken from HomeActivity in onCreate; the tab-building methods return early or skip their
     * work while it is null.
     */
    public XTabLayout mTlMainTab;
    //Red dots shown on the tabs
    private ImageView tradeRedDot;//"Deal"
    private ImageView gameRedDot;//"Discover"
    private ImageView welfareRedDot;//"Benefits"
    private ImageView meRedDot;//"Me"
    private MainTabClickBean clickBean;
    //Default icon resources for each Tab, with one-to-one correspondence with itemTexts
    private List<Integer> unselectedIconIds = new ArrayList<>();
    //Selected icon resources for each Tab, with one-to-one correspondence with itemTexts
    private List<Integer> selectedIconIds = new ArrayList<>();
    /**
     * Reads the tab's tag as the list index, so it relies on createTab having set it; a non-empty
     * custom bitmap list takes precedence over the resource icons.
     */
    private XTabLayout.OnTabSelectedListener tabSelectedListener = new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            LogUtil.d("MainTabPresenter", "onTabSelected: " + (int) tab.getTag());
            if (customIconBitmapsSelected != null && customIconBitmapsSelected.size() > 0) {
                ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageBitmap(customIconBitmapsSelected.get((int) tab.getTag()));
            } else {
                //Select
                ImageViewHelper.showSelectedIcon(tab.getCustomView().findViewById(R.id.indicator_image), (int) selectedIconIds.get((int) tab.getTag()));
            }

            // The position and label go to HomeActivity first, then the label decides which red
            // dot, if any, is cleared.
            final int position = (int) tab.getTag();
            final String text = itemTexts.get(position);
            HomeActivity ha = (HomeActivity) mHostActivity;
            ha.onTabSelected(position, text);

            int userId = (int) SpHelper.get(mHostActivity, "userId", 0);

            if ("\u4ea4\u6613".equals(text)) { //Trade
                // The dot is hidden and the click time saved only while it is visible, so
                // selecting the tab again later does not rewrite the stored time.
                if (tradeRedDot != null && tradeRedDot.isShown()) {
                    tradeRedDot.setVisibility(View.GONE);
                    clickBean.setGameTradeClickTime(System.currentTimeMillis());
                    SpHelper.saveMainTabClickBean(mHostActivity, String.valueOf(userId), clickBean);
                }

            } else if ("\u798f\u5229".equals(text)) { //Welfare
                if (welfareRedDot != null && welfareRedDot.isShown()) {
                    welfareRedDot.setVisibility(View.GONE);
                    clickBean.setTaskClickTime(System.currentTimeMillis());
                    SpHelper.saveMainTabClickBean(mHostActivity, String.valueOf(userId), clickBean);
                }
            }
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {
            //Cancel
            if (customIconBitmapsDefault != null && customIconBitmapsDefault.size() > 0) {
                ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageBitmap(customIconBitmapsDefault.get((int) tab.getTag()));
            } else {
                ImageViewHelper.showDefaultIcon(tab.getCustomView().findViewById(R.id.indicator_image), (int) unselectedIconIds.get((int) tab.getTag()));
            }
        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {
        }
    };

    @Override
    public final BaseActBizModel getBizModel() {
        return new MainTabModel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeActivity ha = (HomeActivity) mHostActivity;
        mTlMainTab = ha.mTlMainTab;
        // The items must be filled before rebuildTabs, which builds one tab per entry of
        // itemTexts.
        resetTabItems();
        rebuildTabs();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only hides dots and never shows one again; the trade, game and welfare dots are covered,
        // the me dot is not.
        if (DataManager.instance().spFetcher.shouldHideRedDots()) {
            if (tradeRedDot != null) {
                tradeRedDot.setVisibility(View.GONE);
            }
            if (gameRedDot != null) {
                gameRedDot.setVisibility(View.GONE);
            }
            if (welfareRedDot != null) {
                welfareRedDot.setVisibility(View.GONE);
            }
        }
        if (GlobalUtil.needGetBadge) {
            // new Handler() binds to the calling thread's looper, so the check runs on that thread
            // roughly 700 ms later.
            new Handler().postDelayed(() -> checkBadgeDelayed(), 700);
        }
    }

    private void checkBadgeDelayed() {
        // The delayed call can outlive the host, so it stops when the host is gone.
        if (!isHostSurvival()) return;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent leaves the current tab and page unchanged.
        if (null == intent) {
            return;
        }
        String opt = intent.getStringExtra("opt");
        HomeActivity ha = (HomeActivity) mHostActivity;
        if ("jump_service_center".equals(opt)) {
            selectServiceTab();
            ha.switchPager2ServiceCenter();
            return;
        } else if ("jump_purchase_center".equals(opt)) {
            // The tab choice depends on the tab count: with four items tab 1 is selected; with any
            // other count only the pager switches.
            if (null != itemTexts && 4 == itemTexts.size()) {
                selectTab(1);
            }
            ha.switchPager2PurchaseCenter();
            return;
        } else if ("jump_activation_center".equals(opt)) {
            // With three items, as resetTabItems builds them, tab 1 is selected before the pager
            // switches to the activation page.
            if (null != itemTexts && 3 == itemTexts.size()) {
                selectTab(1);
            }
            ha.switchPager2ActivationCenter();
            return;
        }
        // Any other or missing opt falls back to the first tab and the pad page; with a single tab
        // the selection is left as it is.
        if (itemTexts != null && itemTexts.size() > 1) {
            selectTab(0);
        }
        ha.switchPager2Pad();
    }

    public final void selectServiceTab() {
        // Tab 2 is chosen only when four items exist; callers still switch the pager themselves in
        // either case.
        if (null != itemTexts && 4 == itemTexts.size()) {
            selectTab(2);
        }
    }

    //Set custom ICON (XTabLayout).
    public final void setCustomIcon(List<Bitmap> listDefault, List<Bitmap> listSelected) {
        // The lists are stored before the host check, so the selection listener uses them later
        // even when the tabs are not updated now.
        customIconBitmapsDefault = listDefault;
        customIconBitmapsSelected = listSelected;
        if (!isHostSurvival() || mTlMainTab == null) {
            return;
        }
        // Any mismatch between labels, tabs and default bitmaps drops back to resource icons; for
        // example, three labels with two default bitmaps calls resetTabLayout.
        if (itemTexts.size() != mTlMainTab.getTabCount() ||
                customIconBitmapsDefault == null ||
                customIconBitmapsDefault.size() != itemTexts.size()) {
            resetTabLayout();
            return;
        }

        for (int i = 0; i < itemTexts.size(); i++) {
            XTabLayout.Tab tab = mTlMainTab.getTabAt(i);
            if (tab != null) {
                ((TextView) tab.getCustomView().findViewById(R.id.indicator_text)).setText(itemTexts.get(i));

                // The selected tab gets its bitmap from the selected list at the same index and
                // the others from the default list, so the current selection stays as it is.
                if (tab.isSelected()) {
                    ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageBitmap(customIconBitmapsSelected.get(i));
                } else {
                    ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageBitmap(customIconBitmapsDefault.get(i));
                }
            }
        }
    }

    public final void resetTabLayout() {
        // Rebuilds the item lists and clears both custom bitmap lists, so later selection changes
        // use the resource icons again.
        if (isHostSurvival() && mTlMainTab != null) {
            resetTabItems();
            customIconBitmapsDefault = null;
            customIconBitmapsSelected = null;
            // A changed tab count needs fresh tabs, which also moves back to tab 0; an equal count
            // is updated in place and keeps the current selection.
            if (itemTexts.size() != mTlMainTab.getTabCount()) {
                rebuildTabs();
                return;
            }

            for (int i = 0; i < itemTexts.size(); i++) {
                XTabLayout.Tab tab = mTlMainTab.getTabAt(i);
                if (tab != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.indicator_text)).setText(itemTexts.get(i));

                    if (tab.isSelected()) {
                        ImageViewHelper.showSelectedIcon(tab.getCustomView().findViewById(R.id.indicator_image), (int) selectedIconIds.get(i));
                    } else {
                        ImageViewHelper.showDefaultIcon(tab.getCustomView().findViewById(R.id.indicator_image), (int) unselectedIconIds.get(i));
                    }
                }
            }
        }
    }

    public final void setGameRedDotClick() {
        // Only a visible dot is cleared; the click time is saved together with the other times in
        // clickBean under the user id as key.
        if (gameRedDot != null && gameRedDot.isShown()) {
            int userId = (int) SpHelper.get(mHostActivity, "userId", 0);
            gameRedDot.setVisibility(View.GONE);
            clickBean.setGameClickTime(System.currentTimeMillis());
            SpHelper.saveMainTabClickBean(mHostActivity, String.valueOf(userId), clickBean);
        }
    }

    private void resetTabItems() {
        // All three lists are cleared together so their indexes stay aligned before addTabItem
        // fills them again.
        itemTexts.clear();
        //Default icon resources for each Tab, with one-to-one correspondence with itemTexts
        unselectedIconIds.clear();
        //Selected icon resources for each Tab, with one-to-one correspondence with itemTexts
        selectedIconIds.clear();

        addTabItem("\u4e91\u624b\u673a", R.drawable.app_main_icon_cloud_phone, R.drawable.app_main_icon_cloud_phone_selected);
        LogUtil.d("MainTabPresenter", "resetTabIcons itemTexts.add(PAD):" + itemTexts.size());
        addTabItem("\u6fc0\u6d3b\u4e91\u624b\u673a", R.drawable.app_main_icon_select_activation, R.drawable.app_main_icon_select_activation_selected);

        loadTabChannelFlags();

        addTabItem("\u6211\u7684", R.drawable.app_main_icon_me, R.drawable.app_main_icon_me_selected);
        LogUtil.d("MainTabPresenter", "resetTabIcons itemTexts.add(SERVICE):" + itemTexts.size());
    }

    /**
     * Adding to all three lists in one call keeps each label and its two icons at the same index.
     */
    private void addTabItem(String text, int iconId, int selectedIconId) {
        itemTexts.add(text);
        unselectedIconIds.add(iconId);
        selectedIconIds.add(selectedIconId);
    }

    private void rebuildTabs() {
        if (mTlMainTab == null) return;
        // Old tabs are removed before new ones are added, so afterwards the tab count equals
        // itemTexts.size().
        mTlMainTab.removeAllTabs();
        for (int i = 0; i < itemTexts.size(); i++) {
            XTabLayout.Tab tab = createTab(i);
            updateRedDotViews(itemTexts.size(), i, tab);
            mTlMainTab.addTab(tab);
        }
        HomeActivity ha = (HomeActivity) mHostActivity;
        ha.setPagerPosition(0);
        // The listener is attached only after the tabs are added and the pager is set to 0, and
        // then tab 0 is selected.
        mTlMainTab.setOnTabSelectedListener(tabSelectedListener);
        selectTab(0);
    }

    private XTabLayout.Tab createTab(int i) {
        XTabLayout.Tab tab = mTlMainTab.newTab();
        tab.setCustomView(R.layout.app_item_main_tab);
        // The tag stores the index that the selection listener uses to look up the label and
        // icons.
        tab.setTag(i);

        ((TextView) tab.getCustomView().findViewById(R.id.indicator_text)).setText(itemTexts.get(i));
        //NoSelect
        ImageViewHelper.showDefaultIcon(tab.getCustomView().findViewById(R.id.indicator_image), (int) unselectedIconIds.get(i));
        // Tab 0 is drawn with its selected icon from the start, matching the selectTab(0) call in
        // rebuildTabs.
        if (i == 0) {
            //Select
            ImageViewHelper.showSelectedIcon(tab.getCustomView().findViewById(R.id.indicator_image), (int) selectedIconIds.get(i));
        }

        return tab;
    }

    private void updateRedDotViews(int tabCount, int tabIndex, XTabLayout.Tab tab) {
        boolean[] need = loadTabChannelFlags();
        // Enabled channels take tab positions in turn from 1: welfare, then game, then trade. For
        // need = {false, true, true}, the game dot is found on tab 1 and the trade dot on tab 2.
        int idx = 1;
        if (need[0]) {//"Benefits"
            if (idx == tabIndex) {
                // A dot field is filled only while it is null, so it keeps the first view found
                // for its position.
                if (welfareRedDot == null) {
                    welfareRedDot = findUnreadDot(tab.getCustomView());
                }
            }
            idx++;
        }
        if (need[1]) {//"Discover"
            if (idx == tabIndex) {
                if (gameRedDot == null) {
                    gameRedDot = findUnreadDot(tab.getCustomView());
                }
            }
            idx++;
        }
        if (need[2]) {//deal
            if (idx == tabIndex) {
                if (tradeRedDot == null) {
                    tradeRedDot = findUnreadDot(tab.getCustomView());
                }
            }
        }

        //"Me"
        idx = tabCount - 2;
        // The me dot sits on tab tabCount - 2; with three tabs that is index 1.
        if (idx == tabIndex) {
            if (meRedDot == null) {
                meRedDot = findUnreadDot(tab.getCustomView());
            }
        }
    }

    private static ImageView findUnreadDot(View parent) {
        // Returns null when the custom view has no view with that id; the dot fields are checked
        // for null before use.
        return (ImageView) parent.findViewById(R.id.indicator_unread);
    }

    private void selectTab(int index) {
        HomeActivity ha = (HomeActivity) mHostActivity;
        // Uses the activity's tab layout directly and ignores a null tab, so an index with no tab
        // selects nothing.
        if (ha.mTlMainTab != null) {
            XTabLayout.Tab tab = ha.mTlMainTab.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
    }

    private boolean[] loadTabChannelFlags() {
        ChannelConfig.getInstance();
        // Each flag comes from shared preferences, with the ChannelConfig value as the default
        // when the key is unset.
        boolean channelNeedDeaL = (boolean) SpHelper.get(mHostActivity, "channelNeedDeaL", ChannelConfig.needDeal());
        ChannelConfig.getInstance();
        boolean channelNeedDiscover = (boolean) SpHelper.get(mHostActivity, "channelNeedDiscover", ChannelConfig.needDiscover());
        ChannelConfig.getInstance();
        boolean channelNeedTask = (boolean) SpHelper.get(mHostActivity, "channelNeedTask", ChannelConfig.needTask());
        LogUtil.d("MainTabPresenter", "initTabConfig discover:" + channelNeedDiscover + ", deal:" + channelNeedDeaL + ", task:" + channelNeedTask);
        // The order is task, discover, deal; updateRedDotViews reads need[0], need[1] and need[2]
        // in that order for the welfare, game and trade dots.
        return new boolean[]{channelNeedTask, channelNeedDiscover, channelNeedDeaL};
    }
}
