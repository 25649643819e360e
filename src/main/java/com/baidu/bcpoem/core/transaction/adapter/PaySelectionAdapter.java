/*
 * Lists the available payment modes in a RecyclerView and lets the user pick one, once. Each bound
 * row compares its mode name with selectedPayName to choose the selected or unselected icon. It
 * also loads the mode's picture when a URL is present and sets the name, an empty description and
 * fixed text colours. A tap on a row records that mode as selected and reports it to every
 * registered listener. The tap then empties the listener list, turns off selectable and redraws
 * all rows. Any later tap does nothing.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PaySelectionAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * This must be non-null whenever rows are bound, because bind calls equals on it. The first
     * tap replaces it.
     */
    public String selectedPayName;
    public List<PayMode> payModes;
    /**
     * The constructor adds its listener only when that listener is non-null. The list is emptied
     * after the first reported selection.
     */
    public List<OnPaySelectedListener> listeners;
    /**
     * This starts true and becomes false on the first valid tap, which makes later taps do
     * nothing.
     */
    public boolean selectable = true;
    public boolean descEnabled;

    public PaySelectionAdapter(Context context, String selectedPayName, List<PayMode> payMethodBeans, OnPaySelectedListener listener, boolean descEnabled) {
        listeners = new ArrayList<>(2);
        this.descEnabled = descEnabled;
        this.context = context;
        if (listener != null) {
            listeners.add(listener);
        }
        this.selectedPayName = selectedPayName;
        this.payModes = payMethodBeans;
    }

    public interface OnPaySelectedListener {
        void onPaySelected(PayMode payMode);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.transaction_item_pay_selection, parent, false);
        return new PaySelectionViewHolder(inflate, descEnabled);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a PaySelectionViewHolder, so the cast holds.
        onBindViewHolder((PaySelectionViewHolder) holder, position);
    }

    public void onBindViewHolder(PaySelectionViewHolder holder, int position) {
        // Positions outside payModes, or a null list, leave the row unbound.
        if (payModes == null || payModes.size() <= position) {
            return;
        }
        PayMode payMode = payModes.get(position);
        if (payMode == null) {
            return;
        }
        String iconUrl = payMode.getPayModePicture();
        String payName = payMode.getPayModeName();
        boolean selected = selectedPayName.equals(payMode.getPayModeName());
        int iconRes = selected ? R.drawable.transaction_icon_pay_selected : R.drawable.transaction_icon_pay_unselected;
        if (!TextUtils.isEmpty(iconUrl)) {
            holder.imageIcon.setImageURI(Uri.parse(iconUrl));
        }
        holder.tvPayWay.setText(payName);
        holder.imgSelection.setImageResource(iconRes);
        holder.tvPayDesc.setText("");
        holder.tvPayWay.setTextColor(Color.parseColor("#434343"));
        holder.tvPayDesc.setTextColor(Color.parseColor("#434343"));
        // The lambda captures position at bind time. notifyDataSetChanged rebinds every row after
        // a selection, so the captured value is refreshed.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(position, v);
        });
    }

    @Override
    public int getItemCount() {
        return payModes == null ? 0 : payModes.size();
    }


    private void onItemClick(int position, View v) {
        // Only the first selection is reported; listeners are cleared afterwards
        if (selectable && payModes != null && position < payModes.size()) {
            // Example: a tap on position 1 sets selectedPayName to that mode's name and passes the
            // PayMode to each non-null listener. The redraw that follows moves the selected icon
            // to that row.
            selectedPayName = payModes.get(position).getPayModeName();
            selectable = false;
            if (listeners != null && listeners.size() > 0) {
                for (OnPaySelectedListener paySelectedListener : listeners) {
                    if (paySelectedListener != null) {
                        paySelectedListener.onPaySelected(payModes.get(position));
                    }
                }
                listeners.clear();
            }
            // The redraw runs even when there were no listeners, so the selection icon still
            // changes.
            notifyDataSetChanged();
        }
    }


    public static class PaySelectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.icon_pay_way)
        public SimpleDraweeView imageIcon;
        @BindView(R2.id.tv_pay_way)
        public TextView tvPayWay;
        @BindView(R2.id.icon_select_state)
        public ImageView imgSelection;
        @BindView(R2.id.tv_pay_desc)
        public TextView tvPayDesc;

        public PaySelectionViewHolder(@NonNull View itemView, boolean descEnabled) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
