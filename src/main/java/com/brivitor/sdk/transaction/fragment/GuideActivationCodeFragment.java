/*
 * Shows two choices, adding a pad or renewing one, and reports the user's pick to a Handler
 * supplied by the host instead of acting on it. Each click logs a statistics event tagged with
 * page "activation". It then posts a Message whose what field is GO_PAD_ADD_MODE or
 * GO_PAD_CONTINUE_MODE. If setMessageHandler was never called, the event is still logged but no
 * message is sent.
 */
package com.brivitor.sdk.transaction.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.fragment.BaseFragment;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;

public class GuideActivationCodeFragment extends BaseFragment {

    /**
     * Message codes the host's Handler must compare against to tell the two choices apart.
     */
    public static final int GO_PAD_ADD_MODE = 0x100;
    public static final int GO_PAD_CONTINUE_MODE = 0x200;

    private Handler handler;

    @Override
    public void inflateView(View mContentView) {
    }

    @OnClick({3213, 3214})
    public void onViewClicked(View view) {
        // Fast repeated taps are dropped before any event is logged or message sent.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_activation_add_pad) {
            StatisticsHelper.onEvent("click_jump_activation_add_pad", new JSONObject().fluentPut("page", "activation"));
            // A fresh Message per click; sendMessage queues it on the handler's looper, so the
            // host reacts on a later turn of that loop.
            Message message = new Message();
            message.what = GO_PAD_ADD_MODE;
            if (handler != null) {
                handler.sendMessage(message);
            }
        } else if (id == R.id.iv_activation_renew_pad) {
            StatisticsHelper.onEvent("click_jump_activation_renew_pad", new JSONObject().fluentPut("page", "activation"));
            Message message = new Message();
            message.what = GO_PAD_CONTINUE_MODE;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }
    }

    public void setMessageHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.transaction_fragment_guide_activation;
    }
}
