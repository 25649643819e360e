/*
 * Screen for choosing pads to renew; its work is delegated to five lifecycle presenters that share
 * this activity. The flag groupModePresenter.isGroupMode routes loading, counting and code
 * collection either to the selection presenter or to the flat list adapter held by
 * padListPresenter. onCreate loads the list and then the pad count. The refresh button repeats
 * both, and submit hands off to the count presenter.
 */
package com.baidu.bcpoem.core.transaction.activity;

import com.baidu.bcpoem.core.transaction.biz.renew.GradePresenter;
import com.baidu.bcpoem.core.transaction.biz.renew.PadSelectionPresenter;
import com.baidu.bcpoem.core.transaction.biz.renew.PadListPresenter;
import com.baidu.bcpoem.core.transaction.biz.renew.PadCountPresenter;
import com.baidu.bcpoem.core.transaction.biz.renew.GroupModePresenter;

import android.content.Context;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.core.transaction.adapter.PurchaseSelectPadAdapter;
import com.baidu.bcpoem.core.transaction.bean.PadGradeBean;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 续费选择执行云手机界面
 */
public class DevRenewActivity extends BaseMvpActivity2
{

    public static final int DEV_RENEW_MAX_NUMBER = 200;

    @BindView(R2.id.rcv_tab_list)
    public RecyclerView tabRecyclerView;

    @BindView(R2.id.tv_group)
    public TextView tvGroup;

    @BindView(R2.id.iv_all_select)
    public ImageView ivAllSelect;

    @BindView(R2.id.tv_select_num)
    public TextView tvSelectNum;

    @BindView(R2.id.rcv_pad_list)
    public RecyclerView rcvPadList;

    @BindView(R2.id.ctl_content)
    public ConstraintLayout ctlContent;

    @BindView(R2.id.ll_loading)
    public LinearLayout llLoading;

    @BindView(R2.id.load_layout)
    public FrameLayout loadLayout;

    @BindView(R2.id.tv_pad_empty_opt)
    public TextView tvPadEmptyOpt;

    @BindView(R2.id.rl_pad_empty)
    public RelativeLayout rlPadEmpty;

    @BindView(R2.id.tv_submit)
    public TextView tvSubmit;

    @BindView(R2.id.expandable_list_view)
    public ExpandableListView elvList;

    @BindView(R2.id.tv_all_select)
    public TextView tvAllSelect;

    /**
     * Stores padType under the literal key "padType"; any reader must use that same key.
     */
    public static Intent getStartIntent(Context context, String padType)
    {
        Intent intent = new Intent(context, DevRenewActivity.class);
        intent.putExtra("padType", padType);
        return intent;
    }

    public List<PadGradeBean> padGradeBeans = new ArrayList<>();

