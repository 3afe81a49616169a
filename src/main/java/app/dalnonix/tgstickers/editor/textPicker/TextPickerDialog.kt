/*
 * Shows a one-field text dialog whose Done button is handled by TextPickerConfirmListener, which
 * is given the dialog itself so it can read the field and reach provider. Because provider is a
 * constructor argument, there is no no-arg constructor, so the dialog must come from a factory
 * that supplies it, such as ToothpickFragmentFactory.
 */
package app.dalnonix.tgstickers.editor.textPicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dalnonix.tgstickers.databinding.DialogTextPickerBinding
import app.editor.text.TextPickerConfirmListener
import app.viewbinding.ViewBindingMethod
import app.viewbinding.viewBinding
import kotlinx.coroutines.flow.MutableSharedFlow

/** Asks for a text; Done hands it to provider, which the editor collects. */
class TextPickerDialog(@JvmField val provider: MutableSharedFlow<String>) : DialogFragment() {

    /**
     * INFLATE is needed because onCreateView hands back this binding's root, so there is no view
     * yet to bind to.
     */
    val viewBinding by viewBinding(DialogTextPickerBinding::class.java, ViewBindingMethod.INFLATE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.doneButton.setOnClickListener(TextPickerConfirmListener(this))
    }
}
