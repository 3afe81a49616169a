/*
 * Hosts the sticker editor: before calling super.onCreate it installs a Toothpick-backed fragment
 * factory, creates the shared image picker and opens a dependency scope that binds the application
 * context.
 */
package app.dalnonix.tgstickers

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.sticker.core.di.fragment.ToothpickFragmentFactory
import app.dalnonix.tgstickers.editor.ImagePicker
import toothpick.Toothpick
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class TgStickersActivity : AppCompatActivity(R.layout.activity_tgstickers) {

    var imagePicker: ImagePicker? = null
        private set

    override fun onCreate(savedBundle: Bundle?) {
        // This is set before super.onCreate, so fragments restored from saved state are also built
        // through this factory.
        supportFragmentManager.fragmentFactory = ToothpickFragmentFactory()
        imagePicker = ImagePicker(this, this)

        // This is read before openSubScope runs, so it reflects what was open before this call;
        // when false, super receives null and nothing is restored.
        val isToothpickInitialized = KTP.isScopeOpen(Toothpick::class.java)
        openSubScope()
        // saved state is restored only if the scope was already open before
        super.onCreate(if (isToothpickInitialized) savedBundle else null)
    }

    private fun openSubScope() {
        // The scope closes when this activity's ViewModel store is cleared, so it can outlive a
        // single activity instance; for that reason it binds the application context.
        KTP
            .openRootScope()
            .openSubScope(TgStickersActivity::class)
            .closeOnViewModelCleared(this)
            .installModules(
                module { bind<Context>().toInstance(applicationContext) }
            )
    }
}
