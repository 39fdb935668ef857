// The last state posted for the home screen (HomeViewModel.notifierState); none until one is posted.
package notifier

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StateNotifier {
    private val flow = MutableStateFlow<Any?>(null)
    val state: StateFlow<Any?> = flow
}
