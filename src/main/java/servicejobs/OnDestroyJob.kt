// When ScreenTimeService goes, the space session ends: do-not-disturb is reset and the space is stopped.
package servicejobs

import com.motorola.spaces.domain.usecase.SetSpaceStopped
import com.motorola.spaces.manager.dnd.DNDController
import com.motorola.spaces.manager.service.ScreenTimeService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent

/**
 * Invoke reads neither constructor argument, nor the scope it is given.
 */
class OnDestroyJob(
    @Suppress("unused") private val service: ScreenTimeService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        KoinJavaComponent.get<DNDController>(DNDController::class.java).reset()
        // Both collaborators are fetched from Koin at call time, so each must be registered there;
        // do-not-disturb is reset before the space is marked stopped.
        KoinJavaComponent.get<SetSpaceStopped>(SetSpaceStopped::class.java).invoke()
    }
}
