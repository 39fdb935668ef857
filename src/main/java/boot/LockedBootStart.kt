// The step LockedBootHandler launches in the boot service's scope: it starts the service.
package boot

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LockedBootStart(
    private val service: LockedBootService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = service.start()
}
