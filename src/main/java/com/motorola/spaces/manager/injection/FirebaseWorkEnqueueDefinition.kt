/*
 * Creates a FirebaseWorkEnqueueImpl with no dependencies; it reads neither the scope nor the
 * parameters, so every call returns a new object.
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.worker.fcm.FirebaseWorkEnqueueImpl
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object FirebaseWorkEnqueueDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        FirebaseWorkEnqueueImpl()
}
