// The family hub's control of a managed (child) member. Each call runs on the IO dispatcher through the
// request closure beside this class that turns its answer into an APIResult.
package com.motorola.api.familyhub

import com.motorola.api.extension.errorBody
import com.motorola.api.familyhub.mapper.AgeRatingMapper
import com.motorola.api.familyhub.mapper.AutomaticBlockStatusMapper
import com.motorola.api.familyhub.mapper.BedtimeListMapper
import com.motorola.api.familyhub.mapper.BonusTimeMapper
import com.motorola.api.familyhub.mapper.ManagedAppsMapper
import com.motorola.api.familyhub.mapper.NotifyNewAppsStatusMapper
import com.motorola.api.familyhub.mapper.ScreenTimePermissionMapper
import com.motorola.api.familyhub.mapper.WeeklyScreenTimeMapper
import com.motorola.api.familyhub.model.request.managed.ManagedWeekScreenTimeBody
import com.motorola.api.familyhub.model.request.managed.MinutesBody
import com.motorola.api.familyhub.model.request.managed.RootDeviceBody
import com.motorola.api.familyhub.model.request.managed.ValueBody
import com.motorola.api.familyhub.model.result.BedtimeResult
import com.motorola.api.familyhub.service.ServiceApi
import com.motorola.api.mapper.ResponseMapper
import com.motorola.repository.model.ManagedApp
import com.motorola.repository.model.ManagedAppIcon
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.ManagedAppStatus
import com.motorola.repository.repository.ManagedAppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Implements ManagedAppRepository for one managed member's settings on the family hub. Each
 * override builds its request in one of two ways. Most wrap a single ServiceApi call in request.
 * The four writes setManagedApps, updateManagedAppsIcon, updateManagedAppsStatus and setAgeRating
 * use a ManagedControlImpl…Closure2 built from this instance. The override hands that request, an
 * answer mapper or null, and a second ResponseMapper() to its …InlinedRunRequestDefaultClosure.
 * run then executes the closure on Dispatchers.IO. Nothing is cached between calls: the token and
 * the service are looked up again each time a request lambda is invoked, not when request is
 * called.
 */
