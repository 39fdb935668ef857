/*
 * Each call builds a new SuggestionMapper that needs no dependencies; the scope and parameters go
 * unused.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import com.motorola.repository.repository.SuggestionMapper

internal object SuggestionMapperFactory : Function2<Scope, InjectionParameters, SuggestionMapper> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): SuggestionMapper {
        return SuggestionMapper()
    }
}
