/*
 * Wraps a subscriptions Retrofit call as a suspend function of a CoroutineScope that runs the call
 * synchronously and returns the raw Response; the scope is unused.
 */
package com.motorola.billingclient.api.implementation.repository

import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Response

internal class BillingClientRepositoryGetSubscriptionsResponseClosure1x1(
    private val call: Call<List<SubscriptionResponse>>
) : suspend (CoroutineScope) -> Response<List<SubscriptionResponse>> {
    override suspend fun invoke(scope: CoroutineScope): Response<List<SubscriptionResponse>> {
        // execute() blocks, throws on network failure without catching here, and a Retrofit Call
        // can be executed only once.
        return call.execute()
    }
}
