// Answer bodies of the family hub, as Gson reads them; the response mappers turn them into APIResponse.
package com.motorola.api.familyhub.model.result

import com.google.gson.annotations.SerializedName

/**
 * Returned by getFamilyHubToken and requestPartiallyManagedToken. Both fields are nullable, so a
 * caller must handle an answer that lacks either one.
 */
data class FamilyHubTokenResult(
    @SerializedName("token") val token: String?,
    @SerializedName("deviceHash") val deviceHash: String?,
)

/**
 * Answer of verifyPairingCode, which is sent without an Authorization header.
 */
data class PairingResult(
    @SerializedName("signedToken") val signedToken: String,
)

/**
 * Answer of getMasterPin. The pin is read here as a string, while validateMasterPin sends a pin as
 * an Int query value.
 */
data class MasterPinResult(
    @SerializedName("pin") val pin: String,
    @SerializedName("expirationTime") val expirationTime: Long,
)

/**
 * The same shape answers getScreenTime, getManagedScreenTime and getManagedBonusTime.
 */
data class ScreenTimeResult(
    @SerializedName("minutes") val minutes: Long,
)

data class AddManagedMemberResult(
    @SerializedName("pairingCode") val pairingCode: String?,
    @SerializedName("familyMemberId") val familyMemberId: Long?,
)

/**
 * Items of getFamilyMembers. Gson sets fields by reflection rather than through this constructor,
 * so the email default is not applied. A key missing from the answer leaves null in an object
 * field, even one typed non-null.
 */
data class FamilyMemberResult(
    @SerializedName("id") val id: Long,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("role") val role: String?,
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("isUserOwner") val isUserOwner: Boolean,
    @SerializedName("isSharingLocation") val isSharingLocation: Boolean,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("deviceInformation") val deviceInformation: DeviceInformationResult?,
    @SerializedName("email") val email: String? = null,
)

/**
 * Its keys, deviceModel and deviceManufacturer, differ from the model and make keys that the
 * managed DeviceInformationBody writes.
 */
data class DeviceInformationResult(
    @SerializedName("deviceModel") val deviceModel: String?,
    @SerializedName("deviceManufacturer") val deviceManufacturer: String?,
    @SerializedName("osVersion") val osVersion: String?,
    @SerializedName("appVersion") val appVersion: String?,
)

/**
 * Returned by createDevice, and as a list by getDevicesForFamilyMember.
 */
data class ProvisionedDeviceResult(
    @SerializedName("id") val id: Long,
    @SerializedName("familyMemberId") val familyMemberId: Long,
    @SerializedName("isReachable") val isReachable: Boolean,
)

/**
 * Answer of both subscribeFamily and subscribeInvited; either id may be absent.
 */
data class SubscriptionResult(
    @SerializedName("familyId") val familyId: Long?,
    @SerializedName("familyMemberId") val familyMemberId: Long?,
)

data class RestrictionModeResult(
    @SerializedName("mode") val mode: String?,
)

data class RecommendedAppResult(
    @SerializedName("packageName") val packageName: String,
    @SerializedName("name") val name: String?,
    @SerializedName("iconUrl") val iconUrl: String?,
)
