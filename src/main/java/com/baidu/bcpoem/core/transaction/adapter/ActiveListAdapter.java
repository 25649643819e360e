/*
 * Shows a paged list of activation records in a RecyclerView with a load-more footer.
 * onCreateViewHolder inflates one row layout and wraps it in an ActiveViewHolder, which
 * ButterKnife fills with four text views. onBindViewHolder then copies one ActiveLogBean into
 * those views: instance code, formatted activation time, activation type name and the code shown
 * in tvActiveCode. Rows of any other holder type, such as the footer, are skipped.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.base.uibase.adapter.BaseRecyclerLoadMoreAdapter;
import com.baidu.bcpoem.core.transaction.bean.ActiveLogBean;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.List;

/**
 * @desc : 激活列表适配器
 */
public class ActiveListAdapter extends BaseRecyclerLoadMoreAdapter<ActiveLogBean> {

    public ActiveListAdapter(Context context, List<ActiveLogBean> data) {
        super(context, data);
        // The footer shows this prompt ("pull up to get more activation records") while further
        // pages can still be loaded.
        getFooter().setLoadMoreReady("上拉获取更多激活记录");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        if (!(holder instanceof ActiveViewHolder)) {
            return;
        }
        ActiveViewHolder viewHolder = (ActiveViewHolder) holder;
        List<ActiveLogBean> data = getData();
        // Nothing is bound when the list is null or the position is past its end, for example
        // position 5 with only 5 items.
        if (data == null || data.size() <= position) {
            return;
        }
        ActiveLogBean bean = data.get(position);
        if (viewHolder == null || bean == null) {
            return;
        }

        viewHolder.tvOrderName.setText(bean.getInstanceCode());
        // The activation time is converted to a Long and then passed to TimeUtil.longToDateTime,
        // which produces the displayed date-time string.
        viewHolder.tvActiveTime.setText(TimeUtil.longToDateTime(Long.valueOf(bean.getActivateTime())));
        viewHolder.tvActiveType.setText(bean.getActivationTypeName());
        viewHolder.tvActiveCode.setText(bean.getSmartCode());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // The third argument is false because the RecyclerView attaches the row to parent itself.
        return new ActiveViewHolder(LayoutInflater.from(context).inflate(R.layout.transaction_item_active_log_list, parent, false));
    }

    public static class ActiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_active_time)
        public TextView tvActiveTime;
        @BindView(R2.id.tv_active_type)
        public TextView tvActiveType;
        @BindView(R2.id.tv_order_name)
        public TextView tvOrderName;
        @BindView(R2.id.tv_active_code)
        public TextView tvActiveCode;

        public ActiveViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the four @BindView fields through
            // ActiveListAdapter$ActiveViewHolder_ViewBinding, so the fields are usable only after
            // the super constructor has run.
            ButterKnife.bind(this, itemView);
        }
    }


}
