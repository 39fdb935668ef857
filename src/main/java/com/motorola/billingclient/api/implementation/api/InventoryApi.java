/*
 * Declares two Retrofit GET endpoints: a paged product listing filtered by Android version, SDK
 * version, package name and platform, and a parameterless subscription list.
 */
package com.motorola.billingclient.api.implementation.api;

import com.motorola.billingclient.api.implementation.model.remote.InventoryResponse;
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InventoryApi {

  /**
   * Each argument is sent as the query parameter named beside it; page and pageSize pick one slice
   * of the listing.
   */
  @GET("subscription-server/internal/product")
  Call<InventoryResponse> getProductList(
    @Query("androidVersion") long androidVersion,
    @Query("sdkVersion") String sdkVersion,
    @Query("page") long page,
    @Query("pageSize") long pageSize,
    @Query("packageName") String packageName,
    @Query("platform") String platform);

  @GET("subscription-server/motopay/subscription")
  Call<List<SubscriptionResponse>> getSubscriptions();
}
