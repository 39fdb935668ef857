/*
 * Turns a server call's raw APIResult into the domain ApiResult, the response included:
 * payloads the domain reads under its own APIResponse become those, the others pass as they are.
 */
package com.motorola.repository.mapper

import com.motorola.repository.api.ApiRequest
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.model.remote.FamilyMemberDevice
import com.motorola.spaces.domain.model.remote.APIResponse as DomainResponse

/**
 * Works in two steps: mapResponse converts the payload, then the ApiRequest decides how a success
 * or failure reads in the domain.
 */
class ApiResultMapper {

    fun map(result: APIResult, apiRequest: ApiRequest?): ApiResult {
        // With no request given, the shared default is used: Success wraps the converted response,
        // a 503 failure becomes Unavailable(503), and any other code, say 404, becomes Error(404,
        // description).
        val request = apiRequest ?: DEFAULT_REQUEST
        return when (result) {
            is APIResult.Success -> request.onSuccess(mapResponse(result.response))
            is APIResult.Failure -> request.onFailure(result)
            // The last two cases need no request: a connection failure becomes the network error,
            // and an expired login becomes an auth error with code 401.
            APIResult.ConnectionFailure -> ApiResult.ApiResultNetworkError
            APIResult.LoginExpiration -> ApiResult.AuthServerError(HTTP_UNAUTHORIZED, "login expired")
        }
    }

    /**
     * Nullable server fields get fixed defaults (a null rating or pairing code gives "", a null
     * familyId gives 0, invitationId becomes a string), device entries keep only the member id,
     * each bedtime must be a BedtimeResult or the cast throws, and any other payload, null
     * included, passes through unchanged.
     */
    fun mapResponse(response: Any?): Any? = when (response) {
        is APIResponse.RemoteAvailability -> DomainResponse.RemoteAvailability(response.value)
        is APIResponse.ScreenTime -> DomainResponse.ScreenTime(response.minutes, 0)
        is APIResponse.BonusTime -> DomainResponse.BonusTime(response.minutes)
        is APIResponse.NotifyNewAppsStatus -> DomainResponse.NotifyNewAppsStatus(response.value)
        is APIResponse.AutomaticBlockStatus -> DomainResponse.AutomaticBlockStatus(response.isAutomaticBlockOn)
        is APIResponse.AgeRating -> DomainResponse.AgeRating(response.rating.orEmpty())
        is APIResponse.PendingLocation -> DomainResponse.LocationUpdate(response.isPending)
        is APIResponse.InvitedMember -> DomainResponse.InvitedMember
        is APIResponse.Devices -> DomainResponse.Devices(
            response.provisionedDevices.map { FamilyMemberDevice(it.familyMemberId, null, null, null, "") }
        )
        is APIResponse.ManagedMemberData -> DomainResponse.ManagedMemberData(
            pairingCode = response.pairingCode.orEmpty(),
            familyId = response.familyId ?: 0L,
            familyAlias = response.familyAlias,
            token = response.token,
            invitationId = response.invitationId?.toString(),
        )
        is APIResponse.ManagedAppList -> DomainResponse.ManagedAppList(response.apps.map {
            // A null resourceName takes the package name; the other fields are fixed values, not
            // taken from the response.
            com.motorola.spaces.domain.model.remote.ManagedApp(0, it.packageName, it.resourceName ?: it.packageName, null, it.isBlocked, false, false, it.screenTimeInMinutes, 0)
        })
        is APIResponse.BedtimeList -> DomainResponse.BedtimeList(
            response.bedtimes.map { com.motorola.repository.repository.BedtimeMapper().toItem(it as com.motorola.api.familyhub.model.result.BedtimeResult) }
        )
        else -> response
    }

    /**
     * One default request is shared by every call that brings none of its own.
     */
    private companion object {
        val DEFAULT_REQUEST = ApiRequest()
        const val HTTP_UNAUTHORIZED = 401
    }
}
