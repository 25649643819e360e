/*
 * Shows activation log records in a paged RecyclerView list, one row per ActiveLogBean. The base
 * load-more adapter supplies context, dataList and footer. onCreateViewHolder inflates a row and
 * wraps it in ActiveViewHolder, whose constructor has ButterKnife fill its four TextView fields.
 * onBindViewHolder then copies the record's type name, time, operate label and code into those
 * fields, turning the numeric operate type into a label through ActiveOperateType.
 */
package com.brivitor.sdk.transaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.adapter.BaseRecyclerLoadMoreAdapter;
import com.brivitor.sdk.transaction.bean.ActiveLogBean;
import com.brivitor.sdk.transaction.constant.ActiveOperateType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class ActiveListAdapter extends BaseRecyclerLoadMoreAdapter<ActiveLogBean> {
    public ActiveListAdapter(Context context, List<ActiveLogBean> listData) {
        super(context, listData);
        // Puts the footer into its ready state with the hint shown when more records can be pulled
        // in.
        footer.setLoadMoreReady("上拉获取更多激活记录");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean fromLoadedMore) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the row the parent's layout params.
        return new ActiveViewHolder(LayoutInflater.from(context).inflate(R.layout.transaction_item_active_log_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean fromLoadedMore) {
        // Holders of any other type are left as they are.
        if (!(viewHolder instanceof ActiveViewHolder))
            return;
        ActiveViewHolder holder = (ActiveViewHolder) viewHolder;
        List<ActiveLogBean> listData = dataList;
        // Positions past the data, such as index 3 in a 3-item list, are skipped instead of
        // throwing from get.
        if (listData == null || listData.size() <= position)
            return;

        ActiveLogBean data = listData.get(position);
        if (holder == null || data == null) {
            return;
        }
        holder.tvOrderName.setText(data.getActivationTypeName());
        // createTime is treated as epoch milliseconds and shown in the device's default time zone.
        // For example, 0 in a UTC zone prints 1970-01-01 00:00:00.
        holder.tvActiveTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(data.getCreateTime())));
        // Only codes 5 and 9 have a non-empty active name. Any other code, including unmatched
        // ones that fall back to UNKNOWN, leaves this text blank.
        holder.tvActiveType.setText(ActiveOperateType.getType(data.getOpearteType()).getActiveName());
        holder.tvActiveCode.setText(data.getActivationCode());
    }

    /**
     * Holds one row's four text views. They are filled by ButterKnife in the constructor.
     */
    public static class ActiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_active_time)
        TextView tvActiveTime;
        @BindView(R2.id.tv_active_type)
        TextView tvActiveType;
        @BindView(R2.id.tv_order_name)
        TextView tvOrderName;
        @BindView(R2.id.tv_active_code)
        TextView tvActiveCode;
        public ActiveViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
