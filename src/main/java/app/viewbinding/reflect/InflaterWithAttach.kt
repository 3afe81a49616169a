/*
 * Wraps a binding class's static inflate method that takes an attach flag, and calls it by
 * reflection.
 */
package app.viewbinding.reflect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

internal class InflaterWithAttach<VB : ViewBinding>(private val inflateMethod: Method) :
    ViewBindingInflater<VB>(inflateMethod) {

    override fun inflate(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
        attach: Boolean
    ): VB {
        // The receiver is null because inflate is static, and the result is cast to VB without a
        // runtime check.
        return inflateMethod.invoke(null, layoutInflater, group, attach) as VB
    }
}
