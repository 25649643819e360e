/*
 * Holds one tile request's disposable so releasing the tile cancels it; a null disposable is
 * skipped.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.item;

import io.reactivex.disposables.Disposable;

/** A tile's pending renew/reset request, dropped when the tile's loading is cancelled or released. */
public class PadRenewHelper implements PadModule {
    private final PadGridItem owner;
    public Disposable disposable;

    public PadRenewHelper(PadGridItem owner) {
        this.owner = owner;
    }

    @Override
    public void release() {
        if (disposable != null) disposable.dispose();
    }
}
