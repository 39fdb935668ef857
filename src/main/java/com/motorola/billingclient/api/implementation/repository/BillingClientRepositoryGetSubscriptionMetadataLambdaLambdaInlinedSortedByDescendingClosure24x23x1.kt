/*
 * Reverses MotoSubscription's own natural ordering by swapping the arguments to compareValues, so
 * a sort using it puts the greatest subscription first.
 */
package com.motorola.billingclient.api.implementation.repository

import com.motorola.billingclient.api.implementation.model.subscription.metadata.MotoSubscription

/**
 * Orders subscriptions in descending order.
 */
internal class BillingClientRepositoryGetSubscriptionMetadataLambdaLambdaInlinedSortedByDescendingClosure24x23x1 :
    Comparator<MotoSubscription> {
    override fun compare(first: MotoSubscription, second: MotoSubscription): Int =
        compareValues(second, first)
}
