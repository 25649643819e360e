/*
 * Manages device groups. It lists groups in an ExpandableListView, loads a group's pads when the
 * group is expanded, and lets the user add, rename and delete groups or move picked pads to
 * another group. Requests go through the presenter, cast to PadGroupPresenter, and results come
 * back through showGroups, showGroupPads, onGroupRenamed, onGroupDeleted and showLoadError.
 * GroupManageAdapter shares several pieces of state with this screen: the group list, a cache of
 * pad arrays keyed by group id, the picked pads per group id, and a selection flag. Moving pads
 * opens SelectGroupActivity, and an OK result wipes that state and reloads.
 */
package com.baidu.bcpoem.core.device.activity;

import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.core.device.presenter.PadGroupPresenter;
import com.baidu.bcpoem.core.device.presenter.GroupManagePresenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.dialog.LoadingDialog;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.device.adapter.GroupManageAdapter;
import com.baidu.bcpoem.core.device.dialog.ModifyNameDialog;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.LoadingUtils;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

public class GroupManageActivity extends BaseMvpActivity {

    @BindView(R.id.fl_content)
    public FrameLayout flContent;
    @BindView(R.id.expandable_list_view)
    public ExpandableListView mListView;
    @BindView(R.id.ll_pad_move_group)
    public LinearLayout mLlPadMoveGroup;
    @BindView(R.id.tv_selected_tip)
    public TextView tvSelectedTip;

