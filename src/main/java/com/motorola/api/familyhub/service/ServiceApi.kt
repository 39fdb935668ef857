// Retrofit interface of the family hub's managed-member calls: apps, screen time, bonus time, bedtimes,
// age rating, automatic blocking and root state. Every call carries "Bearer <token>".
package com.motorola.api.familyhub.service

import com.motorola.api.familyhub.model.request.managed.AgeRatingBody
import com.motorola.api.familyhub.model.request.managed.InstalledAppsBody
import com.motorola.api.familyhub.model.request.managed.ManagedAppStatusListBody
import com.motorola.api.familyhub.model.request.managed.ManagedAppsIconList
import com.motorola.api.familyhub.model.request.managed.ManagedWeekScreenTimeBody
import com.motorola.api.familyhub.model.request.managed.MinutesBody
import com.motorola.api.familyhub.model.request.managed.RootDeviceBody
import com.motorola.api.familyhub.model.request.managed.ValueBody
import com.motorola.api.familyhub.model.result.AgeRatingResult
import com.motorola.api.familyhub.model.result.BedtimeResult
import com.motorola.api.familyhub.model.result.ScreenTimeResult
import com.motorola.api.familyhub.model.result.ValueResult
import com.motorola.api.familyhub.model.result.WeeklyScreenTimeResult
import com.motorola.repository.model.ManagedApp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The same header name as in FamilyHubServices.kt; each file keeps its own private copy.
 */
private const val AUTH = "Authorization"
private const val MEMBER = "family/members/{memberId}"

/**
 * Calls that answer Response<Void> or Response<Unit> give no usable body, so callers rely on the
 * status alone.
 */
interface ServiceApi {
    /**
     * Answers with the repository's ManagedApp objects directly, with no separate result class.
     */
    @GET("$MEMBER/apps")
    suspend fun getManagedApps(@Header(AUTH) token: String, @Path("memberId") memberId: Long): Response<List<ManagedApp>>

    /**
     * Not under a member path. add goes as ?add=true or ?add=false, and the body carries a token
     * beside the app list.
     */
    @POST("managed/apps")
    suspend fun addManagedApps(@Header(AUTH) token: String, @Query("add") add: Boolean, @Body body: InstalledAppsBody): Response<Unit>

    /**
     * Icons for many packages go in one list, and each item's appIcon may be null.
     */
    @PUT("managed/apps/icons")
    suspend fun updateIcons(@Header(AUTH) token: String, @Body body: ManagedAppsIconList): Response<Unit>

    /**
     * One call updates the blocked state of many apps of one member at once.
     */
    @PUT("$MEMBER/apps/status")
    suspend fun updateManagedAppsStatus(
        @Header(AUTH) token: String,
        @Path("memberId") memberId: Long,
        @Body body: ManagedAppStatusListBody,
    ): Response<Unit>

    /**
     * Read and set share one path: the GET answers AgeRatingResult and the PUT takes
     * AgeRatingBody.
     */
    @GET("$MEMBER/age-rating")
    suspend fun getAgeRating(@Header(AUTH) token: String, @Path("memberId") memberId: Long): Response<AgeRatingResult>

    @PUT("$MEMBER/age-rating")
    suspend fun setAgeRating(@Header(AUTH) token: String, @Path("memberId") memberId: Long, @Body body: AgeRatingBody): Response<Unit>

    /**
     * The three switch endpoints below share one pattern: the GET answers ValueResult, and the PUT
     * takes a ValueBody with the new value.
     */
    @GET("$MEMBER/automatic-block")
    suspend fun getAutomaticBlockStatus(@Header(AUTH) token: String, @Path("memberId") memberId: Long): Response<ValueResult>

    @PUT("$MEMBER/automatic-block")
    suspend fun toggleAutomaticBlock(@Header(AUTH) token: String, @Path("memberId") memberId: Long, @Body body: ValueBody): Response<Unit>

    @GET("$MEMBER/notify-new-apps")
    suspend fun getNotifyNewAppsStatus(@Header(AUTH) token: String, @Path("memberId") memberId: Long): Response<ValueResult>

    @PUT("$MEMBER/notify-new-apps")
    suspend fun toggleNotifyNewApps(@Header(AUTH) token: String, @Path("memberId") memberId: Long, @Body body: ValueBody): Response<Unit>

    @GET("$MEMBER/screen-time-permission")
    suspend fun getIsScreenTimePermissionSet(@Header(AUTH) token: String, @Path("memberId") memberId: Long): Response<ValueResult>

