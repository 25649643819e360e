/*
 * Queries an order's status and deletes an order's record on behalf of an order screen.
 */
package com.baidu.bcpoem.core.transaction.presenter;

import com.baidu.bcpoem.core.transaction.bean.OrderBean;

/** An order's state (order/status) and deleting its record (order/delete-record). */
public interface OrderDetailPresenter {
    void queryOrder(String orderId);

    void deleteOrder(OrderBean order);
}
