/*
 * Inflates a binding through its static two-argument inflate method, called with a null receiver.
 * The attach flag is not passed on, so that method's own attaching rule applies.
 */
package app.viewbinding.reflect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

internal class InflaterWithoutAttach<VB : ViewBinding>(private val inflateMethod: Method) :
    ViewBindingInflater<VB>(inflateMethod) {

    /** The (LayoutInflater, ViewGroup) inflate always attaches to group when there is one. */
    @Suppress("UNCHECKED_CAST")
    override fun inflate(layoutInflater: LayoutInflater, group: ViewGroup?, attach: Boolean): VB =
        inflateMethod.invoke(null, layoutInflater, group) as VB
}
