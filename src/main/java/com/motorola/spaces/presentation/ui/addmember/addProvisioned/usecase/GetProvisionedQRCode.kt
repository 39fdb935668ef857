/*
 * Turns a provisioning request into a scannable QR code. It asks CreateProvisionedDevice to
 * provision a device, then renders the returned text as a square bitmap that is 324 dp on each
 * side, converted to pixels. Every outcome is folded into a Result: a success holding the bitmap
 * and text together, or a failure carrying a FetchQRCodeException or the caught exception.
 * Coroutine cancellation is rethrown instead of being wrapped.
 */
package com.motorola.spaces.presentation.ui.addmember.addProvisioned.usecase

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.model.remote.device.DeviceManufacturer
import com.motorola.spaces.domain.usecase.remote.device.CreateProvisionedDevice
import com.motorola.spaces.presentation.ui.addmember.addProvisioned.exception.FetchQRCodeException
import handler.BroadcastFloatWindowHandler
import provisioning.ProvisionedQRCode
import qrcode.QRCodeGenerator
import shortcut.ShortcutStateHolder

/**
 * Shared log tag for every error logged in this file.
 */
private const val TAG = "SP.Spaces"

/**
 * Use case for retrieving a provisioned device QR Code.
 *
 * @param createProvisionedDevice Use case used to provision a new device.
 */
class GetProvisionedQRCode(
    private val createProvisionedDevice: CreateProvisionedDevice,
) {
    /**
     * Generate a QR Code to create a provisioned device.
     *
     * @param manufacturer The device manufacturer.
     *
     * @return [Result] the success value is a [ProvisionedQRCode]
     * or an [Exception] in case of error
     */
    suspend operator fun invoke(
        shortcutStateHolder: ShortcutStateHolder,
        manufacturer: DeviceManufacturer,
    ): Result<ProvisionedQRCode> =
        try {
            // provision returns two parts, destructured here into the API outcome and the QR text.
            // The text may be null.
            val (apiResult, qrCodeText) =
                createProvisionedDevice.provision(shortcutStateHolder, manufacturer)
            when (apiResult) {
                is ApiResult.Success -> {
                    // A successful API call with null or "" text still counts as a failure, so no
                    // bitmap is generated for it.
                    if (qrCodeText.isNullOrEmpty()) {
                        Log.e(TAG, "QRCode is empty")
                        Result.failure(FetchQRCodeException.EmptyQRCodeException)
                    } else {
                        // The same pixel value is passed for width and height, so the image is
                        // square.
                        val qrBitmap =
                            QRCodeGenerator.encode(
                                qrCodeText,
                                BroadcastFloatWindowHandler.dpToPx(324),
                                BroadcastFloatWindowHandler.dpToPx(324),
                            )
                        Result.success(ProvisionedQRCode(qrBitmap, qrCodeText))
                    }
                }

                is ApiResult.ApiResultNetworkError -> {
                    Log.e(TAG, "Network error while fetching QRCode")
                    Result.failure(FetchQRCodeException.NetworkFailException)
                }

                else -> {
                    // Every other ApiResult case that is neither a success nor a network error
                    // ends up here as a generic FetchQRCodeException.
                    Log.e(TAG, "Could not fetch QRCode from API")
                    Result.failure(FetchQRCodeException("Could not fetch QRCode from API"))
                }
            }
        } catch (ex: CancellationException) {
            // Without this rethrow, the Exception catch below would swallow cancellation and turn
            // it into a failed Result, breaking the cancellation of the caller's coroutine.
            throw ex
        } catch (ex: Exception) {
            // message may be null, in which case toString logs the text "null".
            Log.e(TAG, ex.message.toString())
            Result.failure(ex)
        }
}
