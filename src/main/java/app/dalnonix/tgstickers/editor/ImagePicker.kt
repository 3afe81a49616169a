/*
 * Wraps a registered GetContent launcher and forwards a picked content Uri to a replaceable
 * callback. It clears that callback on ON_DESTROY of whatever lifecycle it observes.
 */
package app.dalnonix.tgstickers.editor

import android.net.Uri
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class ImagePicker(
    registryOwner: ActivityResultRegistryOwner,
    lifecycleOwner: LifecycleOwner
) : LifecycleObserver {

    var callback: ((Uri) -> Unit)? = null

    /**
     * Registering with a LifecycleOwner must happen before that owner reaches STARTED, which is
     * why the activity creates this in onCreate. Cancelled picks yield null and are ignored.
     */
    val launcher = registryOwner.activityResultRegistry
        .register(
            ImagePicker::class.toString(),
            lifecycleOwner,
            ActivityResultContracts.GetContent()
        ) { uri -> uri?.also { callback?.invoke(it) } }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun tearDown() {
        callback = null
    }
}
