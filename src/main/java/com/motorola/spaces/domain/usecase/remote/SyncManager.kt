/*
 * The family data sync that FetchFamilyData runs while a user is signed in: the first sync fetches the family's
 * members and then follows the family's changes (FamilyMemberFetcher); after a stop, the next sign-in fetches again.
 */
package com.motorola.spaces.domain.usecase.remote

import com.motorola.repository.datafetcher.FamilyMemberFetcher

class SyncManager(private val members: FamilyMemberFetcher) {
    private var syncing = false

    suspend fun sync() {
        if (syncing) return
        syncing = true
        if (members.started) members.fetchAllMembers() else members.start()
    }

    fun stop() {
        syncing = false
    }
}
