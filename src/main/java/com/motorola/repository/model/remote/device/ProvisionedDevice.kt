// A device of a family member as the family hub lists it.
package com.motorola.repository.model.remote.device

data class ProvisionedDevice(
    val id: Long,
    val familyMemberId: Long,
    val isReachable: Boolean,
)
