/*
 * Sends the user to the token update dialog each time the editor's view model signals an update.
 * observe suspends while collecting and hands each Unit to DialogCollector, which prepares the
 * dependency scopes and then runs the navigation action.
 */
package app.editor

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.dalnonix.tgstickers.R
import app.dalnonix.tgstickers.editor.EditorFragment
import app.dalnonix.tgstickers.editor.tokenUpdate.TokenUpdateDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import toothpick.ktp.KTP

internal class DialogObserver(private val fragment: EditorFragment) {
    suspend fun observe(scope: CoroutineScope) {
        with(fragment) {
            // flowWithLifecycle stops collecting when the fragment drops below STARTED and resumes
            // on return, so navigation is only attempted while the fragment is visible.
            viewModel.updates
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(DialogCollector(fragment))
        }

    }

    private class DialogCollector(private val fragment: EditorFragment) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The dialog's scope is opened before navigating to it
            KTP.openScopes(EditorFragment::class, TokenUpdateDialog::class)

            // Runs once per emission, so two signals in a row call navigate twice with the same
            // action.
            fragment.findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_editor_fragment_to_token_update_dialog),
            )
        }
    }

}
