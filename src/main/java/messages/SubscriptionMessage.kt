// A subscription change a push message reports: its action (PURCHASED, RENEWAL, EXPIRED...), expiry time and plan period.
package messages

data class SubscriptionMessage(val type: String, val dateString: String, val planPeriod: String)
