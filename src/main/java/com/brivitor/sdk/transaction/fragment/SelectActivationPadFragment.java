/*
 * Offers the same add and renew choices as the guide screen, but opens the target screens directly
 * through DeviceLauncher from the host activity. Each click first logs a statistics event. The add
 * event is tagged page "home" and the renew event "home_activation". initPresenter returns null,
 * so this fragment runs with no presenter.
 */
package com.brivitor.sdk.transaction.fragment;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment2;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.basic.DeviceLauncher;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;

public class SelectActivationPadFragment extends BaseMvpFragment2 {

    @Override
    public void inflateView(View mContentView) {
    }

    @OnClick({3213, 3214})
    public void onViewClicked(View view) {
        // Fast repeated taps are dropped before any event is logged or screen launched.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_activation_add_pad) {
            StatisticsHelper.onEvent("click_jump_activation_add_pad", new JSONObject().fluentPut("page", "home"));
            DeviceLauncher.startAddActivationPad(getActivity());
        } else if (id == R.id.iv_activation_renew_pad) {
            StatisticsHelper.onEvent("click_jump_activation_renew_pad", new JSONObject().fluentPut("page", "home_activation"));
            // The renew screen is opened with an empty string as its second argument.
            DeviceLauncher.startRenewActivationPad(getActivity(), "");
        }
    }

    @Override
    public final AbsPresenter initPresenter() {
        return null;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.transaction_fragment_select_activation_pad;
    }
}
