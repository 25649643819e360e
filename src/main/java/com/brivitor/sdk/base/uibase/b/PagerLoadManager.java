/*
 * Keeps one loaded flag per tab, all false at first; the list is public, so callers set and read
 * the flags by tab index.
 */
package com.brivitor.sdk.base.uibase.b;

import java.util.ArrayList;
import java.util.List;

/** Which tabs of a paged list have loaded their data. */
public class PagerLoadManager {
    public final List<Boolean> loadedStates = new ArrayList<>();

    public PagerLoadManager(int pageCount) {
        for (int i = 0; i < pageCount; i++) {
            loadedStates.add(false);
        }
    }
}
