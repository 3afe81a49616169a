/*
 * Launches the app under Robolectric with native graphics, draws the whole window into a bitmap,
 * and writes it as a PNG to target/screen.png, relative to the working directory.
 */
package app.dalnonix.tgstickers

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): TgStickersActivity launched under Robolectric, its host, with the
 * keystore stand-in; the screen it shows is written to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun start() {
        // After setup the decor view has been measured, so its width and height give the bitmap's
        // size.
        val decor = App().activity.window.decorView
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(screen))
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The start screen is in target/screen.png")
    }
}
