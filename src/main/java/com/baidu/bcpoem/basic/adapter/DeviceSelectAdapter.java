/*
 * Renders a single-choice list of PadBean devices, optionally followed by an extra 全部手机 row, and
 * tracks the chosen row in mSelectPosition. A tap stores the row's position, reports it through
 * DeviceSelectListener and redraws all rows, so only the chosen row shows the selection mark.
 * setSelectPosition, setSelectDrawable and setIsNeedAll only store values, so the caller must
 * notify the adapter before they show; setSelectTextColor redraws by itself.
 */
package com.baidu.bcpoem.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.ImageColorUtils;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.DeviceSelectViewHolder> {

    private List<PadBean> mPadList;
    private Context mContext;
    private DeviceSelectListener mListener;
    /**
     * Index of the selected row, starting at the first row. When the extra row is shown, the value
     * mPadList.size() means that row.
     */
    private int mSelectPosition = 0;
    /**
     * -1 means no override, so the selected row keeps the themed icon set in the holder
     * constructor.
     */
    private int mSelectDrawable = -1;//选中图标资源id
    /**
     * -1 leaves the layout's text color; any other value is applied to every row's name, selected
     * or not.
     */
    private int mSelectTextColorRedId = -1;
    // 是否显示【全部手机】选项
    private boolean mIsNeedAll = false; //默认不显示

    public interface DeviceSelectListener {
        void onSelectPosition(int position);
    }

    public DeviceSelectAdapter(Context context, List<PadBean> padList) {
        super();
        this.mContext = context;
        this.mPadList = padList;
    }

    public void setDeviceSelectListener(DeviceSelectListener listener) {
        this.mListener = listener;
    }

    public void setSelectPosition(int position) {
        this.mSelectPosition = position;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectDrawable(int drawableId) {
        this.mSelectDrawable = drawableId;
    }

    public void setSelectTextColor(int selectTextColorRedId) {
        this.mSelectTextColorRedId = selectTextColorRedId;
        notifyDataSetChanged();
    }

    public void setIsNeedAll(boolean isNeedAll) {
        mIsNeedAll = isNeedAll;
    }

    @NonNull
    @Override
    public DeviceSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceSelectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.basic_item_device_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceSelectViewHolder holder, int position) {
        // Reachable only when mIsNeedAll adds the extra row. With 3 pads, getItemCount is 4 and
        // position 3 equals the size. The icon is made INVISIBLE rather than GONE, so the name
        // keeps its place.
        if (position == mPadList.size()) {  //最后一项 【全部手机】
            // 此时是在全部手机的下标位置
            holder.mIvDeviceLevel.setVisibility(View.INVISIBLE); //设置不可见
            holder.mTvDeviceName.setText("全部手机");
        } else {
            holder.mIvDeviceLevel.setVisibility(View.VISIBLE); //可见
            PadBean padBean = mPadList.get(position);
            String padName = padBean.getPadName();
            holder.mTvDeviceName.setText("");
            //按显示宽度截断 padName：英文数字等占1个，其余字符占2个
            if (padName != null) {
                // Uses the same display-width cut as the device list: the longest prefix of width
                // at most 16, counting characters 32 to 122 as 1 and all others as 2. An empty
                // name leaves the text blank.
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
            if (padBean.getUnionType() == 1) {
                holder.mIvDeviceLevel.setImageResource(PadLevelHelper.getPadIcon(padBean));
            } else {
                holder.mIvDeviceLevel.setImageURI(PadLevelHelper.getPadIconUri(padBean.getIcons()));
            }
        }

        if (mSelectPosition == position) {
            if (mSelectDrawable != -1)
                holder.mIvDeviceSelect.setImageDrawable(mContext.getResources().getDrawable(mSelectDrawable));
            holder.mIvDeviceSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mIvDeviceSelect.setVisibility(View.INVISIBLE);
        }

        if (mSelectTextColorRedId != -1) {
            holder.mTvDeviceName.setTextColor(mContext.getResources().getColor(mSelectTextColorRedId));
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value at bind time. The listener sees the new mSelectPosition
                // before notifyDataSetChanged redraws the old and new rows.
                mSelectPosition = position;
                if (mListener != null)
                    mListener.onSelectPosition(position);

                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // mPadList must be non-null; the extra row adds one to the count.
        return mIsNeedAll ? mPadList.size() + 1 : mPadList.size();
    }

    class DeviceSelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_device_level)
        SimpleDraweeView mIvDeviceLevel;
        @BindView(R2.id.tv_device_name)
        TextView mTvDeviceName;
        @BindView(R2.id.iv_device_select)
        ImageView mIvDeviceSelect;
        View mView;

        public DeviceSelectViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            ButterKnife.bind(this, itemView);
            // Tints the selection mark with the theme color once per holder. When mSelectDrawable
            // is set, it replaces this icon on the selected row at bind time.
            ImageColorUtils.setImageThemeColor(mIvDeviceSelect, R.drawable.basic_icon_network_select_device);
        }
    }
}
