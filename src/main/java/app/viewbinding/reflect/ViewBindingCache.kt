/*
 * Holds two maps from a binding class, one to its ViewBindingInflater and one to its
 * ViewBindingFactory.
 */
package app.viewbinding.reflect

import androidx.viewbinding.ViewBinding

/** Reflected binding methods, looked up once per binding class. */
internal object ViewBindingCache {
    val inflaterCache = mutableMapOf<Class<out ViewBinding>, ViewBindingInflater<ViewBinding>>()
    val factoryCache = mutableMapOf<Class<out ViewBinding>, ViewBindingFactory>()
}
