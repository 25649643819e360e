/*
 * Lists switchable lines, with each row's info text colored by its time value and a check mark on
 * the selected position. Callers choose the checked row through setSelection. Row taps are passed
 * on as positions through onItemClickListener, and the adapter does not change the selection
 * itself. Rows are inflated from device_item_switch_line, and the holder's views are bound with
 * ButterKnife.
 */
package com.brivitor.sdk.device.adapter;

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
import com.brivitor.sdk.device.bean.SwitchLineBean;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.List;

public final class SwitchLineAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final List<SwitchLineBean> lists;
    /**
     * -1 matches no row, so nothing is checked until a selection is set.
     */
    public int lastPosition = -1;


    /**
     * Only stores the position; the check icons change when rows are next bound.
     */
    public final void setSelection(int position) {
        lastPosition = position;

    }


    class SwitchLineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_line_info)
        TextView lineInfo;

        @BindView(R2.id.iv_check)
        ImageView check;

        public SwitchLineViewHolder(View itemView) {
            super(itemView);
            // Fills lineInfo and check through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
        }

    }

    public SwitchLineAdapter(Context context, List<SwitchLineBean> lists) {
        this.mContext = context;
        this.lists = lists;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwitchLineAdapter.SwitchLineViewHolder(LayoutInflater.from(mContext).inflate(R.layout.
                device_item_switch_line, parent, false));

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Out-of-range positions and null entries are skipped, so the holder keeps whatever it
        // showed before.
        if (lists == null || position >= lists.size() || lists.get(position) == null) {
            return;
        }



        ((SwitchLineAdapter.SwitchLineViewHolder) holder).lineInfo.setText(lists.get(position).getLineInfo());
        // Time bands include their upper bounds: 45 or 60 gives the first color, 100 or 130 gives
        // the second, and 131 gives the third.
        if (lists.get(position).getTime() <= 60) {
            ((SwitchLineViewHolder) holder).lineInfo.setTextColor(mContext.getResources().getColor(R.color.basic_color_02aa95));
        } else if (lists.get(position).getTime() <= 130) {
            ((SwitchLineViewHolder) holder).lineInfo.setTextColor(mContext.getResources().getColor(R.color.basic_color_ffb300));
        } else {
            ((SwitchLineAdapter.SwitchLineViewHolder) holder).lineInfo.setTextColor(mContext.getResources().getColor(R.color.base_app_common_color));
        }
        // Only the row equal to lastPosition gets the chosen icon, and every other row gets the
        // unchosen one.
        if (lastPosition == position) {
            ((SwitchLineAdapter.SwitchLineViewHolder) holder).check.setImageResource(R.drawable.basic_icon_choose);
        } else {
            ((SwitchLineAdapter.SwitchLineViewHolder) holder).check.setImageResource(R.drawable.basic_icon_un_choose);
        }

        // A new listener is attached on each bind, and it captures the position from that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The size check covers a list that shrank after the row was bound.
                if (onItemClickListener != null && position < lists.size()) {
                    lists.get(position);
                    onItemClickListener.onLineClicked(position);

                }
            }
        });

    }

    @Override
    public final long getItemId(int position) {
        // Item ids are simply positions.
        return position;
    }


    public SwitchLineAdapter.OnLineClickListener onItemClickListener;


    public final void setOnItemClickListener(SwitchLineAdapter.OnLineClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }


    @Override
    public final int getItemCount() {
        // Logs the count on every call.
        LogUtil.d("switchLine", "对话框显示的线路数：" + lists.size());
        return lists.size();

    }

    public interface OnLineClickListener {
        void onLineClicked(int position);
    }

}
