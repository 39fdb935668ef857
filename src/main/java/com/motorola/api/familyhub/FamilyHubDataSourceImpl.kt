/*
 * Turns each FamilyHubApi call into a remote call on one of four services that serviceProvider
 * supplies: account, device, pairing or family. Every method follows one pattern. It builds a
 * suspending block with request, and that block gets a token from tokenProvider and a service,
 * returns null early when either is missing, and otherwise calls the service with a body built
 * from the arguments, from injected mappers or from productInfo. The block then goes to runRequest
 * together with a result mapper or null. Calls that obtain or store the family hub token use the
 * bearer token, the two pairing calls send none, and every other call uses the family hub token.
 */
package com.motorola.api.familyhub

import com.motorola.api.extension.request
import com.motorola.api.extension.runRequest
import com.motorola.api.familyhub.mapper.AddManagedMemberResultMapper
import com.motorola.api.familyhub.model.request.AllowedAppPolicyUpdate
import com.motorola.api.familyhub.model.request.BlockedAppPolicyUpdate
import com.motorola.api.familyhub.model.request.DeleteDeviceRequest
import com.motorola.api.familyhub.model.request.DeviceInformationBody
import com.motorola.api.familyhub.model.request.FamilyHubTokenBody
import com.motorola.api.familyhub.model.request.PairingStatusBody
import com.motorola.api.familyhub.model.request.SubscriptionBody
import com.motorola.api.familyhub.model.request.SubscriptionInvitedBody
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.repository.model.remote.PairingCodeVerificationBody
import com.motorola.repository.model.remote.SendInvitationBody
import com.motorola.repository.model.remote.ShareLocationBody
import com.motorola.repository.model.remote.device.DeviceProvisionedRequest
import com.motorola.repository.model.remote.device.ProvisionedDeviceInformation
import com.motorola.repository.model.remote.policy.BaseUpdateAppPolicyRequest
import com.motorola.repository.model.remote.policy.UpdateAllowedAppPolicyRequest
import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.spaces.core.log.LogTags
import com.motorola.api.familyhub.mapper.AppPolicyMapper
import com.motorola.api.familyhub.mapper.DeviceMapper
import com.motorola.api.familyhub.mapper.DevicesMapper
import com.motorola.api.familyhub.mapper.FamilyMemberMapper
import com.motorola.api.familyhub.mapper.InvitationMapper
import com.motorola.api.familyhub.mapper.LocationMapper
import com.motorola.api.familyhub.mapper.MemberMapper
import com.motorola.api.familyhub.mapper.PairingMapper
import com.motorola.api.familyhub.mapper.RecommendedAppsMapper
import com.motorola.api.familyhub.mapper.RestrictionModeMapper
import com.motorola.api.familyhub.mapper.SpaceMapper
import com.motorola.api.familyhub.mapper.SubscriptionMapper
import com.motorola.api.familyhub.mapper.TokenMapper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import kotlin.LazyThreadSafetyMode

/**
 * Keeps no state between calls except the lazily resolved mappers and productInfo. Each call asks
 * both constructor providers again, so no token or service from an earlier call is reused here.
 */
