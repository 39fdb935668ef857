/*
 * Counts every member of the current family, whatever their role, and reports whether that count
 * has reached the cloud's per-family member limit.
 */
package com.motorola.spaces.domain.usecase.remote

import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository

class IsMaxMembersReached(
    private val memberRepository: FamilyRepository,
    private val settings: CloudServerRepository,
) {

    /**
     * Returns whether the system has reached the maximum number of members
     * allowed to be added to the current family.
     */
    suspend operator fun invoke(): Boolean {
        val members = memberRepository.getMembers()
        // Equality counts as reached: 5 members against a limit of 5 gives true.
        return members.size >= settings.getMaxMembersPerFamily()
    }
}
