/*
 * Builds a SessionCleaner and hands it every FamilyMemberFlowSource binding visible in the scope.
 * If none are registered, getAll gives it an empty list.
 */
package com.motorola.repository.injection

import com.motorola.repository.datafetcher.SessionCleaner
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource

internal object SessionCleanerFactory : Function2<Scope, InjectionParameters, SessionCleaner> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): SessionCleaner {
        // Receives every registered source, not a single instance
        return SessionCleaner(scope.getAll<FamilyMemberFlowSource>())
    }
}
