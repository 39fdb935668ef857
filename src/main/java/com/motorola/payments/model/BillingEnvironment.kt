/*
 * Maps each payments-level environment constant one-to-one onto the matching
 * BillingClientEnvironment, which callers read through environment.
 */
package com.motorola.payments.model

import com.motorola.billingclient.environment.BillingClientEnvironment

enum class BillingEnvironment(val environment: BillingClientEnvironment) {
    SANDBOX(BillingClientEnvironment.SANDBOX),
    DEVELOPMENT(BillingClientEnvironment.DEVELOPMENT),
    STAGING(BillingClientEnvironment.STAGING),
    PRODUCTION(BillingClientEnvironment.PRODUCTION)
}
