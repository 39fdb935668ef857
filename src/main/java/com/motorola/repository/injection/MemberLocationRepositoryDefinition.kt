/*
 * Creates MemberLocationRepository with two arguments fetched from the Koin scope, each by the
 * type of its constructor slot; params is left unread.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import v9.MemberLocationRepository

internal object MemberLocationRepositoryDefinition : (Scope, a_2) -> MemberLocationRepository {
    override fun invoke(scope: Scope, params: a_2): MemberLocationRepository {
        return MemberLocationRepository(
            scope.get(),
            scope.get()
        )
    }
}
