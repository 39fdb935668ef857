/*
 * The bodies an ApiResult.Success carries, one subtype per kind of server answer.
 */
package com.motorola.spaces.domain.model.remote

import com.motorola.spaces.domain.model.app.ManagerAppsPlayStoreMode
import java.time.DayOfWeek

/**
 * Callers get these as the untyped response of ApiResult.Success, so they must check the subtype
 * with is or when before reading fields; being sealed, a when over the subtypes can be exhaustive.
 */
sealed class APIResponse {

    /**
     * FamilyRepository.getAppRestrictionMode's success: the Play Store mode together with the
     * package lists it allows and blocks.
     */
    data class AppRestrictionMode(
        val playStoreMode: ManagerAppsPlayStoreMode,
        val allowedPackages: List<String>,
        val blockedPackages: List<String>
    ) : APIResponse()

    data class ManagedAppList(val apps: List<ManagedApp>) : APIResponse() {
        /**
         * Returns the same list as apps under another name.
         */
        val managedApps: List<ManagedApp>
            get() = apps
    }

    /** Screen time of a day: the limit and the time used, in minutes. */
    data class ScreenTime(val minutes: Long, val usedScreenTime: Int) : APIResponse()

    /**
     * Only weekMinutesAllocated is always present; data and usedScreenTime may be null, and each
     * DaySchedule shares one allocation across several week days.
     */
    data class WeeklyScreenTime(
        val data: List<DaySchedule>?,
        val weekMinutesAllocated: Int,
        val usedScreenTime: Int?
    ) : APIResponse() {
        /** The minutes allocated to a group of week days. */
        data class DaySchedule(val dates: List<DayOfWeek>, val minutesAllocated: Int?)
    }

    /**
     * Minutes are a Long here, while FamilyRepository.addBonusTime takes an Int.
     */
    data class BonusTime(val minutes: Long) : APIResponse()

    /**
     * The success of createManagedMember and getManagedDevice; only pairingCode and familyId are
     * never null.
     */
    data class ManagedMemberData(
        val pairingCode: String,
        val familyId: Long,
        val familyAlias: String?,
        val token: String?,
        val invitationId: String?
    ) : APIResponse()

    data class VerifyPasswordRecoveryToken(val changePasswordToken: String) : APIResponse()

    data class CheckInviteToken(
        val isAdmin: Boolean,
        val firstName: String,
        val lastName: String,
        val image: String?
    ) : APIResponse()

    /**
     * Carries no data: the success alone is the answer.
     */
    object InvitedMember : APIResponse()

    data class Devices(val devices: List<FamilyMemberDevice>) : APIResponse()

    data class LocationUpdate(val hasPending: Boolean) : APIResponse()

    data class AppsSynced(val syncId: String) : APIResponse()

    data class Provisioning(
        val motorolaQrText: String,
        val appleUrl: String,
        val pairingCode: String
    ) : APIResponse()

    data class AutomaticBlockStatus(val value: Boolean) : APIResponse()

    data class NotifyNewAppsStatus(val value: Boolean) : APIResponse()

    data class RemoteAvailability(val value: Boolean) : APIResponse()

    data class AgeRating(val ageRating: String) : APIResponse()

    /**
     * DelegateRepository.getPlayStoreToken's success.
     */
    data class PlayStoreToken(val token: String) : APIResponse()

    /** A managed member's bedtimes as the bedtime screen lists them. */
    data class BedtimeList(val items: List<com.motorola.spaces.presentation.ui.family.time.bedtime.BedtimeItem>) : APIResponse() {
        /**
         * Returns items under another name.
         */
        val bedtimes get() = items
    }
}
