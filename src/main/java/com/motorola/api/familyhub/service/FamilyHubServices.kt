// Retrofit interfaces of the family hub, whose base URL is the one the login answer gave (FamilyHubServiceProvider).
// Every call but verifyPairingCode and sendPairingStatus carries "Bearer <token>" in the Authorization header.
package com.motorola.api.familyhub.service

import com.motorola.api.familyhub.model.request.AllowedAppPolicyUpdate
import com.motorola.api.familyhub.model.request.BlockDeviceBody
import com.motorola.api.familyhub.model.request.BlockedAppPolicyUpdate
import com.motorola.api.familyhub.model.request.DeleteDeviceRequest
import com.motorola.api.familyhub.model.request.DeviceInformationBody
import com.motorola.api.familyhub.model.request.FamilyHubTokenBody
import com.motorola.api.familyhub.model.request.PairingStatusBody
import com.motorola.api.familyhub.model.request.PartiallyManagedTokenRequestBody
import com.motorola.api.familyhub.model.request.SetScreenTimeBody
import com.motorola.api.familyhub.model.request.SubscriptionBody
import com.motorola.api.familyhub.model.request.SubscriptionInvitedBody
import com.motorola.api.familyhub.model.request.UpdateMemberBody
import com.motorola.api.familyhub.model.request.managed.RootDeviceBody
import com.motorola.api.familyhub.model.result.AddManagedMemberResult
import com.motorola.api.familyhub.model.result.FamilyHubTokenResult
import com.motorola.api.familyhub.model.result.FamilyMemberResult
import com.motorola.api.familyhub.model.result.MasterPinResult
import com.motorola.api.familyhub.model.result.PairingResult
import com.motorola.api.familyhub.model.result.ProvisionedDeviceResult
import com.motorola.api.familyhub.model.result.RecommendedAppResult
import com.motorola.api.familyhub.model.result.RestrictionModeResult
import com.motorola.api.familyhub.model.result.ScreenTimeResult
import com.motorola.api.familyhub.model.result.SubscriptionResult
import com.motorola.api.familyhub.model.request.managed.DeviceInformationBody as MemberDeviceInformationBody
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.repository.model.remote.PairingCodeVerificationBody
import com.motorola.repository.model.remote.SendInvitationBody
import com.motorola.repository.model.remote.ShareLocationBody
import com.motorola.repository.model.remote.device.DeviceRequest
import com.motorola.api.familyhub.model.request.LocationAlertBody
import com.motorola.api.familyhub.model.request.LocationAlertEventsBody
import com.motorola.api.familyhub.model.request.LocationBody
import com.motorola.api.familyhub.model.result.LocationAlertOwnerResult
import com.motorola.api.familyhub.model.result.LocationResult
import com.motorola.api.familyhub.model.result.NewLocationAlertResult
import com.motorola.api.familyhub.model.result.NewLocationResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The header name for every authenticated call. Retrofit sends the token argument as the header
 * value unchanged, so callers pass the full header text.
 */
private const val AUTH = "Authorization"

/**
 * Paths carry no leading slash, so Retrofit resolves them under the path of the base URL rather
 * than at the host root.
 */
interface AccountService {
    /**
     * Updates the calling device, with no id in the path. DeviceService.updateDeviceInfo instead
     * targets a member's device by id and takes a different body type.
     */
    @PUT("devices/current/info")
    suspend fun updateDeviceInfo(@Header(AUTH) token: String, @Body body: DeviceInformationBody): Response<Unit>

    /**
     * Registers a device and answers with its id, its member id and whether it is reachable.
     */
    @POST("devices")
    suspend fun createDevice(@Header(AUTH) token: String, @Body request: DeviceRequest): Response<ProvisionedDeviceResult>

    @HTTP(method = "DELETE", path = "devices/{deviceId}", hasBody = true)
    suspend fun unlinkDevice(
        @Header(AUTH) token: String,
        @Path("deviceId") deviceId: Long,
        @Body body: DeleteDeviceRequest,
    ): Response<Unit>
}

interface DeviceService {
    /**
     * Both booleans are always sent. Retrofit drops a null id from the query string, which leaves
     * only the two filters.
     */
    @GET("family/members")
    suspend fun getFamilyMembers(
        @Header(AUTH) token: String,
        @Query("isMonitored") isMonitored: Boolean,
        @Query("isLinked") isLinked: Boolean,
        @Query("id") id: String?,
    ): Response<List<FamilyMemberResult>>

    /**
     * Both names are non-null in UpdateMemberBody, so a rename must supply the first and last name
     * together.
     */
    @PUT("family/members/{memberId}")
    suspend fun updateMember(
        @Header(AUTH) token: String,
        @Path("memberId") memberId: Long,
        @Body body: UpdateMemberBody,
    ): Response<Unit>

