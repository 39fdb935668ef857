/*
 * The family hub calls the app makes for the family and its managed members: subscription and
 * tokens, pairing, member updates, and each managed member's apps, screen time and policies.
 * Every call answers with an ApiResult; a success carries the APIResponse named on the member.
 */
package com.motorola.spaces.domain.repository

import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.domain.model.remote.ApiResult
import kotlinx.coroutines.flow.Flow

interface FamilyRepository {

    suspend fun subscribe(sync: Boolean): ApiResult

    suspend fun subscribeOwner(token: String, profileId: Long): ApiResult

    /** [loginTimestamp] is the time of an active login request, if any. */
    suspend fun subscribeUser(token: String, loginTimestamp: Long?, sync: Boolean): ApiResult

    /** A provisioned device after its login: its family hub session, asked for with its push token. */
    suspend fun registerUuid(loginTimestamp: Long, token: String, isMonitored: Boolean): ApiResult

    suspend fun updateFamilyHubToken(forceRefresh: Boolean = false): ApiResult

    suspend fun notifyPairingStatus(pairingId: String, statusStep: String): ApiResult

    suspend fun updateMember(memberId: Long, name: String, avatarUrl: String?): ApiResult

    suspend fun unlinkFamilyMember(familyMemberId: Long): ApiResult

    /** APIResponse.ManagedMemberData of a managed member's device. */
    suspend fun getManagedDevice(familyMemberId: Long): ApiResult

    /** APIResponse.ManagedAppList of the apps a managed member's device reported. */
    suspend fun fetchManagedApps(userId: Long): ApiResult

    /** APIResponse.ManagedAppList of the apps installed on a managed member's device. */
    suspend fun fetchInstalledApps(profileId: Long): ApiResult

    /** APIResponse.AgeRating. */
    suspend fun fetchAgeRating(userId: Long): ApiResult

    /** APIResponse.AppRestrictionMode. */
    suspend fun getAppRestrictionMode(userId: Long): ApiResult

    suspend fun updatePlayStorePolicy(mode: Int): ApiResult

    /** APIResponse.AutomaticBlockStatus. */
    suspend fun getAutomaticBlockStatus(familyMemberId: Long): ApiResult

    suspend fun saveAutomaticBlock(profileId: Long, enabled: Boolean): ApiResult

    /** APIResponse.NotifyNewAppsStatus. */
    suspend fun getNotifyNewAppsStatus(userId: Long): ApiResult

    suspend fun updateNotifyNewApps(userId: Long, notifyNewApps: Boolean): ApiResult

    /** APIResponse.ScreenTime. */
    suspend fun getScreenTime(memberId: Long): ApiResult

    /** Tells the family hub whether member [id] granted usage access (its screen-time permission). */
    suspend fun syncProfile(id: Long, isGranted: Boolean): ApiResult

    /** APIResponse.WeeklyScreenTime. */
    suspend fun getWeeklyScreenTime(memberId: Long): ApiResult

    /** Gives a managed member [minutes] more screen time today. */
    suspend fun addBonusTime(memberId: Long, minutes: Int): ApiResult

    // The family as the app keeps it: the signed-in user's own profile and the other members.

    /** The signed-in user's own profile, if stored. */
    suspend fun getProfileDetails(): AccountInfo.ProfileDetails?

    suspend fun getUserInfo(): AccountInfo.ProfileDetails? = getProfileDetails()

    suspend fun getCurrentProfile(): AccountInfo.ProfileDetails?

    suspend fun getOwnerProfile(): AccountInfo.ProfileDetails?

    suspend fun getProfile(): AccountInfo.ProfileDetails?

    /** The signed-in user's own account, if stored. */
    suspend fun getAccountInfo(): AccountInfo?

    suspend fun getUser(): AccountInfo?

    suspend fun getAccount(): AccountInfo? = getAccountInfo()

    suspend fun getCurrentUser(): AccountInfo?

    suspend fun getAccountInfo(id: Long): AccountInfo?

    suspend fun getMember(id: Long): AccountInfo?

    suspend fun getProfile(accountId: Long): AccountInfo? = getMember(accountId)

    suspend fun getFamilyMember(id: Long): AccountInfo?

    suspend fun getFamilyMemberInfo(id: Long): AccountInfo?

    /** Every member of the family, the user included. */
    suspend fun getMembers(): List<AccountInfo>

    fun getFamilyFlow(): Flow<List<AccountInfo>>

    fun familyFlow(): Flow<List<AccountInfo>> = getFamilyFlow()

    fun getFamilyMemberFlow(id: Long): Flow<AccountInfo?>

    /** APIResponse.Devices of the given members. */
    suspend fun getDevices(accountInfo: List<AccountInfo>): ApiResult

    suspend fun resendInvite(memberId: Long, email: String?, languageTag: String): ApiResult

    suspend fun cancelInvite(inviteId: Long?): ApiResult

    suspend fun dissolveFamily(): ApiResult

    suspend fun leaveFamily(): ApiResult

    /** Invites [email] to the family; a success refreshes the member list. */
    suspend fun inviteMember(
        firstName: String?,
        email: String,
        languageTag: String,
        isNew: Boolean,
        picture: String?,
    ): ApiResult

    /** Adds a managed member; a success carries an APIResponse.ManagedMemberData. */
    suspend fun createManagedMember(name: String, userid: Long?, picture: String?): ApiResult

    suspend fun updateMemberProfile(memberId: Long, name: String, avatarUrl: String?): ApiResult =
        updateMember(memberId, name, avatarUrl)

    suspend fun setPremiumStatus(isPremium: Boolean)

    /** Forgets the family and the session kept on this device. */
    suspend fun clearFamilyData()

    /** Blocks or unblocks each of a managed member's apps. */
    suspend fun saveAppList(profileId: Long, apps: List<com.motorola.repository.model.remote.ManagedAppStatus>): ApiResult
}
