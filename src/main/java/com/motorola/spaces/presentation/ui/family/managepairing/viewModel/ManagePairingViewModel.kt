/*
 * Holds the state for a screen that shows a family member's pairing QR code and lets the user
 * cancel that pairing. loadFamilyMemberInfo has to run first, because loadQRCode and the unlink
 * call both read the member from familyMemberInfo and do nothing useful while it is null. QR codes
 * come from two loaders: a managed path that builds a payload, Base64-encodes it into a URL and
 * renders the bitmap here, and a provisioned path that gets the URL and bitmap from a use case.
 * cancelPairing and loadFamilyMemberInfo set isLoading, and each outcome of either loader clears
 * it, with failures mapped to ManagePairingError values through showError.
 */
package com.motorola.spaces.presentation.ui.family.managepairing.viewModel

import com.motorola.spaces.domain.model.AccountInfo
import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.model.remote.device.DeviceManufacturer
import com.motorola.spaces.domain.usecase.GetDeviceForFamilyMemberUserCase
import com.motorola.spaces.presentation.ui.addmember.addProvisioned.exception.FetchQRCodeException
import com.motorola.spaces.presentation.ui.addmember.addProvisioned.usecase.GetProvisionedQRCode
import com.motorola.spaces.presentation.ui.family.managepairing.model.ManagePairingError
import device.ProvisionedDeviceRequest
import errors.ApiError
import handler.BroadcastFloatWindowHandler
import java.net.UnknownHostException
import java.nio.charset.Charset
import kotlinx.coroutines.launch
import qrcode.QrCodeBuilder
import qrimage.QrBitmapGenerator
import com.motorola.spaces.domain.repository.FamilyRepository
import utils.SpacesUtils

