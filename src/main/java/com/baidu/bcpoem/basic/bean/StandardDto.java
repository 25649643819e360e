/*
 * One row of a two-column charge table: the use-days text goes in the first column and the charge
 * standard in the second. Both are strings, set through the constructor and replaceable by
 * setters.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class StandardDto implements Serializable {
    private String useDays;//第一列
    private String chargeStandard;//第二列

    public StandardDto(String useDays, String chargeStandard) {
        this.useDays = useDays;
        this.chargeStandard = chargeStandard;
    }

    public String getUseDays() {
        return useDays;
    }

    public void setUseDays(String useDays) {
        this.useDays = useDays;
    }

    public String getChargeStandard() {
        return chargeStandard;
    }

    public void setChargeStandard(String chargeStandard) {
        this.chargeStandard = chargeStandard;
    }
}
