/*
 * Turns incoming subscription messages into user-facing notifications, or hands expiry off to the
 * repository. handleNotification first asks for premium data to be fetched, then branches on the
 * message type string. Payment failure, purchase, cancel request and renewal each post a
 * notification built by the NotificationFactory, all under the same notification id. The purchase,
 * cancel and renewal texts include the expiry date, reformatted from the message's timestamp. An
 * expired message triggers a background call to SubscriptionRepository.handleExpiry.
 */
package com.motorola.spaces.manager.subscriptions

import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import com.motorola.spaces.R
import com.motorola.spaces.domain.usecase.remote.FetchPremiumData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messages.SubscriptionMessage
import notifications.NotificationFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.SubscriptionRepository
import com.motorola.spaces.core.extensions.DeviceAdminHelper.getNotificationManager
import java.text.ParseException
import java.util.Locale

// Shows notifications when subscription-related messages are received
class SubscriptionManager(
    private val notificationHelper: NotificationFactory,
    private val fetchPremiumData: FetchPremiumData,
) : KoinComponent {

    /**
     * Resolved lazily through Koin, so the repository is only looked up the first time the EXPIRED
     * branch reaches it.
     */
    private val subscriptionRepository: SubscriptionRepository by inject()

    /**
     * A date string that does not match the input pattern throws from the PURCHASED,
     * CANCEL_REQUESTED and RENEWAL branches, so no notification is posted for that message.
     */
    @Throws(ParseException::class)
    fun handleNotification(message: SubscriptionMessage) {
        // Runs for every message before the type is checked, including types that match no branch.
        fetchPremiumData(true)
        val type = message.type
        val dateString = message.dateString

        // A type string that matches none of these cases does nothing beyond the fetch above.
        when (type) {
            "PAYMENT_PROBLEM" -> {
                // payment failed notification
                val context = notificationHelper.context
                // Every notification uses id 100, so each new one replaces the one before.
                // SubscriptionStateManager cancels this same id.
                getNotificationManager(context).notify(
                    100,
                    notificationHelper.buildNotification(
                        context.getString(R.string.subs_payment_failed_title),
                        context.getString(R.string.subs_payment_failed_desc),
                    )
                )
            }

            "PURCHASED" -> {
                // purchase completed, provide user with expiration date
                val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                // The input must carry milliseconds and a trailing literal Z. The output is
                // two-digit month, day and year separated by slashes.
                val formattedExpiry = SimpleDateFormat("MM/dd/yy", Locale.getDefault()).format(inputFormat.parse(dateString))

                val context = notificationHelper.context
                getNotificationManager(context).notify(
                    100,
                    notificationHelper.buildNotification(
                        context.getString(R.string.subs_payment_complete_title),
                        context.getString(R.string.subs_payment_complete_desc, formattedExpiry),
                    )
                )
            }

            "CANCEL_REQUESTED" -> {
                // cancel requested, provide user with expiration date
                val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                val formattedExpiry = SimpleDateFormat("MM/dd/yy", Locale.getDefault()).format(inputFormat.parse(dateString))

                val context = notificationHelper.context
                getNotificationManager(context).notify(
                    100,
                    notificationHelper.buildNotification(
                        context.getString(R.string.subs_cancelled_title),
                        context.getString(R.string.subs_cancelled_desc, formattedExpiry),
                    )
                )
            }

            "RENEWAL" -> {
                // subscription renewed, provide user with expiration date
                val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                val formattedExpiry = SimpleDateFormat("MM/dd/yy", Locale.getDefault()).format(inputFormat.parse(dateString))
                // The plan period is lowercased and passed as the first format argument, with the
                // expiry date as the second.
                val periodType = message.planPeriod

                val context = notificationHelper.context
                getNotificationManager(context).notify(
                    100,
                    notificationHelper.buildNotification(
                        context.getString(R.string.subs_premium_renewal_title),
                        context.getString(
                            R.string.subs_premium_renewal_description,
                            periodType.lowercase(),
                            formattedExpiry
                        ),
                    )
                )
            }

            "EXPIRED" -> {
                // sub expired, let the repository handle the expiry
                CoroutineScope(Dispatchers.Default).launch {
                    // Runs in a new scope that nothing holds or cancels, so handleNotification
                    // returns before the expiry has been handled.
                    subscriptionRepository.handleExpiry()
                }
            }
        }
    }
}
