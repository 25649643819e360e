package com.brivitor.sdk.device.biz.padgrid;

/** The grid list: host of its items, and asked for the next page when the loading row shows. */
public interface LoadMoreListener extends ItemContext {

    void loadNextPager();
}
