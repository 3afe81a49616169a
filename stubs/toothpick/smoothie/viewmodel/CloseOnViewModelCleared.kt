// Stand-in for Toothpick's ViewModel helper (not served by a registry): ties a scope's life to a
// ViewModelStoreOwner, handing on to androidx.lifecycle and toothpick-runtime.
package toothpick.smoothie.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import toothpick.Scope
import toothpick.Toothpick

/** Closes this scope when the owner's ViewModels are cleared, so it outlives configuration changes. */
fun Scope.closeOnViewModelCleared(owner: ViewModelStoreOwner): Scope {
    ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())
        .get(name.toString(), ScopeClosingViewModel::class.java)
        .scopeName = name
    return this
}

class ScopeClosingViewModel : ViewModel() {
    var scopeName: Any? = null

    override fun onCleared() {
        scopeName?.let(Toothpick::closeScope)
    }
}
