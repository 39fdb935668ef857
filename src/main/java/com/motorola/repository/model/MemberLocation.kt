// A family member's last known location, if any.
package com.motorola.repository.model

import com.motorola.repository.model.remote.Location

data class MemberLocation(
    val familyMemberId: Long,
    val location: Location? = null,
)
