// Picks the session refresher for the device owner's role: an admin signs in again with Lenovo ID,
// a monitored member renews its auth token, a managed member renews its session, a provisioned device logs in with its configuration.
package com.motorola.repository.api.interceptor.session

import com.motorola.repository.model.FamilyMember
import com.motorola.spaces.core.model.MemberRole

class SessionRefresherFactory {
    fun create(member: FamilyMember): SessionRefresher = when (member.memberRole) {
        MemberRole.Monitored -> MemberMonitoredRefresher()
        MemberRole.Managed -> ManagedSessionRefresher(member)
        MemberRole.Provisioned -> ProvisionedSessionRefresher()
        else -> MemberSessionRefresher()
    }
}
