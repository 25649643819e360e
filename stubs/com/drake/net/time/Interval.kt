/* Stand-in for com.drake Net's polling timer (see Net.kt). */
package com.drake.net.time

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/** Calls its subscribers on the main thread every [period] until closed; the tick counts from 0. */
class Interval(private val period: Long, private val unit: TimeUnit, private val initialDelay: Long = 0) {
    private val subscribers = ArrayList<Interval.(Long) -> Unit>()
    private val handler = Handler(Looper.getMainLooper())
    private var count = 0L
    private var running = false
    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            val current = count++
            subscribers.toList().forEach { it(this@Interval, current) }
            if (running) handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribers.add(block)
        return this
    }

    fun start(): Interval {
        if (running) return this
        running = true
        handler.postDelayed(tick, unit.toMillis(initialDelay))
        return this
    }

    fun close() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun cancel() = close()

    fun life(owner: LifecycleOwner, event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Interval {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, e: Lifecycle.Event) {
                if (e == event) close()
            }
        })
        return this
    }
}
