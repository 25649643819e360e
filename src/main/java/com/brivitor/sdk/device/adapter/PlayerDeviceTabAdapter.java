/*
 * Renders a strip of text tabs from a list of names and marks one as selected with a theme stroke
 * background and a stronger text color. The selected index lives in mSelectPosition, starting at
 * -1, so no tab is marked until a tap or setSelectPosition sets one. A tap reads the index from
 * the tapped item's tag, stores it, rebinds every tab and then reports the index to the
 * DeviceTabSelectListener if one is set.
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
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.List;

public final class PlayerDeviceTabAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> tabNames;
    public int mSelectPosition = -1;
    public DeviceTabSelectListener mListener;

    public PlayerDeviceTabAdapter(Context context, List<String> names) {
        mContext = context;
        tabNames = names;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DevTabViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_deivce_tab, parent, false));
    }

    /**
     * 设置tab选择监听
     */
    public final void setTabSelectListener(DeviceTabSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DevTabViewHolder devHolder = (DevTabViewHolder) holder;

        devHolder.tvDeviceTabName.setText(tabNames.get(position));
        if (mSelectPosition == position) {
            devHolder.tvDeviceTabName.setBackgroundResource(R.drawable.device_stroke_rect_theme);
            devHolder.tvDeviceTabName.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
        } else {
            devHolder.tvDeviceTabName.setTextColor(mContext.getResources().getColor(R.color.device_menu_default_txt));
            // Clearing the background matters because a recycled holder may still carry the
            // selected stroke.
            devHolder.tvDeviceTabName.setBackground(null);
        }

        // The position rides in the view tag so the one shared click handler knows which tab was
        // tapped.
        devHolder.llDeviceTabItem.setTag(position);
        devHolder.llDeviceTabItem.setOnClickListener(this::onTabClicked);
    }

    private void onTabClicked(View view) {
        mSelectPosition = (int) view.getTag();

        // Rebinding all tabs clears the old mark and draws the new one in one pass.
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSelectPosition(mSelectPosition);
        }
    }

    public final int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Only stores the index; the caller must refresh the list for the new mark to show.
     */
    public final void setSelectPosition(int mSelectPosition) {
        LogUtil.d("PadListDialog", "deviceTabAdapter:" + mSelectPosition);
        this.mSelectPosition = mSelectPosition;
    }

    @Override
    public final int getItemCount() {
        return tabNames.size();
    }


    class DevTabViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tab_name)
        TextView tvDeviceTabName;
        @BindView(R.id.ll_tab_item)
        LinearLayout llDeviceTabItem;


        public DevTabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * tab菜单切换
     */
    public interface DeviceTabSelectListener {
        void onSelectPosition(int position);
    }
}
