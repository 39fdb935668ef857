/*
 * Defines four environments; invoking the companion with a name returns the constant whose name
 * matches exactly, else null.
 */
package com.motorola.billingclient.environment

enum class BillingClientEnvironment {
    SANDBOX,
    PRODUCTION,
    STAGING,
    DEVELOPMENT;

    companion object {
        private val fromName = values().associateBy(BillingClientEnvironment::name)

        operator fun invoke(name: String?): BillingClientEnvironment? = fromName[name]
    }
}
