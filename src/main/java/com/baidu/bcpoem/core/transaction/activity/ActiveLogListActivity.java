/*
 * Screen that lists activation records. It hands the list work to one lifecycle presenter. The
 * list, refresh container, hint, loading area and action button are bound from the layout named in
 * getContentLayoutId. onCreate sets the toolbar title, relabels the bottom button as a
 * device-activation action that opens the activation page, and reports a page-view statistic.
 */
package com.baidu.bcpoem.core.transaction.activity;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.biz.activelog.ActiveLogPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.Arrays;
import java.util.List;

public class ActiveLogListActivity extends BaseMvpActivity2
{
    /**
     * These fields are filled by ActiveLogListActivity_ViewBinding and set back to null by its
     * unbind, so code must not use them outside that window.
     */
    @BindView(R2.id.list)
    public RecyclerView mRecyclerView;

    @BindView(R2.id.x_refresh_container)
    public XRefreshView mXRefreshView;

    @BindView(R2.id.text_hint)
    public TextView mTextHintView;

    @BindView(R2.id.load_layout)
    public ConstraintLayout mLoadLayout;

    @BindView(R2.id.btn_to_pay)
    public TextView mBtnToPay;

    /**
     * Builds an explicit intent with no extras; this screen reads nothing from it.
     */
    public static Intent getStartIntent(Context context)
    {
        return new Intent(context, ActiveLogListActivity.class);
    }

    /**
     * Created by the field initializer, so it exists before any lifecycle method asks for it;
     * getLifeCyclePresenters returns this same instance.
     */
    public ActiveLogPresenter activeLogPresenter = new ActiveLogPresenter();

    @Override
    public int getContentLayoutId()
    {
        return R.layout.transaction_activity_active_log_list;
    }

    /**
     * Returns null because this screen has no single main presenter; the work is done by the
     * presenter listed in getLifeCyclePresenters.
     */
    @Override
    public AbsPresenter initPresenter()
    {
        return null;
    }

    @Override
    public List<? extends BaseActBizPresenter> getLifeCyclePresenters()
    {
        return Arrays.asList(activeLogPresenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // mBtnToPay is dereferenced right after this call, so the views must already be bound when
        // the super call returns.
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "激活记录");
        mBtnToPay.setText(R.string.transaction_device_active);
        mBtnToPay.setOnClickListener(new OnNotDoubleClickListener()
        {
            @Override
            public void onNotDoubleClick(View v)
            {
                // A tap leaves this screen for the activation page, opened with this activity as
                // the context.
                ActivationHelper.openActivationPage(ActiveLogListActivity.this);
            }
        });
        // Sent with no extra data on each onCreate, so a recreated activity reports the page
        // again.
        StatisticsHelper.statisticsStatInfo("page_activation_log_activity", null);
    }

}
