/*
 * Shows PadBean devices in a RecyclerView, giving each row a name and a status badge chosen from
 * maintenance, fault and grant state, and highlighting the row whose pad code matches the current
 * one. A tap on a row name is refused with a toast when the device is faulty, in maintenance or
 * past its expire time counted from the given timestamp plus GlobalUtil.padListCountTimer. An
 * accepted tap requests a rebind of all rows, stores the tapped pad code as current and passes the
 * pad and its position to the DeviceSelectListener, if one is set. The list, current pad code and
 * timestamp all come in through the constructor.
 */
package com.brivitor.sdk.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

public final class PlayerDeviceListAdapter extends RecyclerView.Adapter {

    private List<PadBean> padBeanList;
    private Context mContext;
    /**
     * Pad code of the highlighted row; null highlights none. Each accepted tap replaces it.
     */
    private String padCode;
    /**
     * Base time taken from each pad's expire time in the click check; it stays fixed after
     * construction.
     */
    private long timeStamp;
    public DeviceSelectListener mListener;


    public PlayerDeviceListAdapter(Context context, List<PadBean> padBeanList, String padCode, long timeStamp) {
        mContext = context;
        this.padBeanList = padBeanList;
        this.padCode = padCode;
        this.timeStamp = timeStamp;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params while leaving it to the RecyclerView to add the row.
        return new DevListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_device_list, parent, false));
    }

    /**
     * 设置设备选择监听
     */
    public final void setDeviceSelectListener(DeviceSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int listPosition) {
        DevListViewHolder viewHolder = (DevListViewHolder) holder;
        LogUtil.d("PadListDialog", " deviceListAdapter onBindViewHolder ");
        // Rows are only filled when the list has entries.
        if (padBeanList != null && padBeanList.size() != 0) {
            PadBean pad = padBeanList.get(listPosition);

            // Maintenance status 1 wins over the pad status: such a row shows the gray maintenance
            // badge whatever its pad status is.
            if (pad.getMaintStatus() == 1) {
                viewHolder.tvPadStatus.setVisibility(View.VISIBLE);
                viewHolder.tvPadName.setText(pad.getPadName());
                viewHolder.tvPadStatus.setText("维护中");
                viewHolder.tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_gray);
                viewHolder.tvPadStatus.setTextColor(mContext.getResources().getColor(R.color.device_status_gray));
                viewHolder.tvPadName.setTextColor(mContext.getResources().getColor(R.color.device_pad_name_gray));

            } else {
                viewHolder.tvPadName.setText(pad.getPadName());
                // The numeric status is written first, then replaced or hidden by the branches
                // below.
                viewHolder.tvPadStatus.setText(pad.getPadStatus() + "");
                // 0:故障
                if (pad.getPadStatus() == 0) {
                    viewHolder.tvPadStatus.setVisibility(View.VISIBLE);
                    viewHolder.tvPadStatus.setText("故障中");
                    viewHolder.tvPadStatus.setTextColor(mContext.getResources().getColor(R.color.device_status_gray));
                    viewHolder.tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_gray);
                    viewHolder.tvPadName.setTextColor(mContext.getResources().getColor(R.color.device_pad_name_gray));
                } else {
                    // Any status other than 0 hides the badge and resets the name color; grant
                    // status "1" or "2" shows it again in yellow with its own label, and any other
                    // grant value leaves it hidden.
                    viewHolder.tvPadStatus.setVisibility(View.GONE);
                    viewHolder.tvPadName.setTextColor(mContext.getResources().getColor(R.color.device_menu_default_txt));
                    if ("1".equals(pad.getPadGrantStatus())) {
                        viewHolder.tvPadStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvPadStatus.setText("已授权");
                        viewHolder.tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_yellow);
                        viewHolder.tvPadStatus.setTextColor(mContext.getResources().getColor(R.color.base_white));
                        viewHolder.tvPadName.setTextColor(mContext.getResources().getColor(R.color.device_menu_default_txt));
                    } else if ("2".equals(pad.getPadGrantStatus())) {
                        viewHolder.tvPadStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvPadStatus.setText("被授权");
                        viewHolder.tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_yellow);
                        viewHolder.tvPadStatus.setTextColor(mContext.getResources().getColor(R.color.base_white));
                        viewHolder.tvPadName.setTextColor(mContext.getResources().getColor(R.color.device_menu_default_txt));
                    }
                }
            }
            // Holders are recycled, so the selection is reset before the match check; without it a
            // reused row could keep the highlight of the pad it showed before.
            viewHolder.tvPadName.setSelected(false);
            if (padCode != null && padCode.equals(pad.getPadCode())) {
                viewHolder.tvPadName.setSelected(true);
                // The highlight color overrides whichever color the status branches set, so the
                // current pad stands out even when faulty or in maintenance.
                viewHolder.tvPadName.setTextColor(mContext.getResources().getColor(R.color.base_app_common_color));
            }

            // The handler keeps the pad and position from this bind, so it acts on the row as it
            // was when bound.
            viewHolder.tvPadName.setOnClickListener(view -> {
                // 每个子设备列表点击
                // 故障机不能进入
                if (pad.getPadStatus() == 0) {
                    ToastHelper.show("切换失败，云手机故障中");
                    return;
                }
                // 维护机不能进入
                if (pad.getMaintStatus() == 1) {
                    ToastHelper.show("切换失败，云手机维护中");
                    return;
                }
                // For example expire time 1000, timestamp 900 and padListCountTimer 150 give 1000
                // - 900 - 150 = -50, which is below zero, so the switch is refused.
                if (pad.getExpireTime() - timeStamp - GlobalUtil.padListCountTimer < 0) {
                    ToastHelper.show("切换失败，云手机已到期");
                    return;
                }

                // The rebind requested here runs on a later layout pass, so rows pick up the pad
                // code stored on the next line.
                notifyDataSetChanged();
                padCode = pad.getPadCode();
                if (mListener != null) {
                    mListener.onSelectPosition(pad, listPosition);
                }
            });
        }

    }

    @Override
    public final int getItemCount() {
        // Counts the list as it is now, so changes the owner makes to the shared list show after a
        // notify call.
        return padBeanList.size();
    }


    /**
     * ButterKnife fills both text views from the item view in the constructor; the fields are
     * package-visible so the binding class can assign them.
     */
    class DevListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pad_name)
        TextView tvPadName;
        @BindView(R.id.tv_pad_status)
        TextView tvPadStatus;

        public DevListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 列表点击 切换PAD
     */
    public interface DeviceSelectListener {
        /**
         * Receives the tapped pad and its bound position, only after the fault, maintenance and
         * expiry checks have passed.
         */
        void onSelectPosition(PadBean padBean, int position);
    }
}
