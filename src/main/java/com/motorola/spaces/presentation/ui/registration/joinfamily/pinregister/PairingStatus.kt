/*
 * Models the outcome of pairing: either an error carrying one of the QR-code error kinds, or
 * success with a family member name that may be null.
 */
package com.motorola.spaces.presentation.ui.registration.joinfamily.pinregister

sealed class PairingStatus {

    data class Error(
        val error: QrCodeError,
    ) : PairingStatus()

    data class PairedSuccessfully(
        val familyMemberName: String?,
    ) : PairingStatus()

    enum class QrCodeError {
        INVALID_QR_CODE,
        NO_FCM_TOKEN_AVAILABLE,
        ALREADY_USED_QR_CODE,
        NO_INTERNET_CONNECTION,
        UNKNOWN
    }
}
