// Maps the billing client's response codes (Google Play Billing's, plus the Moto billing client's -4
// authentication and -5 Lenovo ID errors) to BillingError, and the subscription server's status to State.
package mapper

import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionStatus
import com.motorola.payments.errors.BillingError
import com.motorola.payments.model.State
import com.motorola.spaces.R

class BillingErrorMapper {

    /**
     * Codes that are not listed, 0 among them, fall to ERROR_GENERIC. For example, 12 maps to
     * NETWORK_ERROR and 9 to ERROR_GENERIC.
     */
    operator fun invoke(responseCode: Int): BillingError = when (responseCode) {
        -5 -> BillingError.LENOVO_ID_ERROR
        -4 -> BillingError.AUTHENTICATION_ERROR
        -3 -> BillingError.SERVICE_TIMEOUT
        -2 -> BillingError.FEATURE_NOT_SUPPORTED
        -1 -> BillingError.SERVICE_DISCONNECTED
        1 -> BillingError.USER_CANCELED
        2 -> BillingError.SERVICE_UNAVAILABLE
        3 -> BillingError.BILLING_UNAVAILABLE
        4 -> BillingError.ITEM_UNAVAILABLE
        5 -> BillingError.DEVELOPER_ERROR
        6 -> BillingError.ERROR
        7 -> BillingError.ITEM_ALREADY_OWNED
        8 -> BillingError.ITEM_NOT_OWNED
        12 -> BillingError.NETWORK_ERROR
        else -> BillingError.ERROR_GENERIC
    }

    /** The message the subscription screen shows for [error]. */
    fun map(error: BillingError): Int = when (error) {
        // Any service or billing outage, including INIT_FAILED_SERVICE_DISCONNECTED, which invoke
        // never returns, shares one billing message; every other error apart from NETWORK_ERROR
        // gets the generic one.
        BillingError.BILLING_UNAVAILABLE, BillingError.SERVICE_UNAVAILABLE, BillingError.SERVICE_DISCONNECTED,
        BillingError.SERVICE_TIMEOUT, BillingError.INIT_FAILED_SERVICE_DISCONNECTED -> R.string.spaces_billing_error_message
        BillingError.NETWORK_ERROR -> R.string.no_internet_connection_error
        else -> R.string.error_generic
    }

    /**
     * Same result as map, under a second name.
     */
    fun toMessageRes(error: BillingError): Int = map(error)

    /**
     * As a member extension it can be called only with a BillingErrorMapper in scope. The when has
     * no else, so these branches cover every status, and a null status gives a null State.
     */
    fun SubscriptionStatus?.toState(): State? = when (this) {
        SubscriptionStatus.ACTIVE -> State.ACTIVE
        SubscriptionStatus.PAUSED -> State.PAUSED
        SubscriptionStatus.IN_GRACE_PERIOD -> State.IN_GRACE_PERIOD
        SubscriptionStatus.CANCELED -> State.CANCELED
        SubscriptionStatus.ON_HOLD -> State.ON_HOLD
        SubscriptionStatus.EXPIRED -> State.EXPIRED
        null -> null
    }
}
