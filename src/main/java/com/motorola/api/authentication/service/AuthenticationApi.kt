// Retrofit interface of the app's authentication server (sign-in, sign-up, invitations, token refresh, availability).
package com.motorola.api.authentication.service

import com.motorola.api.authentication.model.request.InvitationValidationBody
import com.motorola.api.authentication.model.request.RefreshTokenMonitoredAccountBody
import com.motorola.api.authentication.model.request.SignInBody
import com.motorola.api.authentication.model.request.SignUpBody
import com.motorola.api.authentication.model.request.SignUpInvitedMemberBody
import com.motorola.api.authentication.model.response.AuthTokenResponse
import com.motorola.api.authentication.model.response.InvitedMemberResponse
import com.motorola.api.authentication.model.response.LoginResponse
import com.motorola.api.authentication.model.response.ServiceAvailabilityResponse
import com.motorola.api.authentication.model.response.SignUpInvitedMemberResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call suspends and returns the Retrofit Response rather than the body, so runRequest can
 * read the HTTP status and pass failures to the error mapper.
 */
interface AuthenticationApi {

    /**
     * Both token headers default to empty strings, so a managed-account sign-in can call this with
     * the body alone.
     */
    @POST("auth-server/sign/in")
    suspend fun signIn(
        @Body body: SignInBody,
        @Header("federatedtoken") federatedToken: String = "",
        @Header("sessiontoken") sessionToken: String = "",
    ): Response<LoginResponse>

    /**
     * The federated token travels in the header, while the body carries the profile, language and
     * service.
     */
    @POST("auth-server/sign/up")
    suspend fun signUpFederated(
        @Header("federatedtoken") token: String,
        @Body body: SignUpBody,
    ): Response<LoginResponse>

    /**
     * Sign-up of an invited member, also authorised by the federated token header.
     */
    @POST("auth-server/sign/up/invited")
    suspend fun signUpInvitedMember(
        @Header("federatedtoken") token: String,
        @Body body: SignUpInvitedMemberBody,
    ): Response<SignUpInvitedMemberResponse>

    /**
     * Takes no token header; the invitation code and e-mail in the body are all that is sent.
     */
    @POST("auth-server/invitations/validate")
    suspend fun validateInvitedUser(@Body body: InvitationValidationBody): Response<InvitedMemberResponse>

    /**
     * The member id is sent twice: in the query and in the body.
     */
    @POST("auth-server/token/refresh")
    suspend fun refreshTokenMonitoredAccount(
        @Query("invitedMemberId") invitedMemberID: String,
        @Body body: RefreshTokenMonitoredAccountBody,
    ): Response<AuthTokenResponse>

    /**
     * The parameter names do not match what they fill: username becomes the {service} path
     * segment, password the mccMnc query and token the channelId query.
     */
    @GET("auth-server/services/{service}/availability")
    suspend fun getServiceAvailability(
        @Path("service") username: String,
        @Query("mccMnc") password: String,
        @Query("channelId") token: String,
    ): Response<ServiceAvailabilityResponse>
}
