/*
 * Recycler adapter for the pad menu. Each position's code picks its display name from NAMES, or
 * shows the code itself if unknown, and each row is a centered TextView built in code. Whether a
 * row is enabled is decided from showOptionIds and status each time it binds. A tap on an enabled
 * row passes the view and its current position to onItemClickListener.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pad menu's entries, one per action code. Entries not in showOptionIds, and all but refresh
 * while the pad is in a special state (status != -1), show disabled and take no click.
 */
public class PadActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Maps each action code to its menu text. It is filled once in the static block and only read
     * afterwards.
     */
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put("reboot", "重启");
        NAMES.put("recovery", "恢复出厂");
        NAMES.put("upload", "上传文件");
        NAMES.put("refresh", "刷新");
        NAMES.put("modify", "修改名称");
        NAMES.put("refund", "退款");
        NAMES.put("screen", "投屏");
        NAMES.put("newPhone", "一键新机");
        NAMES.put("changePhone", "更换云手机");
        NAMES.put("root", "ROOT");
    }

    private final Context context;
    private final List<String> codes;
    public final List<String> showOptionIds;
    public OnItemClickListener onItemClickListener;
    /** -1 normal; otherwise maintenance, offline or otherwise unusable. */
    public int status = -1;
    public int free;
    public boolean rooted;

    public PadActionAdapter(Context context, List<String> codes) {
        this.context = context;
        this.codes = codes;
        // Starts with every code in NAMES allowed. The list is final but can still be changed, and
        // changes show only once rows are bound again.
        this.showOptionIds = new ArrayList<>(NAMES.keySet());
    }

    private boolean enabled(String code) {
        // Example: with status 2, reboot in the list gives false and refresh gives true. A code
        // missing from showOptionIds gives false whatever the status.
        return showOptionIds.contains(code) && (status == -1 || "refresh".equals(code));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        // Converts 12 dp of padding to pixels, for example 36 px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String code = codes.get(position);
        TextView tv = (TextView) holder.itemView;
        String name = NAMES.containsKey(code) ? NAMES.get(code) : code;
        // The root row's text comes from rooted instead of NAMES, so rooted must be set before the
        // rows bind.
        if ("root".equals(code)) name = rooted ? "关闭ROOT" : "开启ROOT";
        tv.setText(name);
        boolean on = enabled(code);
        tv.setEnabled(on);
        tv.setTextColor(on ? 0xFF333333 : 0xFFBBBBBB);
        // Disabled rows get a null listener so a recycled view does not keep the click handler of
        // an earlier row.
        tv.setOnClickListener(on ? (View v) -> {
            // The position is read at click time so it stays correct after items move. It is
            // NO_POSITION (-1) if the row has left the adapter.
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition());
        } : null);
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
