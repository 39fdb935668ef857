/*
 * Whether this family already has a device that an iOS controller paired: a member's device that the family data
 * the app keeps names as iOS.
 */
package com.motorola.repository.repository

import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.spaces.domain.repository.PairingRepository

class PairingRepositoryImpl(private val members: FamilyMemberDataSource) : PairingRepository {

    override suspend fun isPairedByIos(): Boolean =
        members.getMembers().any { it.deviceInformation?.deviceOs.equals("ios", ignoreCase = true) }
}
