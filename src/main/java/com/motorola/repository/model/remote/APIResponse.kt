// What the response mappers make of a successful answer from the app's servers, one subtype per kind of answer.
// List fields whose element model class is not written yet are typed List<Any>.
package com.motorola.repository.model.remote

import java.io.InputStream

/**
 * Sealed, so a when over an APIResponse can cover every subtype without an else branch. Callers
 * take the subtype they expect out of APIResult.Success.response with a cast, as registerUuid in
 * FamilyHubRepositoryImpl does for FamilyHubToken, so the mapper of each call must produce exactly
 * that subtype.
 */
sealed class APIResponse {

    // Authentication server
    data class Login(val signedToken: String, val url: String) : APIResponse()
    data class SignUp(val signedToken: String, val url: String) : APIResponse()
    /**
     * Besides the signed token and URL that SignUp carries, this names the family member the
     * invitation was addressed to; all three are non-null.
     */
    data class SignUpInvitedFamilyMember(
        val familyMemberName: String,
        val signedToken: String,
        val url: String,
    ) : APIResponse()
    data class AuthToken(val token: String) : APIResponse()
    data class RemoteAvailability(val value: Boolean) : APIResponse()
    data class InvitedMember(val familyMemberName: String?, val email: String?) : APIResponse()

    // Family hub: pairing and session
    data class FamilyHubToken(val token: String?, val deviceHash: String?) : APIResponse()
    data class Pairing(val signedToken: String) : APIResponse()
    data class ManagedMemberData(
        val pairingCode: String?,
        val familyId: Long?,
        val familyAlias: String?,
        val token: String?,
        val invitationId: Long?,
    ) : APIResponse()

    // Family hub: members and devices
    data class FamilyMembers(val members: List<com.motorola.repository.model.FamilyMember>) : APIResponse()
    data class Devices(val provisionedDevices: List<com.motorola.repository.model.remote.device.ProvisionedDevice>) : APIResponse()
    data class PendingLocation(val isPending: Boolean) : APIResponse()
    data class FamilyMembersLocation(val membersLocation: List<APIMemberLocation>) : APIResponse()

    // Family hub: places and alerts
    data class PlacesWithAlerts(val places: List<com.motorola.repository.model.Place>, val alerts: List<com.motorola.repository.model.PlaceAlert>) : APIResponse()
    /**
     * With elements typed Any, a reader of this list, or of the weekly screen time, bedtime and
     * recommended app lists below, must check each element's type; filterIsInstance, as
     * refreshMembers uses, drops elements of any other type.
     */
    data class OwnerPlaceAlerts(val alerts: List<Any>) : APIResponse()
    data class NewPlace(val placeId: Long) : APIResponse()
    data class NewPlaceAlert(val alertId: Long) : APIResponse()
    data class PlaceSuggestions(val suggestions: List<com.motorola.repository.model.PlaceSuggestion>) : APIResponse()

    // Family hub: master PIN
    data class MasterPin(val pin: String, val expirationTime: Long) : APIResponse()

    // Family hub: managed member apps and time
    data class ScreenTime(val minutes: Long) : APIResponse()
    data class BonusTime(val minutes: Long) : APIResponse()
    /**
     * The list itself may be null here, so readers handle null as well as an empty list.
     */
    data class WeeklyScreenTime(val list: List<Any>?) : APIResponse()
    data class BedtimeList(val bedtimes: List<Any>) : APIResponse()
    data class ManagedAppList(val apps: List<com.motorola.repository.model.ManagedApp>) : APIResponse() {
        // Returns apps itself, so both names read the same list.
        val cloudManagedAppList: List<com.motorola.repository.model.ManagedApp> get() = apps
    }
    /**
     * No fields and not a data class, so it compares by identity: test it with is, not ==.
     */
    class ManagedAppResponse : APIResponse()
    data class AgeRating(val rating: String?) : APIResponse()
    data class NotifyNewAppsStatus(val value: Boolean) : APIResponse()
    data class ScreenTimePermission(val value: Boolean) : APIResponse()
    data class AppRestrictionMode(val mode: String?) : APIResponse()
    data class RecommendedApps(val apps: List<Any>) : APIResponse()
    data class Subscription(val familyId: Long?, val familyMemberId: Long?) : APIResponse()
    data class AutomaticBlockStatus(val isAutomaticBlockOn: Boolean) : APIResponse() {
        /**
         * Mirrors isAutomaticBlockOn; only the constructor property takes part in equals, hashCode
         * and copy.
         */
        val value: Boolean get() = isAutomaticBlockOn
    }

    // File host
    class File(val inputStream: InputStream) : APIResponse()
}
