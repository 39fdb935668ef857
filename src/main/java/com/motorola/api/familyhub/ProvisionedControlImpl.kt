/*
 * Sends parental-control requests for a provisioned device to the storage service: it sets and
 * reads screen time, updates the block state and reports rooted status. Each method follows one
 * path. Inside safeRequest it fetches a Family Hub token, then calls the storage service, and
 * runRequest turns the result into an APIResult.
 */
package com.motorola.api.familyhub

import com.motorola.api.extension.runRequest
import com.motorola.api.extension.safeRequest
import com.motorola.api.familyhub.model.request.BlockDeviceBody
import com.motorola.api.familyhub.model.request.SetScreenTimeBody
import com.motorola.api.familyhub.model.request.managed.RootDeviceBody
import com.motorola.repository.model.remote.APIResult
import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import com.motorola.api.familyhub.ProvisionedControl
import com.motorola.api.mapper.ErrorResponseMapper as RequestResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.api.familyhub.ScreenTimeMapper

class ProvisionedControlImpl(
    private val serviceProvider: FamilyHubServiceProvider,
    private val tokenProvider: ApiTokenProvider,
) : ProvisionedControl, KoinComponent {
    override suspend fun setProvisionedScreenTime(
        deviceId: Long,
        time: Int,
    ): APIResult {
        // Without a token or a service the request yields no response
        val clientCall = safeRequest {
            val refreshedToken = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            serviceProvider.getStorageService()?.setScreenTime(refreshedToken, deviceId, SetScreenTimeBody(time))
        }
        return clientCall.runRequest()
    }

    /**
     * The state string goes into BlockDeviceBody as given, with no checks here.
     */
    override suspend fun updateDeviceBlockState(state: String): APIResult {
        val clientCall = safeRequest {
            val refreshedToken = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            serviceProvider.getStorageService()?.blockDevice(refreshedToken, BlockDeviceBody(state))
        }
        return clientCall.runRequest()
    }

    override suspend fun getProvisionedScreenTime(): APIResult {
        val clientCall = safeRequest {
            val refreshedToken = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            serviceProvider.getStorageService()?.getScreenTime(refreshedToken)
        }
        // Only this read passes its own mappers to runRequest: ScreenTimeMapper for the response
        // and the error mapper imported as RequestResult. The other methods use runRequest's
        // defaults.
        return clientCall.runRequest(ScreenTimeMapper(), RequestResult())
    }

    override suspend fun setDeviceRooted(deviceId: Long, rooted: Boolean): APIResult {
        val clientCall = safeRequest {
            val equal = tokenProvider.getFamilyHubToken() ?: return@safeRequest null
            // The second argument is always null here. RootDeviceBody bundles the rooted flag with
            // the product info's versionCode and sdkVersion.
            serviceProvider.getStorageService()?.rootDevice(
                equal, null, deviceId, RootDeviceBody(
                    rooted,
                    productInfo.versionCode,
                    productInfo.sdkVersion
                )
            )
        }
        return clientCall.runRequest()
    }

    /**
     * Koin's inject() resolves this lazily on first access, which happens inside setDeviceRooted's
     * request block, so declaring it after the methods is fine.
     */
    private val productInfo: DeviceProductInfo by inject()
}