    @DELETE("family/members/{memberId}")
    suspend fun unlinkFamilyMember(@Header(AUTH) token: String, @Path("memberId") memberId: Long): Response<Unit>

    /**
     * The answer's pairingCode and familyMemberId are nullable, so callers must handle either
     * being missing.
     */
    @POST("family/members/managed")
    suspend fun addManagedMember(@Header(AUTH) token: String, @Body body: AddManagedMemberBody): Response<AddManagedMemberResult>

    @POST("family/invitations")
    suspend fun sendInvitation(@Header(AUTH) token: String, @Body body: SendInvitationBody): Response<Unit>

    @POST("family/members/location-sharing")
    suspend fun shareLocation(@Header(AUTH) token: String, @Body body: ShareLocationBody): Response<Unit>

    /**
     * memberIds is a single string rather than a list. A null value drops the parameter from the
     * query.
     */
    @GET("family/devices")
    suspend fun getDevicesForFamilyMember(
        @Header(AUTH) token: String,
        @Query("memberIds") memberIds: String?,
    ): Response<List<ProvisionedDeviceResult>>

    /**
     * Shares its name with AccountService.updateDeviceInfo but takes the managed
     * DeviceInformationBody. That type is imported under an alias to tell the two apart.
     */
    @PUT("family/devices/{deviceId}/info")
    suspend fun updateDeviceInfo(
        @Header(AUTH) authorization: String,
        @Path("deviceId") deviceId: Long,
        @Body info: MemberDeviceInformationBody,
    ): Response<Unit>

    /**
     * Carries no Authorization header; the body is the only input.
     */
    @POST("pairing/verify")
    suspend fun verifyPairingCode(@Body body: PairingCodeVerificationBody): Response<PairingResult>

    /**
     * Also sent without a header. It reports the pairing status and expects no content back.
     */
    @POST("pairing/status")
    suspend fun sendPairingStatus(@Body body: PairingStatusBody): Response<Unit>

    /**
     * Both subscribe calls answer with a SubscriptionResult whose ids are nullable.
     */
    @POST("family/subscription")
    suspend fun subscribeFamily(@Header(AUTH) token: String, @Body body: SubscriptionBody): Response<SubscriptionResult>

    @POST("family/subscription/invited")
    suspend fun subscribeInvited(@Header(AUTH) token: String, @Body body: SubscriptionInvitedBody): Response<SubscriptionResult>
}

/**
 * Session calls: the family hub token, the push token, the partially managed token and logout.
 */
interface PairingService {
    /**
     * FamilyHubTokenBody is also the body of persistFCMToken, so a field added to it goes to both
     * endpoints.
     */
    @POST("session/token")
    suspend fun getFamilyHubToken(@Header(AUTH) token: String, @Body body: FamilyHubTokenBody): Response<FamilyHubTokenResult>

    /**
     * Uses PUT with the same body type as getFamilyHubToken, and answers without content.
     */
    @PUT("session/push-token")
    suspend fun persistFCMToken(@Header(AUTH) token: String, @Body body: FamilyHubTokenBody): Response<Unit>

    /**
     * Answers with the same FamilyHubTokenResult shape as getFamilyHubToken.
     */
    @POST("session/token/partially-managed")
    suspend fun requestPartiallyManagedToken(
        @Header(AUTH) token: String,
        @Body body: PartiallyManagedTokenRequestBody,
    ): Response<FamilyHubTokenResult>

    /**
     * Sends only the header, with no body.
     */
    @POST("session/logout")
    suspend fun logout(@Header(AUTH) token: String): Response<Unit>
}

interface FamilyService {
    /**
     * The body parameter comes before the path parameter. Retrofit matches by annotation rather
     * than by order, so {memberId} is still filled from familyMember.
     */
    @PUT("family/members/{memberId}/policy/allowed-apps")
    suspend fun updateAllowedAppPolicy(
        @Header(AUTH) token: String,
        @Body policy: AllowedAppPolicyUpdate,
        @Path("memberId") familyMember: Long,
    ): Response<Unit>

    /**
     * Same shape as the allowed-apps update, but with the blocked-apps body and path.
     */
    @PUT("family/members/{memberId}/policy/blocked-apps")
    suspend fun updateBlockedAppPolicy(
        @Header(AUTH) token: String,
        @Body policy: BlockedAppPolicyUpdate,
        @Path("memberId") familyMember: Long,
    ): Response<Unit>

    /**
     * Keyed by device id, unlike the two policy updates above, which are keyed by member id.
     */
    @GET("family/devices/{deviceId}/restriction-mode")
    suspend fun getAppRestrictionMode(@Header(AUTH) token: String, @Path("deviceId") deviceId: Long): Response<RestrictionModeResult>

