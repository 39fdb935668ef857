// What the admin chose for a new provisioned (enterprise) device before its QR code is made.
package com.motorola.repository.model.remote.device

data class DeviceProvisionedRequest(
    val deviceName: String,
    val familyMemberName: String,
    val isRestrictionModeAllowList: Boolean,
    val qrCodeDuration: String,
    val qrCodeOnlyMode: Boolean,
)
