/*
 * Tells the sender whether a statistics upload succeeded or failed.
 */
package com.baidu.bcpoem.basic.listener;

/** Whether a telemetry upload got through. */
public interface StatisticsCallBack {
    void onUpSuccess();

    void onUpFail();
}
