// A family member's device as DeviceInfoRepository gives it.
package model

data class DeviceInfo(
    val id: Long?,
    val deviceId: String?,
    val familyMemberId: Long?,
    val deviceModel: String?,
    val deviceOs: String?,
    val osVersion: String?,
    val appVersion: String?,
    val deviceManufacturer: String?,
)
