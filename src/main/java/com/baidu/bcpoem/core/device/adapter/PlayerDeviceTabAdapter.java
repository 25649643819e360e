/*
 * Shows a list of tab names with single selection. Each bind writes the name, styles the row as
 * selected or not, and stores the row position in the container's tag. onTabClick reads that tag
 * back, stores it as selectedPosition, redraws every row and reports the index to
 * OnTabSelectListener.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.List;

public class PlayerDeviceTabAdapter extends RecyclerView.Adapter<PlayerDeviceTabAdapter.DevTabViewHolder> {
    public List<String>  tabNames;
    public Context       context;
    /**
     * -1 matches no row, so no tab is highlighted until the first click.
     */
    public int selectedPosition = -1;


    public PlayerDeviceTabAdapter(Context _context, List<String> _tabNames) {
        this.context = _context;
        this.tabNames = _tabNames;
    }


    @Override
    public void onBindViewHolder(final DevTabViewHolder _holder, final int _position) {
        _holder.tvDeviceTabName.setText(tabNames.get(_position));
        // Unselected rows reset both text colour and background because a reused holder may still
        // carry the selected style.
        if (selectedPosition == _position) {
            _holder.tvDeviceTabName.setBackgroundResource(R.drawable.device_stroke_rect_theme);
            _holder.tvDeviceTabName.setTextColor(context.getResources().getColor(R.color.base_text_common_obvious_color));
        } else {
            _holder.tvDeviceTabName.setTextColor(context.getResources().getColor(R.color.device_menu_default_txt));
            _holder.tvDeviceTabName.setBackground(null);
        }
        // The tag is rewritten on every bind because a reused holder may now stand at a different
        // position.
        _holder.llDeviceTabItem.setTag(_position);
        _holder.llDeviceTabItem.setOnClickListener(this::onTabClick);

    }

    public OnTabSelectListener listener;

    @Override
    public int getItemCount() {
        return tabNames.size();
    }

    @Override
    public PlayerDeviceTabAdapter.DevTabViewHolder onCreateViewHolder(final ViewGroup _viewGroup, final int i) {
        return new PlayerDeviceTabAdapter.DevTabViewHolder(LayoutInflater.from(context).inflate(R.layout.device_item_deivce_tab, _viewGroup, false));
    }

    private void onTabClick(View view) {
        // Unboxes the Integer stored by setTag in onBindViewHolder.
        selectedPosition = (int) view.getTag();
        // Full redraw so the previously selected tab loses its highlight.
        notifyDataSetChanged();
        if (null != listener) {
            listener.onSelectPosition(selectedPosition);
        }
    }


    public interface OnTabSelectListener {
        void onSelectPosition(int _position);
    }

    public class DevTabViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_tab_name)
        public TextView     tvDeviceTabName;
        @BindView(R2.id.ll_tab_item)
        public LinearLayout llDeviceTabItem;

        public DevTabViewHolder(final View _itemView) {
            super(_itemView);
            // Fills the two view fields through
            // PlayerDeviceTabAdapter$DevTabViewHolder_ViewBinding.
            ButterKnife.bind(this, _itemView);

        }
    }
}
