/*
 * Pages grouped lists in a ViewPager. Each page is a caller-supplied view holding a RecyclerView
 * with id rv_list, which a new PlayerGroupListAdapter fills from the list at the same index in
 * pageGroups. Row taps on any page flow through that adapter's listener into dispatchGroupClick
 * and out to groupClickListener. pageViews and pageGroups must line up index by index, because
 * getCount counts only pageViews. The same selectedGroupId goes to every page's adapter, so the
 * matching row is highlighted on whichever page holds it.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.packagesdk.R;

import java.util.List;

/**
 * @desc 分组多页 ViewPager 多页翻页 RecyclerView List 列表 Adapter
 */
public class PlayerGroupViewPagerAdapter extends PagerAdapter {

    public OnPagerGroupClickListener groupClickListener;

    /**
     * Stored as the page view's tag; it holds only the page's RecyclerView.
     */
    public final class ViewHolder {
        public RecyclerView recyclerView;
    }

    public Context context;
    public List<View> pageViews;
    public List<List<GroupBean>> pageGroups;
    public long selectedGroupId;

    public PlayerGroupViewPagerAdapter(Context context, List<View> pageViews, List<List<GroupBean>> pageGroups, long selectedGroupId) {
        this.pageViews = pageViews;
        this.pageGroups = pageGroups;
        this.context = context;
        this.selectedGroupId = selectedGroupId;
    }

    private void dispatchGroupClick(GroupBean groupBean) {
        if (groupClickListener != null) {
            groupClickListener.onGroupClick(groupBean);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The stored page view is removed rather than object, which works because instantiateItem
        // returns that same view.
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        // A null page list yields zero pages instead of throwing.
        return pageViews == null ? 0 : pageViews.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewHolder holder = new ViewHolder();
        View view = pageViews.get(position);
        holder.recyclerView = view.findViewById(R.id.rv_list);
        // Each instantiation builds a new layout manager and adapter, so revisiting a destroyed
        // page rebuilds its list from pageGroups.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        view.setTag(holder);
        PlayerGroupListAdapter playerGroupListAdapter = new PlayerGroupListAdapter(context, pageGroups.get(position), selectedGroupId);
        holder.recyclerView.setAdapter(playerGroupListAdapter);
        // Attaching the listener after setAdapter is enough, since taps can only arrive once the
        // page is shown.
        playerGroupListAdapter.groupClickListener = this::dispatchGroupClick;

        // The page fills the container in both directions, whatever layout params the supplied
        // view had.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself, so identity comparison
        // matches each page to its view.
        return view == object;
    }

    public interface OnPagerGroupClickListener {
        void onGroupClick(GroupBean groupBean);
    }

}
