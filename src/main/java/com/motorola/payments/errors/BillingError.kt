package com.motorola.payments.errors

/**
 * Enumerates possible Motorola Payments API error codes and clarifications
 */
enum class BillingError {
    INIT_FAILED_SERVICE_DISCONNECTED, // Initialization has failed
    SDK_NOT_INITIALIZED, // Needs initialization call before operation
    SUBSCRIPTIONS_NOT_AVAILABLE, // Subscriptions feature is not available

    ERROR_GENERIC, AUTHENTICATION_ERROR, LENOVO_ID_ERROR,

    BILLING_UNAVAILABLE, FEATURE_NOT_SUPPORTED, ITEM_ALREADY_OWNED, ITEM_NOT_OWNED, ITEM_UNAVAILABLE, NETWORK_ERROR, SERVICE_DISCONNECTED, SERVICE_TIMEOUT, SERVICE_UNAVAILABLE, USER_CANCELED, DEVELOPER_ERROR, ERROR
}
