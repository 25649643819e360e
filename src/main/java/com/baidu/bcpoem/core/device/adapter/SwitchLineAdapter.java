/*
 * RecyclerView adapter that lists switch lines from the caller's list. Each row shows the line's
 * text, coloured by its time value, and a check icon that is set only on the row at selectedIndex.
 * A tap reports the position and bean through lineListener. The adapter keeps the caller's list
 * reference and never changes selectedIndex itself, so the caller must set it and refresh the
 * adapter to move the check mark.
 */
package com.baidu.bcpoem.core.device.adapter;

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

import com.baidu.bcpoem.core.device.bean.SwitchLineBean;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.packagesdk.R;

import java.util.List;

public class SwitchLineAdapter extends RecyclerView.Adapter {
    public final Context context;

    public final List<SwitchLineBean> lines;

    public SwitchLineListener lineListener;
    /**
     * A value of -1 means no row shows the chosen icon, since no adapter position equals -1.
     */
    public int selectedIndex = -1;

    public SwitchLineAdapter(Context context, List<SwitchLineBean> lines) {
        this.context = context;
        this.lines = lines;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.device_item_switch_line, parent, false);
        return new SwitchLineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (lines == null || position >= lines.size()) {
            return;
        }
        if (lines.get(position) != null) {
            SwitchLineViewHolder viewHolder = (SwitchLineViewHolder) holder;
            viewHolder.lineInfo.setText(lines.get(position).getLineInfo());
            // The bounds include the limit value. A time of 45 or 60 gets the first colour, 61 to
            // 130 gets the second, and 131 or more gets the third.
            if (lines.get(position).getTime() <= 60) {
                viewHolder.lineInfo.setTextColor(context.getResources().getColor(R.color.basic_color_02aa95));
            } else if (lines.get(position).getTime() <= 130) {
                viewHolder.lineInfo.setTextColor(context.getResources().getColor(R.color.basic_color_ffb300));
            } else {
                viewHolder.lineInfo.setTextColor(context.getResources().getColor(R.color.base_app_common_color));
            }

            if (selectedIndex == position) {
                viewHolder.check.setImageResource(R.drawable.basic_icon_choose);
            } else {
                viewHolder.check.setImageResource(R.drawable.basic_icon_un_choose);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lineListener != null && position < lines.size()) {
                        lineListener.onSelectLine(position, lines.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Logs the row count on every call. The method reads lines directly, so it relies on a
        // non-null list.
        Rlog.d("switchLine", "对话框显示的线路数：" + lines.size());
        return lines.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift when rows are inserted or removed.
        return position;
    }

    public class SwitchLineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_line_info)
        public TextView lineInfo;
        @BindView(R.id.iv_check)
        public ImageView check;

        public SwitchLineViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SwitchLineListener {
        void onSelectLine(int position, SwitchLineBean bean);
    }
}
