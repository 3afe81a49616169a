/*
 * The first screen: when created, it opens its own scope under the activity's, and once its view
 * exists it hands the start button to StartClickListener.
 */
package app.dalnonix.tgstickers.start

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.dalnonix.tgstickers.R
import app.dalnonix.tgstickers.TgStickersActivity
import app.dalnonix.tgstickers.databinding.FragmentStartBinding
import app.start.nav.StartClickListener
import toothpick.ktp.KTP

class StartFragment : Fragment(R.layout.fragment_start) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hangs under the activity's scope, so the scopes opened from here do too.
        KTP.openScopes(TgStickersActivity::class, StartFragment::class)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This binds rather than inflates, because the layout id passed to Fragment's constructor
        // has already been inflated into view.
        FragmentStartBinding.bind(view).startButton.setOnClickListener(StartClickListener(this))
    }
}
