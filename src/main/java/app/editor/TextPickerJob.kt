/*
 * Turns each non-empty name from the fragment's pick requests into a magenta text bitmap and
 * appends it as a new overlay in the editor. Collection runs only while the fragment is at least
 * STARTED. Each result replaces the editor's step list with a longer copy and makes the new
 * overlay the current position.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.lifecycle.Lifecycle
import app.editor.overlay.Overlay
import app.editor.overlay.Overlay.BitmapOverlay
import app.dalnonix.tgstickers.R
import app.dalnonix.tgstickers.editor.EditorFragment
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.collect

internal class TextPickerJob(private val fragment: EditorFragment) {

    suspend fun run() {
        fragment.pickRequests.flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
            // An empty name would measure 0 wide, and createBitmap throws for a zero width, so it
            // adds no layer.
            .filter { it.isNotEmpty() }
            .collect { name ->
                with(fragment) {
                    val textSize = resources.getDimensionPixelSize(R.dimen.sp_36).toFloat()

                    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        this.textSize = textSize
                        color = Color.MAGENTA
                        textAlign = Paint.Align.LEFT
                    }

                    // ascent is negative, so negating it gives the distance from the bitmap's top
                    // edge to the text baseline.
                    val baseline = -textPaint.ascent()
                    // Adding 0.5 before truncating rounds to the nearest pixel, so a measured
                    // width of 120.6 becomes 121.
                    val width = (textPaint.measureText(name) + 0.5f).toInt()
                    // Height spans ascent plus descent, so descenders such as g or y fit inside
                    // the bitmap.
                    val height = (baseline + textPaint.descent() + 0.5f).toInt()
                    val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                    val canvas = Canvas(image)
                    canvas.drawText(name, 0F, baseline, textPaint)

                    val newStep = BitmapOverlay(
                        image
                    )

                    val oldSteps = editor.steps.value
                    // A new list one element longer differs from the old value, so assigning it
                    // makes the StateFlow emit; the earlier entries keep their order beneath the
                    // new layer.
                    val editorSteps = ArrayList<Overlay>(oldSteps.size + 1).apply {
                        addAll(oldSteps)
                        add(newStep)
                    }
                    editor.steps.value = editorSteps
                    editor.state.position = newStep
                }
            }
    }
}
