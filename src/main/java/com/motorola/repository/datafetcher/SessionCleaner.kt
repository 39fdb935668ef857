/*
 * Holds a fixed list of member flow sources and cleans each one from a single suspending call.
 */
package com.motorola.repository.datafetcher

import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource

/**
 * Closes every registered source in turn.
 */
class SessionCleaner(sessions: List<FamilyMemberFlowSource>) {

    private val sessions: List<FamilyMemberFlowSource> = sessions

    suspend fun clean() {
        sessions.forEach { it.clean() }
    }
}
