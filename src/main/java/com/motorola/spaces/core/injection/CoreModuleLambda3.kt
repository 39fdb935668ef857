/*
 * Builds a fresh DeviceStatusProvider for each factory request, passing the Android context
 * obtained from the resolving scope.
 */
package com.motorola.spaces.core.injection

import device.DeviceStatusProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object CoreModuleLambda3 : Function2<Scope, org.koin.core.parameter.ParametersHolder, DeviceStatusProvider> {
  override fun invoke(`$this$factory`: Scope, it: org.koin.core.parameter.ParametersHolder): DeviceStatusProvider =
      DeviceStatusProvider(`$this$factory`.androidContext())
}
