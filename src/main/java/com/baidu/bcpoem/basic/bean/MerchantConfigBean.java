/*
 * Holds merchant-level settings through plain getters and setters with no logic of their own; only
 * clientInstanceReplaceEnabled has a non-zero default, so an instance that is never filled in
 * reports replacement as allowed and the payment setting as 0.
 */
package com.baidu.bcpoem.basic.bean;

/**
 * 商户基础设置类.
 */
public class MerchantConfigBean {

    /**
     * 0支付商品（老版本）显示旧 1 ：支持新旧版本支付。2：支持新版本支付（新支付的配置项）.
     */
    private int payEnableConfig;

    /**
     *  1允许客户端机房替换
     */
    private int clientInstanceReplaceEnabled = 1;

    /**
     * 云机保活推送配置..
     */
    private SppMsgPushConfig sppMsgPushConfig;

    /**获取sppMsgPushConfig.
     * @return sppMsgPushConfig
     */
    public SppMsgPushConfig getSppMsgPushConfig() {
        // Returns null while no push configuration has been set.
        return sppMsgPushConfig;
    }

    /**设置sppMsgPushConfig .
     * @param sppMsgPushConfig 云机保活配置
     */
    public void setSppMsgPushConfig(final SppMsgPushConfig sppMsgPushConfig) {
        this.sppMsgPushConfig = sppMsgPushConfig;
    }

    /**获取payConfig.
     * @return payEnableConfig
     */
    public int getPayEnableConfig() {
        return payEnableConfig;
    }

    /**设置payConfig .
     * @param payEnableConfig 支付配置
     */
    public void setPayEnableConfig(final int payEnableConfig) {
        this.payEnableConfig = payEnableConfig;
    }

    /**
     * 获取1允许客户端机房替换.
     * @return 1允许客户端机房替换
     */
    public int getClientInstanceReplaceEnabled() {
        // Returns 1 unless a setter or other assignment changed it, because the field starts at 1
        // while payEnableConfig starts at 0.
        return clientInstanceReplaceEnabled;
    }

    /**
     * 设置1允许客户端机房替换.
     * @param clientInstanceReplaceEnabled 1允许客户端机房替换
     */
    public void setClientInstanceReplaceEnabled(int clientInstanceReplaceEnabled) {
        this.clientInstanceReplaceEnabled = clientInstanceReplaceEnabled;
    }
}
