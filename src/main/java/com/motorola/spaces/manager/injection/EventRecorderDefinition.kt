/*
 * Creates a new EventRecorder without arguments and reads nothing from the scope or the
 * parameters.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import ic.EventRecorder
import org.koin.core.scope.Scope

internal object EventRecorderDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        EventRecorder()
}
