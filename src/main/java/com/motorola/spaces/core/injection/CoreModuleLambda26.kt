/*
 * Builds a fresh ImageCache for each factory request around the request manager that AndroidHelper
 * obtains from the resolving scope.
 */
package com.motorola.spaces.core.injection

import com.motorola.spaces.core.image.ImageCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object CoreModuleLambda26 : Function2<Scope, org.koin.core.parameter.ParametersHolder, ImageCache> {
  override fun invoke(`$this$factory`: Scope, it: org.koin.core.parameter.ParametersHolder): ImageCache =
      ImageCache(`$this$factory`.androidContext())
}
