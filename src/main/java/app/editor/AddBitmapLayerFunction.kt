/*
 * Decodes the picture behind a content Uri, appends it as a new BitmapOverlay at the top of the
 * editor's layer list, and then selects it.
 */
package app.editor

import android.graphics.BitmapFactory
import android.net.Uri
import app.dalnonix.tgstickers.editor.EditorFragment
import app.editor.overlay.Overlay
import app.editor.overlay.Overlay.BitmapOverlay

/** The image picker's callback: the picked picture becomes the editor's top layer. */
internal class AddBitmapLayerFunction(private val fragment: EditorFragment) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        // use closes the stream after decoding; a null stream or a picture that can't be decoded
        // ends here, and no layer is added.
        val bitmap = fragment.requireContext().contentResolver.openInputStream(uri)
            ?.use(BitmapFactory::decodeStream)
            ?: return
        val newStep = BitmapOverlay(bitmap)
        val editor = fragment.editor
        // Copied like TextPickerJob does, so the flow emits a new list.
        editor.steps.value = ArrayList<Overlay>(editor.steps.value).apply { add(newStep) }
        editor.state.position = newStep
    }
}