    /**
     * The body is a bare Int, serialized on its own with no surrounding object.
     */
    @PUT("family/policy/play-store")
    suspend fun updatePlayStorePolicy(@Header(AUTH) token: String, @Body body: Int): Response<Unit>
}

interface AppService {
    /**
     * page and pageSize go as query values, and the answer holds the items of that one page.
     */
    @GET("apps/recommended")
    suspend fun fetchRecommendedApps(
        @Header(AUTH) token: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<List<RecommendedAppResult>>
}

interface StorageService {
    /**
     * Sets screen time for a device chosen by id. getScreenTime takes no device id, only the
     * header.
     */
    @PUT("provisioned/devices/{deviceId}/screen-time")
    suspend fun setScreenTime(
        @Header(AUTH) token: String,
        @Path("deviceId") deviceId: Long,
        @Body body: SetScreenTimeBody,
    ): Response<Unit>

    /**
     * There is no id in the path; everything besides the header goes in BlockDeviceBody.
     */
    @PUT("provisioned/device/block")
    suspend fun blockDevice(@Header(AUTH) token: String, @Body body: BlockDeviceBody): Response<Unit>

    @GET("provisioned/device/screen-time")
    suspend fun getScreenTime(@Header(AUTH) token: String): Response<ScreenTimeResult>

    /**
     * Same path as ServiceApi.setDeviceRooted, but adds an optional memberId query that Retrofit
     * leaves out when it is null.
     */
    @PUT("devices/{deviceId}/root")
    suspend fun rootDevice(
        @Header(AUTH) token: String,
        @Query("memberId") memberId: Long?,
        @Path("deviceId") deviceId: Long,
        @Body body: RootDeviceBody,
    ): Response<Unit>
}

interface MasterPinService {
    @GET("master-pin")
    suspend fun getMasterPin(@Header(AUTH) token: String): Response<MasterPinResult>

    /**
     * The pin goes as an Int in the query string, not in a body. The answer carries no content, so
     * only the status tells the outcome.
     */
    @POST("master-pin/validate")
    suspend fun validateMasterPin(@Header(AUTH) token: String, @Query("pin") pin: Int): Response<Unit>
}

// Profile and location services are created by FamilyHubServiceProvider but called by nothing yet.
interface ProfileService

interface LocationService

/**
 * Holds the family places calls: saved locations, their alerts and alert events.
 */
interface SettingsService {
    /**
     * Lists every saved location, with its address and alerts nested inside.
     */
    @GET("family/locations")
    suspend fun getLocations(@Header(AUTH) token: String): Response<List<LocationResult>>

    /**
     * A flat list of alerts, each with its location id and coordinates.
     */
    @GET("family/locations/alerts/owner")
    suspend fun getOwnerAlerts(@Header(AUTH) token: String): Response<List<LocationAlertOwnerResult>>

    /**
     * Answers with the new location's id, which later calls take as locationId.
     */
    @POST("family/locations")
    suspend fun createLocation(@Header(AUTH) token: String, @Body body: LocationBody): Response<NewLocationResult>

    /**
     * Takes the same LocationBody as createLocation; the id to change goes in the path.
     */
    @PUT("family/locations/{locationId}")
    suspend fun updatePlace(
        @Header(AUTH) token: String,
        @Path("locationId") locationId: Long,
        @Body body: LocationBody,
    ): Response<Unit>

    @DELETE("family/locations/{locationId}")
    suspend fun deleteLocation(@Header(AUTH) token: String, @Path("locationId") locationId: Long): Response<Unit>

    /**
     * Creates the alert under the location named in the path. The new id it returns is what
     * updateAlert takes.
     */
    @POST("family/locations/{locationId}/alerts")
    suspend fun createLocationAlert(
        @Header(AUTH) accessToken: String,
        @Path("locationId") locationId: Long,
        @Body requestBody: LocationAlertBody,
    ): Response<NewLocationAlertResult>

    /**
     * Addressed by alert id alone, with no location id in the path, yet it takes the same
     * LocationAlertBody as createLocationAlert.
     */
    @PUT("family/locations/alerts/{alertId}")
    suspend fun updateAlert(
        @Header(AUTH) accessToken: String,
        @Path("alertId") alertId: Long,
        @Body requestBody: LocationAlertBody,
    ): Response<Unit>

    /**
     * Posts the alert events in one body, with no ids in the path.
     */
    @POST("family/locations/alerts/events")
    suspend fun sendLocationAlertEvents(@Header(AUTH) token: String, @Body body: LocationAlertEventsBody): Response<Unit>
}
