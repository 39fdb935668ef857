/*
 * Creates a CheckinEventSource from the MembersDataSource the Koin scope resolves.
 */
package com.motorola.spaces.domain.injection

import checkin.CheckinEventSource

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import repository.MembersDataSource

// Koin single definition.
internal object DomainModuleDomainModuleClosure1x6 : (Scope, ParametersHolder) -> CheckinEventSource {
    /**
     * Only the scope supplies the data source, parameters are ignored, and a missing binding
     * throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckinEventSource =
        CheckinEventSource(
            scope.get<MembersDataSource>()
        )
}
