/*
 * Turns an incoming push message into an FCMAction value. parse reads the "data" field, which
 * holds a JSON string, and parses it as a second JSON object. A "2fa-login" action is returned for
 * any device. Every other action needs a targetRecipient that matches the current profile id, or
 * the linked device's owner when the profile has a linked device; only then does parseAction map
 * the action string to a specific subtype. Malformed JSON, a recipient that does not match and an
 * action string that matches no branch all end in UnknownAction.
 */
package com.motorola.spaces.manager.service.firebase.parser

import android.util.Log
import com.motorola.spaces.manager.notification.geofence.GeofenceNotificationType
import messages.SubscriptionMessage
import kotlinx.coroutines.flow.first
import org.json.JSONException
import org.json.JSONObject
import com.motorola.spaces.domain.repository.DeviceRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.manager.notification.geofence.GeofenceEvent as PlayStoreState
import com.motorola.spaces.manager.service.firebase.parser.FCMAction as PINRecoveryState

class FCMMessageParser(
    private val repository: FamilyRepository,
    private val memberSource: DeviceRepository
) {

    /**
     * The action string is compared against each branch in order, and a string that matches none
     * gives UnknownAction. The get* reads throw JSONException when a field is missing or has the
     * wrong type, and parse catches that exception. optLong on familyMemberId returns 0 instead of
     * throwing when the field is missing.
     */
    @Throws(JSONException::class)
    private fun parseAction(actionObject: JSONObject): PINRecoveryState {
        val action: PINRecoveryState
        // The value is read as Any, so a non-string action value matches no branch.
        val actionString = actionObject["action"]
        action = if (actionString == "update-location") {
            PINRecoveryState.UpdateLocation
        } else if (actionString == "new-location-available") {
            val familyMemberId = actionObject.optLong("familyMemberId")
            val deviceId = actionObject.optLongOrNull("deviceId")
            PINRecoveryState.NewLocationAvailable(familyMemberId, deviceId)
        } else if (actionString == "set-screen-time") {
            val minutes = actionObject.getInt("screenTimeInMinutes")
            PINRecoveryState.SetScreenTime(minutes)
        } else if (actionString == "edit-screen-time-weekly" || actionString == "delete-screen-time-per-week") {
            PINRecoveryState.EditScreenTimeWeekly
        } else if (actionString == "set-screen-time-weekly") {
            val targetRecipient = actionObject.getLong("targetRecipient")
            val name = actionObject.getString("name")
            val minutes = actionObject.getInt("screenTimeInMinutes")
            val monday = actionObject.getBoolean("monday")
            val tuesday = actionObject.getBoolean("tuesday")
            val wednesday = actionObject.getBoolean("wednesday")
            val thursday = actionObject.getBoolean("thursday")
            val friday = actionObject.getBoolean("friday")
            val saturday = actionObject.getBoolean("saturday")
            val sunday = actionObject.getBoolean("sunday")
            PINRecoveryState.SetScreenTimeWeekly(
                targetRecipient,
                name,
                minutes,
                monday,
                tuesday,
                wednesday,
                thursday,
                friday,
                saturday,
                sunday
            )
        } else if (actionString == "disconnect-family-member") {
            val targetRecipient = actionObject.getLong("targetRecipient")
            PINRecoveryState.DisconnectFamilyMember(targetRecipient)
        } else if (actionString == "delete-family-member") {
            // The id is read from the removedFamilyMemberId key.
            val deletedFamilyMemberId = actionObject.getLong("removedFamilyMemberId")
            PINRecoveryState.DeleteFamilyMember(deletedFamilyMemberId)
        } else if (actionString == "family-changed") {
            // Only the first key found, checked in this order, is used; for example, a payload
            // that has both removedFamilyMemberId and removedDeviceId yields FamilyMemberRemoved.
            if (actionObject.has("removedFamilyMemberId")) {
                val removedId = actionObject.getLong("removedFamilyMemberId")
                PINRecoveryState.FamilyMemberRemoved(removedId)
            } else if (actionObject.has("removedDeviceId")) {
                val removedDeviceId = actionObject.getLong("removedDeviceId")
                PINRecoveryState.DeviceRemoved(removedDeviceId)
            } else if (actionObject.has("affectedFamilyMemberId")) {
                val affectedFamilyMemberId = actionObject.getLong("affectedFamilyMemberId")
                PINRecoveryState.FamilyMemberAffected(affectedFamilyMemberId)
            } else {
                PINRecoveryState.UnknownAction
            }
        } else if (actionString == "PAIRING_COMPLETE") {
            val deviceId = actionObject.getLong("deviceId")
            PINRecoveryState.PairingComplete(deviceId)
        } else if (actionString == "app-status-updated") {
            PINRecoveryState.AppStatusUpdated
        } else if (actionString == "location-alert-created" ||
            actionString == "location-alert-updated" ||
            actionString == "delete-location"
        ) {
            PINRecoveryState.LocationAlertChanged
        } else if (actionString == "set-bonus-time") {
            val bonusTimeInMinutes = actionObject.getInt("bonusTimeInMinutes")
            PINRecoveryState.SetBonusTime(bonusTimeInMinutes)
        } else if (actionString == "screen-time-permission-not-set") {
            val targetRecipient = actionObject.getLong("targetRecipient")
            PINRecoveryState.ScreenTimePermissionNotSet(targetRecipient)
        } else if (actionString == "screen-time-permission-changed") {
            val affectedFamilyMemberId = actionObject.getLong("affectedFamilyMemberId")
            val isScreentimePermissionSet = actionObject.getBoolean("isScreentimePermissionSet")
            PINRecoveryState.ScreenTimePermissionChanged(affectedFamilyMemberId, isScreentimePermissionSet)
        } else if (actionString == "set-bed-time") {
            PINRecoveryState.SetBedTime
        } else if (actionString == "delete-bed-time") {
            PINRecoveryState.DeleteBedTime
        } else if (actionString == "location-event") {
            val events = actionObject.getJSONArray("events")
            val geoEvents: MutableList<PlayStoreState> = mutableListOf()
            for (i in 0 until events.length()) {
                val event = events.getJSONObject(i)
                // Only the presence of hasAlertOnEnter is checked, not its value: even a false
                // value gives ENTER, and EXIT is chosen only when the key is absent.
                val geoNotificationType = if (event.has("hasAlertOnEnter")) {
                    GeofenceNotificationType.ENTER
                } else {
                    GeofenceNotificationType.EXIT
                }
                val locationId = event.getLong("locationId")
                geoEvents.add(PlayStoreState(locationId, geoNotificationType))
            }
            val familyMemberId = actionObject.getLong("familyMemberId")
            val deviceId = actionObject.optLongOrNull("deviceId")
            PINRecoveryState.LocationEvent(familyMemberId, deviceId, geoEvents.toList())
        } else if (setOf(
                "PURCHASED",
                "RENEWAL",
                "PAYMENT_PROBLEM",
                "ON_HOLD",
                "CANCEL_REQUESTED",
                "PRICE_CHANGE_ACCEPTED",
                "EXPIRED"
            )
                .contains(actionString)
        ) {
            // The action string itself, such as "RENEWAL", is read again and stored in the message
            // alongside the expiry time and plan period, which are both kept as strings.
            val subscriptionAction = actionObject.getString("action")
            val timeLeft = actionObject.getString("expiryTime")
            val planPeriod = actionObject.getString("planPeriod")
            val subscriptionMessage = SubscriptionMessage(subscriptionAction, timeLeft, planPeriod)
            val targetRecipient = actionObject.getLong("targetRecipient")
            PINRecoveryState.Subscription(subscriptionMessage, targetRecipient)
        } else if (actionString == "update-device-information") {
            val familyMemberId = actionObject.getLong("affectedFamilyMemberId")
            val hasRootPrivilege = actionObject.getBoolean("hasRootPrivilege")
            PINRecoveryState.UpdateDeviceInfo(familyMemberId, hasRootPrivilege)
        } else if (actionString == "new-app-installed") {
            val memberId = actionObject.getLong("affectedFamilyMemberId")
            val appNamesJSONArray = actionObject.getJSONArray("appNames")
            // The list is built by index, one string per array element, in array order; an empty
            // array gives an empty list.
            val appList = (0 until appNamesJSONArray.length())
                .mapIndexed { index, _ -> appNamesJSONArray.getString(index) }
            PINRecoveryState.NewAppInstalled(appList, memberId)
        } else if (actionString == "location-created" || actionString == "location-updated") {
            val locationId = actionObject.getLong("locationId")
            PINRecoveryState.LocationChanged(locationId)
        } else if (actionString == "location-deleted") {
            val locationId = actionObject.getLong("locationId")
            PINRecoveryState.LocationDeleted(locationId)
        } else if (actionString == "location-permission-off-warning") {
            PINRecoveryState.LocationPermissionOff(
                actionObject.getBoolean("isLocationPermissionOff"),
                actionObject.getString("familyMemberName")
            )
        } else if (actionString == "device-checked-out") {
            val deviceId = actionObject.getLong("removedDeviceId")
            val deviceName = actionObject.getString("removedDeviceName")
            // The constructor takes the name first and the id second, the reverse of the order in
            // which they are read above.
            PINRecoveryState.DeviceCheckedOut(deviceName, deviceId)
        } else {
            PINRecoveryState.UnknownAction
        }
        return action
    }

    /**
     * Collects the owner ids this device answers for: the current profile id, which may be null,
     * plus the linked device's owner when the profile reports a linked device. first() suspends
     * until observeLinkedDevice emits once.
     */
    private suspend fun getDeviceOwnerIds(): List<Long?> {
        val profile = repository.getCurrentProfile()
        val ownerIds: MutableList<Long?> = mutableListOf(profile?.id)
        if (profile?.hasLinkedDevice == true) {
            ownerIds.add(memberSource.observeLinkedDevice().first().ownerId)
        }
        return ownerIds.toMutableList()
    }

    /**
     * A message with no action field falls through to UnknownAction without a recipient check. Any
     * JSONException, whether it comes from the outer parse, the inner parse or parseAction, is
     * caught below.
     */
    suspend fun parse(message: String): PINRecoveryState {
        try {
            val fcmMessageJSONObject = JSONObject(message)
            val messageDataString = fcmMessageJSONObject.getString("data")
            val messageData = JSONObject(messageDataString)
            if (messageData.has("action")) {
                // This check runs before the recipient check, so a 2fa-login message needs no
                // targetRecipient.
                if (messageData["action"] == "2fa-login") {
                    val signInUUID = messageData.getString("signInUUID")
                    return PINRecoveryState.TwoFactorLogin(signInUUID)
                }
                // A missing or unreadable recipient ends parsing here with UnknownAction.
                val targetRecipient =
                    messageData.optLongOrNull("targetRecipient")
                        ?: return PINRecoveryState.UnknownAction
                // targetRecipient is non-null at this point, so a null profile id in the list
                // never matches.
                val isForDevice = getDeviceOwnerIds().contains(targetRecipient)
                if (isForDevice) {
                    return parseAction(messageData)
                }
            }
        } catch (e: JSONException) {
            // The error is logged and execution falls through to UnknownAction; only JSONException
            // is caught here.
            Log.e("SP.Spaces", "Failed to parse FCM message.", e)
        }
        return PINRecoveryState.UnknownAction
    }
}
