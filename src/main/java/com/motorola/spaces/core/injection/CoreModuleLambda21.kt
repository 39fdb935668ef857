/*
 * Builds the SettingsStoreImpl served for SettingsStore requests, using a Context that must be
 * resolvable from the scope.
 */
package com.motorola.spaces.core.injection

import android.content.Context
import db.SettingsStoreImpl
import org.koin.core.scope.Scope

internal object CoreModuleLambda21 : Function2<Scope, org.koin.core.parameter.ParametersHolder, SettingsStoreImpl> {
  override fun invoke(`$this$factory`: Scope, it: org.koin.core.parameter.ParametersHolder): SettingsStoreImpl =
      SettingsStoreImpl(`$this$factory`.get<Context>(null, null))
}
