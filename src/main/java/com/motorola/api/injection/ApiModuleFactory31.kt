/*
 * Koin-style definition that returns a freshly constructed AlertMapper, which needs no
 * dependencies, each time it is invoked.
 */
package com.motorola.api.injection

import org.koin.core.parameter.ParametersHolder as a_2
import familyhubmapper.AlertMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleFactory31 : Lambda<AlertMapper>(2), Function2<Scope, a_2, AlertMapper> {
    override operator fun invoke(scope: Scope, params: a_2): AlertMapper = AlertMapper()
}
