/*
 * RecyclerView adapter listing received ReceiveRedBean records; each row shows the reason, the
 * amount with a plus sign and the date it was given.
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
import com.brivitor.sdk.basic.bean.ReceiveRedBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class ReceiveRedBeanAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ReceiveRedBean> redBeans;

    /**
     * The raw List is stored unchecked as List<ReceiveRedBean>. An element that is not a
     * ReceiveRedBean fails with ClassCastException only when its row is bound, and a null list
     * fails in getItemCount.
     */
    public ReceiveRedBeanAdapter(Context context, List data) {
        this.mContext = context;
        this.redBeans = data;
    }

    @Override
    public final int getItemCount() {
        return redBeans.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.basic_item_receive_red_bean, parent, false);
        return new RedBeanViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RedBeanViewHolder viewHolder = (RedBeanViewHolder) holder;
        ReceiveRedBean bean = redBeans.get(position);
        // A null entry is skipped, so that row keeps whatever its views last showed.
        if (bean == null) return;

        viewHolder.tvReasons.setText(bean.getReasons() );
        // An amount of 5 is shown as "+5".
        viewHolder.tvRedBeanNum.setText("+"+bean.getRbcNum());
        // getGiveTime is read as epoch milliseconds and printed as year.month.day in the default
        // time zone; a new formatter is made for each row.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date time = new Date(bean.getGiveTime());
        viewHolder.tvTime.setText(simpleDateFormat.format(time));
    }

    static class RedBeanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_reasons)
        TextView tvReasons;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.tv_red_bean_num)
        TextView tvRedBeanNum;
        /**
         * Bound here, but onBindViewHolder never changes it, so it shows whatever the layout sets.
         */
        @BindView(R2.id.red_bean_icon)
        ImageView redBeanIcon;

        RedBeanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
