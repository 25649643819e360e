/*
 * Holds a single integer rate that starts at 0 and can be serialized.
 */
package com.brivitor.sdk.basic.bean;

import java.io.Serializable;

public class RbcRateBean  implements Serializable {
    private int rbcRate;

    public int getRbcRate() {
        return rbcRate;
    }

    public void setRbcRate(int rbcRate) {
        this.rbcRate = rbcRate;
    }
}
