package d.n

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class m : CoroutineScope {
    abstract fun b(): Lifecycle

    /**
     * Launches block in this scope, gated on b() being at least STARTED.
     */
    fun c(block: suspend CoroutineScope.() -> Unit) =
        launch {
            b().whenStateAtLeast(Lifecycle.State.STARTED, block)
        }
}
