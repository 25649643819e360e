/*
 * Shows a list of GroupPadDetailBean entries as rows with a level icon, a width-limited name and
 * the remaining time, and passes a tapped row's bean to a DevListItemClickListener. The list is
 * held by reference: setPadBeanData swaps it and redraws every row, and a null list yields zero
 * rows. Each row's views come from DevItemViewHolder, whose fields ButterKnife fills when the
 * holder is built.
 */
package com.baidu.bcpoem.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DevListAdapter extends RecyclerView.Adapter<DevListAdapter.DevItemViewHolder> {

    private List<GroupPadDetailBean> mPadList;
    private Context context;
    private DevListItemClickListener mListener;

    //item点击监听
    public interface DevListItemClickListener {
        void onDevItemClick(GroupPadDetailBean groupPadData);
    }


    public DevListAdapter(Context context, List<GroupPadDetailBean> padList) {
        super();
        this.context = context;
        this.mPadList = padList;
    }

    public void setDevListItemClickListener(DevListItemClickListener listener) {
        this.mListener = listener;
    }


    public void setPadBeanData(List<GroupPadDetailBean> padList) {
        this.mPadList = padList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DevItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DevItemViewHolder(LayoutInflater.from(context).inflate(R.layout.basic_item_dev_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DevItemViewHolder holder, int position) {
        GroupPadDetailBean padData = mPadList.get(position);
        // The name text is cleared first so a recycled row never keeps the previous item's name.
        String padName = padData.getUserInstanceName();
        holder.mTvDeviceName.setText("");
        //按显示宽度截断 padName：英文数字等占1个，其余字符占2个
        if (padName != null) {
            // calLength is the running display width, and the name is shown up to the longest
            // prefix whose width stays within 16. The width only grows, so once it passes 16 no
            // later prefix is set. For example, 14 ASCII letters followed by two Chinese
            // characters give widths 14, 16 and 18, so the first 15 characters are shown.
            int calLength = 0;
            for (int index = 0; index < padName.length(); index++) {
                char c = padName.charAt(index);
                if (c >= 32 && c <= 122) { //32-122之间的属于数字和英文等 占1个
                    calLength++;
                } else {
                    calLength += 2; //其余长度的占2个
                }
                if (calLength <= 16) { //定位16个符点
                    String shownName = padName.substring(0, index + 1);
                    holder.mTvDeviceName.setText(shownName);
                }
            }
        }
        holder.mTvDeviceLeftTime.setText(String.format("剩余时间：%s", padData.getLeftTime()));
        // Union type 1 takes a bundled drawable chosen by grade name; any other type loads an
        // image address built from the bean's icons into the Fresco view.
        if (padData.getUnionType() == 1) {
            int resId = PadLevelHelper.getPadSmallIcon(padData.getGradeName());
            holder.mIConDeviceLevel.setImageResource(resId);
        } else {
            holder.mIConDeviceLevel.setImageURI(PadLevelHelper.getPadSmallIconUri(padData.getIcons()));
        }

        // A new listener is set on each bind and padData is captured, so a recycled row always
        // reports the bean it shows now. mListener is read at tap time, so a listener set after
        // binding still takes effect.
        holder.mItemView.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                if (mListener != null) {
                    mListener.onDevItemClick(padData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPadList == null ? 0 : mPadList.size();
    }

    static class DevItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.icon_device_level)
        SimpleDraweeView mIConDeviceLevel;
        @BindView(R2.id.tv_device_name)
        TextView mTvDeviceName;
        @BindView(R2.id.tv_device_left_time)
        TextView mTvDeviceLeftTime;
        View mItemView;

        DevItemViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            ButterKnife.bind(this, itemView);

        }
    }
}
