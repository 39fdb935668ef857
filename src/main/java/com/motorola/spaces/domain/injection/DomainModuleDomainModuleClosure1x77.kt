/*
 * Supplies GetDeviceAgeRating to Koin with one dependency from the scope, typed by its constructor
 * parameter.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.GetDeviceAgeRating
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x77 : Lambda<GetDeviceAgeRating>(2), Function2<Scope, InjectionParameters, GetDeviceAgeRating> {
    /**
     * Only the scope is consulted, and anything passed through the parameters holder has no effect
     * on the result.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = GetDeviceAgeRating(scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x77()
    }
}
