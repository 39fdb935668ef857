// One-off events for the home screen (HomeViewModel.events), shared by whoever posts them.
package notifier

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class EventNotifier {
    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 8)
    val events: SharedFlow<Any> = flow
}
