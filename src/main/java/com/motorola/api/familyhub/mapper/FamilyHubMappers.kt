// Mappers of FamilyHubDataSourceImpl: request models to the family hub's bodies, and its answers to APIResponse.
package com.motorola.api.familyhub.mapper

import com.motorola.api.familyhub.model.request.AllowedAppPolicyUpdate
import com.motorola.api.familyhub.model.request.BlockedAppPolicyUpdate
import com.motorola.api.familyhub.model.result.FamilyHubTokenResult
import com.motorola.api.familyhub.model.result.PairingResult
import com.motorola.api.familyhub.model.result.ProvisionedDeviceResult
import com.motorola.api.familyhub.model.result.RecommendedAppResult
import com.motorola.api.familyhub.model.result.RestrictionModeResult
import com.motorola.api.familyhub.model.result.SubscriptionResult
import com.motorola.api.mapper.ResponseMapper
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.repository.model.remote.PairingCodeVerificationBody
import com.motorola.repository.model.remote.SendInvitationBody
import com.motorola.repository.model.remote.ShareLocationBody
import com.motorola.repository.model.remote.device.DeviceProvisionedRequest
import com.motorola.repository.model.remote.device.DeviceRequest
import com.motorola.repository.model.remote.device.ProvisionedDevice
import com.motorola.repository.model.remote.policy.BaseUpdateAppPolicyRequest
import com.motorola.repository.model.remote.policy.UpdateAllowedAppPolicyRequest

class AppPolicyMapper {
    /**
     * Any policy that is not an UpdateAllowedAppPolicyRequest, whatever its subtype, becomes a
     * BlockedAppPolicyUpdate. The return type is Any, so callers get no compile-time check of
     * which body they hold.
     */
    fun toAppPolicyUpdate(policy: BaseUpdateAppPolicyRequest): Any =
        if (policy is UpdateAllowedAppPolicyRequest) AllowedAppPolicyUpdate(policy.packageNames)
        else BlockedAppPolicyUpdate(policy.packageNames)
}

// Builds the body of a new provisioned device.
class SpaceMapper {
    fun toRequest(request: DeviceProvisionedRequest): DeviceRequest = with(request) {
        // The five fields of the request are copied in DeviceRequest's parameter order.
        DeviceRequest(deviceName, familyMemberName, isRestrictionModeAllowList, qrCodeDuration, qrCodeOnlyMode)
    }
}

// The invitation, location-sharing and managed-member bodies go to the family hub as they are.
class InvitationMapper {
    fun toRequest(body: SendInvitationBody): SendInvitationBody = body
}

class LocationMapper {
    fun toRequest(body: ShareLocationBody): ShareLocationBody = body
}

class MemberMapper {
    fun toRequest(body: AddManagedMemberBody): AddManagedMemberBody = body
}

/**
 * Serves both directions of pairing. toRequest passes the verification body through unchanged, and
 * map keeps only signedToken of the PairingResult.
 */
class PairingMapper : ResponseMapper {
    fun toRequest(body: PairingCodeVerificationBody): PairingCodeVerificationBody = body

    override fun map(result: Any?): Any? = APIResponse.Pairing((result as PairingResult).signedToken)
}

class TokenMapper : ResponseMapper {
    /**
     * As in every mapper here, result is cast directly, so a null or differently typed answer
     * makes map throw. Only token and deviceHash are kept.
     */
    override fun map(result: Any?): Any? =
        (result as FamilyHubTokenResult).let { APIResponse.FamilyHubToken(it.token, it.deviceHash) }
}

class DeviceMapper : ResponseMapper {
    /**
     * A single device answer is wrapped in a one-item list, so callers read APIResponse.Devices
     * the same way as DevicesMapper's result.
     */
    override fun map(result: Any?): Any? =
        APIResponse.Devices(listOf((result as ProvisionedDeviceResult).toDevice()))
}

class DevicesMapper : ResponseMapper {
    /**
     * Each item is cast, not filtered, so one item that is not a ProvisionedDeviceResult makes the
     * whole mapping throw. RecommendedAppsMapper, by contrast, drops such items.
     */
    override fun map(result: Any?): Any? =
        APIResponse.Devices((result as List<*>).map { (it as ProvisionedDeviceResult).toDevice() })
}

class RestrictionModeMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.AppRestrictionMode((result as RestrictionModeResult).mode)
}

class RecommendedAppsMapper : ResponseMapper {
    /**
     * filterIsInstance drops nulls and items of other types, so [app, null] gives a one-item list.
     */
    override fun map(result: Any?): Any? =
        APIResponse.RecommendedApps((result as List<*>).filterIsInstance<RecommendedAppResult>())
}

class SubscriptionMapper : ResponseMapper {
    /**
     * Keeps familyId and familyMemberId of the subscription answer.
     */
    override fun map(result: Any?): Any? =
        (result as SubscriptionResult).let { APIResponse.Subscription(it.familyId, it.familyMemberId) }
}

/**
 * Keeps id, familyMemberId and isReachable of the answer.
 */
private fun ProvisionedDeviceResult.toDevice() = ProvisionedDevice(id, familyMemberId, isReachable)
