/*
 * Checks the viewBinding delegate in its two modes on fragments hosted in the app's activity. With
 * INFLATE, the binding creates the layout itself and onCreateView returns its root. With BIND,
 * Fragment inflates the layout passed to its constructor and the binding wraps that view. Both
 * fragments go into the same container in one transaction, committed synchronously before any
 * binding is read.
 */
package app.dalnonix.tgstickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dalnonix.tgstickers.databinding.FragmentStartBinding
import app.viewbinding.ViewBindingMethod
import app.viewbinding.viewBinding
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewBindingTest {
    class Inflated : Fragment() {
        /**
         * onCreateView reads binding before the fragment has any view, so in INFLATE mode the
         * delegate must build the root without requireView.
         */
        val binding by viewBinding(FragmentStartBinding::class.java, ViewBindingMethod.INFLATE)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            binding.root
    }

    class Bound : Fragment(R.layout.fragment_start) {
        val binding by viewBinding(FragmentStartBinding::class.java, ViewBindingMethod.BIND)
    }

    @Test
    fun inflateMakesTheViewAndBindWrapsTheOneThereIs() {
        val app = App()
        val inflated = Inflated()
        val bound = Bound()
        app.activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, inflated).add(android.R.id.content, bound).commitNow()
        assertSame(inflated.requireView(), inflated.binding.root)
        assertSame(bound.requireView(), bound.binding.root)
        assertSame(bound.requireView().findViewById(R.id.start), bound.binding.startButton)
        // Each fragment gets its own binding over its own inflated layout, so the two buttons are
        // distinct views even though both come from fragment_start.
        assertNotSame(inflated.binding.startButton, bound.binding.startButton)
    }
}
