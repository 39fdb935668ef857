// The dispatcher services run their background jobs on.
package runtime

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineDispatchers {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.Default
}
