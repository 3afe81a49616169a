/*
 * Shared view-binding plumbing: the choice between inflating and binding, a short name for the
 * library's binding property, a Fragment extension that picks the dialog or the plain-fragment
 * delegate, and a typed wrapper around ViewBindingInflater.
 */
package app.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.viewbinding.reflect.ViewBindingInflater
import by.kirich1409.viewbindingdelegate.dialogFragmentViewBinding
import by.kirich1409.viewbindingdelegate.fragmentViewBinding

/** How Fragment.viewBinding(Class, ViewBindingMethod) gets its binding. */
enum class ViewBindingMethod { INFLATE, BIND }

typealias ViewBindingProperty<R, T> = by.kirich1409.viewbindingdelegate.ViewBindingProperty<R, T>

/**
 * A binding property made by inflater, kept until the fragment's view (or dialog) is destroyed.
 * It may be read before the fragment has a view, so that onCreateView can return an inflated one.
 */
fun <T : ViewBinding> Fragment.viewBinding(inflater: (Fragment) -> T): ViewBindingProperty<Fragment, T> =
    if (this is DialogFragment) {
        // DialogFragment is tested first because it is also a Fragment; otherwise the plain
        // delegate would take dialogs too.
        dialogFragmentViewBinding({}, inflater, false)
    } else {
        fragmentViewBinding({}, inflater, false)
    }

/**
 * Inside this function, inflate(...) resolves to the member, because Kotlin members win over
 * extensions, so the function does not call itself and only casts the result to the caller's T.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : ViewBinding> ViewBindingInflater<*>.inflate(
    layoutInflater: LayoutInflater,
    group: ViewGroup?,
    attach: Boolean
): T = inflate(layoutInflater, group, attach) as T
