/*
 * Draws the current list of overlays onto a translucent surface placed above the window. A redraw
 * is started by each value of steps while the lifecycle is started, by every surface callback, and
 * by a loop on the default dispatcher that runs from surfaceCreated until surfaceDestroyed cancels
 * its scope. The callbacks keep the shared holder property current, and draw returns without
 * drawing while it is null.
 */
package app.editor

import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.lifecycle.LifecycleCoroutineScope
import app.editor.overlay.Overlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class Drawer(
    lifecycleScope: LifecycleCoroutineScope,
    surfaceView: SurfaceView,
    private val steps: StateFlow<List<Overlay>>
) {
    init {
        // Collecting a StateFlow delivers the current value at once, so a frame is drawn as soon
        // as collection starts if a surface is already held.
        lifecycleScope.launchWhenStarted {
            steps.collect {
                draw()
            }
        }

        surfaceView.apply {
            // Z-order on top together with a translucent format lets areas left clear show the
            // content beneath the surface.
            setZOrderOnTop(true)
            holder.setFormat(PixelFormat.TRANSLUCENT)
            holder.addCallback(object : SurfaceHolder.Callback2 {

                private var scope: CoroutineScope? = null

                override fun surfaceRedrawNeeded(holder: SurfaceHolder) {
                    this@Drawer.holder = holder
                    draw()
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    this@Drawer.holder = holder
                    draw()
                }

                override fun surfaceCreated(holder: SurfaceHolder) {
                    this@Drawer.holder = holder
                    draw()

                    // Redraws continuously until the scope is cancelled
                    scope = CoroutineScope(Dispatchers.Default)
                    scope!!.launch {
                        while (isActive) {
                            draw()
                        }
                    }
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    // Clearing the holder first makes this draw call, and any later one, return
                    // before locking a canvas.
                    this@Drawer.holder = null
                    draw()

                    scope?.cancel()
                }
            })
        }
    }

    private var holder: SurfaceHolder? = null

    private fun draw() {
        val holder = holder ?: return

        // lockCanvas returns null when the surface cannot be drawn on, and then the frame is
        // skipped.
        val canvas = holder.lockCanvas() ?: return

        // The CLEAR transfer mode resets every pixel to transparent, erasing the previous frame
        // before the overlays are painted.
        canvas.drawRect(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat(), clearPaint)

        // toList takes a copy, and overlays paint in list order, so later entries end up on top.
        steps.value.toList()
            .forEach { drawer ->
                drawer.draw(canvas)
            }

        // The locked holder is unlocked even when surfaceDestroyed cleared the property meanwhile.
        holder.unlockCanvasAndPost(canvas)
    }

    private companion object {

        val clearPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }
}
