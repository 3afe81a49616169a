/*
 * Provides a fragment property delegate whose binding either inflates a new layout or binds to the
 * fragment's existing view, depending on createMethod. Both paths take their reflective helper for
 * the binding class from a shared cache, so later calls reuse the lookup. The chosen factory
 * lambda is handed to the inflater-based viewBinding overload.
 */
package app.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.viewbinding.reflect.InflaterWithAttach
import app.viewbinding.reflect.InflaterWithoutAttach
import app.viewbinding.reflect.ViewBindingCache
import app.viewbinding.reflect.ViewBindingFactory

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingClass: Class<T>,
    createMethod: ViewBindingMethod
): ViewBindingProperty<Fragment, T> {
    // Each branch yields a lambda, so no reflection runs until the delegate calls it with the
    // fragment.
    val inflater: ((Fragment) -> T) = when (createMethod) {
        ViewBindingMethod.INFLATE -> {
            {
                // Prefers inflate with an attach flag, and uses the two-parameter form when
                // getMethod throws NoSuchMethodException. A null parent with attach false returns
                // a root view that is not attached to any parent.
                ViewBindingCache.inflaterCache
                    .getOrPut(viewBindingClass) {
                        try {
                            InflaterWithAttach(
                                viewBindingClass.getMethod(
                                    "inflate",
                                    LayoutInflater::class.java,
                                    ViewGroup::class.java,
                                    Boolean::class.javaPrimitiveType
                                )
                            )
                        } catch (e: NoSuchMethodException) {
                            // Falls back to the two-argument inflate when the three-argument one is missing
                            InflaterWithoutAttach(
                                viewBindingClass.getMethod(
                                    "inflate",
                                    LayoutInflater::class.java,
                                    ViewGroup::class.java
                                )
                            )
                        }
                    }
                    .inflate<T>(layoutInflater, null, false)
            }
        }

        ViewBindingMethod.BIND -> {
            {
                // requireView throws IllegalStateException while the fragment has no view, so this
                // path works only after onCreateView has returned one.
                ViewBindingCache
                    .factoryCache
                    .getOrPut(viewBindingClass) { ViewBindingFactory(viewBindingClass) }
                    .bind(requireView())
            }
        }
    }

    return viewBinding(inflater = inflater)
}
