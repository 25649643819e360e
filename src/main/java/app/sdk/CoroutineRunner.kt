/*
 * Launches suspend tasks on one shared scope on the IO dispatcher. Nothing here cancels that
 * scope, so a task runs until it finishes unless its returned Job is cancelled.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 协程作用域
 */
object CoroutineRunner {
    /**
     * IO 线程
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    fun launchTask(task: suspend () -> Unit): Job = ioScope.launch {
        task.invoke()
    }
}
