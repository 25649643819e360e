/*
 * Maps code 8 to its text; every other code yields "unknown error " plus the number, for example
 * "unknown error 5".
 */
package com.nortetec.base.stats;

/** Texts of the SDK's error numbers. */
public class ErrorMessages {
    public static String get(int index) {
        switch (index) {
            case 8: return "load so failed";
            default: return "unknown error " + index;
        }
    }
}