class ManagedControlImpl(
    familyHubServiceProvider: FamilyHubServiceProvider,
    internal val apiTokenProvider: ApiTokenProvider,
) : ManagedAppRepository {

    /**
     * Built once, but its provide() creates a fresh ServiceApi on whatever Retrofit
     * familyHubServiceProvider holds at that moment. A Retrofit rebuilt after a session refresh is
     * therefore used on the next invocation. Before one exists, provide() gives null and request
     * answers its 404.
     */
    internal val serviceProvider = ManagedServiceProvider(familyHubServiceProvider)
    /**
     * Returns the same object as apiTokenProvider. request reads getFamilyHubToken() through it on
     * every invocation, so a token stored after this instance was built is still picked up.
     */
    internal val tokenProvider: ApiTokenProvider get() = apiTokenProvider
    internal val appsMapper = ManagedAppsMapper()
    internal val managedAppsMapper by lazy { ManagedAppsMapper() }

    // A call without a family hub token or service answers the synthetic 404 that safeRequest gives.
    private fun <T> request(call: suspend (ServiceApi, String) -> Response<T>): suspend () -> Response<T> = {
        val token = tokenProvider.getFamilyHubToken()
        val service = serviceProvider.provide()
        if (token == null || service == null) Response.error(404, errorBody) else call(service, token)
    }

    /**
     * withContext returns whatever the closure returns, and this casts it to APIResult. Every
     * closure passed here must therefore end in an APIResult; a null or any other value makes the
     * cast throw instead of returning.
     */
    private suspend fun run(closure: suspend kotlinx.coroutines.CoroutineScope.() -> Any?): APIResult =
        withContext(Dispatchers.IO, closure) as APIResult

    /**
     * Only the ServiceApi call varies per getter; memberId is captured by the lambda.
     * ManagedAppsMapper keeps just the ManagedApp items of the answer, so an answer of [app, null]
     * gives a one-item ManagedAppList.
     */
    override suspend fun getManagedApps(memberId: Long): APIResult = run(
        ManagedControlImplGetManagedAppsInlinedRunRequestDefaultClosure(
            request { api, token -> api.getManagedApps(token, memberId) }, ManagedAppsMapper(), ResponseMapper()
        )
    )

    /**
     * The request comes from ManagedControlImplSetManagedAppsClosure2 rather than from request. It
     * receives this instance, add, apps and the token passed by the caller. No answer mapper is
     * given here.
     */
    override suspend fun setManagedApps(add: Boolean, token: String, apps: List<ManagedApp>): APIResult = run(
        ManagedControlImplSetManagedAppsInlinedRunRequestDefaultClosure(
            ManagedControlImplSetManagedAppsClosure2(this, add, token, apps), null, ResponseMapper()
        )
    )

    /**
     * Built through ManagedControlImplUpdateManagedAppsIconClosure2 with this instance and icons,
     * rather than through request. ResponseMapper() fills both mapper slots.
     */
    override suspend fun updateManagedAppsIcon(icons: List<ManagedAppIcon>): APIResult = run(
        ManagedControlImplUpdateManagedAppsIconInlinedRunRequestDefaultClosure(
            ManagedControlImplUpdateManagedAppsIconClosure2(this, icons), ResponseMapper(), ResponseMapper()
        )
    )

    /**
     * Like the icon update, the request comes from a Closure2, here given this instance, memberId
     * and the app statuses.
     */
    override suspend fun updateManagedAppsStatus(memberId: Long, apps: List<ManagedAppStatus>): APIResult = run(
        ManagedControlImplUpdateManagedAppsStatusInlinedRunRequestDefaultClosure(
            ManagedControlImplUpdateManagedAppsStatusClosure2(this, memberId, apps), ResponseMapper(), ResponseMapper()
        )
    )

    /**
     * AgeRatingMapper lifts the rating field of AgeRatingResult into APIResponse.AgeRating.
     */
    override suspend fun getAgeRating(memberId: Long): APIResult = run(
        ManagedControlImplGetAgeRatingInlinedRunRequestDefaultClosure(
            request { api, token -> api.getAgeRating(token, memberId) }, AgeRatingMapper(), ResponseMapper()
        )
    )

    /**
     * The rating is written through ManagedControlImplSetAgeRatingClosure2 instead of request.
     * Null is passed as the answer mapper, the same choice as setIsScreenTimePermissionSet,
     * setBedtimeItems and setDeviceRooted.
     */
    override suspend fun setAgeRating(memberId: Long, rating: String): APIResult = run(
        ManagedControlImplSetAgeRatingInlinedRunRequestDefaultClosure(
            ManagedControlImplSetAgeRatingClosure2(this, memberId, rating), null, ResponseMapper()
        )
    )

    /**
     * AutomaticBlockStatusMapper reads ValueResult.value into APIResponse.AutomaticBlockStatus.
     */
    override suspend fun getAutomaticBlockStatus(memberId: Long): APIResult = run(
        ManagedControlImplGetAutomaticBlockStatusInlinedRunRequestDefaultClosure(
            request { api, token -> api.getAutomaticBlockStatus(token, memberId) }, AutomaticBlockStatusMapper(), ResponseMapper()
        )
    )

    /**
     * The flag travels wrapped, so enabled = false sends ValueBody(false).
     */
    override suspend fun toggleAutomaticBlock(memberId: Long, enabled: Boolean): APIResult = run(
        ManagedControlImplToggleAutomaticBlockInlinedRunRequestDefaultClosure(
            request { api, token -> api.toggleAutomaticBlock(token, memberId, ValueBody(enabled)) }, ResponseMapper(), ResponseMapper()
        )
    )

    /**
     * Same ValueResult shape as the automatic block status, mapped to
     * APIResponse.NotifyNewAppsStatus.
     */
    override suspend fun getNotifyNewAppsStatus(memberId: Long): APIResult = run(
        ManagedControlImplGetNotifyNewAppsStatusInlinedRunRequestDefaultClosure(
            request { api, token -> api.getNotifyNewAppsStatus(token, memberId) }, NotifyNewAppsStatusMapper(), ResponseMapper()
        )
    )

    /**
     * Sends ValueBody(enabled), as toggleAutomaticBlock does.
     */
    override suspend fun toggleNotifyNewApps(memberId: Long, enabled: Boolean): APIResult = run(
        ManagedControlImplToggleNotifyNewAppsInlinedRunRequestDefaultClosure(
            request { api, token -> api.toggleNotifyNewApps(token, memberId, ValueBody(enabled)) }, ResponseMapper(), ResponseMapper()
        )
    )

    /**
     * ScreenTimePermissionMapper reads ValueResult.value into APIResponse.ScreenTimePermission.
     */
    override suspend fun getIsScreenTimePermissionSet(memberId: Long): APIResult = run(
        ManagedControlImplGetIsScreenTimePermissionSetInlinedRunRequestDefaultClosure(
            request { api, token -> api.getIsScreenTimePermissionSet(token, memberId) }, ScreenTimePermissionMapper(), ResponseMapper()
        )
    )

    /**
     * isSet is sent as ValueBody(isSet), and null is passed as the answer mapper.
     */
    override suspend fun setIsScreenTimePermissionSet(memberId: Long, isSet: Boolean): APIResult = run(
        ManagedControlImplSetIsScreenTimePermissionSetInlinedRunRequestDefaultClosure(
            request { api, token -> api.setIsScreenTimePermissionSet(token, memberId, ValueBody(isSet)) }, null, ResponseMapper()
        )
    )

    /**
     * BedtimeListMapper drops only null items, so [a, null, b] becomes a two-item BedtimeList.
     */
    override suspend fun getBedtimeItems(memberId: Long): APIResult = run(
        ManagedControlImplGetBedtimeItemsInlinedRunRequestDefaultClosure(
            request { api, token -> api.getBedtimeItems(token, memberId) }, BedtimeListMapper(), ResponseMapper()
        )
    )

    /**
     * The whole bedtimes list is sent as the body, unchanged, with null as the answer mapper.
     */
    override suspend fun setBedtimeItems(memberId: Long, bedtimes: List<BedtimeResult>): APIResult = run(
        ManagedControlImplSetBedtimeItemsInlinedRunRequestDefaultClosure(
            request { api, token -> api.setBedtimeItems(token, memberId, bedtimes) }, null, ResponseMapper()
        )
    )

    /**
     * Both ids go to the service call: memberId selects the member and bedtimeId the entry to
     * delete.
     */
    override suspend fun deleteBedtime(memberId: Long, bedtimeId: Long): APIResult = run(
        ManagedControlImplDeleteBedtimeInlinedRunRequestDefaultClosure(
            request { api, token -> api.deleteBedtime(token, memberId, bedtimeId) }, ResponseMapper(), ResponseMapper()
        )
    )

    /**
     * ScreenTimeMapper comes from this package, not the mapper package. It turns
     * ScreenTimeResult.minutes into APIResponse.ScreenTime.
     */
    override suspend fun getManagedScreenTime(memberId: Long): APIResult = run(
        ManagedControlImplGetManagedScreenTimeInlinedRunRequestDefaultClosure(
            request { api, token -> api.getManagedScreenTime(token, memberId) }, ScreenTimeMapper(), ResponseMapper()
        )
    )

    /**
     * The member-wide limit goes as MinutesBody(minutes), so 90 sends MinutesBody(90).
     */
    override suspend fun setManagedScreenTime(memberId: Long, minutes: Long): APIResult = run(
        ManagedControlImplSetManagedScreenTimeInlinedRunRequestDefaultClosure(
            request { api, token -> api.setManagedScreenTime(token, memberId, MinutesBody(minutes)) }, ResponseMapper(), ResponseMapper()
        )
    )

    /**
     * Per-app variant: packageName is passed beside MinutesBody(minutes), and ResponseMapper()
     * fills both mapper slots.
     */
    override suspend fun setManagedScreenTimeApp(memberId: Long, packageName: String, minutes: Long): APIResult = run(
        ManagedControlImplSetManagedScreenTimeAppInlinedRunRequestDefaultClosure(
            request { api, token -> api.setManagedScreenTimeApp(token, memberId, packageName, MinutesBody(minutes)) },
            ResponseMapper(),
            ResponseMapper(),
        )
    )

    /**
     * BonusTimeMapper reads the same ScreenTimeResult shape as getManagedScreenTime but yields
     * APIResponse.BonusTime.
     */
    override suspend fun getManagedBonusTime(memberId: Long): APIResult = run(
        ManagedControlImplGetManagedBonusTimeInlinedRunRequestDefaultClosure(
            request { api, token -> api.getManagedBonusTime(token, memberId) }, BonusTimeMapper(), ResponseMapper()
        )
    )

    /**
     * The minutes to add go in the same MinutesBody wrapper as the screen time setters.
     */
    override suspend fun addBonusTime(memberId: Long, minutes: Long): APIResult = run(
        ManagedControlImplAddBonusTimeInlinedRunRequestDefaultClosure(
            request { api, token -> api.addBonusTime(token, memberId, MinutesBody(minutes)) }, ResponseMapper(), ResponseMapper()
        )
    )

    /**
     * WeeklyScreenTimeMapper drops null items and wraps the rest in APIResponse.WeeklyScreenTime.
     */
    override suspend fun getManagedScreenTimePerWeek(memberId: Long): APIResult = run(
        ManagedControlImplGetManagedScreenTimePerWeekInlinedRunRequestDefaultClosure(
            request { api, token -> api.getManagedScreenTimePerWeek(token, memberId) }, WeeklyScreenTimeMapper(), ResponseMapper()
        )
    )

    /**
     * The ManagedWeekScreenTimeBody is passed as given.
     */
    override suspend fun setPerWeekScreenTime(memberId: Long, screenTime: ManagedWeekScreenTimeBody): APIResult = run(
        ManagedControlImplSetPerWeekScreenTimeInlinedRunRequestDefaultClosure(
            request { api, token -> api.setPerWeekScreenTime(token, memberId, screenTime) }, ResponseMapper(), ResponseMapper()
        )
    )

    /**
     * id selects the existing weekly entry; the body is passed as given, as in
     * setPerWeekScreenTime.
     */
    override suspend fun editPerWeekScreenTime(memberId: Long, id: Long, screenTime: ManagedWeekScreenTimeBody): APIResult = run(
        ManagedControlImplEditPerWeekScreenTimeInlinedRunRequestDefaultClosure(
            request { api, token -> api.editPerWeekScreenTime(token, memberId, id, screenTime) }, ResponseMapper(), ResponseMapper()
        )
    )

    /**
     * Removes the weekly entry named by id for memberId.
     */
    override suspend fun deletePerWeekScreenTime(memberId: Long, id: Long): APIResult = run(
        ManagedControlImplDeletePerWeekScreenTimeInlinedRunRequestDefaultClosure(
            request { api, token -> api.deletePerWeekScreenTime(token, memberId, id) }, ResponseMapper(), ResponseMapper()
        )
    )

    /**
     * RootDeviceBody's second argument is always null here. The third is Build.VERSION.SDK_INT as
     * text, for example "34". That SDK level is read from the device running this code, whichever
     * device deviceId names.
     */
    override suspend fun setDeviceRooted(deviceId: Long, rooted: Boolean): APIResult = run(
        ManagedControlImplSetDeviceRootedInlinedRunRequestDefaultClosure(
            request { api, token ->
                api.setDeviceRooted(token, deviceId, RootDeviceBody(rooted, null, android.os.Build.VERSION.SDK_INT.toString()))
            },
            null,
            ResponseMapper(),
        )
    )
}
