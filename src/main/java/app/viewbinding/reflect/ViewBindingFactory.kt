package app.viewbinding.reflect

import android.view.View
import androidx.viewbinding.ViewBinding

/** Calls a binding class's static bind(View). */
internal class ViewBindingFactory(viewBindingClass: Class<out ViewBinding>) {
    /**
     * The method is looked up at construction, so a class without a public bind(View) fails right
     * there with NoSuchMethodException.
     */
    private val bindMethod = viewBindingClass.getMethod("bind", View::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> bind(view: View): T = bindMethod.invoke(null, view) as T
}
