/*
 * Each call builds a new CacheHolder; the scope and parameters are ignored.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import u9.CacheHolder

internal object CacheHolderFactory : Function2<Scope, InjectionParameters, CacheHolder> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): CacheHolder {
        return CacheHolder()
    }
}
