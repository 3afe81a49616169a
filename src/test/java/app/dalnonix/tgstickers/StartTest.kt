/*
 * Robolectric tests that walk the app's first screens through the App helper: the start button,
 * the stickers list it leads to with its single add row, and the editor that row opens with its
 * controls. One test checks the row diff callback directly, with no screen involved. The last test
 * recreates the activity while the editor is open. It requires the rebuilt editor to hand back the
 * same steps object, so editor state must outlive the activity.
 */
package app.dalnonix.tgstickers

import android.view.SurfaceView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.dalnonix.tgstickers.editor.EditorFragment
import app.dalnonix.tgstickers.editor.backgroundRemover.MagicButton
import app.dalnonix.tgstickers.start.StartFragment
import app.dalnonix.tgstickers.stickers.StickersFragment
import app.adapter.delegates.AddItem
import app.adapter.diff.DiffUtils
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsTheStartButton() {
        val app = App()
        assertNotNull(app.screen<StartFragment>())
        // The button text is a CharSequence, and a String never equals a non-String such as a
        // Spanned, so toString is needed for the comparison to pass.
        assertEquals("Start", app.view<Button>(R.id.start).text.toString())
    }

    @Test
    fun startButtonLeadsToStickersWithTheAddRow() {
        val app = App()
        app.click(R.id.start)
        // The cast holds only while StickersFragment's root view is the RecyclerView itself; a
        // layout that wraps the list would fail here with ClassCastException.
        val list = app.screen<StickersFragment>()!!.requireView() as RecyclerView
        assertEquals(1, list.adapter!!.itemCount)
        // The add row's label is found by the id imageView, which here belongs to a TextView.
        assertEquals("+ Add sticker", app.view<TextView>(R.id.imageView).text.toString())
    }

    @Test
    fun rowsAreDiffedByIdentityThenByContent() {
        val row = AddItem()
        val other = AddItem()
        // DiffUtil asks areContentsTheSame only after areItemsTheSame says true. Two separate
        // AddItems therefore count as one row removed and one inserted, even though their contents
        // compare equal.
        assertTrue(DiffUtils.itemCallback.areItemsTheSame(row, row))
        assertFalse(DiffUtils.itemCallback.areItemsTheSame(row, other))
        assertTrue(DiffUtils.itemCallback.areContentsTheSame(row, other))
    }

    @Test
    fun addRowOpensTheEditorWithItsControls() {
        val app = App()
        assertNotNull(app.openEditor())
        assertNotNull(app.view<ImageView>(R.id.add_picture))
        assertNotNull(app.view<ImageView>(R.id.add_text))
        assertNotNull(app.view<ImageView>(R.id.exit))
        assertNotNull(app.view<Button>(R.id.done))
        assertNotNull(app.view<SurfaceView>(R.id.surface_view))
        // This is checked right after the editor opens, before any picture is added.
        assertEquals(false, app.view<MagicButton>(R.id.magic_button).isEnabled)
    }

    @Test
    fun recreatedActivityRebuildsTheEditorFromItsScope() {
        val app = App()
        val steps = app.openEditor().editor.steps
        app.controller.recreate()
        app.idle()
        val editor = app.screen<EditorFragment>()!!
        // assertSame, not assertEquals: the rebuilt EditorFragment must hold the very instance
        // taken before recreation, not an equal copy.
        assertSame(steps, editor.editor.steps)
    }
}
