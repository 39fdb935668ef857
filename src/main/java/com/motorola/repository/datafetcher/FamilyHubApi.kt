// The family hub as the repositories see it (FamilyHubDataSourceImpl). The fetchers' names for two calls are
// given as defaults over the data source's own.
package com.motorola.repository.datafetcher

import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.repository.model.remote.PairingCodeVerificationBody
import com.motorola.repository.model.remote.SendInvitationBody
import com.motorola.repository.model.remote.ShareLocationBody
import com.motorola.repository.model.remote.device.DeviceProvisionedRequest
import com.motorola.repository.model.remote.device.ProvisionedDeviceInformation
import com.motorola.repository.model.remote.policy.BaseUpdateAppPolicyRequest

/**
 * Each call suspends and returns the raw APIResult, leaving its reading to the caller.
 */
interface FamilyHubApi {
    suspend fun updateMemberAccount(memberId: Long, firstName: String, lastName: String): APIResult
    /**
     * Reached by refreshSession, which passes the chosen token and a null locale.
     */
    suspend fun getManagedFamilyHubToken(memberId: Long, token: String?, locale: String?): APIResult
    suspend fun updateDeviceInfo(informations: ProvisionedDeviceInformation): APIResult
    suspend fun sendInvitation(body: SendInvitationBody): APIResult
    suspend fun getFamilyMember(memberId: Long, isMonitored: Boolean): APIResult
    suspend fun verifyPairingCode(body: PairingCodeVerificationBody): APIResult
    suspend fun shareLocation(body: ShareLocationBody): APIResult
    suspend fun getFamilyMembers(): APIResult
    suspend fun sendPairingStatus(pairingStatus: String?): APIResult
    /**
     * requestFamilyHubToken feeds this call: uuid becomes pairingSessionId, deviceHash (else
     * accountHash) deviceSessionId, familyId (else deviceId) userId, fcmToken pushToken, and
     * isMonitored is false; so deviceHash "h", accountHash "a" and deviceId 3 give (null, "h",
     * false, 3, null).
     */
    suspend fun getFamilyHubToken(
        pairingSessionId: String?,
        deviceSessionId: String?,
        isMonitored: Boolean,
        userId: Long?,
        pushToken: String?,
    ): APIResult
    suspend fun updateAppPolicy(policy: BaseUpdateAppPolicyRequest, memberId: Long): APIResult
    suspend fun subscribeFamily(isInvited: Boolean, name: String, familyId: String): APIResult
    suspend fun addManagedMember(body: AddManagedMemberBody): APIResult
    suspend fun createDevice(request: DeviceProvisionedRequest): APIResult
    suspend fun getAppRestrictionMode(deviceId: Long): APIResult
    suspend fun getRecommendedApps(limit: Int, offset: Int): APIResult
    suspend fun unlinkFamilyMember(memberId: Long): APIResult
    suspend fun getDevicesForFamilyMember(memberIds: List<Long>): APIResult
    suspend fun logout(): APIResult
    suspend fun updatePlayStorePolicy(enabled: Int): APIResult
    suspend fun persistFCMToken(pushToken: String?, userId: Long?, isMonitored: Boolean): APIResult
    suspend fun unlinkDevice(deviceId: Long, isForced: Boolean, isPermanent: Boolean): APIResult

    /**
     * fetchFamily and fetchProvisionedDevices only rename getFamilyMembers and
     * getDevicesForFamilyMember, so an implementation supplies the latter and callers may use
     * either name.
     */
    suspend fun fetchFamily(): APIResult = getFamilyMembers()
    suspend fun fetchProvisionedDevices(memberIds: List<Long>): APIResult = getDevicesForFamilyMember(memberIds)

    // The family hub token as the repository and the session refreshers ask for it. The device
    // hash identifies the device's session; a provisioned device's second request adds the uuid
    // that was pushed to it.
    suspend fun requestFamilyHubToken(
        deviceHash: String? = null,
        fcmToken: String? = null,
        deviceId: Long? = null,
        uuid: String? = null,
        familyId: Long? = null,
        accountHash: String? = null,
        forceRefresh: Boolean = false,
    ): APIResult = getFamilyHubToken(
        pairingSessionId = uuid,
        deviceSessionId = deviceHash ?: accountHash,
        isMonitored = false,
        userId = familyId ?: deviceId,
        pushToken = fcmToken,
    )
    /**
     * Renews by device hash alone: no pairing session id, no user id, isMonitored false.
     */
    suspend fun refreshToken(deviceHash: String, pushToken: String?): APIResult =
        getFamilyHubToken(null, deviceHash, false, null, pushToken)
    /**
     * Differs from refreshToken only in sending isMonitored true.
     */
    suspend fun refreshFamilyHubToken(deviceHash: String, pushToken: String?): APIResult =
        getFamilyHubToken(null, deviceHash, true, null, pushToken)
    /**
     * A pairing token wins over the device token and no locale is sent: (7, "d", null) calls
     * getManagedFamilyHubToken(7, "d", null), while (7, "d", "p") sends "p".
     */
    suspend fun refreshSession(memberId: Long, deviceToken: String?, pairingToken: String?): APIResult =
        getManagedFamilyHubToken(memberId, pairingToken ?: deviceToken, null)
}