class ManagePairingViewModel(
    private val pairingRepository: FamilyRepository,
    private val qrCodeBuilder: QrCodeBuilder,
    private val getDeviceForFamilyMember: GetDeviceForFamilyMemberUserCase,
    private val getProvisionedQRCode: GetProvisionedQRCode
) : ViewModel() {

    private val familyMemberInfo = MutableLiveData<AccountInfo?>()
    /**
     * Each public field is the same MutableLiveData object as its private twin, not a read-only
     * view, so observers holding it can also write to it.
     */
    val familyMemberData = familyMemberInfo

    private val qrCodeBitmap = MutableLiveData<Bitmap?>()
    val qrCodeBitmapData = qrCodeBitmap

    private val isPairingCancelled = MutableLiveData(false)
    val pairingCancelledData = isPairingCancelled

    private val isLoading = MutableLiveData(false)
    val loadingData = isLoading

    private val error = MutableLiveData<ManagePairingError?>()
    val errorData = error

    private val qrCodeUrl = MutableLiveData<String?>()
    val qrCodeUrlData = qrCodeUrl

    private val isApple = MutableLiveData(false)
    val isAppleData = isApple

    fun cancelPairing() {
        viewModelScope.launch {
            isLoading.value = true
            // A null result, which means no member has been loaded, and any network error both
            // fall to the else branch and report UNKNOWN_ERROR.
            when (val result = getUnlinkApiResult()) {
                is ApiResult.Success -> {
                    pairingCancelled()
                }
                is ApiResult.ApiResultError -> {
                    if (result.errors.contains(ApiError.NotFound)) {
                        showError(ManagePairingError.FAMILY_MEMBER_NOT_FOUND)
                    } else {
                        showError(ManagePairingError.UNKNOWN_ERROR)
                    }
                }
                else -> {
                    showError(ManagePairingError.UNKNOWN_ERROR)
                }
            }
        }
    }

    private suspend fun getUnlinkApiResult(): ApiResult<*>? {
        // Returning null here makes cancelPairing report UNKNOWN_ERROR instead of calling the
        // repository without an id.
        val familyMemberId = familyMemberInfo.value?.id ?: return null

        val deviceId = getDeviceForFamilyMember(familyMemberId)?.id
        val familyMember = familyMemberInfo.value
        var result: ApiResult<*>? = null
        // A provisioned member whose device is found is removed by deleting that device as a
        // parental-control device, keeping its data usage record. Every other member is unlinked
        // by id, including a provisioned member with no device found.
        result = if (familyMember != null && SpacesUtils.isProvisioned(familyMember) && deviceId != null) {
            pairingRepository.deleteDevice(
                id = deviceId,
                isParentalControl = true,
                shouldDeleteDataUsageRecord = false
            )
        } else {
            pairingRepository.unlinkFamilyMember(familyMemberId = familyMemberId)
        }
        return result
    }

    private fun pairingCancelled() {
        isPairingCancelled.value = true
        isLoading.value = false
    }

    private fun showError(error: ManagePairingError) {
        isLoading.value = false
        this.error.value = error
    }

    fun loadFamilyMemberInfo(familyMemberId: Long) {
        viewModelScope.launch {
            isLoading.value = true

            // When the repository returns null, the earlier familyMemberInfo value is left as it
            // is and only the error is set.
            pairingRepository.getFamilyMemberInfo(familyMemberId)?.let {
                familyMemberInfo.value = it
            } ?: run {
                Log.e(
                    "SP.Spaces",
                    "Not found FamilyMember with id = $familyMemberId"
                )
                error.value = ManagePairingError.FAMILY_MEMBER_NOT_FOUND
            }

            // postValue queues the reset on the main thread, so it lands after the value or error
            // above.
            isLoading.postValue(false)
        }
    }

    fun loadQRCode() {
        val familyMemberId = familyMemberInfo.value?.id

        // This skips the request when a bitmap is already shown, for example on a repeated call,
        // or when no member is loaded yet.
        if (qrCodeBitmapData.value == null && familyMemberId != null) {
            // The coroutine runs a closure built from this view model and the member id.
            viewModelScope.launch(block = ManagePairingViewModelLoadQRCodeClosure(this, familyMemberId))
        }
    }

    internal suspend fun loadManagedQRCode(familyMemberId: Long) {
        when (val result = pairingRepository.getManagedDevice(familyMemberId)) {
            is ApiResult.Success -> {
                isApple.value = false
                // The cast throws ClassCastException if the success data is any other response
                // type.
                val managedMemberData = result.data as APIResponse.ManagedMemberData

                val firstQRCode = qrCodeBuilder.buildQRCode(
                    qrCodeModel = managedMemberData,
                    familyMemberName = familyMemberData.value?.name ?: ""
                )

                // An empty payload from the builder becomes ERROR_GETTING_QR_CODE, and no URL or
                // bitmap is set.
                if (firstQRCode.isNotEmpty()) {
                    val qrCode: String = base64ForQRUrl(firstQRCode)

                    val url =
                        "https://pairing.example/index.html?qrcode=${qrCode}"
                    qrCodeUrl.value = url
                    // The 324 dp target is converted to pixels for both width and height, so the
                    // bitmap is square.
                    val desired = 324
                    val bitmap = QrBitmapGenerator.generate(
                        url,
                        BroadcastFloatWindowHandler.dpToPx(desired),
                        BroadcastFloatWindowHandler.dpToPx(desired)
                    )
                    qrCodeBitmap.value = bitmap
                    isLoading.value = false
                } else {
                    Log.e("SP.Spaces", "QRCode is empty")
                    showError(ManagePairingError.ERROR_GETTING_QR_CODE)
                }
            }

            is ApiResult.ApiResultError -> {
                if (result.errors.contains(ApiError.NotFound)) {
                    showError(ManagePairingError.FAMILY_MEMBER_NOT_FOUND)
                } else {
                    showError(ManagePairingError.ERROR_GETTING_QR_CODE)
                }
            }

            is ApiResult.ApiResultNetworkError -> {
                showError(ManagePairingError.INTERNET_CONNECTION_ERROR)
            }

            else -> {
                showError(ManagePairingError.UNKNOWN_ERROR)
            }
        }
    }

    // Falls back to the raw value when encoding fails or yields a blank string
    private fun base64ForQRUrl(src: String): String {
        // The default charset turns the payload into bytes, so the encoded result depends on the
        // device's setting.
        val bytes = src.toByteArray(charset = Charset.defaultCharset())
        try {
            // NO_WRAP keeps the output on a single line so it can be placed in the URL query.
            val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
            if (!base64.isBlank()) {
                return base64
            }
        } catch (e: AssertionError) {
            Log.e("SP.Spaces", "Error encoding to base64!", e)
        }

        return src
    }

    internal suspend fun loadProvisionedQRCode(familyMemberId: Long) {
        // When the member has no device, loading stops with no error and no QR code.
        val device = getDeviceForFamilyMember(familyMemberId) ?: run {
            isLoading.value = false
            return
        }
        val request = ProvisionedDeviceRequest(
            deviceId = device.id,
            accountId = device.accountId,
        )
        val manufacturer = DeviceManufacturer.fromValue(device.manufacturer)
        getProvisionedQRCode(request, manufacturer)
            .onSuccess { response ->
                isApple.value = device.manufacturer == "Apple"
                qrCodeUrl.value = response.url
                qrCodeBitmap.value = response.bitmap
                isLoading.value = false
            }
            .onFailure { ex ->
                isLoading.value = false
                // A DNS lookup failure reports UNKNOWN_ERROR, and only the use case's own network
                // exception reports a connection error.
                when (ex) {
                    is UnknownHostException -> {
                        showError(ManagePairingError.UNKNOWN_ERROR)
                    }

                    is FetchQRCodeException.NetworkFailException -> {
                        showError(ManagePairingError.INTERNET_CONNECTION_ERROR)
                    }

                    else -> {
                        showError(ManagePairingError.ERROR_GETTING_QR_CODE)
                    }
                }
            }
    }
}
