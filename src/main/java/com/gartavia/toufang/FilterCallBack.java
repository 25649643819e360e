/*
 * Receives the deduction code that JuHeSDKTouFang decides for a register or role-login report.
 */
package com.gartavia.toufang;

/**
 * deductionCode: the deduction_code sent with the report.
 */
public interface FilterCallBack {
    void filterResult(int deductionCode);
}
