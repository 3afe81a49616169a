/*
 * Hands every ViewModel request to the scope keyed by scopeName, so that scope's bindings decide
 * how each ViewModel is built and whether it is shared.
 */
package app.sticker.core.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import toothpick.ktp.KTP
import kotlin.reflect.KClass

/** ViewModels come from the scope named scopeName, which must be open. */
class ToothpickViewModelFactory(private val scopeName: KClass<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        KTP.openScope(scopeName).getInstance(modelClass)
}
