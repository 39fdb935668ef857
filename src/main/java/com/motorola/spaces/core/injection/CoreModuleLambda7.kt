/*
 * Creates the DeviceProductInfo singleton once, from the Android context obtained through the
 * resolving scope; later requests reuse it.
 */
package com.motorola.spaces.core.injection

import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object CoreModuleLambda7 : Function2<Scope, org.koin.core.parameter.ParametersHolder, DeviceProductInfo> {
  override fun invoke(`$this$single`: Scope, it: org.koin.core.parameter.ParametersHolder): DeviceProductInfo =
      DeviceProductInfo(`$this$single`.androidContext())
}
