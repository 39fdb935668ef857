/*
 * Creates a PolicyMapper with no dependencies, and as a factory it returns a new instance per
 * lookup.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.mapper.AppPolicyMapper as PolicyMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PolicyMapperDef : Function2<Scope, ParametersHolder, PolicyMapper> {
  override fun invoke(scope: Scope, it: ParametersHolder): PolicyMapper = PolicyMapper()
}
