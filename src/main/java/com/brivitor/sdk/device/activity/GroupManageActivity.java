/*
 * Shows the user's groups in an expandable list and lets them add, rename and delete groups. It
 * also lets them select devices across groups and move them into another group. The presenter does
 * the data work and reports back through the public success and failure methods, which fill the
 * adapter and switch the loading, error and content views. A group's devices are fetched the first
 * time it is expanded and then cached in the adapter's padList under the group id. A successful
 * add, rename or delete, or an OK result from the move screen, reloads the whole group list.
 */
package com.brivitor.sdk.device.activity;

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

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.activity.BaseMvpActivity;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.dialog.LoadingDialog;
import com.brivitor.sdk.basic.dialog.NewCommonDialog;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.adapter.GroupManageAdapter;
import com.brivitor.sdk.device.dialog.ModifyNameDialog;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.device.presenter.GroupManagePresenter;
import com.brivitor.sdk.device.presenter.impl.GroupManagePresenterImpl;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.sys.ActivityHelper;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.LoadingUtils;
import com.brivitor.sdk.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupManageActivity extends BaseMvpActivity<GroupManagePresenter> {

    /**
     * Passed when launching the group picker; onActivityResult acts on any RESULT_OK without
     * comparing the request code.
     */
    private static final int REQ_CODE_SELECT_GROUP = 200;

    @BindView(R2.id.tv_add_group)
    TextView mTvAddGroup;
    @BindView(R2.id.expandable_list_view)
    ExpandableListView mListView;
    @BindView(R2.id.ll_pad_move_group)
    LinearLayout mLlPadMoveGroup;
    @BindView(R2.id.tv_selected_tip)
    TextView tvSelectedTip;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.tv_warn)
    TextView tvWarn;

    /**
     * Shared with the adapter: getGroupListSuccess clears and refills this same object, then
     * points the adapter's groupList back at it.
     */
    public ArrayList<GroupBean> mGroupList = new ArrayList<>();
    public GroupManageAdapter mManageAdapter;
    /**
     * A single instance is reused for every group expansion, so the isAdded check in onGroupExpand
     * keeps it from being shown twice at once.
     */
    public LoadingDialog loadingDialog = new LoadingDialog();
    @BindView(R2.id.text_hint)
    TextView textHint;
    @BindView(R2.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R2.id.fl_content)
    FrameLayout flContent;
    @BindView(R2.id.load_gif_view)
    AVLoadingIndicatorView mLoadGifView;
    @BindView(R2.id.load_layout)
    RelativeLayout loadLayout;
    @BindView(R2.id.iv_no_signal)
    public ImageView ivNoSignal;
    /**
     * Created in initView, after the presenter may already exist, which is why refreshGroups and
     * the error callback check it for null first.
     */
    public LoadingUtils loadingUtils;

    @Override
    public int getContentLayoutId() {
        return R.layout.brivitor_device_activity_group_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "分组管理");
        initView();
    }

    private void initView() {
        // Success handling happens in getGroupListSuccess through successLoad, so this hook has
        // nothing to do.
        loadingUtils = new LoadingUtils(loadLayout, flContent, textHint, mLoadGifView, btnRefresh, null) {
            @Override
            public void onSuccess() {
            }
        };
        // With dividers and the expand indicator removed, all row visuals come from the adapter's
        // own item views.
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        mListView.setGroupIndicator(null);
        mListView.setOnGroupExpandListener(groupPosition -> onGroupExpand(groupPosition));
        mManageAdapter = new GroupManageAdapter(this, mGroupList);
        // Rename and delete open dialogs whose confirm action forwards the group id to the
        // presenter; the result comes back through the change and delete callbacks below.
        mManageAdapter.mGroupManageAdapterCallback = new GroupManageAdapter.GroupManageCallback() {
            @Override
            public void onChangeGroup(GroupBean groupBean) {
                StatisticsHelper.onEvent("click_modify_group_btn", null);
                ModifyNameDialog dialog = new ModifyNameDialog();
                dialog.setOkClickListener(name -> {
                    // The keyboard is hidden before dismissing; a failure here is only logged, so
                    // the rename request is still sent.
                    try {
                        ActivityHelper.hideSoftInput(GroupManageActivity.this);
                    } catch (Exception e) {
                        LogUtil.print(e.getMessage());
                    }
                    dialog.dismiss();
                    if (mPresenter != null) {
                        mPresenter.changeGroupName(groupBean.getGroupId(), name);
                    }
                });
                openDialog(dialog, dialog.getArgumentsBundle("修改分组名", groupBean.getGroupName(), "请输入分组名称", "分组名称不能为空", null, null));
            }

            @Override
            public void onDeleteGroup(GroupBean groupBean) {
                StatisticsHelper.onEvent("click_delete_group_btn", null);
                NewCommonDialog commonDialog = new NewCommonDialog();
                commonDialog.isContentCenter(true);
                commonDialog.setOkClickeListener(() -> {
                    if (mPresenter != null) {
                        mPresenter.deleteGroup(groupBean.getGroupId(), groupBean.getGroupName());
                    }
                });
                openDialog(commonDialog, commonDialog.getArgumentsBundle("删除分组", String.format(getResources().getString(R.string.device_group_delete_tip), groupBean.getGroupName()), "确认", "取消"));
            }

            @Override
            public void onSelectedCountChanged(int number) {
                // The selection callback can fire while the activity is finishing, when touching
                // its views is pointless.
                if (!ActivityUtil.isActivityAlive(GroupManageActivity.this)) {
                    return;
                }
                // The move bar shows only for a non-zero count, e.g. 3 selected shows the bar with
                // "已选择3台云手机" and 0 hides it.
                mLlPadMoveGroup.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
                tvSelectedTip.setText(String.format("已选择%d台云手机", number));
            }
        };
        mListView.setAdapter(mManageAdapter);
        // The first load starts only after the adapter is attached, so the success callback has
        // somewhere to put the groups.
        refreshGroups();
    }

    /**
     * Fetches devices only when the adapter has no array for this group or an empty one, so a
     * group whose fetch returned no devices is fetched again on every expansion.
     */
    private void onGroupExpand(int groupPosition) {
        LogUtil.d("select_pad", "setOnGroupExpandListener");
        GroupBean groupBean = (GroupBean) mManageAdapter.getGroup(groupPosition);
        if (groupBean == null) {
            return;
        }
        GroupPadDetailBean[] groupPads = mManageAdapter.padList.get(groupBean.getGroupId());
        if (groupPads == null || groupPads.length == 0) {
            if (loadingDialog != null && !loadingDialog.isAdded()) {
                openDialog(loadingDialog, null);
            }
            mPresenter.getDeviceList(groupBean.getGroupId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears selection mode, selections, cached devices and groups before reloading, so device
        // lists cached before the move are not shown again.
        if (resultCode == RESULT_OK) {
            if (mManageAdapter != null) {
                mManageAdapter.isSelectStatus = false;
                mManageAdapter.selectPadList.clear();
                mManageAdapter.padList.clear();
                mManageAdapter.groupList.clear();
                mManageAdapter.notifyDataSetChanged();
                mManageAdapter.selectedPads();
            }
            refreshGroups();
        }
    }

    private void refreshGroups() {
        // Does nothing until the presenter, loading helper and no-signal view all exist; otherwise
        // no load is started and the view stays as it is.
        if (mPresenter != null && loadingUtils != null && ivNoSignal != null) {
            loadingUtils.starLoad();
            mPresenter.getGroupList();
            ivNoSignal.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.tv_submit, R2.id.tv_add_group, R2.id.btn_refresh})
    public void onClick(View view) {
        // Taps that come too soon after the last one are dropped, on top of the debouncing
        // listener the binding attaches.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_submit) {
            StatisticsHelper.onEvent("click_moving_group_btn", null);
            if (mManageAdapter == null) {
                return;
            }
            // Collect the selected pads, tagging each with the group it was selected from
            List<GroupPadDetailBean> selectedPads = new ArrayList<>();
            int size = mManageAdapter.selectPadList.size();
            for (int i = 0; i < size; i++) {
                List<GroupPadDetailBean> groupPads = mManageAdapter.selectPadList.valueAt(i);
                if (groupPads != null) {
                    // Each bean is tagged with the key it was selected under, e.g. keys 5→[a,b]
                    // and 9→[c] give a and b group 5 and c group 9.
                    int groupId = mManageAdapter.selectPadList.keyAt(i);
                    for (GroupPadDetailBean padBean : groupPads) {
                        padBean.setGroupId(groupId);
                    }
                    selectedPads.addAll(groupPads);
                }
            }
            // With nothing selected the picker is not opened.
            if (selectedPads.size() == 0) {
                return;
            }
            // Joins the ids with commas and no trailing comma, e.g. ids 11, 12 and 13 give
            // "11,12,13"; the count is passed separately.
            StringBuilder ids = new StringBuilder().append(selectedPads.get(0).getUserPadId());
            for (int i = 1; i < selectedPads.size(); i++) {
                ids.append(",").append(selectedPads.get(i).getUserPadId());
            }
            Intent intent = SelectGroupActivity.getStartIntent(this, ids.toString(), selectedPads.size());
            ActivityCompat.startActivityForResult(this, intent, REQ_CODE_SELECT_GROUP, null);
        } else if (id == R.id.tv_add_group) {
            StatisticsHelper.onEvent("click_add_new_group_btn", null);
            ModifyNameDialog dialog = new ModifyNameDialog();
            dialog.setOkClickListener(name -> {
                try {
                    ActivityHelper.hideSoftInput(this);
                } catch (Exception e) {
                    LogUtil.print(e.getMessage());
                }
                dialog.dismiss();
                if (mPresenter != null) {
                    mPresenter.addGroup(name);
                }
            });
            // The add dialog starts with empty text, unlike the rename dialog, which is filled
            // with the current name.
            openDialog(dialog, dialog.getArgumentsBundle(getResources().getString(R.string.device_group_add_title), "",
                    getResources().getString(R.string.device_group_add_edit_hint), getResources().getString(R.string.device_group_add_empty_hint), null, null));
        } else if (id == R.id.btn_refresh) {
            refreshGroups();
        }
    }

    /**
     * Presenter callback; the liveness check drops a response that arrives after the activity is
     * gone.
     */
    public void getGroupListSuccess(List<GroupBean> groupBeans) {
        if (!ActivityUtil.isActivityAlive(this)) {
            return;
        }
        if (loadingUtils != null) {
            loadingUtils.successLoad();
        }
        if (ivNoSignal != null) {
            ivNoSignal.setVisibility(View.GONE);
        }
        // The global holder gets the presenter's list object itself, while mGroupList keeps its
        // own copied entries.
        DeviceGlobalDataHolder.InstanceHolder.getInstance().groupBeanList = groupBeans;
        mGroupList.clear();
        mGroupList.addAll(groupBeans);
        mManageAdapter.groupList = mGroupList;
        mManageAdapter.notifyDataSetChanged();
    }

    /**
     * An empty message is replaced by the default server-failure text before the failure view is
     * shown.
     */
    public void getGroupListError(String data) {
        if (loadingUtils != null) {
            if (TextUtils.isEmpty(data)) {
                data = getResources().getString(R.string.basic_connect_to_server_fail_refresh);
            }
            ivNoSignal.setVisibility(View.VISIBLE);
            loadingUtils.failureLoad(data);
        }
    }

    /**
     * The array is cached under groupId, so later expansions of that group skip the fetch unless
     * the array is empty.
     */
    public void getDeviceListSuccess(List<GroupPadDetailBean> padBeans, int groupId) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (mManageAdapter != null) {
            mManageAdapter.padList.put(groupId, padBeans.toArray(new GroupPadDetailBean[0]));
            mManageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing is cached on failure, so expanding the group again retries the fetch.
     */
    public void getDeviceListFail(String errorMessage) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastHelper.show(errorMessage);
    }

    @Override
    public GroupManagePresenter initPresenter() {
        return new GroupManagePresenterImpl();
    }

    public void addGroupSuccess(String name) {
        // The global flag marks group data as changed for other code that reads it; this screen
        // reloads its own list right away.
        GlobalUtil.needRefreshPadGroupAndPad = true;
        ToastHelper.show(String.format("分组%s新增成功", name));
        refreshGroups();
    }

    /**
     * Static, so it can only show the message and touches no activity state.
     */
    public static void addGroupFail(String data) {
        ToastHelper.show(data);
    }

    public void changeGroupSuccess(String name) {
        GlobalUtil.needRefreshPadGroupAndPad = true;
        ToastHelper.show(String.format("分组名称已修改为%s", name));
        refreshGroups();
    }

    public static void changeGroupFail(String data) {
        ToastHelper.show(data);
    }

    public void deleteGroupSuccess(String name) {
        GlobalUtil.needRefreshPadGroupAndPad = true;
        ToastHelper.show(String.format("分组%s删除成功", name));
        refreshGroups();
    }

    public static void deleteGroupFail(String data) {
        ToastHelper.show(data);
    }
}
