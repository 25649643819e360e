/*
 * Renders group tabs from a list of names with one marked selected by a stroke background and a
 * stronger text color. mSelectPosition starts at 0, so the first tab is marked before any tap. A
 * tap stores the index read from the item's tag, rebinds all tabs and then reports the position to
 * the GroupTabSelectListener if one is set.
 */
package com.brivitor.sdk.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.sdk.R;

import java.util.List;

public final class PlayerGroupTabAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> tabNames;
    public int mSelectPosition = 0;
    public GroupTabSelectListener mListener;

    public PlayerGroupTabAdapter(Context context, List<String> names) {
        mContext = context;
        tabNames = names;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_group_tab, parent, false));
    }

    /**
     * 设置tab选择监听
     */
    public final void setTabSelectListener(GroupTabSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder groupHolder = (ViewHolder) holder;

        groupHolder.tvGroupTabName.setText(tabNames.get(position));
        if (mSelectPosition == position) {
            groupHolder.tvGroupTabName.setBackgroundResource(R.drawable.device_stroke_rect_theme);
            groupHolder.tvGroupTabName.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
        } else {
            groupHolder.tvGroupTabName.setTextColor(mContext.getResources().getColor(R.color.device_menu_default_txt));
            // Clearing the background matters because a recycled holder may still show the
            // selected stroke.
            groupHolder.tvGroupTabName.setBackground(null);
        }

        groupHolder.llGroupTabItem.setTag(position);
        // The listener gets the position captured at bind time, while the stored selection comes
        // from the tag; both come from the same bind, so they agree.
        groupHolder.llGroupTabItem.setOnClickListener(view -> onTabClicked(position, view));
    }

    private void onTabClicked(int position, View view) {
        mSelectPosition = (int) view.getTag();

        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSelectPosition(position);
        }
    }

    public final int getSelectPosition() {
        return mSelectPosition;
    }

    public final void setSelectPosition(int mSelectPosition) {
        // Only stores the index; the list must be refreshed for the mark to move.
        this.mSelectPosition = mSelectPosition;
    }

    @Override
    public final int getItemCount() {
        return tabNames.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tab_name)
        TextView tvGroupTabName;
        @BindView(R.id.ll_tab_item)
        LinearLayout llGroupTabItem;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 分组tab切换
     */
    public interface GroupTabSelectListener {
        void onSelectPosition(int position);
    }

}
