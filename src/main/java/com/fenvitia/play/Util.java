/*
 * Integer division rounded up for positive arguments: ceilDivide(10, 4) is (10 + 3) / 4 = 3.
 */
package com.fenvitia.play;

public final class Util {

    /** numerator / denominator rounded up. */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
