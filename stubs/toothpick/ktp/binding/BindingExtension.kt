// Stand-in for the Kotlin binding helpers of Toothpick (not served by a registry): the members
// this app calls, handing on to toothpick-runtime's Module and Binding.
package toothpick.ktp.binding

import toothpick.config.Binding
import toothpick.config.Module

fun module(bindings: Module.() -> Unit): Module = Module().apply(bindings)

inline fun <reified T : Any> Module.bind(): CanBeNamed<T> = CanBeNamed(bind(T::class.java))

class CanBeNamed<T>(private val delegate: Binding<T>.CanBeNamed) {
    fun toInstance(instance: T) = delegate.toInstance(instance)
}
