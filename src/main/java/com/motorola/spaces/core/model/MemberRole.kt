package com.motorola.spaces.core.model

/**
 * Represents the role of a member inside a space
 */
enum class MemberRole(val roleName: String) {
    Root("ROOT"),
    Admin("ADMINISTRATOR"),
    Monitored("MONITOREDONLY"),
    Managed("PARTIALLYMANAGED"),
    Provisioned("FULLYMANAGED"),
}
