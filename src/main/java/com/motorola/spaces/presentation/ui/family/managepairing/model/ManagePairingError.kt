// Errors of the manage-pairing screen (loading the member, rebuilding its pairing QR code).
package com.motorola.spaces.presentation.ui.family.managepairing.model

enum class ManagePairingError {
    FAMILY_MEMBER_NOT_FOUND,
    ERROR_GETTING_QR_CODE,
    INTERNET_CONNECTION_ERROR,
    UNKNOWN_ERROR,
}
