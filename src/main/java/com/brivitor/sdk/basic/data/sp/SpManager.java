/*
 * Hands out one shared SpFetcher, created when SpManager is first loaded.
 */
package com.brivitor.sdk.basic.data.sp;

public class SpManager {
    private static final SpFetcher FETCHER = new SpFetcher();

    public static SpFetcher getSpFetcher() {
        return FETCHER;
    }
}
