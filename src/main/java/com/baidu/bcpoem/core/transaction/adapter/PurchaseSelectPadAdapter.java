/*
 * Shows a list of pads as selectable rows in a RecyclerView, each with a tick mark, a grade icon,
 * the pad name and its remaining time. Selection state is not kept here but read from each
 * GroupPadDetailBean's select flag, both when drawing a row and in countSelected. A click on a row
 * goes to a PadItemClickListener built from this adapter and that row's pad. Callers set pads,
 * listener, maxSelected and backgroundRes directly on the public fields.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import com.baidu.bcpoem.core.transaction.adapter.listener.PadItemClickListener;

public class PurchaseSelectPadAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    public List<GroupPadDetailBean> pads;
    public OnItemClickListener listener;
    /**
     * Starts at Integer.MAX_VALUE and is not read anywhere in this class.
     */
    public int maxSelected = Integer.MAX_VALUE;
    /**
     * Zero means no background is applied, so rows keep the one from the layout.
     */
    public int backgroundRes;

    public PurchaseSelectPadAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public int countSelected() {
        // A null list counts as zero selected, matching getItemCount, which reports zero rows.
        if (pads == null) return 0;
        int count = 0;
        for (GroupPadDetailBean pad : pads) {
            if (pad.isSelect()) count++;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return pads == null ? 0 : pads.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectPadViewHolder realHolder = (SelectPadViewHolder) holder;
        final GroupPadDetailBean pad = pads.get(position);
        if (backgroundRes != 0) realHolder.root.setBackgroundResource(backgroundRes);
        // A fresh listener is attached on every bind so that a recycled row refers to the pad it
        // now shows, not the one it showed before.
        realHolder.root.setOnClickListener(new PadItemClickListener(this, pad));
        // The icon only follows the bean's flag when the row is bound again, so a change to the
        // flag needs a notify call to show.
        if (pad.isSelect()) {
            realHolder.mIvPadSelect.setImageResource(R.drawable.basic_icon_choose);
        } else {
            realHolder.mIvPadSelect.setImageResource(R.drawable.basic_icon_un_choose);
        }
        // Union type 1 uses a bundled drawable chosen from the grade name; any other value loads
        // an image URI built from the pad's icon data.
        if (pad.getUnionType() == 1) {
            realHolder.mIvPadIcon.setImageResource(PadLevelHelper.getPadSmallIcon(pad.getGradeName()));
        } else {
            realHolder.mIvPadIcon.setImageURI(PadLevelHelper.getPadSmallIconUri(pad.getIcons()));
        }
        realHolder.mTvPadName.setText(pad.getUserInstanceName());
        // The %s conversion turns a null left time into the text "null".
        realHolder.mTvPadLeftTime.setText(String.format("剩余时间：%s", pad.getLeftTime()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        return new SelectPadViewHolder(LayoutInflater.from(activity).
                inflate(R.layout.transaction_item_renew_pad, parent, false));
    }

    public static class SelectPadViewHolder extends RecyclerView.ViewHolder {
        public View root;
        @BindView(R2.id.iv_pad_select)
        public ImageView mIvPadSelect;
        @BindView(R2.id.iv_pad_icon)
        public SimpleDraweeView mIvPadIcon;
        @BindView(R2.id.tv_pad_name)
        public TextView mTvPadName;
        @BindView(R2.id.tv_pad_left_time)
        public TextView mTvPadLeftTime;

        public SelectPadViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            // Fills the annotated fields through the generated binding class; the returned
            // unbinder is not kept, so unbind is never called for these rows.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(GroupPadDetailBean pad);
    }

}
