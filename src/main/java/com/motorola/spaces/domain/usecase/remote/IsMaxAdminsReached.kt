/*
 * Counts the family members that SpacesUtils.isAdmin accepts and compares that count with the
 * cloud's per-family admin limit.
 */
package com.motorola.spaces.domain.usecase.remote

import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import wb.SpacesUtils

class IsMaxAdminsReached(
    private val memberRepository: FamilyRepository,
    private val settings: CloudServerRepository,
) {
    /**
     * Returns whether the system has reached the maximum number
     * of adults (admins) allowed for the family.
     */
    suspend operator fun invoke(): Boolean {
        val allAdults = memberRepository.getMembers()
            .count { SpacesUtils.isAdmin(it) }
        // Uses >=, so a limit of 2 with two admins already gives true.
        return allAdults >= settings.getMaxAdminsPerFamily()
    }
}
