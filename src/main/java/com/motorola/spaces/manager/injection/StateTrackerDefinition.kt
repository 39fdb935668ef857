/*
 * Creates a new StateTracker without arguments and reads nothing from the scope or the parameters.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import com.motorola.repository.api.interceptor.session.StateTracker

internal object StateTrackerDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        StateTracker()
}
