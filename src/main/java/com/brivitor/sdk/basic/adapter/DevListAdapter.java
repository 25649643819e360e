/*
 * RecyclerView adapter showing one row per GroupPadDetailBean. onCreateViewHolder inflates the row
 * and binds its views through ButterKnife. onBindViewHolder fills in a width-limited name, the
 * remaining time and a level icon, and a click on the row passes its bean to the listener given to
 * setDevListItemClickListener. The list is kept by reference, so a caller that changes it must
 * notify the adapter.
 */
package com.brivitor.sdk.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.helper.PadIconHelper;
import com.brivitor.sdk.libcommon.listener.SafeClickListener;

import java.util.List;

/**
 * 设备列表adapter
 */
public final class DevListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GroupPadDetailBean> devices;
    /**
     * Can stay null, in which case clicks do nothing. It is read when the click happens, so
     * setting it after rows are bound still takes effect.
     */
    public OnDevItemClickListener mListener;

    public DevListAdapter(Context context, List<GroupPadDetailBean> devices) {
        this.context = context;
        this.devices = devices;
    }

    public final void setDevListItemClickListener(OnDevItemClickListener listener) {
        mListener = listener;
    }

    public interface OnDevItemClickListener {
        void onDevItemClick(GroupPadDetailBean devicePadBean);
    }

    @Override
    public final int getItemCount() {
        // A null list is treated as zero rows.
        if (devices == null) {
            return 0;
        } else {
            return devices.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.basic_item_dev_list, parent, false);
        return new DevItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DevItemViewHolder viewHolder = (DevItemViewHolder) holder;
        GroupPadDetailBean bean = devices.get(position);
        String userPadName = bean.getUserPadName();
        // The name is cleared first so a null or empty name does not show a recycled holder's text.
        viewHolder.mTvDeviceName.setText("");
        if (userPadName != null) {

            // Limits the name to a width of 16 units: characters 32 to 122 count 1, all others
            // count 2, and the longest prefix whose weight stays at or below 16 is shown. Eighteen
            // ASCII letters show the first 16; nine Chinese characters weigh 2, 4, … up to 18, so
            // eight are shown.
            int length = 0;

            for (int i = 0; i < userPadName.length(); i++) {

                char charAt = userPadName.charAt(i);

                if (charAt >= 32 && charAt <= 122) {//判断是字母，数字，还是中文

                    length++;

                } else {

                    length += 2;

                }
                // The weight only grows, so once it passes 16 no later character changes the text,
                // even though the loop runs to the end of the name.
                if (length <= 16) {

                    String devName = userPadName.substring(0, i + 1);
                    viewHolder.mTvDeviceName.setText(devName);
                }
            }
        }
        viewHolder.mTvDeviceLeftTime.setText(String.format("剩余时间：%s", bean.getLeftTime()));
        // Grade, type and free flag all come from the bean; PadIconHelper maps them to a drawable
        // id.
        viewHolder.mIConDeviceLevel.setImageResource(PadIconHelper.getLevelIconByGrade(bean.getPadGrade(), bean.getPadType(),bean.getIsFree()));
        // A fresh listener is set on each bind, so a click reports the bean this recycled row
        // currently shows.
        viewHolder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick() {
                if (mListener != null) {
                    mListener.onDevItemClick(bean);
                }
            }
        });
    }

    static class DevItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.icon_device_level)
        ImageView mIConDeviceLevel;
        @BindView(R2.id.tv_device_name)
        TextView mTvDeviceName;
        @BindView(R2.id.tv_device_left_time)
        TextView mTvDeviceLeftTime;
        /**
         * Holds the same view as the inherited itemView field.
         */
        View itemView;

        DevItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the @BindView fields through DevListAdapter$DevItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
