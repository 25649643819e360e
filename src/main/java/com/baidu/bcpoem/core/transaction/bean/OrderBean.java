/*
 * Carries one order as returned by the server, including its instance list, fees and timestamps,
 * and turns the status code into a Chinese display label. getOrderStatusStr reads both orderStatus
 * and orderBizType, so the label of a finished order depends on whether it was a first purchase or
 * a renewal. The nested InstanceInfoBean holds the code, name and business status of each instance
 * in itemVoList.
 */
package com.baidu.bcpoem.core.transaction.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 订单信息
 */
public class OrderBean implements Serializable {
    /**
     * 实例列表
     */
    public List<InstanceInfoBean> itemVoList;
    /**
     * 订单号
     */
    public String orderId;
    /**
     * 商品id
     */
    public String goodsId;
    /**
     * 商品名
     */
    public String goodsName;
    /**
     * 数量
     */
    public String itemCount;
    /**
     * 金额
     */
    public String favourableFee;
    /**
     * 支付方式  有可能是null
     */
    public String payMode;
    /**
     * 订单创建时间
     */
    public Long createTime;
    /**
     * 订单过期时间
     */
    public Long expiredTime;
    /**
     * 完成时间
     */
    public Long finishTime;
    /**
     * 实际金额
     */
    public String realFee;
    /**
     * 订单状态
     */
    public String orderStatus;
    /**
     * 订单业务类型 BUY 初次购买 RENEWAL 续费
     */
    public String orderBizType;

    /**
     * 电脑编码
     */
    public String padCode;
    /**
     * 订单金额
     */
    public String orderPrice;

    /**
     * Returns the boxed Long, which is null until set, so callers that unbox it must check for
     * null first.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public Long getExpiredTime() {
        return expiredTime;
    }

    public String getFavourableFee() {
        return favourableFee;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getItemCount() {
        return itemCount;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show up in this
     * order.
     */
    public List<InstanceInfoBean> getItemVoList() {
        return itemVoList;
    }

    /**
     * Only BUY and RENEWAL are told apart by getOrderStatusStr; any other value is still returned
     * here unchanged.
     */
    public String getOrderBizType() {
        return orderBizType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Maps orderStatus to a label; for example FINISH with orderBizType RENEWAL gives 续费充值成功,
     * while an unlisted status returns the empty string.
     */
    public String getOrderStatusStr() {
        String strStatus = "";
        // Switching on a String throws NullPointerException when orderStatus is null, so it must
        // be set before this is called.
        switch (orderStatus) {
            case "NON_PAYMENT":
                return "等待付款";
            case "ORDER_CANCELLTION":
                return "订单取消";
            case "EXPIRED":
                return "订单过期";
            case "REFUND":
                return "退款中";
            case "REFUND_FINISH":
                return "退款完成";
            case "FAIL":
                return "购买失败";
            case "FINISH":
                // TextUtils.equals accepts null, so a null orderBizType simply matches neither
                // branch.
                if (TextUtils.equals(orderBizType, "BUY")) {
                    return "购买分配成功";
                } else if (TextUtils.equals(orderBizType, "RENEWAL")) {
                    return "续费充值成功";
                }
                // A FINISH order of any other biz type falls out of the switch and gets the empty
                // strStatus.
                break;
            case "BUSINESS_RUNNING":
                return "处理中";
            case "SECTION_SUCCESS":
                return "部分处理成功";
        }
        return strStatus;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getRealFee() {
        return realFee;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setFavourableFee(String favourableFee) {
        this.favourableFee = favourableFee;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemVoList(List<InstanceInfoBean> itemVoList) {
        this.itemVoList = itemVoList;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setRealFee(String realFee) {
        this.realFee = realFee;
    }

    /**
     * Entry type for itemVoList; it is Serializable like its outer class so it does not block
     * serializing the enclosing OrderBean.
     */
    public static class InstanceInfoBean implements Serializable{
        public String bizStatus;
        public String instanceCode;
        public String instanceName;

        public String getBizStatus() {
            return bizStatus;
        }

        public String getInstanceCode() {
            return instanceCode;
        }

        public String getInstanceName() {
            return instanceName;
        }

        public void setBizStatus(String bizStatus) {
            this.bizStatus = bizStatus;
        }

        public void setInstanceCode(String instanceCode) {
            this.instanceCode = instanceCode;
        }

        public void setInstanceName(String instanceName) {
            this.instanceName = instanceName;
        }
    }


}