    /**
     * Field initializers build the presenters before onCreate, so getLifeCyclePresenters can
     * return them in a fixed order.
     */
    public GradePresenter gradePresenter = new GradePresenter();
    public PadListPresenter padListPresenter = new PadListPresenter();
    /**
     * Used for loading, counting, codes and names whenever isGroupMode is true.
     */
    public PadSelectionPresenter groupPresenter = new PadSelectionPresenter();
    /**
     * Loads the pad count and performs submit.
     */
    public PadCountPresenter submitPresenter = new PadCountPresenter();
    public GroupModePresenter groupModePresenter = new GroupModePresenter();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "选择云手机");
        // The list loads before the count; which list loader runs depends on the group-mode flag
        // at creation time.
        setPadListData();
        setPadsCount();
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.transaction_activity_dev_renew;
    }

    @Override
    public AbsPresenter initPresenter()
    {
        return null;
    }

    @Override
    public List<? extends BaseActBizPresenter> getLifeCyclePresenters()
    {
        return Arrays.asList(gradePresenter, padListPresenter, groupPresenter, submitPresenter, groupModePresenter);
    }


    public void updateGradeData()
    {
        // Only forwards to gradePresenter; the selected grade and name are read back later through
        // the two getters below.
        gradePresenter.loadGradeData();
    }

    public int getTotalPadCount()
    {
        if (groupModePresenter.isGroupMode)
        {
            // no total is reported in group mode
            return 0;
        }
        // A null adapter counts as zero pads instead of failing.
        PurchaseSelectPadAdapter padAdapter = padListPresenter.padAdapter;
        return padAdapter == null ? 0 : padAdapter.getItemCount();
    }

    public int getSelectedPadCount()
    {
        if (groupModePresenter.isGroupMode)
        {
            // In group mode the count comes from the selection presenter, not the flat adapter.
            return groupPresenter.getSelectedPadCount();
        }
        PurchaseSelectPadAdapter padAdapter = padListPresenter.padAdapter;
        return padAdapter == null ? 0 : padAdapter.countSelected();
    }

    public String getSelectedPadGrade()
    {
        return gradePresenter.selectedGrade;
    }

    public String getSelectedPadGradeName()
    {
        return gradePresenter.selectedGradeName;
    }

    /**
     * Returns selected instance codes in adapter order, joined by commas. Example: pads A
     * selected, B not, C selected give "A,C". No selection or no adapter gives an empty string.
     */
    public String getSelectPadCodes()
    {
        PurchaseSelectPadAdapter padAdapter = padListPresenter.padAdapter;
        String instanceCodes = "";
        if (groupModePresenter.isGroupMode)
        {
            return groupPresenter.getSelectPadCodes();
        } else
        {
            List<GroupPadDetailBean> padDetailBeans = padAdapter != null ? padAdapter.pads : null;
            if (padDetailBeans != null)
            {
                for (GroupPadDetailBean padDetailBean : padDetailBeans)
                {
                    if (padDetailBean.isSelect())
                    {
                        // The first code is assigned plainly and later ones get a comma prefix,
                        // which avoids a leading or trailing separator.
                        if (TextUtils.isEmpty(instanceCodes))
                        {
                            instanceCodes = padDetailBean.getInstanceCode();
                        } else
                        {
                            instanceCodes += "," + padDetailBean.getInstanceCode();
                        }
                    }
                }
            }
        }
        return instanceCodes;
    }

    /**
     * Returns the user-given name of one selected pad, or an empty string if none is selected or
     * there is no adapter; group mode delegates to the selection presenter.
     */
    public String getSelectPadName()
    {
        PurchaseSelectPadAdapter padAdapter = padListPresenter.padAdapter;
        String instanceCodes = "";
        if (groupModePresenter.isGroupMode)
        {
            return groupPresenter.getSelectPadName();
        } else
        {
            List<GroupPadDetailBean> padDetailBeans = padAdapter != null ? padAdapter.pads : null;
            if (padDetailBeans != null)
            {
                for (GroupPadDetailBean padDetailBean : padDetailBeans)
                {
                    if (padDetailBean.isSelect())
                    {
                        instanceCodes = padDetailBean.getUserInstanceName();
                        // Stops at the first match, so with several pads selected only the
                        // earliest name in adapter order is returned.
                        break;
                    }
                }
            }
        }
        return instanceCodes;
    }

    @Override
    public void startLoad()
    {
        super.startLoad();
        // Skips the view changes while any of the three views is unbound, for example after unbind
        // has set them to null.
        if (llLoading != null && ctlContent != null && loadLayout != null)
        {
            llLoading.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the content's layout space while the loading view shows; endLoad
            // reverses this, and both keep loadLayout hidden.
            ctlContent.setVisibility(View.INVISIBLE);
            loadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void endLoad()
    {
        super.endLoad();
        if (llLoading != null && ctlContent != null && loadLayout != null)
        {
            llLoading.setVisibility(View.GONE);
            ctlContent.setVisibility(View.VISIBLE);
            loadLayout.setVisibility(View.GONE);
        }
    }

    public void setPadListData()
    {
        // Exactly one list is loaded per call, chosen by the current mode.
        if (groupModePresenter.isGroupMode)
        {
            groupPresenter.loadPadList();
        } else
        {
            padListPresenter.loadPadList();
        }
    }

    public void setPadsCount()
    {
        submitPresenter.loadPadsCount();
    }

    /**
     * The binding class attaches debouncing listeners for these five ids, and each forwards here;
     * the branches below pick the action by view id.
     */
    @OnClick({R2.id.iv_all_select, R2.id.tv_all_select, R2.id.btn_refresh, R2.id.tv_submit, R2.id.tv_group})
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.iv_all_select)
        {
            // The icon and its label share one action: toggling select-all through
            // padListPresenter.
            padListPresenter.toggleSelectAll();
        } else if (id == R.id.tv_all_select)
        {
            padListPresenter.toggleSelectAll();
        } else if (id == R.id.btn_refresh)
        {
            // Refresh and submit also return early on a fast repeat tap, on top of the binding's
            // debouncing.
            if (ClickUtil.isFastDoubleClick())
            {
                return;
            }
            setPadListData();
            setPadsCount();
        } else if (id == R.id.tv_submit)
        {
            if (ClickUtil.isFastDoubleClick())
            {
                return;
            }
            submitPresenter.submit();
        } else if (id == R.id.tv_group)
        {
            // Switching modes is left wholly to groupModePresenter; no reload happens in this
            // method.
            groupModePresenter.switchGroup();
        }
    }
}
