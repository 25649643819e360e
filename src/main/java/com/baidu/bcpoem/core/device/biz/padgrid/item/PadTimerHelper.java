/*
 * Counts down a grid tile's pad time once a second and pushes the remaining time to the owning
 * tile through three callbacks. start() replaces any running timer, and stop() or release() ends
 * it. Once the longer of timeoutMillis and refreshInterval has passed since start(), the helper
 * stops itself and asks the tile to reload its pad.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.item;

import android.os.CountDownTimer;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;

/**
 * Counts down a tile's pad time each second (from the pad's expiry and the server time) and tells
 * the tile; once timeoutMillis (or refreshInterval) has passed the tile reloads its pad.
 */
public class PadTimerHelper implements PadModule {
    /**
     * One day in milliseconds; a live pad with less than this left is flagged to the tile.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private final PadGridItem owner;
    /**
     * Read only when start() runs, so a new value takes effect on the next start() or refresh().
     */
    public long timeoutMillis;
    public long refreshInterval;
    private CountDownTimer timer;
    private PadBean pad;

    public PadTimerHelper(PadGridItem owner) {
        this.owner = owner;
    }

    public void start(PadBean pad) {
        // Cancelling first keeps at most one timer ticking per helper.
        stop();
        // The pad is kept even when no timer starts, so refresh() can try it again.
        this.pad = pad;
        if (pad == null || pad.getExpireTimeLong() <= 0) return;
        final long startedAt = System.currentTimeMillis();
        // With timeoutMillis 60000 and refreshInterval 0, the limit is 60000, so the tile reloads
        // after one minute; 0 never reloads.
        final long limit = Math.max(timeoutMillis, refreshInterval);
        // The huge length means the timer ends only through stop() or the reload limit.
        timer = new CountDownTimer(Long.MAX_VALUE / 2, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Server time is preferred; the device clock is the fallback while server time is
                // 0 or less.
                long now = DataManager.instance().getServiceTime() > 0 ? DataManager.instance().getServiceTime() : System.currentTimeMillis();
                long remaining = PadTimerHelper.this.pad.getExpireTimeLong() - now;
                boolean expired = remaining <= 0;
                owner.onTimeUpdated(remaining, !expired && remaining < DAY, !expired);
                owner.onRemainTimeChanged(remaining, false, expired);
                owner.onTimeChanged(remaining, expired, false);
                if (limit > 0 && System.currentTimeMillis() - startedAt >= limit) {
                    // Stopping before the reload keeps the old timer from ticking again.
                    stop();
                    owner.reloadPad();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    public void refresh() {
        if (pad != null) start(pad);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void release() {
        stop();
    }
}
