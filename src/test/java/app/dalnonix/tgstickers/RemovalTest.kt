/*
 * Drives the magic button against a RemovalServer and covers four cases: a successful removal with
 * progress, rejected keys answered through TokenUpdateDialog, other errors shown as a toast, and
 * the button's three display states. Field order matters here: the server and its URL property
 * exist before App builds the activity, and @After stops the server.
 */
package app.dalnonix.tgstickers

import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.dalnonix.tgstickers.editor.backgroundRemover.MagicButton
import app.dalnonix.tgstickers.editor.tokenUpdate.TokenUpdateDialog
import app.editor.overlay.Overlay.BitmapOverlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import removal.server.RemovalServer
import java.util.Collections
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemovalTest {
    private val server = RemovalServer("good-key").also { System.setProperty("removal.sdk.url", it.url()) }
    private val app = App()
    private val editor = app.openEditor()
    private val prefs get() = editor.prefs.sharedPreferences

    @After
    fun stopServer() = server.stop()

    /** A white picture with a noisy middle, selected by a touch. */
    private fun selectPicture(width: Int = 300, height: Int = 300): BitmapOverlay {
        // The seed is fixed, so the noisy middle is the same on every run.
        val random = Random(1)
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // A 50-pixel white border surrounds random dark reds, so the corners and the centre can be
        // told apart after removal.
        for (x in 50 until width - 50) for (y in 50 until height - 50) picture.setPixel(x, y, Color.rgb(random.nextInt(200), 0, 0))
        app.attachSurface(editor, Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888))
        app.pickPicture(picture)
        // The picture is centred on the 400 × 400 surface, so a touch at (200, 200) hits it.
        app.touch(editor, MotionEvent.ACTION_DOWN, 200, 200)
        return editor.editor.state.position as BitmapOverlay
    }

    private fun tapMagic() {
        // The click goes to the image view inside the magic button.
        app.view<View>(R.id.image_view).performClick()
        app.idle()
    }

    private fun answerTokenDialog(token: String, apply: Boolean) {
        // The dialog appears only after the refused request comes back from another thread, hence
        // the wait.
        app.waitUntil { app.screen<TokenUpdateDialog>() != null }
        val dialog = app.screen<TokenUpdateDialog>()!!
        dialog.viewBinding.editText.setText(token)
        (if (apply) dialog.viewBinding.applyButton else dialog.viewBinding.cancelButton).performClick()
        app.idle()
        assertNull(app.screen<TokenUpdateDialog>())
    }

    @Test
    fun magicButtonRemovesTheBackgroundShowingProgress() {
        prefs.edit().putString("SLAZZER_TOKEN", "good-key").commit()
        val layer = selectPicture()
        val original = layer.bitmap
        val seen = Collections.synchronizedList(mutableListOf<Float>())
        // Unconfined runs the collector in whichever thread emits, so every value is recorded, and
        // the synchronized list accepts writes from that thread.
        val recorder = CoroutineScope(Dispatchers.Unconfined)
        recorder.launch { editor.viewModel.amount.collect { seen += it } }

        tapMagic()
        app.waitUntil { layer.bitmap !== original }
        recorder.cancel()

        // The first value is the idle 100, followed by −1 while there is no progress yet; at least
        // one value strictly between 0 and 100 comes later, and the last value is 100 again.
        assertEquals(listOf(100f, -1f), seen.take(2))
        assertTrue(seen.any { it > 0f && it < 100f })
        assertEquals(100f, seen.last())
        assertEquals(100f, app.view<MagicButton>(R.id.magic_button).progress)
        // (10, 10) lies in the white border and must be cleared, while (150, 150) lies in the
        // noisy middle and must be kept.
        assertEquals(Color.TRANSPARENT, layer.bitmap.getPixel(10, 10))
        assertEquals(original.getPixel(150, 150), layer.bitmap.getPixel(150, 150))
    }

    @Test
    fun rejectedKeysAskForATokenThatTheNextRemovalUses() {
        val layer = selectPicture(1200, 900)
        val original = layer.bitmap
        tapMagic()
        answerTokenDialog("good-key", apply = false)
        // Cancel stores nothing, even with a key typed into the field.
        assertNull(prefs.getString("SLAZZER_TOKEN", null))

        tapMagic()
        // A wrong key is saved, then refused by the server, which brings the dialog back on the
        // next tap.
        answerTokenDialog("wrong-key", apply = true)
        tapMagic()
        answerTokenDialog("good-key", apply = true)
        assertEquals("good-key", prefs.getString("SLAZZER_TOKEN", null))
        // None of the refused attempts touched the layer.
        assertSame(original, layer.bitmap)

        tapMagic()
        app.waitUntil { layer.bitmap !== original }
        assertEquals(Color.TRANSPARENT, layer.bitmap.getPixel(10, 10))
    }

    @Test
    fun otherErrorsAreShownToTheUser() {
        prefs.edit().putString("SLAZZER_TOKEN", "good-key").commit()
        val layer = selectPicture()
        val original = layer.bitmap
        // With the server gone, the request fails without a refusal, so a toast is shown instead
        // of the dialog.
        server.stop()
        tapMagic()
        app.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error during upload: "))
        assertSame(original, layer.bitmap)
        assertNull(app.screen<TokenUpdateDialog>())
    }

    @Test
    fun magicButtonShowsIndeterminatePercentAndIdle() {
        val magic = app.view<MagicButton>(R.id.magic_button)
        val image = app.view<View>(R.id.image_view)
        val bar = app.view<ProgressBar>(R.id.progress_bar)
        val text = app.view<TextView>(R.id.text_view)
        // −1 means indeterminate: the spinner shows with no percentage.
        magic.progress = -1f
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.GONE), listOf(image.visibility, bar.visibility, text.visibility))
        magic.progress = 42.7f
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.VISIBLE), listOf(image.visibility, bar.visibility, text.visibility))
        // 42.7 shows as 42%, so the fraction is dropped, not rounded.
        assertEquals("42%", text.text.toString())
        magic.progress = 100f
        // 100 means idle: the icon is back and both progress views are gone.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(image.visibility, bar.visibility, text.visibility))
    }
}
