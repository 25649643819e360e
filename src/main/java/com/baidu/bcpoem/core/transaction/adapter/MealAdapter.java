/*
 * Builds each meal row in code as a horizontal layout of a name view and a price view. It colours
 * the row at selectedIndex, and a tap moves selectedIndex, redraws and tells mealSelectListener.
 * The source list is chosen by shown() on every call, so filling or emptying secondaryList
 * switches the visible page without swapping adapters.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.bcpoem.basic.helper.pay.AmountUtils;
import com.baidu.bcpoem.core.transaction.bean.GoodsResponseDto;

import java.util.ArrayList;
import java.util.List;

/**
 * The meals (set plans) of the chosen level on the purchase page: the page being shown
 * (secondaryList) or, when there is no paging, all of them (primaryList). A tap selects one.
 */
public class MealAdapter extends BaseAdapter {
    public interface SelectListener {
        void onMealSelected(GoodsResponseDto meal);
    }

    public final Context context;
    public AbsListView listView;
    public List<GoodsResponseDto> primaryList = new ArrayList<>();
    public List<GoodsResponseDto> secondaryList = new ArrayList<>();
    /**
     * An index into whatever shown() returns at the moment, not a reference to a meal; 0 selects
     * the first row.
     */
    public int selectedIndex = 0;
    public SelectListener mealSelectListener;

    public MealAdapter(Context context, AbsListView listView) {
        this.context = context;
        this.listView = listView;
    }

    /**
     * A non-empty secondaryList wins. An empty or null one falls back to primaryList, and a null
     * primaryList gives a fresh empty list, so getCount returns 0.
     */
    private List<GoodsResponseDto> shown() {
        if (secondaryList != null && !secondaryList.isEmpty()) return secondaryList;
        return primaryList == null ? new ArrayList<>() : primaryList;
    }

    @Override
    public int getCount() {
        return shown().size();
    }

    @Override
    public GoodsResponseDto getItem(int position) {
        return shown().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView is assumed to be a row this method built, with the name at child
        // 0 and the price at child 1.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(24, 24, 24, 24);
            TextView name = new TextView(context);
            TextView price = new TextView(context);
            // Zero width with weight 1 lets the name take the free space and pushes the price to
            // the right end.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(price);
        }
        GoodsResponseDto meal = getItem(position);
        boolean selected = position == selectedIndex;
        TextView name = (TextView) row.getChildAt(0);
        TextView price = (TextView) row.getChildAt(1);
        name.setText(meal.getGoodsName());
        price.setText("¥" + AmountUtils.fen2yuan(meal.getPrice()));
        int color = selected ? Color.parseColor("#FF4A90D9") : Color.parseColor("#FF333333");
        name.setTextColor(color);
        price.setTextColor(color);
        row.setBackgroundColor(selected ? Color.parseColor("#FFEAF2FB") : Color.WHITE);
        // A new listener is set on every bind and captures this position, so a recycled row
        // reports its current row. The meal it passes on is read by getItem at tap time.
        row.setOnClickListener(v -> {
            selectedIndex = position;
            notifyDataSetChanged();
            if (mealSelectListener != null) mealSelectListener.onMealSelected(getItem(position));
        });
        return row;
    }
}
