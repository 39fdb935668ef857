/*
 * Builds a fresh DeviceStatusMonitor for each factory request, passing the Android context
 * obtained from the resolving scope.
 */
package com.motorola.spaces.core.injection

import com.motorola.spaces.domain.usecase.remote.DeviceStatusMonitor
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object CoreModuleLambda4 : Function2<Scope, org.koin.core.parameter.ParametersHolder, DeviceStatusMonitor> {
  override fun invoke(`$this$factory`: Scope, it: org.koin.core.parameter.ParametersHolder): DeviceStatusMonitor =
      DeviceStatusMonitor(`$this$factory`.androidContext())
}
