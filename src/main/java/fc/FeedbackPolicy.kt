// The app-review request's timing rules read its store (ShouldAskFeedback: seven days since it was last shown).
package fc

import tb.UserMetricsSource

class FeedbackPolicy(userMetricsSource: UserMetricsSource) {
    val store: UserMetricsSource = userMetricsSource
}
