/*
 * Shows the sticker list, which for now is a single add tile, through a diffing delegate adapter
 * whose only delegate binds AddItem to ItemAddBinding. Tapping the tile opens the editor: a new
 * layer flow is bound into a new EditorFragment scope under this fragment's scope, and only then
 * does navigation create the editor. Because a new flow is made on every tap, an editor opened
 * after exit starts with an empty list, as EditorTest checks.
 */
package app.dalnonix.tgstickers.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.adapter.delegates.AddItem
import app.adapter.delegates.AddItemBinder
import app.adapter.delegates.ClickableBinder
import app.adapter.delegates.InflaterProvider
import app.adapter.delegates.IsAddItemPredicate
import app.adapter.diff.DiffAdapterDelegates
import app.adapter.diff.Diffable
import app.dalnonix.tgstickers.R
import app.dalnonix.tgstickers.databinding.FragmentStickersBinding
import app.dalnonix.tgstickers.databinding.ItemAddBinding
import app.dalnonix.tgstickers.editor.EditorFragment
import app.editor.overlay.Overlay
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class StickersFragment : Fragment(R.layout.fragment_stickers) {

    /**
     * The delegate's parts are singleton objects cast to the function types that
     * adapterDelegateViewBinding expects; these casts are unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = DiffAdapterDelegates(
            adapterDelegateViewBinding<AddItem, Diffable, ItemAddBinding>(
                AddItemBinder.INSTANCE as (LayoutInflater, ViewGroup) -> ItemAddBinding,
                IsAddItemPredicate.INSTANCE as (Diffable, List<Diffable>, Int) -> Boolean,
                InflaterProvider.INSTANCE as (ViewGroup) -> LayoutInflater,
                ClickableBinder { openEditor() }
                    as AdapterDelegateViewBindingViewHolder<AddItem, ItemAddBinding>.() -> Unit,
            )
        )
        FragmentStickersBinding.bind(view).recyclerView.adapter = adapter
        // One AddItem is the whole list, and ClickableBinder was given openEditor for its tile.
        adapter.items = listOf(AddItem())
    }

    /**
     * The editor's scope hangs under this one and holds its layer list, under both flow types
     * that the editor reads.
     */
    private fun openEditor() {
        val steps = MutableStateFlow(ArrayList<Overlay>())
        KTP.openScopes(StickersFragment::class, EditorFragment::class)
            .installModules(module {
                bind<StateFlow<*>>().toInstance(steps)
                bind<MutableStateFlow<*>>().toInstance(steps)
            })
        // The scope bindings are installed before this navigation creates the editor, so they
        // already exist when it is built.
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_stickers_fragment_to_editor_fragment))
    }
}