class FamilyHubDataSourceImpl(
    internal val serviceProvider: FamilyHubServiceProvider,
    internal val tokenProvider: ApiTokenProvider
) : FamilyHubApi, KoinComponent {

    /**
     * Each mapper is resolved from Koin on first read, under a lock, so concurrent coroutines
     * share one instance. Resolution goes through getKoin below, so the global Koin context must
     * be started before any of these fields is first read.
     */
    private val appPolicyMapper by inject<AppPolicyMapper>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val deviceRequestMapper by inject<SpaceMapper>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val invitationMapper by inject<InvitationMapper>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val locationMapper by inject<LocationMapper>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val memberMapper by inject<MemberMapper>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val pairingMapper by inject<PairingMapper>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Supplies the device details sent in the token, subscription and push-token bodies. It is
     * internal rather than private, so other code in the module can read it.
     */
    internal val productInfo by inject<DeviceProductInfo>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override suspend fun updateMemberAccount(
        memberId: Long,
        firstName: String,
        lastName: String
    ): APIResult {
        // The block is a separate class, built with the member id, this instance and both names,
        // instead of an inline lambda.
        val request = request(
            FamilyHubDataSourceImplUpdateMemberAccountClosure2(memberId, this, firstName, lastName)
        )
        // Passes null where the token, member and device calls pass a result mapper.
        return runRequest(request, null)
    }

    override suspend fun getManagedFamilyHubToken(
        memberId: Long,
        token: String?,
        locale: String?,
    ): APIResult {
        val request = request(
            FamilyHubDataSourceImplGetManagedFamilyHubTokenClosure2(memberId, this, token, locale)
        )
        // Creates a new TokenMapper on each call, as the member and device reads do.
        // verifyPairingCode reuses its injected mapper instead.
        return runRequest(request, TokenMapper())
    }

    override suspend fun updateDeviceInfo(informations: ProvisionedDeviceInformation): APIResult {
        val request = request {
            // The token is fetched before the service, so when the token is missing the service
            // provider is never asked.
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            val service = serviceProvider.getAccountService() ?: return@request null
            // Copies the provisioned fields one to one, renaming model and manufacturer to
            // deviceModel and deviceManufacturer.
            service.updateDeviceInfo(
                token = token,
                DeviceInformationBody(
                    enterpriseDeviceId = informations.enterpriseDeviceId,
                    deviceModel = informations.model,
                    deviceManufacturer = informations.manufacturer,
                    osVersion = informations.osVersion,
                    appVersion = informations.appVersion
                )
            )
        }
        return runRequest(request, null)
    }

    override suspend fun sendInvitation(body: SendInvitationBody): APIResult {
        val request = request {
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            val service = serviceProvider.getDeviceService() ?: return@request null
            // invitationMapper converts the repository body into the service's request type.
            service.sendInvitation(
                token = token,
                body = invitationMapper.toRequest(body)
            )
        }
        return runRequest(request, null)
    }

    override suspend fun getFamilyMember(memberId: Long, isMonitored: Boolean): APIResult {
        val request = request {
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            val service = serviceProvider.getDeviceService() ?: return@request null
            // The single id is sent in the list's string form, so memberId 42 becomes "[42]", the
            // same format getDevicesForFamilyMember uses. isLinked is always true, and isMonitored
            // follows the argument.
            service.getFamilyMembers(
                token,
                isMonitored = isMonitored,
                isLinked = true,
                id = listOf(memberId).toString()
            )
        }
        return runRequest(request, FamilyMemberMapper())
    }

    override suspend fun verifyPairingCode(
        body: PairingCodeVerificationBody
    ): APIResult {
        // Pairing happens before a token exists, so this request is sent without one
        val request = request {
            // A missing device service is the only thing that stops this call.
            val service = serviceProvider.getDeviceService() ?: return@request null
            service.verifyPairingCode(
                body = pairingMapper.toRequest(body)
            )
        }

        // The same injected mapper builds the request body and also maps the response.
        return runRequest(request, pairingMapper)
    }

    override suspend fun shareLocation(body: ShareLocationBody): APIResult {
        val request = request {
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            val service = serviceProvider.getDeviceService() ?: return@request null
            service.shareLocation(
                token,
                body = locationMapper.toRequest(body)
            )
        }
        return runRequest(request, null)
    }

    override suspend fun getFamilyMembers(): APIResult {
        val request = request {
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            val service = serviceProvider.getDeviceService() ?: return@request null
            // Sends no id, unlike getFamilyMember, and always asks with both isMonitored and
            // isLinked set to true.
            service.getFamilyMembers(
                token,
                isMonitored = true,
                isLinked = true,
                id = null
            )
        }
        return runRequest(request, FamilyMemberMapper())
    }

    override suspend fun sendPairingStatus(pairingStatus: String?): APIResult {
        val request = request {
            // Like verifyPairingCode, this call fetches no token. A null status is still wrapped
            // in PairingStatusBody and sent.
            val service = serviceProvider.getDeviceService() ?: return@request null
            service.sendPairingStatus(body = PairingStatusBody(pairingStatus))
        }

        return runRequest(request, null)
    }

    override suspend fun getFamilyHubToken(
        pairingSessionId: String?,
        deviceSessionId: String?,
        isMonitored: Boolean,
        userId: Long?,
        pushToken: String?,
    ): APIResult {
        val request = request {
            // Authenticates with the bearer token, not with the family hub token that this call
            // requests.
            val token = tokenProvider.bearerToken() ?: return@request null
            val service = serviceProvider.getPairingService() ?: return@request null
            // deviceName is the app's package name only when deviceSessionId is non-null, and null
            // otherwise. The device session id goes out as sessionToken and the pairing session id
            // as sessionId.
            service.getFamilyHubToken(
                token,
                body = FamilyHubTokenBody(
                    userId = userId,
                    sessionToken = deviceSessionId,
                    deviceName = deviceSessionId?.let { productInfo.context.packageName },
                    deviceAppVersion = productInfo.versionCode,
                    deviceModel = productInfo.model,
                    deviceManufacturer = productInfo.manufacturer,
                    deviceOsVersion = productInfo.sdkVersion,
                    pushId = pushToken,
                    isMonitoredOnly = isMonitored,
                    sessionId = pairingSessionId,
                    simOperator = productInfo.simOperator2
                )
            )
        }
        return runRequest(request, TokenMapper())
    }

    override suspend fun updateAppPolicy(
        policy: BaseUpdateAppPolicyRequest,
        memberId: Long
    ): APIResult {
        val request = request {
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            // Allowed-app requests go to updateAllowedAppPolicy. Every other subtype of
            // BaseUpdateAppPolicyRequest is sent as a blocked-app update. Each cast expects
            // appPolicyMapper to return the matching update type; if it does not, a
            // ClassCastException is thrown inside the block.
            if (policy is UpdateAllowedAppPolicyRequest) {
                val allowedAppPolicyUpdate =
                    appPolicyMapper.toAppPolicyUpdate(policy) as AllowedAppPolicyUpdate
                // The service is fetched after mapping, so the mapper runs even when the family
                // service turns out to be missing.
                val service = serviceProvider.getFamilyService() ?: return@request null
                service.updateAllowedAppPolicy(
                    token,
                    policy = allowedAppPolicyUpdate,
                    familyMember = memberId,
                )
            } else {
                val blockedAppPolicyUpdate =
                    appPolicyMapper.toAppPolicyUpdate(policy) as BlockedAppPolicyUpdate
                val service = serviceProvider.getFamilyService() ?: return@request null
                service.updateBlockedAppPolicy(
                    token,
                    policy = blockedAppPolicyUpdate,
                    familyMember = memberId,
                )
            }

        }
        return runRequest(request, null)
    }

    override suspend fun subscribeFamily(
        isInvited: Boolean,
        name: String,
        familyId: String,
    ): APIResult {
        // Passes LogTags.LOGIN to request, as persistFCMToken does; the other calls use the form
        // without a tag.
        val request = request(LogTags.LOGIN) {
            val token = tokenProvider.bearerToken() ?: return@request null
            val service = serviceProvider.getDeviceService() ?: return@request null
            // An invited join sends familyId as invitedId and name as firstName. Any other join
            // sends device details, and a blank name such as "  " becomes a null deviceName.
            if (isInvited) {
                service.subscribeInvited(
                    token,
                    body = SubscriptionInvitedBody(invitedId = familyId, firstName = name)
                )
            } else {
                service.subscribeFamily(
                    token,
                    body = SubscriptionBody(
                        deviceName = name.takeIf { it.isNotBlank() },
                        familyId = familyId,
                        deviceManufacturer = productInfo.manufacturer,
                        deviceModel = productInfo.model,
                        deviceOsVersion = productInfo.sdkVersion,
                        appVersion = productInfo.versionCode,
                        simOperator = productInfo.simOperator2
                    )
                )
            }
        }
        // One SubscriptionMapper handles the responses of both branches.
        return runRequest(request, SubscriptionMapper())
    }

    override suspend fun addManagedMember(body: AddManagedMemberBody): APIResult {
        val request = request {
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            val service = serviceProvider.getDeviceService() ?: return@request null
            // memberMapper builds the request, and AddManagedMemberResultMapper maps the response.
            service.addManagedMember(
                token,
                body = memberMapper.toRequest(body)
            )
        }
        return runRequest(request, AddManagedMemberResultMapper())
    }

    override suspend fun createDevice(request: DeviceProvisionedRequest): APIResult {
        val request = request {
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            val service = serviceProvider.getAccountService() ?: return@request null
            // Uses the account service. The provisioned request is converted by
            // deviceRequestMapper, which is an injected SpaceMapper.
            service.createDevice(
                token,
                request = deviceRequestMapper.toRequest(request)
            )
        }
        return runRequest(request, DeviceMapper())
    }

    override suspend fun getAppRestrictionMode(deviceId: Long): APIResult {
        val request = request {
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            val service = serviceProvider.getFamilyService() ?: return@request null
            // Sends the device id as a plain argument, with no body or request mapper.
            service.getAppRestrictionMode(
                token,
                deviceId
            )
        }
        return runRequest(request, RestrictionModeMapper())
    }

    override suspend fun getRecommendedApps(
        limit: Int,
        offset: Int
    ): APIResult {
        // As in updateMemberAccount, the block is a separate class, built here with this instance,
        // limit and offset. The numbers are not checked here.
        val request = request(FamilyHubDataSourceImplGetRecommendedAppsRequestClosure(this, limit, offset))
        return runRequest(request, RecommendedAppsMapper())
    }

    override suspend fun unlinkFamilyMember(memberId: Long): APIResult {
        val request = request {
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            val service = serviceProvider.getDeviceService() ?: return@request null
            // Sends the member id as given; the response is not mapped.
            service.unlinkFamilyMember(token, memberId)
        }

        return runRequest(request, null)
    }

    /**
     * Makes the inject delegates above resolve from the global Koin context rather than from a
     * separate Koin instance.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override suspend fun getDevicesForFamilyMember(memberIds: List<Long>): APIResult {
        val request = request {
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            val service = serviceProvider.getDeviceService() ?: return@request null
            // Ids go out in the list's string form, e.g. "[1, 2]"; an empty list sends none
            val familyMemberIds = memberIds.takeIf { it.isNotEmpty() }?.toString()
            service.getDevicesForFamilyMember(
                token,
                memberIds = familyMemberIds
            )
        }

        // DevicesMapper maps the response for both a filtered request and one sent with no ids.
        return runRequest(request, DevicesMapper())
    }

    override suspend fun logout(): APIResult {
        val request = request {
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            val service = serviceProvider.getPairingService() ?: return@request null
            // Goes to the pairing service, like getFamilyHubToken, but authenticates with the
            // family hub token rather than the bearer token.
            service.logout(token)
        }
        return runRequest(request, null)
    }

    override suspend fun updatePlayStorePolicy(enabled: Int): APIResult {
        val request = request {
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            val service = serviceProvider.getFamilyService() ?: return@request null
            // Sends the Int unchanged as the whole body; its value is not range-checked here.
            service.updatePlayStorePolicy(
                token = token,
                body = enabled
            )
        }
        return runRequest(request, null)
    }

    override suspend fun persistFCMToken(
        pushToken: String?,
        userId: Long?,
        isMonitored: Boolean,
    ): APIResult {
        val request = request(LogTags.LOGIN) {
            val token = tokenProvider.bearerToken() ?: return@request null
            val service = serviceProvider.getPairingService() ?: return@request null
            // Reuses FamilyHubTokenBody. The push token goes in sessionToken, isMonitored goes in
            // onlyAcceptInvitation, and deviceName is always the package name. pushId, sessionId
            // and isMonitoredOnly are not passed, so they take whatever defaults the body
            // declares.
            service.persistFCMToken(
                token,
                body = FamilyHubTokenBody(
                    userId = userId,
                    sessionToken = pushToken,
                    deviceName = productInfo.context.packageName,
                    deviceAppVersion = productInfo.versionCode,
                    deviceModel = productInfo.model,
                    deviceManufacturer = productInfo.manufacturer,
                    deviceOsVersion = productInfo.sdkVersion,
                    simOperator = productInfo.simOperator2,
                    onlyAcceptInvitation = isMonitored
                )
            )
        }
        return runRequest(request, null)
    }

    override suspend fun unlinkDevice(
        deviceId: Long,
        isForced: Boolean,
        isPermanent: Boolean
    ): APIResult {
        val request = request {
            val token = tokenProvider.getFamilyHubToken() ?: return@request null
            val service = serviceProvider.getAccountService() ?: return@request null
            // isForced and isPermanent become the force and delete fields of DeleteDeviceRequest,
            // and the device id goes as a separate argument.
            service.unlinkDevice(
                token,
                deviceId,
                DeleteDeviceRequest(force = isForced, delete = isPermanent)
            )
        }
        return runRequest(request, null)
    }

}
