/*
 * Lists GroupBean groups as tappable names and highlights the one the listener reports as
 * selected. On each bind the highlight is decided by comparing group ids with
 * GroupSelectListener.getSelectedGroup, not by mSelectPosition, so the listener owns the
 * selection. A tap records the position, hands the group to onSelectGroup and redraws every row.
 * This lets the listener update its selected group before the rows are checked again.
 */
package com.baidu.bcpoem.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.packagesdk.R;

import java.util.List;

public class SideGroupSelectAdapter extends RecyclerView.Adapter<SideGroupSelectAdapter.GroupSelectViewHolder> {


    private List<GroupBean> mGroupBeans;
    private Context mContext;
    private GroupSelectListener mListener;
    private int mSelectPosition = 0;
    private int mSelectDrawable = -1;//选中图标资源id
    private int mSelectTextColorRedId = -1;
    // 是否显示全部选项
    private boolean mIsNeedAll = false; //默认不显示

    /**
     * onSelectGroup is called on a tap, and getSelectedGroup is read for each bound row to decide
     * its highlight. Returning null leaves every row unselected.
     */
    public interface GroupSelectListener {
        void onSelectGroup(GroupBean grouBean, int position);

        GroupBean getSelectedGroup();
    }

    public SideGroupSelectAdapter(Context context, List<GroupBean> groupBeans) {
        super();
        this.mContext = context;
        this.mGroupBeans = groupBeans;
    }

    public void setGroupSelectListener(GroupSelectListener listener) {
        this.mListener = listener;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }


    public void setSelectDrawable(int drawableId) {
        this.mSelectDrawable = drawableId;
    }

    public void setSelectTextColor(int selectTextColorRedId) {
        this.mSelectTextColorRedId = selectTextColorRedId;
        notifyDataSetChanged();
    }

    // 是否需要显示全部选项
    public void setIsNeedAll(boolean isNeedAll) {
        mIsNeedAll = isNeedAll;
    }

    @NonNull
    @Override
    public GroupSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.basic_item_side_group_select, parent, false);
        return new GroupSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupSelectViewHolder holder, int position) {
        GroupBean groupBean = mGroupBeans.get(position);
        holder.tvGroupName.setText(groupBean.getGroupName());
        // The click listener sits on the name text rather than the whole row, and it captures this
        // bind's position and bean.
        holder.tvGroupName.setOnClickListener((view) -> {
            mSelectPosition = position;
            if (mListener != null) {
                mListener.onSelectGroup(groupBean, position);
            }
            notifyDataSetChanged();
        });

        // Without a listener or a selected group, every row is drawn as unselected; the ids are
        // compared with ==.
        if (mListener != null && mListener.getSelectedGroup() != null && groupBean.getGroupId() == mListener.getSelectedGroup().getGroupId()) {
            holder.setItemSelect(mContext);
        } else {
            holder.setItemUnSelect(mContext);
        }
    }


    @Override
    public int getItemCount() {
        // mGroupBeans must be non-null, and each entry becomes one row.
        return mGroupBeans.size();
    }


    class GroupSelectViewHolder extends RecyclerView.ViewHolder {

        TextView tvGroupName;

        public GroupSelectViewHolder(View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
        }

        /**
         * The selected and unselected styles both set the text color and the background, so a
         * recycled row never keeps the other state's look.
         */
        void setItemSelect(Context context) {
            tvGroupName.setTextColor(ContextCompat.getColor(context, R.color.base_text_common_obvious_color));
            tvGroupName.setBackgroundResource(R.drawable.basic_bg_square_pink_side_red);
        }

        void setItemUnSelect(Context context) {
            tvGroupName.setTextColor(ContextCompat.getColor(context, R.color.basic_text_common_black_color));
            tvGroupName.setBackgroundResource(R.drawable.base_bg_fillet_white);
        }
    }
}
