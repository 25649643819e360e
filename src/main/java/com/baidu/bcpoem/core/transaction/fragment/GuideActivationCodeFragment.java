/*
 * Guide screen that offers two choices, add a pad or renew one, but does not act on either itself.
 * It reports the choice to its host by sending a Message to the Handler supplied through
 * setMessageHandler, with what set to GO_PAD_ADD_MODE or GO_PAD_CONTINUE_MODE. Each tap first
 * passes ClickUtil's double-click check and logs a statistics event with page "activation". If no
 * handler has been set, the tap is logged but nothing else happens.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.packagesdk.R;

public class GuideActivationCodeFragment extends BaseFragment {

    /**
     * 添加pad模式
     */
    public static final int GO_PAD_ADD_MODE = 256;
    /**
     * 续费pad模式
     */
    public static final int GO_PAD_CONTINUE_MODE = 512;

    /**
     * Supplied by the host and null until setMessageHandler is called; both click branches check
     * it before sending.
     */
    public Handler messageHandler;


    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_fragment_guide_activation;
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
                StatisticsHelper.statisticsStatInfo("click_jump_activation_add_pad", new JSONObject().fluentPut("page", "activation"));
                // A fresh Message is built for each tap, and only its what code carries the
                // choice.
                Message message = new Message();
                message.what = GO_PAD_ADD_MODE;
                if (null != messageHandler) {
                    messageHandler.sendMessage(message);
                }
                break;
            case R.id.iv_activation_renew_pad:
                StatisticsHelper.statisticsStatInfo("click_jump_activation_renew_pad", new JSONObject().fluentPut("page", "activation"));
                Message message2 = new Message();
                message2.what = GO_PAD_CONTINUE_MODE;
                if (null != messageHandler) {
                    messageHandler.sendMessage(message2);
                }
                break;
        }
    }

    public void setMessageHandler(Handler messageHandler) {
        this.messageHandler = messageHandler;
    }
}
