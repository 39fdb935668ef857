/*
 * Declares a Retrofit endpoint that posts a billing token request to the sign-in path for the
 * given realm, with the federated token sent as a request header.
 */
package com.motorola.billingclient.api.implementation.api;

import com.motorola.billingclient.api.implementation.remote.BillingTokenRequest;
import com.motorola.billingclient.api.implementation.remote.BillingTokenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthenticationApi {

  @POST("auth-server/sign/in/{realm}")
  Call<BillingTokenResponse> signIn(
    @Header("federatedtoken") String federatedToken, @Path("realm") String realm,
      @Body BillingTokenRequest request);
}
