/*
 * Builds the bottom tabs, whose titles follow the pager's page order and conditions, and restyles
 * every tab's icon and text on each selection. Tabs are added unselected; then the listener is
 * attached, and selectTab(0) fires it, so the host receives onTabSelected for the first page at
 * start. Other code may set normalIcons and selectedIcons to replace the drawables, but resetIcons
 * uses them only when their size matches the tab count.
 */
package com.baidu.bcpoem.core.home.biz.main.tab;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/** The bottom tabs of the home screen; a tab picks a page (HomeActivity.onTabSelected). */
public class TabPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
    public XTabLayout tabLayout;
    /**
     * Built under the same conditions and in the same order as MainPagerPresenter's page list, so
     * a tab's position equals its page index.
     */
    public final List<String> tabTitles = new ArrayList<>();
    /**
     * Stays null until set from outside; while null, the drawables below are used.
     */
    public List<Bitmap> normalIcons;
    public List<Bitmap> selectedIcons;
    /**
     * Indexed by tab position; i % 3 keeps the index inside these three entries.
     */
    private static final int[] ICONS = {R.drawable.app_tab_pad_normal, R.drawable.app_tab_buy_normal, R.drawable.app_tab_me_normal};
    private static final int[] SELECTED_ICONS = {R.drawable.app_tab_pad_selected, R.drawable.app_tab_buy_selected, R.drawable.app_tab_me_selected};

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabLayout = mHostActivity.mTlMainTab;
        tabTitles.add("云手机");
        tabTitles.add(AppBuildConfig.supportPurchase ? "购买云手机" : "激活云手机");
        if (AppBuildConfig.supportPersonalCenter) {
            tabTitles.add("我的");
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            View view = LayoutInflater.from(mHostActivity).inflate(R.layout.app_main_tab_item, tabLayout, false);
            ((TextView) view.findViewById(R.id.indicator_text)).setText(tabTitles.get(i));
            // Added with selection off, so no event fires before the listener exists.
            tabLayout.addTab(tabLayout.newTab().setCustomView(view), false);
        }
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Restyles every tab, not only the new one, so the previously selected tab loses
                // its highlight.
                resetIcons();
                mHostActivity.onTabSelected(tab.getPosition(), tabTitles.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        // Runs after the listener is registered, so the host is told about page 0 at start.
        selectTab(0);
    }

    public void selectTab(int index) {
        // Returns quietly for an index without a tab, or before onCreate has set tabLayout.
        XTabLayout.Tab tab = tabLayout == null ? null : tabLayout.getTabAt(index);
        if (tab != null) tab.select();
    }

    /** Each tab's icon and text colour as selected or not (host-given icons when set). */
    public void resetIcons() {
        if (tabLayout == null) return;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            // Skips tabs without a custom view, because the icon and text views are looked up
            // inside it.
            if (tab == null || tab.getCustomView() == null) continue;
            ImageView image = tab.getCustomView().findViewById(R.id.indicator_image);
            TextView text = tab.getCustomView().findViewById(R.id.indicator_text);
            boolean selected = tab.isSelected();
            List<Bitmap> custom = selected ? selectedIcons : normalIcons;
            // Custom bitmaps apply only when there is one per tab; for example, 2 bitmaps for 3
            // tabs fall back to the drawables for every tab.
            if (custom != null && custom.size() == tabTitles.size()) {
                image.setImageBitmap(custom.get(i));
            } else {
                image.setImageResource(selected ? SELECTED_ICONS[i % 3] : ICONS[i % 3]);
            }
            text.setSelected(selected);
            text.setTextColor(selected ? 0xFF2F7CF6 : 0xFF999999);
        }
    }
}
