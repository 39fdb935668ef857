/*
 * Each call builds a new ConfigHolder; nothing is taken from the scope or the parameters.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import u9.ConfigHolder

internal object ConfigHolderFactory : Function2<Scope, InjectionParameters, ConfigHolder> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): ConfigHolder {
        return ConfigHolder()
    }
}
