/*
 * Returns a fresh PreferenceReader built with no arguments; the scope and the parameters are both
 * ignored.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import hc.PreferenceReader
import org.koin.core.scope.Scope

internal object PreferenceReaderDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        PreferenceReader()
}
