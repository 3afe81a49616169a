/*
 * Provides the editor screen, built through constructor injection, where overlays are selected and
 * dragged on a surface. A touch-down picks the topmost overlay under the finger, records the
 * finger's offset from its centre and moves it to the end of the steps list. Moves then reposition
 * that overlay. The magic button is enabled only while a bitmap overlay is selected. On creation,
 * the fragment opens its own scope, takes over the activity's image picker and starts four
 * lifecycle-bound coroutines. Button and touch handlers are wired once the view exists.
 */
package app.dalnonix.tgstickers.editor

import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.sticker.core.di.viewmodel.ToothpickViewModelFactory
import app.editor.AddBitmapLayerFunction
import app.editor.RemoveBackgroundClickListener
import app.editor.Drawer
import app.editor.EditorTouchListener
import app.editor.NavigateUpClickListener
import app.editor.NotImplementedClickListener
import app.editor.OpenTextPickerClickListener
import app.editor.PickImageClickListener
import app.editor.ProgressObserver
import app.editor.DialogObserver
import app.editor.TextPickerJob
import app.editor.TitleObserver
import app.editor.TouchPointHandler
import app.editor.overlay.Overlay
import app.dalnonix.tgstickers.R
import app.dalnonix.tgstickers.TgStickersActivity
import app.dalnonix.tgstickers.databinding.FragmentEditorBinding
import app.dalnonix.tgstickers.global.prefs.Prefs
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import toothpick.InjectConstructor
import toothpick.ktp.KTP
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

@InjectConstructor
internal class EditorFragment(
    private val steps: StateFlow<List<Overlay>>,
    val editor: Editor,
    val prefs: Prefs
) : Fragment(R.layout.fragment_editor) {

    var imagePicker: ImagePicker? = null
    val viewBinding by viewBinding<FragmentEditorBinding>()

    val viewModel by lazy {
        ViewModelProvider(this, ToothpickViewModelFactory(this::class))
            .get(EditorViewModel::class.java)
    }
    /**
     * This holds at most one pending request beyond what collectors take; while one waits, further
     * emissions are dropped.
     */
    var pickRequests = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * The list is scanned from its end, so the most recently raised overlay wins when several
     * contain the point. A touch on empty space sets position to null, which deselects and
     * disables the button.
     */
    val touchHandler = TouchPointHandler(
        onStart = { point ->
            val state = editor.state
            val step = editor.steps.value
                .reversed()
                .firstOrNull { it.contains(point) }

                ?.also {
                    // For example, a centre at (100, 80) touched at (90, 70) stores (10, 10). A
                    // later move to (150, 120) places the centre at (160, 130), so the overlay
                    // keeps the grabbed spot under the finger.
                    val dX = it.center.x - point.x
                    val dY = it.center.y - point.y

                    state.touchPoint = Point(dX, dY)
                    // the touched overlay goes to the top of the stack
                    editor.steps.value.remove(it)
                    editor.steps.value.add(it)
                }

            state.position = step
            updateButtonState()
        },
        onMove = { point ->
            val state = editor.state
            val center = Point(
                point.x + state.touchPoint.x,
                point.y + state.touchPoint.y
            )

            state.position?.center = center
        }
    )

    /**
     * This touches viewBinding, so it must only run while the view exists.
     */
    private fun updateButtonState() = viewBinding
        .magicButton
        .setEnabled(editor.state.position is Overlay.BitmapOverlay)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The scope is closed when this fragment's ViewModel is cleared, not on every recreation.
        KTP.openScope(EditorFragment::class)
            .closeOnViewModelCleared(this)

        // The picker belongs to the activity. If it is null, imagePicker stays null and no
        // callback is set.
        imagePicker = (requireActivity() as TgStickersActivity)
            .imagePicker
            ?.apply {
                // Observing this fragment's lifecycle makes tearDown clear the callback when the
                // fragment is destroyed, so the activity-owned picker stops calling into a dead
                // fragment.
                lifecycle.addObserver(this)
                callback = AddBitmapLayerFunction(this@EditorFragment)
            }

        // These coroutines run in the fragment's lifecycle scope, not the view's, and are
        // cancelled when the fragment is destroyed.
        lifecycleScope.launch { TextPickerJob(this@EditorFragment).run() }
        lifecycleScope.launch { TitleObserver(this@EditorFragment).observe(this) }
        lifecycleScope.launch { ProgressObserver(this@EditorFragment).observe(this) }
        lifecycleScope.launch { DialogObserver(this@EditorFragment).observe(this) }
    }

    /**
     * The touch listener does not call performClick, which triggers the lint warning suppressed
     * here.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            addPicture.setOnClickListener(PickImageClickListener(this@EditorFragment))
            addText.setOnClickListener(OpenTextPickerClickListener(this@EditorFragment))
            magicButton.setOnClickListener(RemoveBackgroundClickListener(this@EditorFragment))
            surfaceView.setOnTouchListener(EditorTouchListener(this@EditorFragment))

            exit.setOnClickListener(NavigateUpClickListener(this@EditorFragment))
            doneButton.setOnClickListener(NotImplementedClickListener(this@EditorFragment))

            Drawer(lifecycleScope, surfaceView, steps)

            // This mirrors updateButtonState for a freshly created view, since the selection in
            // editor.state can survive view recreation.
            magicButton.setEnabled(
                editor.state.position is Overlay.BitmapOverlay
            )
        }
    }
}
