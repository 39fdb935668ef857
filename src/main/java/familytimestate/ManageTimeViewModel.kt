// ViewModel of ManageFamilyMemberTimeFragment: a managed member's daily screen-time limit, saved to the family hub.
package familytimestate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.repository.api.ApiRequester
import com.motorola.repository.repository.ManagedAppRepository
import com.motorola.spaces.domain.model.remote.ApiResult
import kotlinx.coroutines.launch

class ManageTimeViewModel(
    private val apiRequester: ApiRequester,
    private val managedAppRepository: ManagedAppRepository,
) : ViewModel() {

    /** The limit shown on the pickers. */
    data class TimeState(val memberName: String?, val hours: Int, val minuteSteps: Int, val isNew: Boolean)

    sealed class ScreenState {
        object Idle : ScreenState()
        object Loading : ScreenState()
        object Saved : ScreenState()
        class Failed(val result: ApiResult) : ScreenState()
    }

    /**
     * memberId stays -1 until Init arrives. minutes is the limit to save, in minutes.
     */
    private var memberId = -1L
    private var minutes = 0L

    private val time = MutableLiveData<TimeState>()
    val timeState: LiveData<TimeState> get() = time

    /**
     * Starts as Idle, so an observer's first value is neither Saved nor Failed.
     */
    private val screen = MutableLiveData<ScreenState>(ScreenState.Idle)
    val screenState: LiveData<ScreenState> get() = screen

    /**
     * Init must come before SetTime or save, since the save uses memberId. For example, SetTime(2,
     * 3) gives 2*60 + 3*5 = 135 minutes.
     */
    fun dispatch(action: ManageTimeAction) {
        when (action) {
            is ManageTimeAction.Init -> {
                memberId = action.memberId
                // A full day is no limit (the child device reads 24 h as unlimited).
                minutes = action.timeLimit.takeIf { it in 1 until NO_LIMIT_MINUTES } ?: 0L
                // Worked example: a timeLimit of 95 gives 1 hour and 35/5 = 7 steps. A limit of 0,
                // 1440 or a negative value gives 0 and 0. A limit of 97 also shows 1 h and 7 steps
                // (95 min), but save still sends 97 until SetTime replaces it.
                time.value = TimeState(action.memberName, (minutes / 60).toInt(), (minutes % 60 / MINUTE_STEP).toInt(), action.isNew)
            }
            is ManageTimeAction.SetTime -> minutes = action.hours * 60L + action.minuteSteps * MINUTE_STEP
        }
    }

    /** Saves the picked limit. */
    fun save() = send(minutes)

    /** Removes the limit: the member gets the whole day. */
    fun delete() = send(NO_LIMIT_MINUTES)

    /**
     * Each call launches its own coroutine in viewModelScope, which is cancelled when the
     * ViewModel is cleared. Loading is posted before the request, then any result other than
     * ApiResult.Success becomes Failed.
     */
    private fun send(limit: Long) {
        viewModelScope.launch {
            screen.value = ScreenState.Loading
            val result = apiRequester.request(null) { managedAppRepository.setManagedScreenTime(memberId, limit) }
            screen.value = if (result is ApiResult.Success) ScreenState.Saved else ScreenState.Failed(result)
        }
    }

    /**
     * NO_LIMIT_MINUTES is 1440, one full day.
     */
    private companion object {
        const val MINUTE_STEP = 5L
        const val NO_LIMIT_MINUTES = 24 * 60L
    }
}
