/*
 * End-to-end editor tests: each test gets a new App, opens the editor from the start screen, and
 * checks layers, drawing, selection, text and navigation through the real views. Layer geometry is
 * checked on a 400 × 300 bitmap that attachSurface makes the drawing target.
 */
package app.dalnonix.tgstickers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.os.Looper
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import app.dalnonix.tgstickers.editor.EditorFragment
import app.dalnonix.tgstickers.editor.backgroundRemover.MagicButton
import app.dalnonix.tgstickers.editor.textPicker.TextPickerDialog
import app.dalnonix.tgstickers.stickers.StickersFragment
import app.editor.overlay.Overlay.BitmapOverlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    /**
     * JUnit builds a new instance for every test, so every test starts with a fresh App and an
     * empty editor.
     */
    private val app = App()
    private val editor = app.openEditor()
    private val surface = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)

    private fun plain(width: Int, height: Int, color: Int) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    private fun addText(text: String) {
        app.click(R.id.add_text)
        val dialog = app.screen<TextPickerDialog>()!!
        dialog.viewBinding.editText.setText(text)
        dialog.viewBinding.doneButton.performClick()
        app.idle()
        // Done must also close the dialog, even when the text is empty.
        assertNull(app.screen<TextPickerDialog>())
    }

    @Test
    fun pickedPictureBecomesALayerDrawnCentred() {
        app.attachSurface(editor, surface)
        app.pickPicture(plain(40, 20, Color.BLUE))
        val layer = editor.editor.steps.value.single() as BitmapOverlay
        // A 40 × 20 picture centred on (200, 150) spans x 180–219 and y 140–159, so (180, 140) is
        // its top-left pixel and (178, 150) lies two pixels to its left, where the surface is
        // still transparent.
        assertEquals(Point(200, 150), layer.center)
        assertEquals(Color.BLUE, surface.getPixel(200, 150))
        assertEquals(Color.BLUE, surface.getPixel(180, 140))
        assertEquals(0, surface.getPixel(178, 150))
    }

    @Test
    fun surfaceDestroyedWhileTheLoopDrawsUnlocksItsCanvas() {
        val loopLocked = CountDownLatch(1)
        val destroyed = CountDownLatch(1)
        val locked = AtomicInteger()
        // The drawing loop calls lockCanvas on a thread other than main and blocks there until the
        // surface is destroyed. locked counts locks minus unlocks, so it gets back to 0 only if
        // the loop unlocks the canvas it was holding.
        val holder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SurfaceHolder::class.java)) { _, method, _ ->
            when (method.name) {
                "lockCanvas" -> {
                    locked.incrementAndGet()
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        loopLocked.countDown()
                        destroyed.await()
                    }
                    Canvas(surface)
                }
                "unlockCanvasAndPost" -> locked.decrementAndGet().let { null }
                else -> null
            }
        } as SurfaceHolder
        val callbacks = shadowOf(editor.viewBinding.surfaceView).fakeSurfaceHolder.callbacks
        callbacks.forEach { it.surfaceCreated(holder) }
        assertTrue(loopLocked.await(10, TimeUnit.SECONDS))
        callbacks.forEach { it.surfaceDestroyed(holder) }
        destroyed.countDown()
        app.waitUntil { locked.get() == 0 }
    }

    @Test
    fun textBecomesAMagentaLayer() {
        app.attachSurface(editor, surface)
        addText("Hi")
        val layer = editor.editor.steps.value.single() as BitmapOverlay
        // The new text layer is selected as soon as it is added.
        assertSame(layer, editor.editor.state.position)
        val text = layer.bitmap
        val pixels = IntArray(text.width * text.height).also { text.getPixels(it, 0, text.width, 0, 0, text.width, text.height) }
        // The test only requires one pixel of the text's colour, not the shape of the text.
        assertTrue(pixels.any { it == Color.MAGENTA })
    }

    @Test
    fun emptyTextAddsNoLayer() {
        addText("")
        // Empty text adds no layer, and the dialog still works for the next text.
        assertTrue(editor.editor.steps.value.isEmpty())
        addText("A")
        assertEquals(1, editor.editor.steps.value.size)
    }

    @Test
    fun touchSelectsToTheTopDragsAndDeselects() {
        app.attachSurface(editor, surface)
        app.pickPicture(plain(100, 100, Color.GREEN))
        app.pickPicture(plain(40, 20, Color.BLUE))
        val (big, small) = editor.editor.steps.value
        val magic = app.view<MagicButton>(R.id.magic_button)

        // Both layers are centred on (200, 150): the 100 × 100 one spans 150–249 by 100–199, and
        // the 40 × 20 one spans 180–219 by 140–159. So (160, 110) hits only the big layer, which
        // is selected and moved to the end of the list.
        app.touch(editor, MotionEvent.ACTION_DOWN, 160, 110)
        assertSame(big, editor.editor.state.position)
        assertEquals(listOf(small, big), editor.editor.steps.value)
        assertTrue(magic.isEnabled)
        app.touch(editor, MotionEvent.ACTION_MOVE, 180, 80)
        // Moving from (160, 110) to (180, 80) is a step of +20, −30, which takes the centre from
        // (200, 150) to (220, 120).
        assertEquals(Point(220, 120), big.center)

        // (30, 30) is outside both layers, so the touch clears the selection and disables the
        // magic button.
        app.touch(editor, MotionEvent.ACTION_DOWN, 30, 30)
        assertNull(editor.editor.state.position)
        assertFalse(magic.isEnabled)
    }

    @Test
    fun exitReturnsToTheStickersAndTheNextEditorStartsEmpty() {
        addText("Hi")
        app.click(R.id.exit)
        assertNull(app.screen<EditorFragment>())
        assertNotNull(app.screen<StickersFragment>())
        (app.view<View>(R.id.imageView).parent as View).performClick()
        app.idle()
        // The new editor opened after exit shows none of the previous editor's layers.
        assertTrue(app.screen<EditorFragment>()!!.editor.steps.value.isEmpty())
    }

    @Test
    fun doneSaysItIsNotImplemented() {
        app.click(R.id.done)
        assertEquals("Not implemented yet", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun oddSizedLayerCoversEveryPixel() {
        val layer = BitmapOverlay(Bitmap.createBitmap(101, 51, Bitmap.Config.ARGB_8888))
        // With odd sizes, the bounds must keep all 101 × 51 pixels, and (250, 125) counts as
        // inside only if the right and bottom edges reach column 250 and row 125.
        layer.center = Point(200, 100)
        layer.draw(android.graphics.Canvas(surface))
        assertEquals(101, layer.bounds.width())
        assertEquals(51, layer.bounds.height())
        assertTrue(layer.contains(Point(250, 125)))
    }
}
