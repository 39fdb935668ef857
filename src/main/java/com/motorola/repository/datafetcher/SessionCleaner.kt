package com.motorola.repository.datafetcher

import session.FamilyMemberFlowSource

/**
 * Closes every registered source in turn.
 */
class SessionCleaner(sessions: ArrayList<FamilyMemberFlowSource>) {

    private val sessions: List<FamilyMemberFlowSource> = sessions

    suspend fun clean() {
        sessions.forEach { it.close() }
    }
}
