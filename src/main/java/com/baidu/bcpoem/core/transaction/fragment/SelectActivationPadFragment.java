/*
 * Home-screen chooser between adding and renewing a pad. Unlike the guide fragment, it opens the
 * target screens directly through ActivationHelper instead of messaging a host. Each tap first
 * passes ClickUtil's double-click check and logs a statistics event. There is no presenter:
 * initPresenter returns null.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import com.baidu.bcpoem.basic.helper.ActivationHelper;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.packagesdk.R;

/**
 * 选择续费和添加
 */
public class SelectActivationPadFragment extends BaseMvpFragment2 {

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_fragment_select_activation_pad;
    }

    @Override
    public void inflateView(View view) {

    }

    @OnClick({R.id.iv_activation_add_pad, R.id.iv_activation_renew_pad})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_activation_add_pad:
                //添加pad
                StatisticsHelper.statisticsStatInfo("click_jump_activation_add_pad", new JSONObject().fluentPut("page", "home"));
                ActivationHelper.openAddPad(getActivity());
                break;
            case R.id.iv_activation_renew_pad:
                StatisticsHelper.statisticsStatInfo("click_jump_activation_renew_pad", new JSONObject().fluentPut("page", "home_activation"));
                // Renewal is opened with an empty string as the second argument.
                ActivationHelper.openRenewPad(getActivity(),"");
                break;
        }
    }

    @Override
    public AbsPresenter initPresenter() {
        return null;
    }
}
