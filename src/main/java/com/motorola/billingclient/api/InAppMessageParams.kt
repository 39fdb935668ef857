// Parameters of an in-app messages request: the message categories to show.
package com.motorola.billingclient.api

interface InAppMessageParams {
    val showAllCategories: Boolean
    val inAppMessageCategoryIds: List<Int>
}