    @BindView(R.id.load_gif_view)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R.id.load_layout)
    public RelativeLayout loadLayout;
    @BindView(R.id.text_hint)
    public TextView textHint;
    @BindView(R.id.btn_refresh)
    public TextView btnRefresh;
    @BindView(R.id.iv_no_signal)
    public ImageView ivNoSignal;
    /**
     * Built in onCreate; until then, refreshData and showLoadError do nothing.
     */
    public LoadingUtils loadingUtils;

    /**
     * The list the adapter is handed in onCreate; showGroups refills it in place rather than
     * replacing it.
     */
    public ArrayList<GroupBean> groupList = new ArrayList<>();
    public GroupManageAdapter groupAdapter;

    /**
     * A single dialog reused for every pad load. loadGroupPads opens it only when it is not
     * already added, and showGroupPads dismisses it.
     */
    public LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    public AbsPresenter initPresenter() {
        return new GroupManagePresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (groupAdapter != null) {
                groupAdapter.isSelectionActive = false;
                groupAdapter.selectedPads.clear();
                groupAdapter.groupPads.clear();
                groupAdapter.groups.clear();
                groupAdapter.notifyDataSetChanged();
                groupAdapter.updateSelectedCount();
            }
            refreshData();
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_add_group, R.id.btn_refresh})
    public void onClick(View view) {
        // Taps that arrive in quick succession are ignored, on top of the binding's own
        // debouncing.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_submit) {
            // 批量转移分组
            StatisticsHelper.statisticsStatInfo("click_moving_group_btn", null);
            if (null == groupAdapter) {
                return;
            }
            // selectedPads maps a group id to the pads picked in that group. Each picked pad is
            // stamped with its key before it is collected. For example, {5: [a, b], 9: [c]} gives
            // [a, b, c], with a and b set to group 5 and c to group 9. Null entries are skipped.
            ArrayList<GroupPadDetailBean> batchTransfers = new ArrayList<>();
            int size = groupAdapter.selectedPads.size();
            for (int i = 0; i < size; i++) {
                List<GroupPadDetailBean> selected = groupAdapter.selectedPads.valueAt(i);
                if (selected != null) {
                    long groupId = groupAdapter.selectedPads.keyAt(i);
                    for (GroupPadDetailBean pad : selected) {
                        pad.setGroupId(groupId);
                    }
                    batchTransfers.addAll(selected);
                }
            }
            // With nothing picked, the target-group screen is not opened.
            if (0 == batchTransfers.size()) {
                return;
            }
            Intent startIntent = SelectGroupActivity.getStartIntent(GroupManageActivity.this, batchTransfers);
            // Request code 200; its OK result is handled in onActivityResult.
            ActivityCompat.startActivityForResult(this, startIntent, 200, null);
        } else if (id == R.id.tv_add_group) {
            // 新增分组
            StatisticsHelper.statisticsStatInfo("click_add_new_group_btn", null);
            ModifyNameDialog dialog = new ModifyNameDialog();
            dialog.setOkClickListener((inputText) -> {
                onModifyNameConfirmed(dialog, inputText);
            });
            // The arguments are the title, the prefilled text (empty for a new group), the input
            // hint and the message shown for empty input; the last two are null.
            Bundle bundle = dialog.getArgumentsBundle(getResources().getString(R.string.device_group_add_title), "", getResources().getString(R.string.device_group_add_edit_hint),
                    getResources().getString(R.string.device_group_add_empty_hint), null, null);
            openDialog(dialog, bundle);
        } else if (id == R.id.btn_refresh) {
            refreshData();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_group_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "分组管理");
        // loadLayout, flContent and the other bound views are read straight after super.onCreate,
        // so they must already be bound by then.
        this.loadingUtils = new LoadingUtils(loadLayout, flContent, textHint,
                mLoadGifView, btnRefresh, null) {
            @Override
            public void onSuccess() {

            }
        };
        // Removes both kinds of divider and the default expand arrow.
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        mListView.setGroupIndicator(null);
        // Expanding a group is what triggers its pad load; apart from the first group, which
        // showGroups loads, collapsed groups are never fetched.
        mListView.setOnGroupExpandListener((groupPosition) -> onGroupExpand(groupPosition));

        groupAdapter = new GroupManageAdapter(GroupManageActivity.this, groupList);
        // Only edit and delete are written here; the selected-count and change-group handling come
        // from GroupActionHandler.
        groupAdapter.listener = new GroupActionHandler() {
            @Override
            public void onEditGroup(GroupBean group) {
                // 编辑
                StatisticsHelper.statisticsStatInfo("click_modify_group_btn", null);
                ModifyNameDialog dialog = new ModifyNameDialog();
                dialog.setOkClickListener((inputText) -> {
                    this.modifyGroupName(dialog, group, inputText);
                });
                Bundle bundle = dialog.getArgumentsBundle("修改分组名", group.getGroupName(), "请输入分组名称", "分组名称不能为空", null, null);
                openDialog(dialog, bundle);
            }

            @Override
            public void onDeleteGroup(GroupBean group) {
                // 删除
                StatisticsHelper.statisticsStatInfo("click_delete_group_btn", null);
                NewCommonDialog dialog = new NewCommonDialog();
                dialog.isContentCenter(true);
                dialog.setOkClickeListener(() -> {
                    this.confirmDelete(group);
                });
                Bundle bundle = dialog.getArgumentsBundle("删除分组", String.format(getResources().getString(R.string.device_group_delete_tip), group.getGroupName()), "确认", "取消");
                openDialog(dialog, bundle);
            }

            private void confirmDelete(GroupBean group) {
                if (null != mPresenter) {
                    ((PadGroupPresenter) mPresenter).deleteGroup(group, group.getGroupName());
                }
            }

            // A failure to hide the keyboard is only printed, so the dialog still closes and the
            // rename request still goes out.
            private void modifyGroupName(ModifyNameDialog dialog, GroupBean group, String inputText) {
                try {
                    InputMethodUtil.hideActivitySoftInput(GroupManageActivity.this);
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
                dialog.dismiss();
                if (null != mPresenter) {
                    ((PadGroupPresenter) mPresenter).renameGroup(group, inputText);
                }
            }

        };
        mListView.setAdapter(groupAdapter);
        refreshData();
    }

    private void onGroupExpand(int groupPosition) {
        // 展开时自动加载
        Rlog.d("select_pad", "setOnGroupExpandListener");
        loadGroupPads(groupPosition);
    }

    /**
     * Fetches a group's pads unless the cache already holds them. The cache counts as complete
     * only when it is non-empty and its length equals the group's pad count. With padCount 3, a
     * cached array of 3 is reused and one of 2 is fetched again. An empty array is always fetched
     * again, even for a group with 0 pads. Results arrive in showGroupPads.
     */
    public void loadGroupPads(int groupPosition) {
        GroupBean group = (GroupBean) groupAdapter.getGroup(groupPosition);
        if (group == null) {
            return;
        }
        long groupId = group.getGroupId();
        GroupPadDetailBean[] groupPadDetailBeans = groupAdapter.groupPads.get(groupId);
        if (null != groupPadDetailBeans
                && 0 != groupPadDetailBeans.length
                && group.getPadCount() == groupPadDetailBeans.length) {
            return;
        }
        // The isAdded check stops the same dialog fragment from being shown twice when loads
        // overlap.
        if (null != loadingDialog && !loadingDialog.isAdded()) {
            openDialog(loadingDialog, null);
        }
        ((PadGroupPresenter) mPresenter).loadGroupPads(group);
    }

    public final void refreshData() {
        // Needs the presenter, loadingUtils and ivNoSignal to be present, so calls made before
        // onCreate finishes do nothing. It shows the loading state, asks for the groups and hides
        // the no-signal icon until a failure shows it again.
        if (null != mPresenter && null != loadingUtils && null != ivNoSignal) {
            loadingUtils.starLoad();
            ((PadGroupPresenter) mPresenter).loadGroups();
            ivNoSignal.setVisibility(View.GONE);
        }
    }

    private void onModifyNameConfirmed(ModifyNameDialog dialog, String inputText) {
        try {
            InputMethodUtil.hideActivitySoftInput(GroupManageActivity.this);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }

        dialog.dismiss();
        if (null != mPresenter) {
            ((PadGroupPresenter) mPresenter).addGroup(inputText);
        }
    }

    ////////////////////////////// callback ////////////////////////////////
    public void onGroupRenamed(String groupName) {
        // Sets the shared GlobalUtil refresh flag, shows the new name in a toast, then reloads the
        // groups; onGroupDeleted below does the same with the deleted group's name.
        GlobalUtil.needRefreshPadGroupAndPad = true;
        ToastHelper.show(String.format("分组名称已修改为%s", groupName));
        refreshData();
    }

    public void onGroupDeleted(String groupName) {
        GlobalUtil.needRefreshPadGroupAndPad = true;
        ToastHelper.show(String.format("分组%s删除成功", groupName));
        refreshData();
    }

    public void showGroups(List<GroupBean> groups) {
        // Results that come back after the activity is gone are dropped.
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }
        if (null != loadingUtils) {
            loadingUtils.successLoad();
        }

        if (null != ivNoSignal) {
            ivNoSignal.setVisibility(View.GONE);
        }

        // The holder keeps the very list that was received, while groupList gets a copy of its
        // contents.
        DeviceGroupHolder.SingletonHolder.INSTANCE.groupList = groups;
        groupList.clear();
        groupList.addAll(groups);
        // Points the adapter at groupList and redraws; after that, the first group's pads are
        // requested as the default.
        groupAdapter.groups = groupList;
        groupAdapter.notifyDataSetChanged();
        // 默认加载首个分组的设备
        loadGroupPads(0);
    }

    /**
     * Stores the pads as an array under the group id, replacing any earlier entry; loadGroupPads
     * compares this array's length with the group's pad count. The loading dialog closes first,
     * even when the adapter is absent.
     */
    public void showGroupPads(List<GroupPadDetailBean> groupPadDetailBeans, long groupId) {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        if (null != groupAdapter) {
            groupAdapter.groupPads.put(groupId, groupPadDetailBeans.toArray(new GroupPadDetailBean[0]));
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null or empty message falls back to the server-failure text, and the no-signal icon is
     * shown with it. Nothing happens before loadingUtils exists.
     */
    public void showLoadError(String message) {
        if (null != loadingUtils) {
            if (TextUtils.isEmpty(message)) {
                message = getResources().getString(R.string.basic_connect_to_server_fail_refresh);
            }
            ivNoSignal.setVisibility(View.VISIBLE);
            loadingUtils.failureLoad(message);
        }
    }

    /** What the group list asks of this screen besides edit and delete: the picked pad count and the group's change icon. */
    public abstract class GroupActionHandler implements GroupManageAdapter.OnGroupActionListener {
        /**
         * The move bar shows only for a positive count. For 2 it appears with the tip filled with
         * 2; for 0 it is hidden.
         */
        public void onSelectedCountChanged(int count) {
            mLlPadMoveGroup.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tvSelectedTip.setText(String.format("已选择%d台云手机", count));
        }

        /**
         * The change-group action opens the same rename dialog as edit.
         */
        public void onChangeGroup(GroupBean group) {
            onEditGroup(group);
        }
    }
}
