/*
 * Shows a list of cloud phones and lets the user switch to one. onBindViewHolder writes the name,
 * then picks a status tag in this order of precedence: maintenance, then fault (padStatus 0), then
 * grant status "1" or "2", then no tag. It then highlights the row whose instance code equals
 * selectedInstanceCode. Tapping a name runs onItemClick, which rejects faulty, maintained or
 * expired pads with a toast. Otherwise it records the new selection and notifies
 * OnPositionSelectListener. serverTime is fixed at construction and is the reference point for the
 * expiry check.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.List;

public class PlayerDeviceListAdapter extends RecyclerView.Adapter<PlayerDeviceListAdapter.DevListViewHolder> {
    public List<PadBean> pads;
    public Context       context;
    /**
     * Instance code of the highlighted pad; null highlights nothing.
     */
    public String selectedInstanceCode;
    /**
     * Reference time for the expiry check in onItemClick; it is never refreshed after
     * construction.
     */
    public long serverTime;


    public PlayerDeviceListAdapter(Context _context, List<PadBean> _pads, String _selectedInstanceCode, long _serverTime) {
        this.context = _context;
        this.pads = _pads;
        selectedInstanceCode = _selectedInstanceCode;
        serverTime = _serverTime;

    }


    @Override
    public void onBindViewHolder(final DevListViewHolder _holder, final int _position) {
        Rlog.d("PadListDialog", " deviceListAdapter onBindViewHolder ");
        if (pads == null || pads.size() == 0) {
            return;
        }
        final PadBean padBean = pads.get(_position);
        _holder.tvPadName.setText(padBean.getPadName());
        // This placeholder text is overwritten by every tag branch below or hidden by the no-tag
        // branch.
        _holder.tvPadStatus.setText(padBean.getPadStatus() + "");

        // Maintenance is checked before fault, so a pad in both states shows "维护中".
        if (padBean.getMaintStatus() == 1) {
            _holder.tvPadStatus.setVisibility(View.VISIBLE);
            _holder.tvPadStatus.setText("维护中");
            _holder.tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_gray);
            _holder.tvPadStatus.setTextColor(context.getResources().getColor(R.color.device_status_gray));
            _holder.tvPadName.setTextColor(context.getResources().getColor(R.color.device_pad_name_gray));
        } else if (padBean.getPadStatus() == 0) {
            _holder.tvPadStatus.setVisibility(View.VISIBLE);
            _holder.tvPadStatus.setText("故障中");
            _holder.tvPadStatus.setTextColor(context.getResources().getColor(R.color.device_status_gray));
            _holder.tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_gray);
            _holder.tvPadName.setTextColor(context.getResources().getColor(R.color.device_pad_name_gray));
        } else {
            // 授权标签
            if ("1".equals(padBean.getPadGrantStatus())) {
                // 授权
                _holder.tvPadStatus.setVisibility(View.VISIBLE);
                _holder.tvPadStatus.setText("已授权");
                _holder.tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_yellow);
                _holder.tvPadStatus.setTextColor(context.getResources().getColor(R.color.base_white));
                _holder.tvPadName.setTextColor(context.getResources().getColor(R.color.device_menu_default_txt));
            } else if ("2".equals(padBean.getPadGrantStatus())) {
                // 被授权
                _holder.tvPadStatus.setVisibility(View.VISIBLE);
                _holder.tvPadStatus.setText("被授权");
                _holder.tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_yellow);
                _holder.tvPadStatus.setTextColor(context.getResources().getColor(R.color.base_white));
                _holder.tvPadName.setTextColor(context.getResources().getColor(R.color.device_menu_default_txt));
            } else {
                // The name colour is still reset below because a reused holder may carry the gray
                // colour of a faulty row.
                _holder.tvPadStatus.setVisibility(View.GONE);

                // 默认标签
                _holder.tvPadName.setTextColor(context.getResources().getColor(R.color.device_menu_default_txt));
            }
        }


        // Selection is reset first because holders are reused. The highlight colour is applied
        // after the status colours so it overrides them.
        _holder.tvPadName.setSelected(false);
        if (selectedInstanceCode != null && selectedInstanceCode.equals(padBean.getInstanceCode())) {
            _holder.tvPadName.setSelected(true);
            _holder.tvPadName.setTextColor(context.getResources().getColor(R.color.base_app_common_color));
        }
        // The position is captured at bind time and passed unchanged to the listener.
        _holder.tvPadName.setOnClickListener(v -> onItemClick(padBean, _position, v));
    }


    private void onItemClick(PadBean _padBean, int _position, View v) {
        // Checks run in the order fault, maintenance, expiry. The first failure shows its toast
        // and leaves the selection unchanged.
        if (_padBean.getPadStatus() == 0) {
            ToastHelper.show("切换失败，云手机故障中");
            return;
        }
        if (_padBean.getMaintStatus() == 1) {
            ToastHelper.show("切换失败，云手机维护中");
            return;
        }
        // Remaining time minus GlobalUtil.padListCountTimer must not be negative. For example,
        // expiry 10000, serverTime 9000 and timer 1500 give 1000 - 1500 = -500, so the pad counts
        // as expired.
        if ((_padBean.getExpireTimeLong() - serverTime)-GlobalUtil.padListCountTimer < 0) {
            ToastHelper.show("切换失败，云手机已到期");
            return;
        }
        // notifyDataSetChanged only requests a rebind that runs after this handler returns, so
        // rows are redrawn with the selectedInstanceCode assigned on the next line.
        notifyDataSetChanged();
        selectedInstanceCode = _padBean.getInstanceCode();
        if (listener != null) {
            listener.onSelectPosition(_padBean, _position);
        }
    }

    /**
     * Optional callback; when null, a tap only moves the highlight.
     */
    public OnPositionSelectListener listener;

    @Override
    public int getItemCount() {
        // pads must be non-null here, even though onBindViewHolder tolerates null.
        return pads.size();
    }

    @Override
    public DevListViewHolder onCreateViewHolder(final ViewGroup _viewGroup, final int viewType) {
        // Passing the parent without attaching lets the row take layout params from the
        // RecyclerView.
        return new DevListViewHolder(LayoutInflater.from(context).inflate(R.layout.device_item_device_list, _viewGroup, false));
    }

    public interface OnPositionSelectListener {
        void onSelectPosition(PadBean _padBean, int _position);
    }

    public class DevListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_pad_name)
        public TextView tvPadName;
        @BindView(R2.id.tv_pad_status)
        public TextView tvPadStatus;


        public DevListViewHolder(final View _itemView) {
            super(_itemView);
            // Fills tvPadName and tvPadStatus through
            // PlayerDeviceListAdapter$DevListViewHolder_ViewBinding.
            ButterKnife.bind(this, _itemView);
        }
    }



}
