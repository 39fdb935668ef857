/*
 * Creates CreateProvisionedDevice from the FamilyRepository that the calling Koin scope resolves.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.device.CreateProvisionedDevice
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.FamilyRepository

/** Koin single definition for [CreateProvisionedDevice]. */
internal class DomainModuleDomainModuleClosure1x40 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * FamilyRepository must have a definition, or Scope.get throws and no CreateProvisionedDevice
     * is built. The returned value is typed Any.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        CreateProvisionedDevice(
            scope.get<FamilyRepository>(),
        )

    companion object {
        // One stateless instance is reused for each call.
        val instance = DomainModuleDomainModuleClosure1x40()
    }
}
