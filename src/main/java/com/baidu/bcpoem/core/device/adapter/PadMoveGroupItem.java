/*
 * Renders one group row, either for moving pads to another group or for picking a target group.
 * onUpdateViews casts the model to GroupBean and hands it to bindData. bindData fills in the name
 * and pad count, then wires either the move button or a click on the whole row, depending on mode.
 * Both click handlers drop fast repeated taps and forward the group to OnGroupActionListener. The
 * five view fields are filled by PadMoveGroupItem_ViewBinding and must be set before bindData
 * runs, or it throws a NullPointerException.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class PadMoveGroupItem implements AdapterItem {
    public OnGroupActionListener listener;
    public String                mode;
    /**
     * Group id whose checkbox is shown checked in non-move mode; it is matched against
     * getGroupId() with ==.
     */
    public int                   selectedGroupId;

    public PadMoveGroupItem(OnGroupActionListener listener, String mode, int selectedGroupId) {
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

    @BindView(R2.id.tv_group_name)
    public TextView mTvGroupName;
    @BindView(R2.id.tv_group_pad_num)
    public TextView mTvGroupPadNum;
    @BindView(R2.id.tv_more_group)
    public TextView mTvMoreGroup;
    @BindView(R2.id.rl_group)
    public RelativeLayout mRlGroup;
    @BindView(R2.id.cb_select)
    public CheckBox mCbSelect;

    public void bindData(final GroupBean _groupBean) {
        mTvGroupName.setText(_groupBean.getGroupName());
        // The pad count is formatted into the label, so a count of 5 gives "共5台".
        mTvGroupPadNum.setText(String.format("共%d台", _groupBean.getPadCount()));
        // Only the exact string "MOVE" selects the move layout; null or any other mode falls into
        // the selection branch.
        if ("MOVE".equals(mode)) {
            // 显示移动按钮
            mTvMoreGroup.setOnClickListener(v -> onMoreGroupClick(_groupBean, v));
            // The other view's listener is cleared because a reused row may still hold a listener
            // from the other mode.
            mRlGroup.setOnClickListener(null);
            mTvMoreGroup.setVisibility(View.VISIBLE);
            mCbSelect.setVisibility(View.GONE);
        } else {
            // 显示分组被选中的状态
            mRlGroup.setOnClickListener(v -> onGroupClick(_groupBean, v));
            mTvMoreGroup.setOnClickListener(null);
            // Both outcomes are set explicitly so a reused row never keeps the checked state of
            // the group it showed before.
            if (selectedGroupId == _groupBean.getGroupId()) {
                mCbSelect.setChecked(true);
            } else {
                mCbSelect.setChecked(false);
            }
            mTvMoreGroup.setVisibility(View.GONE);
            mCbSelect.setVisibility(View.VISIBLE);
        }

    }


    private void onGroupClick(GroupBean _groupBean, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Only this row's box is checked here; unchecking other rows is left to whatever rebinds
        // them with a new selectedGroupId.
        mCbSelect.setChecked(true);
        if (null != listener) {
            listener.clickGroupItem(_groupBean);
        }
    }

    private void onMoreGroupClick(GroupBean _groupBean, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (null != listener) {
            listener.clickMoveGroup(_groupBean);
        }
    }


    @Override
    public void onUpdateViews(Object model, int position) {
        // Throws ClassCastException if the model is not a GroupBean.
        bindData((GroupBean) model);
    }

    public interface OnGroupActionListener {
        void clickGroupItem(GroupBean _groupBean);

        void clickMoveGroup(GroupBean _groupBean);

    }
}
