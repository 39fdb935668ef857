/*
 * The family as the app keeps it and the family hub calls made for it (the FamilyRepository).
 * Members are read from the local store, which the family hub's member list fills; each server
 * call runs through the ApiRequester, so its result reaches the caller as a domain ApiResult.
 */
package com.motorola.repository.repository

import com.motorola.repository.api.ApiRequester
import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.repository.datafetcher.FamilyMemberFetcher
import com.motorola.repository.datafetcher.SessionCleaner
import com.motorola.repository.mapper.ApiResultMapper
import com.motorola.repository.model.FamilyMember
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.ManagedAppStatus
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.repository.model.remote.SendInvitationBody
import com.motorola.repository.model.remote.authentication.Account
import com.motorola.repository.api.interceptor.session.PairingStore
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.AccountRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale
import kotlin.LazyThreadSafetyMode

/**
 * Constructor parameters are used directly, while the fields below are resolved through Koin on
 * first use. Of the calls written out here, only updateMember goes through familyHubDataSource;
 * the others use remoteDataSource. Server calls wrapped in apiRequester.request come back as
 * domain ApiResults; dissolveFamily and leaveFamily map theirs with resultMapper instead.
 */
class FamilyHubRepositoryImpl(
    internal val remoteDataSource: FamilyHubApi,
    private val apiRequester: ApiRequester,
    private val localStore: FamilyMemberDataSource,
    internal val familyMapper: FamilyMapper,
) : FamilyRepository, KoinComponent {

    /**
     * SYNCHRONIZED runs each initializer on one thread only, so concurrent first reads share one
     * instance. This store keeps the family hub token registerUuid receives.
     */
    internal val appUsageStore: TokenStore by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure2(this))
    private val managedAppRepository: ManagedAppRepository by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure3(this))
    /**
     * Held as the Lazy itself, not delegated, so a reader calls value and can test isInitialized
     * without creating the store.
     */
    internal val pairingTokenProvider: Lazy<PairingStore> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure17(this))
    private val sessionCleaner: SessionCleaner by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure19(this))
    internal val familyHubDataSource: FamilyHubApi by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, FamilyHubRepositoryImplSpecialInlinedInjectDefaultClosure23(this))
    /**
     * inject is Koin's lazy lookup: the definition is resolved on first access, and a missing
     * definition fails there rather than at construction.
     */
    internal val accountStore: AccountRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val resultMapper: ApiResultMapper by inject()
    internal val memberFetcher: FamilyMemberFetcher by inject()

    //region Subscription and tokens
    override suspend fun subscribe(sync: Boolean): ApiResult = apiRequester.request {
        // The owner's first and last name are joined by one space, skipping a null part, so a
        // first name alone goes out without a trailing space; with no owner stored, both name and
        // id go out empty.
        val owner = localStore.getDeviceOwner()
        val name = owner?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }.orEmpty()
        // The members are refreshed only when sync is set and this call succeeded; refreshMembers
        // drops its own failed results, so the returned result is still this call's.
        remoteDataSource.subscribeFamily(false, name, owner?.id?.toString().orEmpty()).also {
            if (sync && it is APIResult.Success) refreshMembers()
        }
    }

    override suspend fun subscribeOwner(token: String, profileId: Long): ApiResult =
        apiRequester.request(null, FamilyHubRepositoryImplPersistFCMTokenClosure2(this, profileId, token, false))

    override suspend fun registerUuid(loginTimestamp: Long, token: String, isMonitored: Boolean): ApiResult =
        apiRequester.request {
            remoteDataSource.getFamilyHubToken(null, null, isMonitored, null, token).also { result ->
                if (result is APIResult.Success) {
                    // The unchecked as means a Success must carry a FamilyHubToken here; any other
                    // response throws ClassCastException inside the request block.
                    val response = result.response as APIResponse.FamilyHubToken
                    // Token and device hash are stored each only when the hub sent it, so a
                    // missing one keeps the value stored before.
                    response.token?.let { appUsageStore.updateFamilyHubToken(it) }
                    response.deviceHash?.let { updateDeviceHash(it) }
                }
            }
        }

    override suspend fun subscribeUser(token: String, loginTimestamp: Long?, sync: Boolean): ApiResult =
        apiRequester.request {
            // Same refresh rule as subscribe.
            remoteDataSource.persistFCMToken(token, null, false).also {
                if (sync && it is APIResult.Success) refreshMembers()
            }
        }

    override suspend fun updateFamilyHubToken(forceRefresh: Boolean): ApiResult =
        apiRequester.request(null, FamilyHubRepositoryImplGetFamilyHubTokenClosure2(this, null, null, forceRefresh))

    /** Keeps the device hash the family hub gave this device's session. */
    internal suspend fun updateDeviceHash(deviceHash: String) {
        val account = accountStore.currentAccount()
        // The account is written back whole with only the device hash replaced, so the other four
        // fields keep their stored values.
        accountStore.updateAccount(Account(account.name, account.password, account.email, account.phoneNumber, deviceHash))
    }

    override suspend fun notifyPairingStatus(pairingId: String, statusStep: String): ApiResult =
        apiRequester.request(null, FamilyHubRepositoryImplSendPairingStatusClosure2(this, statusStep))
    //endregion

    //region Members
    override suspend fun updateMember(memberId: Long, name: String, avatarUrl: String?): ApiResult =
        apiRequester.request {
            // The name splits at its first space: "A B C" gives first name "A" and last name "B
            // C"; a name with no space gives an empty last name.
            val firstName = name.substringBefore(' ')
            val lastName = name.substringAfter(' ', "")
            familyHubDataSource.updateMemberAccount(memberId, firstName, lastName).also {
                if (it is APIResult.Success) refreshMembers()
            }
        }

    override suspend fun unlinkFamilyMember(familyMemberId: Long): ApiResult = apiRequester.request {
        remoteDataSource.unlinkFamilyMember(familyMemberId).also {
            // The local row is deleted only after the hub confirms, so on failure the member stays
            // stored.
            if (it is APIResult.Success) localStore.deleteMember(familyMemberId)
        }
    }

    override suspend fun resendInvite(memberId: Long, email: String?, languageTag: String): ApiResult {
        // Without an email the call returns MissingParameter before any request, so nothing is
        // sent.
        if (email == null) return ApiResult.MissingParameter("email")
        return apiRequester.request(
            InviteRequest(),
            FamilyHubRepositoryImplResendInvitationClosure2(memberId, this, email, languageTag),
        )
    }

    override suspend fun cancelInvite(inviteId: Long?): ApiResult {
        if (inviteId == null) return ApiResult.MissingParameter("inviteId")
        return apiRequester.request(InviteRequest()) {
            // An invitation is cancelled by unlinking its id as a member id, and the invited
            // member's local row goes on success.
            remoteDataSource.unlinkFamilyMember(inviteId).also {
                if (it is APIResult.Success) localStore.deleteMember(inviteId)
            }
        }
    }

    /**
     * InviteRequest turns a success into ApiResult.InviteSuccess and a failure into
     * ApiResult.AuthServerError with the server's code and description, as for resending and
     * cancelling.
     */
    override suspend fun inviteMember(
        firstName: String?,
        email: String,
        languageTag: String,
        isNew: Boolean,
        picture: String?,
    ): ApiResult = apiRequester.request(
        InviteRequest(),
        FamilyHubRepositoryImplSendInvitationClosure2(this, email, firstName, null, languageTag, isNew, picture),
    )

    override suspend fun createManagedMember(name: String, userid: Long?, picture: String?): ApiResult =
        apiRequester.request {
            // The body puts the whole name in firstName with lastName null, unlike updateMember,
            // which splits it.
            remoteDataSource.addManagedMember(AddManagedMemberBody(name)).also {
                if (it is APIResult.Success) refreshMembers()
            }
        }

    override suspend fun setPremiumStatus(isPremium: Boolean) = localStore.updatePremiumStatus(isPremium)

    override suspend fun clearFamilyData() = sessionCleaner.clean()

    // A session that ends signs out without the session refresh: a refused sign-out must not force another logout.
    override suspend fun dissolveFamily(): ApiResult =
        resultMapper.map(remoteDataSource.logout(), null).also { sessionCleaner.clean() }

    /**
     * A stored owner unlinks itself from the family; with no owner the session is logged out
     * instead. Local data is cleaned whatever the result, and the mapped result is returned after
     * the cleaning.
     */
    override suspend fun leaveFamily(): ApiResult {
        val owner = localStore.getDeviceOwner()
        val result = resultMapper.map(
            owner?.let { remoteDataSource.unlinkFamilyMember(it.id) } ?: remoteDataSource.logout(), null
        )
        sessionCleaner.clean()
        return result
    }

    /**
     * Profile details come from the device owner only; with no owner stored, this and the six
     * no-argument aliases below return null.
     */
    override suspend fun getProfileDetails(): AccountInfo.ProfileDetails? =
        localStore.getDeviceOwner()?.let { familyMapper.toProfileDetails(it) }

    override suspend fun getCurrentProfile(): AccountInfo.ProfileDetails? = getProfileDetails()

    override suspend fun getOwnerProfile(): AccountInfo.ProfileDetails? = getProfileDetails()

    override suspend fun getProfile(): AccountInfo.ProfileDetails? = getProfileDetails()

    override suspend fun getAccountInfo(): AccountInfo? = getProfileDetails()

    override suspend fun getUser(): AccountInfo? = getProfileDetails()

    override suspend fun getCurrentUser(): AccountInfo? = getProfileDetails()

    /**
     * Reads the local store only, so a member not yet stored gives null until the member list is
     * refreshed.
     */
    override suspend fun getAccountInfo(id: Long): AccountInfo? =
        localStore.getMember(id)?.let { familyMapper.toAccountInfo(it) }

    override suspend fun getMember(id: Long): AccountInfo? = getAccountInfo(id)

    override suspend fun getFamilyMember(id: Long): AccountInfo? = getAccountInfo(id)

    override suspend fun getFamilyMemberInfo(id: Long): AccountInfo? = getAccountInfo(id)

    /** The stored members; the family hub's list is fetched first when none is stored yet. */
    override suspend fun getMembers(): List<AccountInfo> {
        // ifEmpty runs the refresh only when nothing is stored; if it fails, the second read is
        // empty too and an empty list comes back rather than an error.
        val members = localStore.getMembers().ifEmpty {
            refreshMembers()
            localStore.getMembers()
        }
        return familyMapper.toAccountInfoList(members)
    }

    override fun getFamilyFlow(): Flow<List<AccountInfo>> =
        FamilyHubRepositoryImplGetFamilyFlowInlinedMapClosure(localStore.membersFlow, this)

    override fun getFamilyMemberFlow(id: Long): Flow<AccountInfo?> =
        FamilyHubRepositoryImplGetFamilyMemberFlowInlinedMapClosure(localStore.getMemberFlow(id), this)

    /**
     * Only the accounts' ids are sent, in the order given.
     */
    override suspend fun getDevices(accountInfo: List<AccountInfo>): ApiResult =
        apiRequester.request { remoteDataSource.getDevicesForFamilyMember(accountInfo.map { it.id }) }

    /** Stores the family hub's member list, dropping the members it no longer names. */
    private suspend fun refreshMembers() {
        // Called without apiRequester, so a failed fetch returns silently and callers keep the
        // result of their own call.
        val result = remoteDataSource.fetchFamily()
        if (result !is APIResult.Success) return
        // A success with another response type also returns before the store is touched.
        val members = (result.response as? APIResponse.FamilyMembers)?.members
            ?.filterIsInstance<FamilyMember>() ?: return
        // Stored ids minus fetched ids: stored 1, 2, 3 and fetched 2, 3, 4 delete 1, then 2, 3 and
        // 4 are saved.
        val removed = localStore.getMembers().map { it.id } - members.map { it.id }.toSet()
        if (removed.isNotEmpty()) localStore.deleteMembers(removed)
        localStore.saveMembers(members)
    }
    //endregion

    //region Managed members
    override suspend fun getManagedDevice(familyMemberId: Long): ApiResult = apiRequester.request {
        // The device's default locale goes as a BCP 47 language tag, such as en-US.
        remoteDataSource.getManagedFamilyHubToken(familyMemberId, null, Locale.getDefault().toLanguageTag())
    }

    override suspend fun fetchManagedApps(userId: Long): ApiResult =
        apiRequester.request { managedAppRepository.getManagedApps(userId) }

    /**
     * Makes the same call as fetchManagedApps, with the profile id as member id.
     */
    override suspend fun fetchInstalledApps(profileId: Long): ApiResult =
        apiRequester.request { managedAppRepository.getManagedApps(profileId) }

    override suspend fun fetchAgeRating(userId: Long): ApiResult =
        apiRequester.request { managedAppRepository.getAgeRating(userId) }

    override suspend fun getAppRestrictionMode(userId: Long): ApiResult =
        apiRequester.request { remoteDataSource.getAppRestrictionMode(userId) }

    override suspend fun updatePlayStorePolicy(mode: Int): ApiResult =
        apiRequester.request { remoteDataSource.updatePlayStorePolicy(mode) }

    override suspend fun getAutomaticBlockStatus(familyMemberId: Long): ApiResult =
        apiRequester.request { managedAppRepository.getAutomaticBlockStatus(familyMemberId) }

    override suspend fun saveAutomaticBlock(profileId: Long, enabled: Boolean): ApiResult =
        apiRequester.request { managedAppRepository.toggleAutomaticBlock(profileId, enabled) }

    override suspend fun getNotifyNewAppsStatus(userId: Long): ApiResult =
        apiRequester.request { managedAppRepository.getNotifyNewAppsStatus(userId) }

    override suspend fun updateNotifyNewApps(userId: Long, notifyNewApps: Boolean): ApiResult =
        apiRequester.request { managedAppRepository.toggleNotifyNewApps(userId, notifyNewApps) }

    override suspend fun getScreenTime(memberId: Long): ApiResult =
        apiRequester.request { managedAppRepository.getManagedScreenTime(memberId) }

    /**
     * isGranted is sent as whether the member's screen time permission is set.
     */
    override suspend fun syncProfile(id: Long, isGranted: Boolean): ApiResult =
        apiRequester.request { managedAppRepository.setIsScreenTimePermissionSet(id, isGranted) }

    override suspend fun getWeeklyScreenTime(memberId: Long): ApiResult =
        apiRequester.request { managedAppRepository.getManagedScreenTimePerWeek(memberId) }

    /**
     * Minutes widen from Int to Long unchanged, sign included.
     */
    override suspend fun addBonusTime(memberId: Long, minutes: Int): ApiResult =
        apiRequester.request { managedAppRepository.addBonusTime(memberId, minutes.toLong()) }

    override suspend fun saveAppList(profileId: Long, apps: List<ManagedAppStatus>): ApiResult =
        apiRequester.request { managedAppRepository.updateManagedAppsStatus(profileId, apps) }
    //endregion
}