    @PUT("$MEMBER/screen-time-permission")
    suspend fun setIsScreenTimePermissionSet(@Header(AUTH) token: String, @Path("memberId") memberId: Long, @Body body: ValueBody): Response<Unit>

    /**
     * Answers with the member's whole bedtime list.
     */
    @GET("$MEMBER/bedtimes")
    suspend fun getBedtimeItems(@Header(AUTH) token: String, @Path("memberId") memberId: Long): Response<List<BedtimeResult>>

    /**
     * Sends a whole list of BedtimeResult, the same class the GET answers, so each item's id
     * travels in the body.
     */
    @PUT("$MEMBER/bedtimes")
    suspend fun setBedtimeItems(@Header(AUTH) token: String, @Path("memberId") memberId: Long, @Body body: List<BedtimeResult>): Response<Unit>

    /**
     * Deletes a single bedtime, named by both ids; the Void answer has no body.
     */
    @DELETE("$MEMBER/bedtimes/{bedtimeId}")
    suspend fun deleteBedtime(@Header(AUTH) token: String, @Path("memberId") memberId: Long, @Path("bedtimeId") bedtimeId: Long): Response<Void>

    /**
     * Answers with a ScreenTimeResult, the same shape that getManagedBonusTime returns.
     */
    @GET("$MEMBER/screen-time")
    suspend fun getManagedScreenTime(@Header(AUTH) token: String, @Path("memberId") memberId: Long): Response<ScreenTimeResult>

    /**
     * Sets the value through MinutesBody. setManagedScreenTimeApp sends the same body for one
     * package.
     */
    @PUT("$MEMBER/screen-time")
    suspend fun setManagedScreenTime(@Header(AUTH) token: String, @Path("memberId") memberId: Long, @Body body: MinutesBody): Response<Unit>

    /**
     * packageName sits in the path. Retrofit URL-encodes path values by default, and a name with
     * dots passes unchanged.
     */
    @PUT("$MEMBER/apps/{packageName}/screen-time")
    suspend fun setManagedScreenTimeApp(
        @Header(AUTH) token: String,
        @Path("memberId") memberId: Long,
        @Path("packageName") packageName: String,
        @Body body: MinutesBody,
    ): Response<Unit>

    /**
     * Reads bonus time through the same ScreenTimeResult as the screen-time read.
     */
    @GET("$MEMBER/bonus-time")
    suspend fun getManagedBonusTime(@Header(AUTH) token: String, @Path("memberId") memberId: Long): Response<ScreenTimeResult>

    /**
     * Uses POST, unlike the PUT that sets screen time; both send a MinutesBody.
     */
    @POST("$MEMBER/bonus-time")
    suspend fun addBonusTime(@Header(AUTH) token: String, @Path("memberId") memberId: Long, @Body body: MinutesBody): Response<Void>

    /**
     * Answers with one WeeklyScreenTimeResult per entry, each with its weekDay.
     */
    @GET("$MEMBER/screen-time/weekly")
    suspend fun getManagedScreenTimePerWeek(@Header(AUTH) token: String, @Path("memberId") memberId: Long): Response<List<WeeklyScreenTimeResult>>

    /**
     * Creates an entry with POST on the weekly path. The edit and delete calls address one entry
     * by id under the same path.
     */
    @POST("$MEMBER/screen-time/weekly")
    suspend fun setPerWeekScreenTime(
        @Header(AUTH) token: String,
        @Path("memberId") memberId: Long,
        @Body body: ManagedWeekScreenTimeBody,
    ): Response<Unit>

    /**
     * Takes the same body as the create call, but the target id goes in the path.
     */
    @PUT("$MEMBER/screen-time/weekly/{id}")
    suspend fun editPerWeekScreenTime(
        @Header(AUTH) token: String,
        @Path("memberId") memberId: Long,
        @Path("id") id: Long,
        @Body body: ManagedWeekScreenTimeBody,
    ): Response<Void>

    @DELETE("$MEMBER/screen-time/weekly/{id}")
    suspend fun deletePerWeekScreenTime(@Header(AUTH) token: String, @Path("memberId") memberId: Long, @Path("id") id: Long): Response<Void>

    /**
     * Same path and body as StorageService.rootDevice, but without the optional memberId query.
     */
    @PUT("devices/{deviceId}/root")
    suspend fun setDeviceRooted(@Header(AUTH) token: String, @Path("deviceId") deviceId: Long, @Body body: RootDeviceBody): Response<Unit>
}
