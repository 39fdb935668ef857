/*
 * Koin-style definition that returns a freshly constructed ResponseMapper, which needs no
 * dependencies, each time it is invoked.
 */
package com.motorola.api.injection

import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import com.motorola.api.mapper.ResponseMapper
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleFactory32 : Lambda<ResponseMapper>(2), Function2<Scope, a_2, ResponseMapper> {
    override operator fun invoke(scope: Scope, params: a_2): ResponseMapper = ResponseMapper()
}
