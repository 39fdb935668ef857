/*
 * A family member's last known position (null when none was shared).
 */
package com.motorola.repository.repository

data class MemberEntry(
    val memberId: Long,
    val location: LocationCoordinates?,
) {
    val accountId: Long get() = memberId
}
