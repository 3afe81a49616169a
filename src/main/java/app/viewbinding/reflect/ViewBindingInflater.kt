/*
 * The base type for reflective inflaters; each subclass decides how the inflate method and the
 * attach flag are used.
 */
package app.viewbinding.reflect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/** Calls a binding class's static inflate method. */
internal abstract class ViewBindingInflater<VB : ViewBinding>(inflateMethod: Method) {
    abstract fun inflate(layoutInflater: LayoutInflater, group: ViewGroup?, attach: Boolean): VB
}
