/*
 * Draws a row of one to five overlapping tabs, with the selected one wider, taller and drawn on
 * top. addTabs or setSingleTab stores the icon URLs and tab count and clears the children, and
 * updateTabs binds backgrounds, icons and badges. The next onMeasure re-adds the tab views with
 * the selected one last, and onLayout then sizes and places them from getTabBounds, which gives
 * each tab a width and an icon left margin. A click on an unselected tab repeats this cycle
 * through selectTab and reports the index and child count to the listener.
 */
package com.baidu.bcpoem.core.transaction.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DevLevelTabLayout extends FrameLayout implements View.OnClickListener {

    /**
     * singleTab is shown when tabCount is 1; the five other tab fields are the left, middle and
     * right tabs. All six are inflated once in initTabs and are attached as children only by
     * onMeasure.
     */
    public ViewGroup singleTab;
    public FrameLayout leftTab;
    public FrameLayout secondTab;
    public FrameLayout thirdTab;
    public FrameLayout fourthTab;
    public FrameLayout rightTab;
    public OnTabClickListener tabClickListener = null;

    /**
     * Backgrounds that bindTab applies: one selected shape for each position (left, middle,
     * right), and DEFAULT_BG for every unselected tab.
     */
    public static final int SELECTED_LEFT_BG = R.drawable.transaction_bg_tab_selected_left;
    public static final int SELECTED_MIDDLE_BG = R.drawable.transaction_bg_tab_selected_middle;
    public static final int SELECTED_RIGHT_BG = R.drawable.transaction_bg_tab_selected_right;
    public static final int DEFAULT_BG = R.drawable.transaction_bg_tab_default;

    /**
     * Taken from the specs of the last onMeasure; every tab width, left edge and top is derived
     * from these.
     */
    public int width = 0;
    public int height = 0;
    public int measuredWidth;
    public int measuredHeight;
    // tab数量
    public int tabCount = 0;
    // 选中tab的position, 0, 1, 2, 3, 4
    public int selectedIndex = 0;
    // 未选中tab的高度
    public int unselectedOffset;
    // 按tab数缩放后的大角宽度
    public int bigCornerMargin;
    // 按tab数缩放后的小角宽度
    public int smallCornerMargin;
    /**
     * Unscaled corner widths read from resources in initTabs; onMeasure turns them into
     * bigCornerMargin and smallCornerMargin as three times the value divided by tabCount.
     */
    public int bigTabCorner;
    public int smallTabCorner;
    // 选中时中间图片宽度
    public int centerSelectWidth;
    // 选中时中间图片高度
    public int centerSelectHeight;
    // 未选中时中间图片宽度
    public int centerUnselectWidth;
    // 未选中时中间图片高度
    public int centerUnselectHeight;
    /**
     * Chooses the single-tab layout in initTabs and puts the single tab at top 0 in onLayout.
     */
    public boolean onlyIos = false;
    /**
     * Kept by addTabs so that selectTab can rebind the tabs later; entries are read by tab
     * position.
     */
    public String[] selectedImageUrls;
    public String[] unselectedImageUrls;
    public String[] badgeImageUrls;

    public DevLevelTabLayout(Context context) {
        super(context);
        Log.d("DevLevelTabLayout", "constructor 1");
        // Every constructor inflates all tab views up front, so later calls only rebind and
        // reattach them.
        initTabs(context);
    }

    public DevLevelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d("DevLevelTabLayout", "constructor 2");
        initTabs(context);
    }

    public DevLevelTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.d("DevLevelTabLayout", "constructor 3");
        initTabs(context);
    }

    private int[] getOneTabWidth() {
        // With one tab the pair is the full width and an icon margin of 0, which applyIconLayout
        // treats as no change.
        int leftTabWidth = width;
        return new int[]{leftTabWidth, 0};
    }

    public final void initTabs(Context context) {
        if (onlyIos) {
            singleTab = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item_only_ios, this, false);
        } else {
            singleTab = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item, this, false);
        }
        singleTab.setOnClickListener(this);

        // Inflated with attachToRoot false so that onMeasure decides when, and in what order, each
        // tab is added.
        leftTab = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item, this, false);
        // Replaced by bindTab's background resource whenever updateTabs runs, because leftTab is
        // always bound there.
        leftTab.setBackgroundColor(ContextCompat.getColor(context, R.color.transaction_color_tab_left));
        leftTab.setOnClickListener(this);

        secondTab = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item, this, false);
        secondTab.setBackgroundColor(ContextCompat.getColor(context, R.color.transaction_color_tab_middle));
        secondTab.setOnClickListener(this);

        thirdTab = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item, this, false);
        thirdTab.setBackgroundColor(ContextCompat.getColor(context, R.color.transaction_color_tab_middle));
        thirdTab.setOnClickListener(this);

        fourthTab = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item, this, false);
        fourthTab.setBackgroundColor(ContextCompat.getColor(context, R.color.transaction_color_tab_middle));
        fourthTab.setOnClickListener(this);

        rightTab = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.transaction_layout_tab_item, this, false);
        rightTab.setBackgroundColor(ContextCompat.getColor(context, R.color.transaction_color_tab_right));
        rightTab.setOnClickListener(this);

        // getDimension returns pixels as a float, and the cast truncates them.
        bigTabCorner = (int) context.getResources().getDimension(R.dimen.transaction_width_big_tab_corner);
        smallTabCorner = (int) context.getResources().getDimension(R.dimen.transaction_width_small_tab_corner);

        // 选中时中间图片尺寸
        centerSelectWidth = (int) context.getResources().getDimension(R.dimen.transaction_width_tab_center_select);
        centerSelectHeight = (int) context.getResources().getDimension(R.dimen.transaction_height_tab_center_select);

        // 未选中时中间图片尺寸
        centerUnselectWidth = (int) context.getResources().getDimension(R.dimen.transaction_width_tab_center_unselect);
        centerUnselectHeight = (int) context.getResources().getDimension(R.dimen.transaction_height_tab_center_unselect);
    }

    /**
     * Returns 2*count ints: for tab i, bounds[2i] is its width and bounds[2i+1] the left margin of
     * its icon. From three tabs on, each tab is width/count wide and the selected one adds
     * bigCornerMargin + smallCornerMargin*count, the same total that the layout code overlaps
     * neighbours by, so the row still spans the width. Example: width 300, 3 tabs and margins 30
     * and 12 give widths 100, 166 and 100, overlapped twice by 33 (366 - 66 = 300).
     */
    public final int[] getTabBounds(int count) {
        if (count == 1)
            return getOneTabWidth();

        // Two tabs: the selected side gets width/2 + bigCornerMargin + smallCornerMargin, and the
        // icon margins are fixed fractions of the corner margins, some of them negative.
        if (count == 2) {
            int[] bounds = new int[4];
            if (selectedIndex == 0) {
                int displayWidth = width / 2;
                int rightTabWidth = displayWidth + bigCornerMargin + smallCornerMargin;
                bounds[0] = rightTabWidth;
                bounds[1] = -bigCornerMargin / 2;
                bounds[2] = displayWidth;
                bounds[3] = (bigCornerMargin + smallCornerMargin) / 2;
            } else {
                int displayWidth = width / 2;
                bounds[0] = displayWidth;
                bounds[1] = -(smallCornerMargin + bigCornerMargin) / 2;

                int rightTabWidth = displayWidth + bigCornerMargin + smallCornerMargin;
                bounds[2] = rightTabWidth;
                bounds[3] = bigCornerMargin / 2;
            }
            return bounds;
        }

        int[] bounds = new int[2 * count];
        // No children yields an empty array, so onLayout's loop does nothing.
        if (count == 0)
            return bounds;

        // Icon margins centre the icon in the width left over after the corner margins; e.g. a
        // selected 166px left tab with margins 30 and 12 and a 60px icon gets (166 - 30 - 24 - 60)
        // / 2 = 26.
        if (selectedIndex == 0) {
            int displayWidth = width / count;
            int rightTabWidth = displayWidth + bigCornerMargin + smallCornerMargin * count;
            bounds[0] = rightTabWidth;
            bounds[1] = (bounds[0] - bigCornerMargin - smallCornerMargin * 2 - centerSelectWidth) / 2;

            bounds[2] = displayWidth;
            bounds[3] = (bounds[2] - bigCornerMargin + smallCornerMargin - centerUnselectWidth) / 2;

            // Guarding on count keeps every write inside the array; the last pair is rewritten
            // below for rightTab in any case.
            if (count > 3) {
                bounds[4] = displayWidth;
                bounds[5] = (bounds[4] - bigCornerMargin + smallCornerMargin - centerUnselectWidth) / 2;
            }
            if (count > 4) {
                bounds[6] = width / count;
                bounds[7] = (bounds[6] - bigCornerMargin + smallCornerMargin - centerUnselectWidth) / 2;
            }

            // The last pair belongs to rightTab, which is unselected in this branch and keeps the
            // plain width.
            bounds[2 * (count - 1)] = width / count;
            bounds[2 * (count - 1) + 1] = (bounds[2 * (count - 1)] - bigCornerMargin + smallCornerMargin * 2 - centerUnselectWidth) / 2;
        } else if (selectedIndex == count - 1) {
            int displayWidth = width / count;
            bounds[0] = displayWidth;
            bounds[1] = (bounds[0] - bigCornerMargin - smallCornerMargin - centerUnselectWidth) / 2;

            bounds[2] = displayWidth;
            bounds[3] = (bounds[2] - bigCornerMargin - smallCornerMargin - centerUnselectWidth) / 2;

            if (count > 3) {
                bounds[4] = displayWidth;
                bounds[5] = (bounds[4] - bigCornerMargin - smallCornerMargin - centerUnselectWidth) / 2;
            }

            if (count > 4) {
                bounds[6] = width / count;
                bounds[7] = (bounds[6] - bigCornerMargin - smallCornerMargin - centerUnselectWidth) / 2;
            }

            // Here rightTab is the selected tab and takes the extra width.
            int rightTabWidth = width / count + bigCornerMargin + smallCornerMargin * count;
            bounds[2 * (count - 1)] = rightTabWidth;
            bounds[2 * (count - 1) + 1] = (bounds[2 * (count - 1)] - bigCornerMargin + smallCornerMargin - centerSelectWidth) / 2;
        } else {
            int displayWidth = width / count;
            bounds[0] = displayWidth;
            bounds[1] = (bounds[0] - bigCornerMargin - smallCornerMargin - centerUnselectWidth) / 2;

            // A middle tab is selected: only that tab is widened, and leftTab and the other middle
            // tabs keep width/count.
            if (selectedIndex == 1) {
                // 第二个tab选中
                int rightTabWidth = displayWidth + bigCornerMargin + smallCornerMargin * count;
                bounds[2] = rightTabWidth;
                bounds[3] = (bounds[2] - bigCornerMargin - smallCornerMargin / 2 - centerSelectWidth) / 2;

                if (count > 3) {
                    bounds[4] = displayWidth;
                    bounds[5] = (bounds[4] - bigCornerMargin + smallCornerMargin - centerUnselectWidth) / 2;
                }
                if (count > 4) {
                    bounds[6] = displayWidth;
                    bounds[7] = (bounds[6] - bigCornerMargin + smallCornerMargin - centerUnselectWidth) / 2;
                }
            } else {
                bounds[2] = displayWidth;
                bounds[3] = (bounds[2] - bigCornerMargin + smallCornerMargin - centerUnselectWidth) / 2;

                if (count > 3) {
                    if (selectedIndex == 2) {
                        // 第三个tab选中
                        int rightTabWidth = width / count + bigCornerMargin + smallCornerMargin * count;
                        bounds[4] = rightTabWidth;
                        bounds[5] = (bounds[4] - bigCornerMargin - smallCornerMargin - centerSelectWidth) / 2;
                    } else {
                        bounds[4] = width / count;
                        bounds[5] = (bounds[4] - bigCornerMargin + smallCornerMargin - centerUnselectWidth) / 2;
                    }
                }

                if (count > 4) {
                    if (selectedIndex == 3) {
                        // 第四个tab选中
                        int rightTabWidth = width / count + bigCornerMargin + smallCornerMargin * count;
                        bounds[6] = rightTabWidth;
                        bounds[7] = (bounds[6] - bigCornerMargin - smallCornerMargin - centerSelectWidth) / 2;
                    } else {
                        bounds[6] = width / count;
                        bounds[7] = (bounds[6] - bigCornerMargin + smallCornerMargin - centerUnselectWidth) / 2;
                    }
                }
            }

            // With a middle tab selected, rightTab keeps the plain width.
            bounds[2 * (count - 1)] = width / count;
            bounds[2 * (count - 1) + 1] = (bounds[2 * (count - 1)] - bigCornerMargin + smallCornerMargin * 2 - centerUnselectWidth) / 2;
        }

        return bounds;
    }

    public final void selectTab(int index) {
        // removeAllViews also requests a layout, so the next onMeasure re-adds the children in the
        // order for the new index. This needs addTabs to have stored the URL arrays first.
        selectedIndex = index;
        removeAllViews();
        updateTabs(selectedImageUrls, unselectedImageUrls, badgeImageUrls, selectedIndex);
        invalidate();
    }

    /** Builds the tabs for the given icons with the tab at position selected. */
    public void addTabs(String[] selectIcons, String[] unselectIcons, String[] badges, int position) {
        selectedImageUrls = selectIcons;
        unselectedImageUrls = unselectIcons;
        badgeImageUrls = badges;
        // tabCount comes from the selected array alone; unselectIcons must be at least as long,
        // because updateTabs reads it at every unselected index.
        tabCount = selectIcons.length;
        selectedIndex = position;
        removeAllViews();
        updateTabs(selectIcons, unselectIcons, badges, position);
        // The next measure pass finds no children and rebuilds them for the new count and
        // selection.
        requestLayout();
    }

    public int getSelectedTabIndex() {
        return this.selectedIndex;
    }

    @Override
    public void onClick(View v) {
        // tab captures the child count before selectTab removes every child, so the listener gets
        // the number of tabs shown at the moment of the click.
        int which = -1; // -1 表示没有找到
        int tab = getChildCount();
        // Clicking the tab that is already selected leaves which at -1 and fires no callback,
        // while the single tab always reports index 0.
        if (v == leftTab && selectedIndex != 0) {
            selectTab(0);
            which = 0;
        } else if (v == secondTab && selectedIndex != 1) {
            selectTab(1);
            which = 1;
        } else if (v == thirdTab && selectedIndex != 2) {
            selectTab(2);
            which = 2;
        } else if (v == fourthTab && selectedIndex != 3) {
            selectTab(3);
            which = 3;
        } else if (v == rightTab && selectedIndex != getChildCount() - 1) {
            // selectTab会移除所有子view，需先取得下标
            which = getChildCount() - 1;
            selectTab(getChildCount() - 1);
        } else if (v == singleTab) {
            which = 0;
        }

        if (null != tabClickListener && which != -1) {
            tabClickListener.onTabClick(which, tab);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout first positions the children as a plain FrameLayout would; each tab is
        // then laid out again below with its own frame.
        super.onLayout(changed, l, t, r, b);


        int count = getChildCount();
        int[] bounds = getTabBounds(count);
        if (bounds.length != 2 * count)
            return;

        // Children are matched by identity, not by index. layoutMiddleTabs runs once for each
        // middle child present, and each run places all middle tabs again; rightTab's index is
        // taken as count-1.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int top;
            if (child == singleTab) {
                // The single tab spans the full width; unless onlyIos is set, it starts at height
                // - unselectedOffset like an unselected tab.
                singleTab.layout(0, onlyIos ? 0 : height - unselectedOffset, r - l, b - t);
            }

            if (child == leftTab) {
                layoutLeftTab(t, b, count);
            }

            if ((child == secondTab) || (child == thirdTab) || (child == fourthTab)) {
                layoutMiddleTabs(t, b);
            }

            if (child == rightTab) {
                ViewGroup.LayoutParams params = rightTab.getLayoutParams();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
                int oldWidth = layoutParams.width;
                int rightLeft;
                // Two tabs: rightTab starts at the middle when leftTab is selected. When rightTab
                // itself is selected it starts smallCornerMargin + bigCornerMargin earlier, and
                // its wider bounds[2] still ends at the right edge.
                if (count == 2) {
                    bounds = getTabBounds(2);
                    layoutParams.width = bounds[2];
                    if (selectedIndex == 0) {
                        rightLeft = (r - l) / 2;
                    } else {
                        rightLeft = (r - l) / 2 - smallCornerMargin - bigCornerMargin;
                    }
                    top = this.getTabTop(1);
                    rightTab.layout(rightLeft, top, rightLeft + bounds[2], b - t);
                    this.applyIconLayout(rightTab, bounds[3], 1);
                } else {
                    bounds = getTabBounds(count);
                    layoutParams.width = bounds[2 * (count - 1)];
                    // From three tabs: rightTab starts at (count-1)/count of the width and, when
                    // selected, moves left by exactly its extra width. Example: 300px and 3 tabs
                    // give a start of 200 when unselected, or 200 - 66 = 134 with width 166 when
                    // selected, ending at 300 either way.
                    rightLeft = (r - l) * (count - 1) / count;
                    if (selectedIndex == count - 1) {
                        rightLeft = rightLeft - smallCornerMargin * count - bigCornerMargin;
                    }
                    top = getTabTop(count - 1);
                    rightTab.layout(rightLeft, top, rightLeft + bounds[2 * (count - 1)], b - t);
                    applyIconLayout(rightTab, bounds[2 * count - 1], count - 1);
                }

                // Only a changed width is written back, because setLayoutParams inside onLayout
                // requests another layout.
                if (layoutParams.width != oldWidth) {
                    rightTab.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are added here, not in addTabs, and only while there are none; the margins are
        // recomputed at the same time because they depend on tabCount.
        width = MeasureSpec.getSize(widthMeasureSpec);
        measuredWidth = width;
        height = MeasureSpec.getSize(heightMeasureSpec);
        measuredHeight = height;
        // Example: a 100px tall layout gives an offset of 90, so getTabTop places unselected tabs
        // at 10 while the selected one stays at 0.
        unselectedOffset = (int) (height * 0.9f);
        if (getChildCount() == 0 && tabCount != 0) {
            // Integer maths: with tabCount 4, a bigTabCorner of 30 gives 30*3/4 = 22.
            bigCornerMargin = bigTabCorner * 3 / tabCount;
            smallCornerMargin = smallTabCorner * 3 / tabCount;

            // Each branch adds the selected tab last, so that FrameLayout draws it above the
            // neighbours it overlaps. A tabCount above five adds no views.
            if (tabCount == 1) {
                addView(singleTab);
            } else if (tabCount == 2) {
                if (selectedIndex == 0) {
                    addView(rightTab);
                    addView(leftTab);
                } else {
                    addView(leftTab);
                    addView(rightTab);
                }
            } else if (tabCount == 3) {
                if (selectedIndex == 0) {
                    addView(rightTab);
                    addView(secondTab);
                    addView(leftTab);
                } else if (selectedIndex == 1) {
                    addView(rightTab);
                    addView(leftTab);
                    addView(secondTab);
                } else {
                    addView(leftTab);
                    addView(secondTab);
                    addView(rightTab);
                }
            } else if (tabCount == 4) {
                if (selectedIndex == 0) {
                    addView(rightTab);
                    addView(thirdTab);
                    addView(secondTab);
                    addView(leftTab);
                } else if (selectedIndex == 1) {
                    addView(rightTab);
                    addView(thirdTab);
                    addView(leftTab);
                    addView(secondTab);
                } else if (selectedIndex == 2) {
                    addView(rightTab);
                    addView(leftTab);
                    addView(secondTab);
                    addView(thirdTab);
                } else {
                    addView(leftTab);
                    addView(secondTab);
                    addView(thirdTab);
                    addView(rightTab);
                }
            } else if (tabCount == 5) {
                if (selectedIndex == 0) {
                    addView(rightTab);
                    addView(fourthTab);
                    addView(thirdTab);
                    addView(secondTab);
                    addView(leftTab);
                } else if (selectedIndex == 1) {
                    addView(rightTab);
                    addView(fourthTab);
                    addView(thirdTab);
                    addView(leftTab);
                    addView(secondTab);
                } else if (selectedIndex == 2) {
                    addView(rightTab);
                    addView(fourthTab);
                    addView(leftTab);
                    addView(secondTab);
                    addView(thirdTab);
                } else if (selectedIndex == 3) {
                    addView(rightTab);
                    addView(leftTab);
                    addView(secondTab);
                    addView(thirdTab);
                    addView(fourthTab);
                } else {
                    addView(leftTab);
                    addView(secondTab);
                    addView(thirdTab);
                    addView(fourthTab);
                    addView(rightTab);
                }
            }
        }
    }

    public void setOnTabClickListener(OnTabClickListener click) {
        tabClickListener = click;
    }

    public void setSingleTab(String singleTabUrl) {
        // Switches to one-tab mode: after removeAllViews, the next measure pass attaches singleTab
        // alone.
        tabCount = 1;
        selectedIndex = 0;
        removeAllViews();
        SimpleDraweeView background = singleTab.findViewById(R.id.tab_background);
        // An empty URL falls back to a bundled background, and the icon view is hidden in either
        // case.
        if (!TextUtils.isEmpty(singleTabUrl)) {
            background.setImageURI(Uri.parse(singleTabUrl));
        } else {
            background.setImageResource(R.drawable.transaction_bg_tab_vip);
        }
        background.setVisibility(View.VISIBLE);
        ((SimpleDraweeView) singleTab.findViewById(R.id.img_1)).setVisibility(View.GONE);
        invalidate();
    }

    public final int getTabTop(int index) {
        // The selected tab starts at the top; every other tab starts height - unselectedOffset
        // lower.
        return index == selectedIndex ? 0 : height - unselectedOffset;
    }


    /**
     * tab is the clicked index, and count is the number of children shown at the click.
     */
    public interface OnTabClickListener {
        void onTabClick(int tab, int count);
    }

    public final void setTabBadge(View v, String[] badge, int index) {
        // A null or too-short badge array leaves the badge view as it was, while an empty entry
        // hides the badge.
        if (null == badge || badge.length <= index)
            return;
        ImageView badgeImageView = v.findViewById(R.id.img_2);
        if (!TextUtils.isEmpty(badge[index])) {
            badgeImageView.setImageURI(Uri.parse(badge[index]));
            badgeImageView.setVisibility(View.VISIBLE);
        } else {
            badgeImageView.setVisibility(View.GONE);
        }
    }

    public final void bindTab(View v, int resId, String icon, boolean selected) {
        // Without an icon URL, the bundled icon is chosen by the selected state.
        v.setBackgroundResource(resId);
        SimpleDraweeView imageView = v.findViewById(R.id.img_1);
        if (!TextUtils.isEmpty(icon)) {
            imageView.setImageURI(Uri.parse(icon));
        } else {
            if (selected) {
                imageView.setImageResource(R.drawable.basic_icon_device_vip);
            } else {
                imageView.setImageResource(R.drawable.basic_icon_device_grey_vip);
            }
        }
    }

    /**
     * leftTab and rightTab are always bound, with rightTab reading index tabCount-1; middle tabs
     * are bound only once tabCount passes 2, 3 or 4 in turn. With one tab, both ends read index 0.
     * The selectedIndex parameter shadows the field, and both callers pass the field's current
     * value.
     */
    public final void updateTabs(String[] selectedImage, String[] unselectedImage, String[] badges, int selectedIndex) {
        // 更新各tab
        if (selectedIndex == 0) {
            bindTab(leftTab, SELECTED_LEFT_BG, selectedImage[0], true);
        } else {
            bindTab(leftTab, DEFAULT_BG, unselectedImage[0], false);
        }
        // 设置角标
        setTabBadge(leftTab, badges, 0);

        if (selectedIndex == tabCount - 1) {
            bindTab(rightTab, SELECTED_RIGHT_BG, selectedImage[tabCount - 1], true);
        } else {
            bindTab(rightTab, DEFAULT_BG, unselectedImage[tabCount - 1], false);
        }
        // 设置角标
        setTabBadge(rightTab, badges, tabCount - 1);

        if (tabCount > 2) {
            if (selectedIndex == 1) {
                bindTab(secondTab, SELECTED_MIDDLE_BG, selectedImage[1], true);
            } else {
                bindTab(secondTab, DEFAULT_BG, unselectedImage[1], false);
            }
            // 设置角标
            setTabBadge(secondTab, badges, 1);
        }

        if (tabCount > 3) {
            if (selectedIndex == 2) {
                bindTab(thirdTab, SELECTED_MIDDLE_BG, selectedImage[2], true);
            } else {
                bindTab(thirdTab, DEFAULT_BG, unselectedImage[2], false);
            }
            // 设置角标
            setTabBadge(thirdTab, badges, 2);
        }

        if (tabCount > 4) {
            if (selectedIndex == 3) {
                bindTab(fourthTab, SELECTED_MIDDLE_BG, selectedImage[3], true);
            } else {
                bindTab(fourthTab, DEFAULT_BG, unselectedImage[3], false);
            }
            // 设置角标
            setTabBadge(fourthTab, badges, 3);
        }
    }

    public final void applyIconLayout(FrameLayout layout, int margin, int index) {
        // A margin of 0 leaves the icon and the badge untouched. Otherwise the icon takes the
        // selected or unselected size, chosen by comparing index with selectedIndex.
        if (margin != 0 && null != layout) {
            SimpleDraweeView middleIcon = layout.findViewById(R.id.img_1);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) middleIcon.getLayoutParams();
            int width = index == selectedIndex ? centerSelectWidth : centerUnselectWidth;
            int height = index == selectedIndex ? centerSelectHeight : centerUnselectHeight;
            // This runs inside onLayout: new params lay the view out again, so they are only set
            // when they change (else every frame would lay the tabs out anew).
            if (params.width != width || params.height != height || params.leftMargin != margin) {
                params.width = width;
                params.height = height;
                params.setMargins(margin, 0, 0, 0);
                middleIcon.setLayoutParams(params);
            }

            // The badge's left margin is set to the icon's right edge as it stands in the icon's
            // current frame.
            ImageView badgeIcon = layout.findViewById(R.id.img_2);
            FrameLayout.LayoutParams badgeParams = (FrameLayout.LayoutParams) badgeIcon.getLayoutParams();
            if (badgeParams.leftMargin != middleIcon.getRight()) {
                badgeParams.setMargins(middleIcon.getRight(), 0, 0, 0);
                badgeIcon.setLayoutParams(badgeParams);
            }
        }
    }

    public final void layoutLeftTab(int t, int b, int count) {
        // leftTab always starts at x 0 with width bounds[0]; its top depends on whether index 0 is
        // selected.
        int[] bounds = getTabBounds(count);
        ViewGroup.LayoutParams params = leftTab.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
        if (layoutParams.width != bounds[0]) {
            layoutParams.width = bounds[0];
            leftTab.setLayoutParams(layoutParams);
        }
        int top = getTabTop(0);
        leftTab.layout(0, top, bounds[0], b - t);
        applyIconLayout(leftTab, bounds[1], 0);
    }

    /**
     * Each middle tab starts before the previous tab's right edge by (bigCornerMargin +
     * smallCornerMargin*tabCount)/(tabCount-1), e.g. 66/2 = 33 with three tabs and margins 30 and
     * 12. Across the tabCount-1 joins this takes back the selected tab's extra width. onMeasure
     * adds middle tabs only when tabCount is 3 or more.
     */
    public final void layoutMiddleTabs(int t, int b) {
        if (tabCount == 0) {
            return;
        }
        int secondLeft = leftTab.getRight() - (bigCornerMargin + smallCornerMargin * tabCount) / (tabCount - 1);
        int[] bounds = getTabBounds(tabCount);
        ViewGroup.LayoutParams params = secondTab.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
        if (layoutParams.width != bounds[2]) {
            layoutParams.width = bounds[2];
            secondTab.setLayoutParams(layoutParams);
        }
        int top = getTabTop(1);
        secondTab.layout(secondLeft, top, secondLeft + bounds[2], b - t);
        applyIconLayout(secondTab, bounds[3], 1);

        // The third and fourth tabs chain off the right edge that was just given to the tab before
        // them.
        if (tabCount > 3) {
            int thirdLeft = secondTab.getRight() - (bigCornerMargin + smallCornerMargin * tabCount) / (tabCount - 1);
            params = thirdTab.getLayoutParams();
            layoutParams = (FrameLayout.LayoutParams) params;
            if (layoutParams.width != bounds[4]) {
                layoutParams.width = bounds[4];
                thirdTab.setLayoutParams(layoutParams);
            }
            thirdTab.layout(thirdLeft, getTabTop(2), thirdLeft + bounds[4], b - t);
            applyIconLayout(thirdTab, bounds[5], 2);
        }
        if (tabCount > 4) {
            int fourthLeft = thirdTab.getRight() - (bigCornerMargin + smallCornerMargin * tabCount) / (tabCount - 1);
            params = fourthTab.getLayoutParams();
            layoutParams = (FrameLayout.LayoutParams) params;
            if (layoutParams.width != bounds[6]) {
                layoutParams.width = bounds[6];
                fourthTab.setLayoutParams(layoutParams);
            }
            fourthTab.layout(fourthLeft, getTabTop(3), fourthLeft + bounds[6], b - t);
            applyIconLayout(fourthTab, bounds[7], 3);
        }
    }
}
