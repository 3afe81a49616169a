/*
 * Checks that a token typed into TokenUpdateDialog survives an activity restart and is stored
 * encrypted in the preferences file.
 */
package app.dalnonix.tgstickers

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import app.dalnonix.tgstickers.editor.tokenUpdate.TokenUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import removal.server.RemovalServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrefsTest {
    @Test
    fun tokenFromTheDialogIsKeptEncryptedOverARestart() {
        // The URL property is set before the first App is built.
        val server = RemovalServer("good-key").also { System.setProperty("removal.sdk.url", it.url()) }
        val first = App()
        val editor = first.openEditor()
        assertNull(editor.prefs.sharedPreferences.getString("SLAZZER_TOKEN", null))

        first.attachSurface(editor, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        first.pickPicture(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        // The 10 × 10 picture is centred on the 100 × 100 surface, so a touch at (50, 50) selects
        // it.
        first.touch(editor, MotionEvent.ACTION_DOWN, 50, 50)
        // With no token saved, the removal request is refused and the token dialog opens;
        // waitUntil lets that round trip finish.
        first.view<View>(R.id.image_view).performClick()
        first.waitUntil { first.screen<TokenUpdateDialog>() != null }
        server.stop()
        val dialog = first.screen<TokenUpdateDialog>()!!
        dialog.viewBinding.editText.setText("secret-token")
        dialog.viewBinding.applyButton.performClick()
        first.controller.pause().stop().destroy()

        // A fresh App resets the scopes, so the preferences are read again from the file.
        val again = App()
        assertEquals("secret-token", again.openEditor().prefs.sharedPreferences.getString("SLAZZER_TOKEN", null))
        val file = File(again.activity.dataDir, "shared_prefs/tg-stickers-values.xml")
        // The file must hold an encryption keyset entry, while neither the token nor its key name
        // may appear in plain text.
        assertTrue(file.readText().contains("__androidx_security_crypto_encrypted_prefs_key_keyset__"))
        assertFalse(file.readText().contains("secret-token"))
        assertFalse(file.readText().contains("SLAZZER_TOKEN"))
    }
}
