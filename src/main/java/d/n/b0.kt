@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package d.n

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun <T> Lifecycle.whenStateAtLeast(minState: Lifecycle.State, block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main.immediate) {
        // The current job is handed to the controller, so whenStateAtLeast cannot run in a context
        // without a Job.
        val job = checkNotNull(coroutineContext[Job]) {
            "when[State] methods should have a parent job"
        }
        val dispatcher = a0()
        val controller = LifecycleController(this@whenStateAtLeast, minState, dispatcher.g_4, job)
        // The finally block ensures controller.finish() runs even when block throws or is cancelled.
        try {
            withContext(dispatcher, block)
        } finally {
            controller.finish()
        }
    }
