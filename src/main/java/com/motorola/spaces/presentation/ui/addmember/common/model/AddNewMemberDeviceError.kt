// Errors while creating a managed member and its pairing QR code.
package com.motorola.spaces.presentation.ui.addmember.common.model

enum class AddNewMemberDeviceError {
    ERROR_GETTING_QR_CODE,
    INTERNET_CONNECTION_ERROR,
    UNKNOWN_ERROR,
}
