/*
 * Base for reloading a page: subclasses implement loadPage and can read how many requests the page
 * needs.
 */
package com.brivitor.sdk.base.uibase.b;

/** Reloading of a page that needs a number of requests. */
public abstract class DataLoadManager {
    protected final int requestCount;

    public DataLoadManager(int requestCount) {
        this.requestCount = requestCount;
    }

    public abstract void loadPage();
}
