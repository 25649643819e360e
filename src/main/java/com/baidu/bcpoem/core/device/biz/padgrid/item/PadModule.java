/*
 * Lets a tile release all its parts the same way; release does nothing by default.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.item;

/** One part of a grid tile's work (screenshot, status, timer …); released with the tile. */
public interface PadModule {
    default void release() {
    }
}
