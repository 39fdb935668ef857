/*
 * Creates a new ImageEncoder with no arguments on every factory request.
 */
package com.motorola.spaces.core.injection

import db.ImageEncoder
import org.koin.core.scope.Scope

internal object CoreModuleLambda24 : Function2<Scope, org.koin.core.parameter.ParametersHolder, ImageEncoder> {
  override fun invoke(`$this$factory`: Scope, it: org.koin.core.parameter.ParametersHolder): ImageEncoder = ImageEncoder()
}
