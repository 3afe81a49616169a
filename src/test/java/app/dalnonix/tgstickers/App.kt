/*
 * A test harness that builds TgStickersActivity under Robolectric and drives it like a user would.
 * It clicks views by id, runs queued main-thread work after each step, finds the current
 * navigation destination, answers the system picture picker, and feeds the editor a bitmap-backed
 * surface and synthetic touches. Construction order matters: the keystore provider and the reset
 * of global state run in init, before controller builds the activity, because Kotlin runs init
 * blocks and property initializers in declaration order.
 */
package app.dalnonix.tgstickers

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import androidkeystore.AndroidKeyStoreProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.dalnonix.tgstickers.editor.EditorFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import removal.sdk.client.request.RetrofitHolder
import toothpick.Toothpick
import java.io.File
import java.lang.reflect.Proxy
import java.security.Security

/**
 * The host's part of a run: the device keystore stand-in, a fresh process (no scopes, no shared
 * Retrofit), and TgStickersActivity driven as a user would.
 */
internal class App(fresh: Boolean = true) {
    init {
        // Replaced each time: a provider loaded by another test's sandbox knows other Android classes.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(AndroidKeyStoreProvider())
        // With fresh = false, the scopes and the Retrofit left by an earlier App in the same test
        // are kept.
        if (fresh) {
            Toothpick.reset()
            RetrofitHolder.retrofit = null
        }
    }

    /**
     * setup drives create, start and resume and makes the activity visible, so its views have been
     * laid out.
     */
    val controller = Robolectric.buildActivity(TgStickersActivity::class.java).setup()
    val activity: TgStickersActivity get() = controller.get()

    fun idle() = ShadowLooper.idleMainLooper()

    fun <V : View> view(id: Int): V = activity.findViewById<V>(id)!!

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** The screen the navigation host shows now, dialogs included. */
    inline fun <reified F : Fragment> screen(): F? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as NavHostFragment
        // When a dialog is shown over a screen, both are children, and the one added last is on
        // top; the result is null when no fragment of type F is shown.
        return host.childFragmentManager.fragments.filterIsInstance<F>().lastOrNull()
    }

    fun openEditor(): EditorFragment {
        click(R.id.start)
        (view<View>(R.id.imageView).parent as View).performClick()
        // The add tile's click listener sits on the item's root, which is the image view's parent.
        idle()
        return screen()!!
    }

    /** Picks picture in the system's picker that the editor's add-picture button opens. */
    fun pickPicture(picture: Bitmap) {
        val file = File(activity.cacheDir, "picked.png")
        // PNG ignores the quality argument; the result Uri points to this file under cacheDir.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        click(R.id.add_picture)
        // The click must have started an activity for result, and the asserts pin that request to
        // a GET_CONTENT for images.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /** Stands in for the device's surface: the editor draws into surface. */
    fun attachSurface(editor: EditorFragment, surface: Bitmap) {
        // lockCanvas returns a Canvas over surface, and every other method returns null.
        val holder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SurfaceHolder::class.java)) { _, method, _ ->
            if (method.name == "lockCanvas") Canvas(surface) else null
        } as SurfaceHolder
        // surfaceChanged with the bitmap's size tells the editor its drawing area, for example 400
        // × 300 in EditorTest.
        shadowOf(editor.viewBinding.surfaceView).fakeSurfaceHolder.callbacks
            .forEach { it.surfaceChanged(holder, 0, surface.width, surface.height) }
    }

    fun touch(editor: EditorFragment, action: Int, x: Int, y: Int) {
        editor.viewBinding.surfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), y.toFloat(), 0))
        idle()
    }

    fun waitUntil(condition: () -> Boolean) {
        // The limit is ten seconds, and idling between checks runs whatever background work has
        // posted to the main thread.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }
}
