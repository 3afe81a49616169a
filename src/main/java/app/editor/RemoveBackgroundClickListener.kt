/*
 * Runs background removal on the selected layer in the fragment's lifecycle scope, so the work is
 * cancelled when the fragment is destroyed.
 */
package app.editor

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dalnonix.tgstickers.editor.EditorFragment
import app.editor.overlay.Overlay.BitmapOverlay
import kotlinx.coroutines.launch
import removal.sdk.client.SdkConfig

/** The magic button: removes the background of the selected picture, with the saved token. */
internal class RemoveBackgroundClickListener(private val fragment: EditorFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // When nothing is selected, or the selection is not a BitmapOverlay, the click does
        // nothing.
        val overlay = fragment.editor.state.position as? BitmapOverlay ?: return
        // The token is read on every click, so a token just saved from TokenUpdateDialog is used
        // by the next tap.
        SdkConfig.apiKey = fragment.prefs.sharedPreferences.getString("SLAZZER_TOKEN", "")
        fragment.lifecycleScope.launch {
            RemoveBackgroundCoroutine(this, fragment.viewModel, overlay)()
        }
    }
}
