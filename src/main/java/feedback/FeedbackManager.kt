// Keeps the outcome of the app-review request (HomeViewModel.sendFeedbackStatus) where ShouldAskFeedback reads it.
package feedback

import tb.UserMetricsSource

class FeedbackManager(private val source: UserMetricsSource) {
    var feedbackStatus: Int
        get() = source.getStoredVersion()
        set(value) = source.store(value)
}
