/*
 * Renders one pad group row in a group picker, showing the group's name and pad count. In "MOVE"
 * mode the row shows a more-groups button that reports the group through clickMoveGroup. In any
 * other mode the whole row is tappable, checks its box and reports the group through
 * clickGroupItem. The row whose group id equals selectedGroupId, fixed at construction, is shown
 * checked.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;

/**
 * 移动云机item
 */

public class PadMoveGroupItem implements AdapterItem {

    /**
     * May be null; taps then stop after the fast-click check and the box update.
     */
    private PadMoveGroupItemListener listener;

    /**
     * 分组名称
     */
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;

    /**
     * 云机个数
     */
    @BindView(R.id.tv_group_pad_num)
    TextView mTvGroupPadNum;
    /**
     * 更多移动分组
     */
    @BindView(R.id.tv_more_group)
    TextView mTvMoreGroup;

    /**
     * 当前选中的checkBox
     */
    @BindView(R.id.cb_select)
    CheckBox mCbSelect;
    /**
     * 每个item的布局选项
     */
    @BindView(R.id.rl_group)
    RelativeLayout mRlGroup;


    /**
     * Only the exact value "MOVE" selects move mode; null or any other value selects pick mode.
     */
    private String mode;

    /**
     * 当前选中的云机分组的id
     */
    private int selectedGroupId;

    public PadMoveGroupItem(PadMoveGroupItemListener listener, String mode, int selectedGroupId) {
        this.listener = listener;
        this.mode = mode;
        this.selectedGroupId = selectedGroupId;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_layout_pad_move_group;
    }

    @Override
    public void initItemViews(View view) {
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The model must be a GroupBean, otherwise the cast throws.
        final GroupBean groupBean = (GroupBean) model;

        mTvGroupName.setText(groupBean.getGroupName());
        // The pad count fills the %d slot, so a count of 3 gives 共3台.
        mTvGroupPadNum.setText(String.format("共%d台", groupBean.getPadCount()));

        //移动模式下展示更多分组按钮，隐藏选择框
        if ("MOVE".equals(mode)) {
            mTvMoreGroup.setOnClickListener(view -> onMoveGroupClick(groupBean, view));
            // Each branch clears the other branch's listener, so only one tap target is active per
            // mode.
            mRlGroup.setOnClickListener(null);

            mTvMoreGroup.setVisibility(View.VISIBLE);
            mCbSelect.setVisibility(View.GONE);

        } else {
            //选择分组
            mRlGroup.setOnClickListener(view -> onGroupItemClick(groupBean, view));
            mTvMoreGroup.setOnClickListener(null);

            //选中当前云机分组
            if (selectedGroupId == groupBean.getGroupId()) {
                mCbSelect.setChecked(true);
            } else {
                mCbSelect.setChecked(false);
            }

            mTvMoreGroup.setVisibility(View.GONE);
            mCbSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击分组更多选项
     *
     * @param groupBean 当前的云机分组数据
     * @param view      点击的view
     */
    private void onMoveGroupClick(GroupBean groupBean, View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (listener != null) {
            listener.clickMoveGroup(groupBean);
        }
    }

    /**
     * 点击分组全局点击事件
     *
     * @param groupBean 当前云机的分组
     * @param view      点击的view
     */
    private void onGroupItemClick(GroupBean groupBean, View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The box is checked at once, before the listener runs; other rows are not unchecked here.
        mCbSelect.setChecked(true);

        if (listener != null) {
            listener.clickGroupItem(groupBean);
        }
    }


    public interface PadMoveGroupItemListener {
        /**
         * 点击分组更多项
         *
         * @param groupBean 当前的云机分组数据
         */
        void clickMoveGroup(GroupBean groupBean);

        /**
         * 点击某一项
         *
         * @param groupBean 当前选中云机分组item的数据
         */
        void clickGroupItem(GroupBean groupBean);

    }


}
