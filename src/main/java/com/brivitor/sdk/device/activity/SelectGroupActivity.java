/*
 * Shows the user's cloud-phone groups in a list and either hands the tapped group back to the
 * caller (select mode) or moves the given phones into a chosen group after a confirmation dialog
 * (move mode). onCreate reads the mode and ids from the intent, sets up the list and asks the
 * presenter for groups. The presenter answers through getGroupListSuccess or getGroupListError,
 * and each row is a PadMoveGroupItem that calls back clickGroupItem or clickMoveGroup. A confirmed
 * move goes back through the presenter and ends in movePadToGroupSuccess or movePadToGroupFail.
 */
package com.brivitor.sdk.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.activity.BaseMvpActivity;
import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.base.uibase.adapter.BaseListAdapter;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.base.widget.ColorDividerDecoration;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.dialog.NewCommonDialog;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.presenter.PadMoveGroupPresenter;
import com.brivitor.sdk.device.presenter.impl.PadMoveGroupPresenterImpl;
import com.brivitor.sdk.device.adapter.PadMoveGroupItem;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.device.view.PadMoveGroupView;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

/**
 * 分组选择
 */
public class SelectGroupActivity extends BaseMvpActivity implements PadMoveGroupItem.PadMoveGroupItemListener, PadMoveGroupView {
    /**
     * Values for pageState; each PadMoveGroupItem receives pageState and decides which click it
     * reports.
     */
    public static final String SELECT_MODEL = "SELECT";
    public static final String MOVE_MODEL = "MOVE";

    /**
     * Assigned by SelectGroupActivity_ViewBinding.
     */
    @BindView(R2.id.list)
    RecyclerView mRecyclerView;

    /**
     * Created on the first successful group load and reused for later loads.
     */
    private BaseListAdapter<GroupBean> groupAdapter;
    public static final String KEY_USER_PAD_IDS = "USER_PAD_IDS";
    public static final String KEY_SELECT_PAD_NUM = "KEY_SELECT_PAD_NUM";
    public static final String KEY_SELECT_GROUP_ID = "SELECT_GROUP_ID";
    public static final String KEY_PAGE_MODEL = "PAGE_STATE";
    public static final String KEY_IS_LOCATION_PAD = "IS_LOCATION_PAD";
    /**
     * 云手机id
     */
    private String userPadIds;
    /**
     * 页面打开模式
     * 选择模式 select 选择就返回
     * 移动模式 自动移动
     */
    String pageState = SELECT_MODEL;
    /**
     * Only used to build the confirmation text in clickMoveGroup.
     */
    private int selectPadNum = 0;
    /**
     * When true, a successful move also writes the new group and the moved phone ids to SpHelper.
     */
    private boolean isLocationPad = false;

