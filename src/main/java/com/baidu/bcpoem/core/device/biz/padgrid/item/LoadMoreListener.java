package com.baidu.bcpoem.core.device.biz.padgrid.item;

/** The grid that holds the loading row; the row asks it (as a PadItemCallback) for the next page. */
public interface LoadMoreListener extends PadItemCallback {
}
