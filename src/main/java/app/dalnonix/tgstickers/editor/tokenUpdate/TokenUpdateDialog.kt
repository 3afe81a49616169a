/*
 * Shows a dialog with a token field and two buttons: Apply goes to TokenSaveListener and Cancel
 * goes to TokenUpdateCancelListener, and each listener is given the whole dialog. prefs is a
 * constructor argument, so like TextPickerDialog this dialog must be built by a factory that
 * supplies it. RemovalTest shows that Cancel saves nothing, even when a key has been typed.
 */
package app.dalnonix.tgstickers.editor.tokenUpdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dalnonix.tgstickers.databinding.DialogTokenUpdateBinding
import app.dalnonix.tgstickers.global.prefs.Prefs
import app.editor.token.TokenSaveListener
import app.editor.token.TokenUpdateCancelListener
import app.viewbinding.ViewBindingMethod
import app.viewbinding.viewBinding

/** Asks for a new API token after the server refused one; Apply stores it in prefs. */
class TokenUpdateDialog(@JvmField val prefs: Prefs) : DialogFragment() {

    val viewBinding by viewBinding(DialogTokenUpdateBinding::class.java, ViewBindingMethod.INFLATE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    /**
     * The listeners are set here, once the root returned by onCreateView has become the fragment's
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.applyButton.setOnClickListener(TokenSaveListener(this))
        viewBinding.cancelButton.setOnClickListener(TokenUpdateCancelListener(this))
    }
}
