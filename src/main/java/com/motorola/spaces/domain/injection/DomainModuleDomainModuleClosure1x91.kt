/*
 * Builds a UserForcedToLogout from four dependencies resolved in the Koin scope and passed
 * positionally: the domain FamilyRepository, a ForcedLogoutRepository, a DeviceStatusMonitor and
 * an AccountRepository.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.UserForcedToLogout
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import com.motorola.spaces.domain.usecase.remote.DeviceStatusMonitor
import com.motorola.spaces.domain.repository.AccountRepository

internal object DomainModuleDomainModuleClosure1x91 : Function2<Scope, ParametersHolder, UserForcedToLogout> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserForcedToLogout =
        UserForcedToLogout(
            scope.get<FamilyRepository>(),
            scope.get<ForcedLogoutRepository>(),
            scope.get<DeviceStatusMonitor>(),
            scope.get<AccountRepository>()
        )
}
