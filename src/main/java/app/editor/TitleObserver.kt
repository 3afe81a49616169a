/*
 * Shows each error message from the view model's error handler as a long Toast, collecting only
 * while the editor fragment is at least started.
 */
package app.editor

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.dalnonix.tgstickers.editor.EditorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class TitleObserver(private val fragment: EditorFragment) {
    suspend fun observe(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.errorHandler.errors
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
            .collect(TitleCollector(fragment))
    }

    private class TitleCollector(private val fragment: EditorFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // requireContext throws when the fragment has no context, so this depends on
            // collection running only while the fragment is started.
            Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_LONG).show()
        }
    }

}
