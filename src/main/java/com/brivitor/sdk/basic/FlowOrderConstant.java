/*
 * Integer codes for the stages of a data-recharge order, plus a label table indexed by those
 * codes.
 */
package com.brivitor.sdk.basic;

public class FlowOrderConstant {
    /**
     * 订单流程标签
     *   等待付款 1
     *   付款完成 2
     *   订单取消 3
     *   已退款 4
     *   流量充值中5
     *   流量充值成功6
     *   流量充值失败7
     */
    public static final int FLOW_ORDER_STATUS_WAIT_PAY = 1;
    public static final int FLOW_ORDER_STATUS_PAY_SUCCESS = 2;
    public static final int FLOW_ORDER_STATUS_CANCEL = 3;
    public static final int FLOW_ORDER_STATUS_REFUNDED = 4;
    public static final int FLOW_ORDER_STATUS_RECHARGING = 5;
    public static final int FLOW_ORDER_STATUS_RECHARGE_SUCCESS = 6;
    public static final int FLOW_ORDER_STATUS_RECHARGE_FAIL = 7;
    /**
     * Index 0 is empty so that each status code is its own index, e.g. FLOW_ORDER_STATUS_STRING[3]
     * is the cancelled label. Codes outside 0 to 7 throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] FLOW_ORDER_STATUS_STRING = {"", "等待付款",
            "付款完成", "订单取消", "已退款", "流量充值中", "流量充值成功", "流量充值失败"};
}
