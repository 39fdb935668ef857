// A subscription push as the FCM parser hands it to SubscriptionManager: its action, the expiry date string and the plan period.
package messages

data class SubscriptionMessage(
    val type: String,
    val dateString: String,
    val planPeriod: String,
)
