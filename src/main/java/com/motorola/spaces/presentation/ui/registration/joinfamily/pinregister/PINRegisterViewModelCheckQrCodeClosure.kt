/*
 * Pairs the device with a family using the pairing code, URLs and environment from a scanned QR
 * code, then maps the ApiResult to a pairing status on the view model. Success is handed to
 * handleSuccess with the QR code's name; every other outcome becomes a PairingStatus.Error
 * carrying a QrCodeError.
 */
package com.motorola.spaces.presentation.ui.registration.joinfamily.pinregister

import com.motorola.spaces.presentation.model.ManagedQRCode

import com.motorola.spaces.domain.model.remote.ApiResult

import kotlinx.coroutines.CoroutineScope

import com.motorola.repository.repository.SpaceMapper

internal class PINRegisterViewModelCheckQrCodeClosure(
    private val viewModel: PINRegisterViewModel,
    private val managedQRCode: ManagedQRCode
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.pairingRepository.pairWithQrCode(
            managedQRCode.pairingCode,
            managedQRCode.familyHubUrl,
            managedQRCode.locationUrl,
            managedQRCode.environment
        )
        when (result) {
            is ApiResult.Success -> {
                // handleSuccess posts PairedSuccessfully itself, so this branch sets no status of
                // its own.
                viewModel.handleSuccess(managedQRCode.name)
                return
            }

            is ApiResult.MissingToken -> {
                viewModel.setPairingStatus(
                    PairingStatus.Error(PairingStatus.QrCodeError.NO_FCM_TOKEN_AVAILABLE)
                )
                return
            }

            is ApiResult.ApiResultError -> {
                // A list holding both InvalidQrCode and AlreadyUsedQrCode reports INVALID_QR_CODE,
                // since that check runs first; a list with neither, including an empty one,
                // reports UNKNOWN.
                val errors = result.errors.toList()
                if (errors.contains(SpaceMapper.InvalidQrCode)) {
                    viewModel.setPairingStatus(
                        PairingStatus.Error(PairingStatus.QrCodeError.INVALID_QR_CODE)
                    )
                } else if (errors.contains(SpaceMapper.AlreadyUsedQrCode)) {
                    viewModel.setPairingStatus(
                        PairingStatus.Error(PairingStatus.QrCodeError.ALREADY_USED_QR_CODE)
                    )
                } else {
                    viewModel.setPairingStatus(
                        PairingStatus.Error(PairingStatus.QrCodeError.UNKNOWN)
                    )
                }
                return
            }

            is ApiResult.ApiResultNetworkError -> {
                viewModel.setPairingStatus(
                    PairingStatus.Error(PairingStatus.QrCodeError.NO_INTERNET_CONNECTION)
                )
                return
            }

            else -> {
                // Any ApiResult subtype not matched above, such as one added later, is reported as
                // UNKNOWN.
                viewModel.setPairingStatus(
                    PairingStatus.Error(PairingStatus.QrCodeError.UNKNOWN)
                )
                return
            }
        }
    }
}
