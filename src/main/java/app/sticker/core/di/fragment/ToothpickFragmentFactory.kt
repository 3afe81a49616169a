/*
 * Decides how to build each fragment class: if a scope keyed by that class is open, the scope
 * builds it, and otherwise the standard reflective construction does.
 */
package app.sticker.core.di.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import toothpick.ktp.KTP

/**
 * A fragment whose scope is open comes from that scope, so its constructor arguments are injected,
 * also when the activity is recreated; any other one is built by its no-arg constructor.
 */
class ToothpickFragmentFactory : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        return if (KTP.isScopeOpen(fragmentClass.kotlin)) {
            // openScope returns the scope that is already open, and getInstance then uses the
            // class's Factory, such as StartFragment__Factory.
            KTP.openScope(fragmentClass.kotlin).getInstance(fragmentClass)
        } else {
            super.instantiate(classLoader, className)
        }
    }
}
