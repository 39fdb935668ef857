/*
 * Gives each string error id a named constant and lets callers look a constant up from its id.
 */
package com.motorola.billingclient.lenovoid.errors

enum class LenovoIDError(val id: String) {
    AUTH_INTERFACE_EXCEPTION("USS-C0000"),
    USER_CANCELED("USS-C0001"),
    EMPTY_USERNAME("USS-C0101"),
    EMPTY_PASSWORD("USS-C0103"),
    PARSE_ERROR("USS-C0200"),
    DEVICE_ID_ERROR("USS-C0201"),
    ACCOUNT_NOT_LOGGED_IN("USS-C0202"),
    NETWORK_ERROR("USS-C0203"),
    NON_MOBILE_ACCOUNT("USS-C0205"),
    INVALID_PARAMS("USS-C0206"),
    APK_VERSION_LOW("USS-C0306"),
    UNKNOWN_ERROR("USS-C1000"),
    ACCOUNT_NOT_VERIFIED("Account Not Verified");

    companion object {
        /**
         * Built once from every entry. If two entries shared an id, the later one would win, but
         * all ids listed here are distinct.
         */
        private val fromIds = entries.associateBy(LenovoIDError::id)

        /**
         * Returns null for an unlisted id, so LenovoIDError("USS-C9999") yields null rather than
         * throwing.
         */
        operator fun invoke(id: String) = fromIds[id]
    }
}
