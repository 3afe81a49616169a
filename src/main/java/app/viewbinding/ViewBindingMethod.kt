package app.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.viewbinding.reflect.ViewBindingInflater
import by.kirich1409.viewbindingdelegate.viewBinding as viewBindingProperty

/** How Fragment.viewBinding(Class, ViewBindingMethod) gets its binding. */
enum class ViewBindingMethod { INFLATE, BIND }

typealias ViewBindingProperty<R, T> = by.kirich1409.viewbindingdelegate.ViewBindingProperty<R, T>

/** A binding property made by inflater, kept until the fragment's view (or dialog) is destroyed. */
fun <T : ViewBinding> Fragment.viewBinding(inflater: (Fragment) -> T): ViewBindingProperty<Fragment, T> =
    viewBindingProperty(viewBinder = inflater)

@Suppress("UNCHECKED_CAST")
internal fun <T : ViewBinding> ViewBindingInflater<*>.inflate(
    layoutInflater: LayoutInflater,
    group: ViewGroup?,
    attach: Boolean
): T = inflate(layoutInflater, group, attach) as T
