/*
 * Constructs a SubscribeController for Koin, passing one positional dependency whose type comes
 * from the constructor's first parameter.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.authentication.SubscribeController
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x66 : Lambda<SubscribeController>(2), Function2<Scope, InjectionParameters, SubscribeController> {
    /**
     * Arguments passed through the parameters holder have no effect, because the dependency always
     * comes from the scope.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = SubscribeController(scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x66()
    }
}
