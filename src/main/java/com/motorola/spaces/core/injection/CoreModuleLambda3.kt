/*
 * Builds a fresh DeviceStatusProvider for each factory request, passing the Android context
 * obtained from the resolving scope.
 */
package com.motorola.spaces.core.injection

import device.DeviceStatusProvider
import helpers.AndroidHelper
import org.koin.core.scope.Scope

internal object CoreModuleLambda3 : Function2<Scope, dm.a_2, DeviceStatusProvider> {
  override fun invoke(`$this$factory`: Scope, it: dm.a_2): DeviceStatusProvider =
      DeviceStatusProvider(AndroidHelper.getContext(`$this$factory`))
}
