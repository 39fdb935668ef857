/*
 * Creates a ScreenTimeMapper with no dependencies, and as a factory it returns a new instance on
 * every lookup.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.ScreenTimeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScreenTimeMapperDef : Function2<Scope, ParametersHolder, ScreenTimeMapper> {
  override fun invoke(scope: Scope, it: ParametersHolder): ScreenTimeMapper = ScreenTimeMapper()
}
