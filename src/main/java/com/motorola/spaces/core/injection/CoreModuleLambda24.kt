/*
 * Creates a new ImageEncoder with no arguments on every factory request.
 */
package com.motorola.spaces.core.injection

import db.ImageEncoder
import org.koin.core.scope.Scope

internal object CoreModuleLambda24 : Function2<Scope, dm.a_2, ImageEncoder> {
  override fun invoke(`$this$factory`: Scope, it: dm.a_2): ImageEncoder = ImageEncoder()
}
