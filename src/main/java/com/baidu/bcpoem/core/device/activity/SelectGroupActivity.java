/*
 * Shows the user's device groups in one of two modes, chosen by the page-model extra that the two
 * factory methods set. In select mode, tapping a group returns it to the caller. In move mode,
 * tapping a group opens a confirmation dialog, and confirming asks the presenter to move the
 * passed pads into that group. The presenter's list request starts in onCreate, and the public
 * success and failure methods show its results: toasts on failure, the adapter on list success,
 * and a result with finish on move success.
 */
package com.baidu.bcpoem.core.device.activity;

import com.baidu.bcpoem.core.device.adapter.GroupAdapter;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.core.device.presenter.GroupPresenter;
import com.baidu.bcpoem.core.device.presenter.GroupPresenterImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.base.widget.LinearItemDecoration;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.device.adapter.PadMoveGroupItem;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：选择设备分组页面，用于选择分组或将设备移入分组
 */
public class SelectGroupActivity extends BaseMvpActivity implements IBaseView, PadMoveGroupItem.OnGroupActionListener {
    public static final String KEY_SELECT_GROUP_ID = "SELECT_GROUP_ID";
    public static final String KEY_USER_PAD_IDS = "USER_PAD_IDS";
    /**
     * Its value is MOVE_MODEL or SELECT_MODEL.
     */
    public static final String KEY_PAGE_MODEL = "PAGE_STATE";
    public static final String KEY_IS_LOCATION_PAD = "IS_LOCATION_PAD";
    public static final String KEY_SELECT_PAD_NUM = "KEY_SELECT_PAD_NUM";
    public static final String MOVE_MODEL = "MOVE";
    public static final String SELECT_MODEL = "SELECT";
    @BindView(R.id.list)
    public RecyclerView mRecyclerView;
    public BaseRvAdapter<GroupBean> groupAdapter;
    public ArrayList<GroupPadDetailBean> selectedPads;

    public String pageState = SELECT_MODEL;
    public boolean isLocationPad = false;
    public int selectGroupId = 0;

    /**
     * Builds a move-mode intent: the pads go as a parcelable list and no group id is put, so
     * onCreate reads 0 for selectGroupId.
     */
    public static Intent getStartIntent(Context context, ArrayList<GroupPadDetailBean> selectedPads) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_USER_PAD_IDS, selectedPads);
        bundle.putString(KEY_PAGE_MODEL, MOVE_MODEL);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Builds a select-mode intent that carries only the group id, so selectedPads is read back as
     * null.
     */
    public static Intent getStartIntent(Context context, int selectGroupId) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SELECT_GROUP_ID, selectGroupId);
        bundle.putString(KEY_PAGE_MODEL, SELECT_MODEL);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "选择分组");
        if (getIntent() != null) {
            selectedPads = getIntent().getExtras().getParcelableArrayList(KEY_USER_PAD_IDS);
            selectGroupId = getIntent().getIntExtra(KEY_SELECT_GROUP_ID, 0);
            // If the caller set no model extra, pageState becomes null and the move-mode check
            // below is false.
            pageState = getIntent().getStringExtra(KEY_PAGE_MODEL);
            isLocationPad = getIntent().getBooleanExtra(KEY_IS_LOCATION_PAD, false);
            getIntent().getIntExtra(KEY_SELECT_PAD_NUM, 0);
        }
        // Move mode needs at least one pad, since the dialog text and the move call both use
        // selectedPads.
        if ((MOVE_MODEL.equals(pageState)) && (null == selectedPads || selectedPads.isEmpty())) {
            finish();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new LinearItemDecoration(RecyclerView.VERTICAL, 0, getResources().getColor(R.color.base_translucent)));
        // The group list is loaded asynchronously, and getGroupListSuccess or getGroupListError
        // handles the outcome.
        if (null != mPresenter) {
            ((GroupPresenter) mPresenter).getGroupList();
        }
    }

    @Override
    public AbsPresenter initPresenter() {
        return new GroupPresenterImpl();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_pad_move_group;
    }


    /**
     * 弹窗确认后将设备移入分组
     *
     * @param currentSelectGroup 选择移入的分组
     */
    @Override
    public void clickMoveGroup(GroupBean currentSelectGroup) {
        NewCommonDialog dialog = new NewCommonDialog();
        dialog.isContentCenter(true);
        dialog.setOkClickeListener(() -> confirmMoveToGroup(currentSelectGroup));
        // The count comes from selectedPads.size(): with 3 pads and group name "A", the text names
        // 3 phones and group A.
        Bundle bundle = dialog.getArgumentsBundle("提示", String.format("确认将这%d台云手机移入到%s分组中？", selectedPads.size(), currentSelectGroup.getGroupName()), null, null);
        openDialog(dialog, bundle);
    }

    /**
     * Runs only after the dialog's OK button; the statistics event is logged only when a presenter
     * exists.
     */
    private void confirmMoveToGroup(GroupBean currentSelectGroup) {
        if (null != mPresenter) {
            ((GroupPresenter) mPresenter).movePadToGroup(selectedPads, currentSelectGroup);
            StatisticsHelper.statisticsStatInfo("click_moved_group_btn", null);
        }
    }

    public void getGroupListError(String message) {
        ToastHelper.show(message);
    }

    public void getGroupListSuccess(List<GroupBean> groups) {
        // Keeps the list in the shared static cache as well as on screen.
        DeviceGroupHolder.DefaultHolder.GroupPadCache.groupList = groups;
        // The first result creates the adapter with this activity, and later results refill it
        // through setData.
        if (groupAdapter == null) {
            groupAdapter = new GroupAdapter(SelectGroupActivity.this, groups);
            mRecyclerView.setAdapter(groupAdapter);
        } else {
            groupAdapter.setData(groups);
        }
    }

    public void movePadToGroupFail(String message) {
        ToastHelper.show(message);
    }

    public void movePadToGroupSuccess(GroupBean currentSelectGroup) {
        ToastHelper.show(String.format("已成功移入%s分组", currentSelectGroup.getGroupName()));
        // 定位页面需要保存所选分组和移动的设备
        if (isLocationPad) {
            // Both stored keys are prefixed with the saved user id, which defaults to 0; the cast
            // needs the stored value to be a Long.
            long userId = (long) CCSPUtil.get(this, "userId", 0L);
            CCSPUtil.put(this, userId + "_key_select_dev_group_id", currentSelectGroup.getGroupId());// 保存定位页面选择的分组id
            CCSPUtil.put(this, userId + "_key_refresh_end_location_pad_id", selectedPads);// 保存定位页面刷新的设备
        }
        // 标记需要刷新分组和设备
        GlobalUtil.needRefreshPadGroupAndPad = true;
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void clickGroupItem(GroupBean groupBean) {
        Intent intent = new Intent();
        // The chosen group goes back to the caller under "selectGroupBean", so GroupBean must be a
        // type an Intent extra accepts.
        intent.putExtra("selectGroupBean", groupBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
