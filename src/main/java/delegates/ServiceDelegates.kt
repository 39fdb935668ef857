// The lazy values and the coroutine scope ScreenTimeService builds (called from Java).
package delegates

import kotlin.coroutines.CoroutineContext
import scopes.ServiceCoroutineScope

object ServiceDelegates {
    // mode 1: LazyThreadSafetyMode.SYNCHRONIZED, as Kotlin's lazy(mode) numbers it
    @JvmStatic
    fun <T> lazyWithMode(mode: Int, initializer: () -> T): Lazy<T> =
        lazy(LazyThreadSafetyMode.entries[mode - 1], initializer)

    @JvmStatic
    fun newScope(context: CoroutineContext): ServiceCoroutineScope = ServiceCoroutineScope(context)
}
