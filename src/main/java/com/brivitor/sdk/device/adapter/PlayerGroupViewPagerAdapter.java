/*
 * Pages a list of prepared views, each holding a RecyclerView of groups, and passes a tapped group
 * to one listener. Page i shows groupList.get(i) through a PlayerGroupListAdapter built with the
 * shared groupId. A click travels from that adapter's groupListener to onGroupClicked and then to
 * groupSelectListener. Views and groupList are indexed in step, so groupList needs at least as
 * many entries as views.
 */
package com.brivitor.sdk.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.bean.GroupBean;

import java.util.List;

/**
 * dialog tab适配器-选择设备分组
 */
public final class PlayerGroupViewPagerAdapter extends PagerAdapter {
    //存放RecyclerView
    private List<View> views;
    /**
     * Inner list i supplies the rows for page i.
     */
    private List<List<GroupBean>> groupList;
    private Context context;
    /**
     * Passed unchanged to the list adapter of every page.
     */
    private int groupId;


    public PlayerGroupViewPagerAdapter(Context context, List<View> views, List<List<GroupBean>> groupList, int groupId) {
        this.views = views;
        this.groupList = groupList;
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    public int getCount() {
        // The page count comes from views alone, and a null list gives zero pages.
        return views == null ? 0 : views.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough
        // here.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 构建ViewHolder里面包含控件
        ViewHolder holder = new ViewHolder();

        // The same View instance is reused each time this position is instantiated, and it gets a
        // fresh layout manager and adapter that replace the earlier ones.
        View view = views.get(position);
        holder.recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutSetting = new LinearLayoutManager(context);
        linearLayoutSetting.setOrientation(RecyclerView.VERTICAL);
        holder.recyclerView.setLayoutManager(linearLayoutSetting);
        // The holder is stored as the view's tag and is not read again in this class.
        view.setTag(holder);

        //填充List内容到RecyclerView
        PlayerGroupListAdapter adapter = new PlayerGroupListAdapter(context, groupList.get(position), groupId);
        holder.recyclerView.setAdapter(adapter);
        // Clicks are routed through onGroupClicked, which reads groupSelectListener only when a
        // click happens, so the listener can be set after the pages are built.
        adapter.groupListener = groupBean -> onGroupClicked(groupBean);
        // Both -1 values equal MATCH_PARENT, so the page fills the pager's width and height.
        container.addView(view, -1, -1);
        return view;
    }

    /**
     * Public field that can be assigned directly or through the setter; while it is null, clicks
     * are dropped.
     */
    public OnGroupSelectListener groupSelectListener;

    private void onGroupClicked(GroupBean groupBean) {
        if (groupSelectListener != null) {
            groupSelectListener.onDialogClickSelectGroup(groupBean);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored at this position, which is the one instantiateItem added.
        container.removeView(views.get(position));
    }

    // 定义内部类ViewHolder,包含一个RecyclerView
    public final class ViewHolder {
        public RecyclerView recyclerView;
    }

    public interface OnGroupSelectListener {
        void onDialogClickSelectGroup(GroupBean groupBean);
    }

    public final void setGroupSelectListener(OnGroupSelectListener groupListener) {

        this.groupSelectListener = groupListener;
    }
}
