// Stand-in for the Kotlin front of Toothpick (not served by a registry): the members this app
// calls, handing on to toothpick-runtime's Toothpick.
package toothpick.ktp

import toothpick.Scope
import toothpick.Toothpick

object KTP {
    /** The root scope is named Toothpick::class.java, so isScopeOpen(Toothpick::class.java) finds it. */
    fun openRootScope(): Scope = Toothpick.openRootScope()

    fun openScope(name: Any): Scope = Toothpick.openScope(name)

    /** Each name's scope is opened as a child of the one before it; the first must already hang where it belongs. */
    fun openScopes(vararg names: Any): Scope = Toothpick.openScopes(*names)

    fun isScopeOpen(name: Any): Boolean = Toothpick.isScopeOpen(name)
}
