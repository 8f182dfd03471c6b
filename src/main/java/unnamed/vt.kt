package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** androidx.lifecycle's lifecycleScope under its obfuscated name. */
object vt {
    @JvmStatic
    fun d(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
