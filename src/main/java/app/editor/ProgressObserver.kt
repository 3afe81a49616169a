/*
 * Copies each amount value from the view model onto the magic button's progress while the editor
 * fragment is at least started; observe suspends as long as collection runs.
 */
package app.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.dalnonix.tgstickers.editor.EditorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressObserver(private val fragment: EditorFragment) {
    suspend fun observe(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.amount
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
            .collect(ProgressCollector(fragment))
    }

    private class ProgressCollector(private val fragment: EditorFragment) : FlowCollector<Float> {
        override suspend fun emit(value: Float) {
            // The Float is assigned as received, with no clamping or scaling here.
            fragment.viewBinding.magicButton.progress = value
        }
    }

}
