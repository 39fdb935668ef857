// Why the provisioned-device QR code could not be fetched: an empty code, no network, or another
// failure with its message.
package com.motorola.spaces.presentation.ui.addmember.addProvisioned.exception

open class FetchQRCodeException(message: String) : Exception(message) {
    object EmptyQRCodeException : FetchQRCodeException("The QRCode from the API is empty")
    object NetworkFailException : FetchQRCodeException("No network to fetch the QRCode")
}