    /**
     * Move-mode intent; the literal keys match KEY_USER_PAD_IDS and KEY_PAGE_MODEL. The count is
     * boxed as an Integer, which getIntExtra in onCreate reads back. KEY_IS_LOCATION_PAD is not
     * set here, so isLocationPad stays false unless the caller adds it.
     */
    public static Intent getStartIntent(Context context, String userPadIds, int selectPadNum) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("USER_PAD_IDS", userPadIds);
        bundle.putSerializable(KEY_SELECT_PAD_NUM, selectPadNum);
        bundle.putString("PAGE_STATE", MOVE_MODEL);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Select-mode intent; selectGroupId is passed to every row so it can mark the current group.
     */
    public static Intent getStartIntent(Context context, int selectGroupId) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SELECT_GROUP_ID, selectGroupId);
        bundle.putString("PAGE_STATE", SELECT_MODEL);
        intent.putExtras(bundle);
        return intent;

    }

    @Override
    public final AbsPresenter initPresenter() {
        return new PadMoveGroupPresenterImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "选择分组");

        // Missing int extras fall back to 0, and a missing mode leaves pageState null, which
        // matches neither mode constant.
        if (getIntent() != null) {
            userPadIds = getIntent().getStringExtra(KEY_USER_PAD_IDS);
            selectGroupId = getIntent().getIntExtra(KEY_SELECT_GROUP_ID, 0);
            pageState = getIntent().getStringExtra(KEY_PAGE_MODEL);
            isLocationPad = getIntent().getBooleanExtra(KEY_IS_LOCATION_PAD, false);
            selectPadNum = getIntent().getIntExtra(KEY_SELECT_PAD_NUM, 0);
        }
        // With no phone ids there is nothing to move, so the screen closes.
        if (MOVE_MODEL.equals(pageState) && TextUtils.isEmpty(userPadIds)) {
            //移动模式下,没传过来默认云机ids,直接finish自己
            finish();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(0, getResources().getColor(R.color.base_translucent)));

        // The result comes back through getGroupListSuccess or getGroupListError.
        if (mPresenter != null) {
            ((PadMoveGroupPresenter) mPresenter).getGroupList();
        }

    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.device_activity_pad_move_group;
    }

    public void getGroupListError(String errorMsg) {
        ToastHelper.show(errorMsg);
    }

    /**
     * The preference keys are prefixed with the stored user id, so for user 42 the group is saved
     * under "42_key_select_dev_group_id".
     */
    public void movePadToGroupSuccess(GroupBean groupBean) {
        String successTip = String.format("已成功移入%s分组", groupBean.getGroupName());
        ToastHelper.show(successTip);
        if (isLocationPad) {
            int userId = (Integer) SpHelper.get(this, "userId", 0);
            //更新定位云手机的位置
            SpHelper.put(this, userId + "_key_select_dev_group_id", groupBean.getGroupId());
            SpHelper.put(this, userId + "_key_refresh_end_location_pad_id", userPadIds);
        }
        //移动分组后刷新分组及列表数据
        GlobalUtil.needRefreshPadGroupAndPad = true;
        setResult(RESULT_OK);
        finish();
    }

    public void movePadToGroupFail(String errorMsg) {
        ToastHelper.show(errorMsg);
    }

    /**
     * The move only starts when the dialog's OK button is pressed; for 3 phones and group "A" the
     * message reads "确认将这3台云手机移入到A分组中？".
     */
    @Override
    public void clickMoveGroup(GroupBean groupBean) {
        //点击移入按鈕
        NewCommonDialog dialog = new NewCommonDialog();
        dialog.isContentCenter(true);
        dialog.setOkClickeListener(() -> {
            //确定了...
            moveSelectedPadToGroup(groupBean);
        });
        openDialog(dialog, dialog.getArgumentsBundle("提示", String.format("确认将这%d台云手机移入到%s分组中？", selectPadNum, groupBean.getGroupName()), null, null));
    }

    /**
     * 移动多台到选中的分组
     */
    private void moveSelectedPadToGroup(GroupBean groupBean) {
        // With no presenter, nothing is moved and no statistics event is recorded.
        if (mPresenter != null) {
            ((PadMoveGroupPresenter) mPresenter).movePadToGroup(userPadIds, groupBean);
            StatisticsHelper.onEvent("click_moved_group_btn", null);
        }
    }

    /**
     * Read from the intent in onCreate and passed to each row created in onCreateItem.
     */
    int selectGroupId = 0;

    /**
     * Returns the tapped group under the extra "selectGroupBean" with RESULT_OK and closes the
     * screen.
     */
    @Override
    public void clickGroupItem(GroupBean groupBean) {
        //点击 group
        Intent data = new Intent();
        data.putExtra("selectGroupBean", groupBean);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Also stores the list in the DeviceGlobalDataHolder instance. The first call creates the
     * adapter; later calls only swap its data.
     */
    public void getGroupListSuccess(List<GroupBean> groupBeanList) {
        DeviceGlobalDataHolder.InstanceHolder.getInstance().groupBeanList = groupBeanList;
        if (this.groupAdapter == null) {
            this.groupAdapter = new BaseListAdapter<GroupBean>(groupBeanList) {
                @Override
                public final int getItemCount() {
                    return super.getItemCount();
                }

                @Override
                public final int getItemViewType(int position) {
                    return super.getItemViewType(position);
                }

                @Override
                public final AdapterItem<GroupBean> onCreateItem(int type) {
                    // Every row type gets the same item class, built with the pageState and
                    // selectGroupId current at the time.
                    return new PadMoveGroupItem(SelectGroupActivity.this, pageState, selectGroupId);
                }
            };
            mRecyclerView.setAdapter(this.groupAdapter);
        } else {
            this.groupAdapter.setData(groupBeanList);
        }
    }

}
