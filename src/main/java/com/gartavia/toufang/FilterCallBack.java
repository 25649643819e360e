package com.gartavia.toufang;

/**
 * pay: the deduction_code sent with the report.
 */
public interface FilterCallBack {
    void filterResult(int pay);
}
