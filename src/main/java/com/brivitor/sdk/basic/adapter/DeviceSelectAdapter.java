/*
 * RecyclerView adapter for choosing one PadBean from a list, with an optional extra "all phones"
 * row after the last pad. mSelectPosition is the only selection state: each row compares its
 * position with it to show or hide the selection mark. A click stores the tapped position, reports
 * it to the listener and redraws every row. setSelectDrawable and setSelectTextColor change how
 * rows look, but only the text colour setter redraws.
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
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.ImageViewHelper;
import com.brivitor.sdk.basic.helper.PadIconHelper;

import java.util.List;

public final class DeviceSelectAdapter extends RecyclerView.Adapter {
    public final int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Does not redraw; call notifyDataSetChanged afterwards for the mark to move.
     */
    public final void setSelectPosition(int selectPosition) {
        this.mSelectPosition = selectPosition;
    }

    private Context mContext;
    /**
     * Starts at 0, so the first row shows as selected before any click. A value equal to
     * pads.size() selects the all-phones row.
     */
    public int mSelectPosition = 0;
    /**
     * -1 keeps the icon set in the holder constructor; any other value is used as a drawable
     * resource id on the selected row.
     */
    public int mSelectDrawable = -1;
    /**
     * -1 keeps the layout's text colour; any other value is a colour resource id applied to the
     * name in every row, not only the selected one.
     */
    private int selectTextColor = -1;
    /**
     * When true, getItemCount adds one row at position pads.size(), which onBindViewHolder draws
     * as the all-phones entry.
     */
    private boolean showAllItem = false;
    private List<PadBean> pads;
    public OnSelectPositionListener mListener;

    public DeviceSelectAdapter(Context context, List<PadBean> pads) {
        this.mContext = context;
        this.pads = pads;
    }

    public final void setDeviceSelectListener(OnSelectPositionListener listener) {
        mListener = listener;
    }

    public final void setSelectDrawable(int selectDrawable) {
        this.mSelectDrawable = selectDrawable;
    }

    public final void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        notifyDataSetChanged();
    }

    public interface OnSelectPositionListener {
        void onSelectPosition(int position);
    }

    @Override
    public final int getItemCount() {
        if (showAllItem) {
            // pads must be non-null here.
            return pads.size() + 1;
        } else {
            return pads.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.basic_item_device_select, parent, false);
        return new DeviceSelectViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DeviceSelectViewHolder viewHolder = (DeviceSelectViewHolder) holder;
        // The position one past the last pad is the all-phones row; its level icon is made
        // invisible but still takes up space.
        if (position == pads.size()) {
            viewHolder.mIvDeviceLevel.setVisibility(View.INVISIBLE);
            viewHolder.mTvDeviceName.setText("全部手机");
        } else {
            viewHolder.mIvDeviceLevel.setVisibility(View.VISIBLE);

            PadBean padBean = pads.get(position);
            String padName = padBean.getPadName();
            viewHolder.mTvDeviceName.setText("");

            if (padName != null) {

                // Uses the same weighting as DevListAdapter: characters 32 to 122 count 1, others
                // count 2, and the longest prefix weighing at most 16 is shown.
                int length = 0;

                for (int i = 0; i < padName.length(); i++) {

                    char charAt = padName.charAt(i);

                    if (charAt >= 32 && charAt <= 122) {//判断是字母，数字，还是中文

                        length++;
                    } else {

                        length += 2;

                    }
                    if (length <= 16) {

                        String devName = padName.substring(0, i + 1);
                        viewHolder.mTvDeviceName.setText(devName);
                    }
                }
            }

            viewHolder.mIvDeviceLevel.setImageResource(PadIconHelper.getLevelIcon(padBean));

        }

        // Because holders are recycled, visibility is set in both branches; otherwise a row that
        // was once selected would keep its mark.
        if (mSelectPosition == position) {
            if (mSelectDrawable != -1)
                viewHolder.mIvDeviceSelect.setImageDrawable(mContext.getResources().getDrawable(mSelectDrawable));
            viewHolder.mIvDeviceSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvDeviceSelect.setVisibility(View.INVISIBLE);
        }

        if (selectTextColor != -1) {
            viewHolder.mTvDeviceName.setTextColor(mContext.getResources().getColor(selectTextColor));
        }

        // position is captured at bind time. notifyDataSetChanged rebinds every row, so the mark
        // moves to the tapped one.
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mSelectPosition = position;

                if (mListener != null) {
                    mListener.onSelectPosition(position);
                }
                notifyDataSetChanged();
            }
        });


    }

    class DeviceSelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_device_level)
        ImageView mIvDeviceLevel;
        @BindView(R2.id.tv_device_name)
        TextView mTvDeviceName;
        @BindView(R2.id.iv_device_select)
        ImageView mIvDeviceSelect;
        View mView;

        public DeviceSelectViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
            // Sets the default selection icon; onBindViewHolder replaces it only when
            // mSelectDrawable is not -1.
            ImageViewHelper.setIconResource(mIvDeviceSelect, R.drawable.basic_icon_net_woek_select_device);
        }
    }

}
