/*
 * Returns a fresh FamilyChangeSubject with no dependencies; the scope and the parameters go
 * unused.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import com.motorola.repository.datafetcher.FamilyChangeSubject
import org.koin.core.scope.Scope

internal object FamilyChangeSubjectDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        FamilyChangeSubject()
}
