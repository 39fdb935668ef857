// Members of the Java interfaces of the Moto billing API (BillingResult, ConsumeResult, AccountIdentifiers,
// AlternativeChoiceDetails, BillingClientParams, BillingFlowParams, InAppMessageResult) as Kotlin properties,
// which is how their Kotlin implementations (Moto*) declare them. Each Java interface extends its counterpart here.
package com.motorola.billingclient.api

import com.motorola.billingclient.environment.BillingClientEnvironment

interface BillingResultProperties {
    val responseCode: Int
    val debugMessage: String
}

interface ConsumeResultProperties {
    val billingResult: BillingResult
    val purchaseToken: String
}

interface AccountIdentifiersProperties {
    val obfuscatedAccountId: String?
    val obfuscatedProfileId: String?
}

interface AlternativeChoiceDetailsProperties {
    val externalTransactionToken: String
    val originalExternalTransactionId: String?
    val products: List<AlternativeChoiceDetails.Product>

    interface Product {
        val id: String
        val type: String
        val offerToken: String?
    }
}

interface BillingClientParamsProperties {
    val environment: BillingClientEnvironment?
}

interface BillingFlowParamsProperties {
    val isOfferPersonalized: Boolean
    val obfuscatedAccountId: String?
    val obfuscatedProfileId: String?
    val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams>?
    val skuDetails: SkuDetails?
    val subscriptionUpdateParams: BillingFlowParams.SubscriptionUpdateParams?
}

interface InAppMessageResultProperties {
    val responseCode: Int
    val purchaseToken: String?
}
