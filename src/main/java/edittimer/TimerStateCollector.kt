// Started by EditTimerActivity in its lifecycle scope: shows the keypad time as the view model changes it.
package edittimer

import com.motorola.spaces.presentation.ui.timer.edit.EditTimerActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class TimerStateCollector(
    private val activity: EditTimerActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().state.collect { activity.getBinding().time.text = it }
    }
}
