/*
 * Renders tab labels from tabNames and highlights the tab at index selectedTab with a themed
 * outline and a stronger text colour. Each tab's container stores its index as a tag. A tap reads
 * that tag back into selectedTab, redraws every tab through notifyDataSetChanged, then reports the
 * index to tabSelectListener. selectedTab starts at 0, so the first tab is highlighted before any
 * tap.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.packagesdk.R;

import java.util.List;

/**
 * @desc 分组 Tab 的 RecyclerView Adapter
 */
public class PlayerGroupTabAdapter extends RecyclerView.Adapter<PlayerGroupTabAdapter.ViewHolder> {

    public OnTabSelectListener tabSelectListener;
    public int selectedTab = 0;
    public Context context;

    public List<String> tabNames;

    public PlayerGroupTabAdapter(Context context, List<String> tabNames) {
        this.context = context;
        this.tabNames = tabNames;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        viewHolder.tvGroupTabName.setText(tabNames.get(i));
        // Both branches set the colour and the background, so a recycled view drops the outline of
        // the tab it showed before.
        if (selectedTab == i) {
            viewHolder.tvGroupTabName.setBackgroundResource(R.drawable.device_stroke_rect_theme);
            viewHolder.tvGroupTabName.setTextColor(context.getResources().getColor(R.color.base_text_common_obvious_color));
        } else {
            viewHolder.tvGroupTabName.setTextColor(context.getResources().getColor(R.color.device_menu_default_txt));
            viewHolder.tvGroupTabName.setBackground(null);
        }
        // The tag carries the bound index that selectTab reads back into selectedTab.
        viewHolder.llGroupTabItem.setTag(i);
        viewHolder.llGroupTabItem.setOnClickListener(v -> selectTab(i, v));
    }

    @Override
    public int getItemCount() {
        return tabNames.size();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.device_item_group_tab, parent, false));
    }

    private void selectTab(int position, View view) {
        // The tag and position both hold the index i from the same bind, so tapping the third tab
        // sets selectedTab to 2.
        selectedTab = (int) view.getTag();
        // A full refresh is needed so the previously selected tab also loses its outline, not only
        // the new tab gaining it.
        notifyDataSetChanged();
        // The highlight update is requested before the listener runs; with no listener, a tap
        // changes only the highlight.
        if (tabSelectListener != null) {
            tabSelectListener.onSelectPosition(position);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tab_name)
        public TextView tvGroupTabName;
        @BindView(R.id.ll_tab_item)
        public LinearLayout llGroupTabItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTabSelectListener {
        void onSelectPosition(int position);
    }
}
