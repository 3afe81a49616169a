/*
 * Swaps an overlay's bitmap for a background-removed copy, and sends failures either to a token
 * prompt or to the error stream.
 */
package app.editor

import android.graphics.Bitmap
import app.editor.overlay.Overlay.BitmapOverlay
import app.dalnonix.tgstickers.editor.EditorViewModel
import kotlinx.coroutines.CoroutineScope

internal class RemoveBackgroundCoroutine(
    private val scope: CoroutineScope,
    private val model: EditorViewModel,
    private val state: BitmapOverlay,
) {
    suspend operator fun invoke() {
        runCatching<Bitmap> { model.backgroundRemover.removeBackground(state.bitmap) }.fold(
            onSuccess = { state.bitmap = it },
            onFailure = {
                // A rejected API key asks the user for a new token
                if (it.message?.contains("402") == true || it.message?.contains("Invalid api key") == true) {
                    model.mutableUpdates.emit(Unit)
                } else {
                    // Unlike the suspending update emit, tryEmit returns without waiting.
                    model.errorHandler.mutableErrors.tryEmit(
                        it.message ?: it.toString(),
                    )
                }
            },
        )
    }
}
