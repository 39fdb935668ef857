/*
 * Builds the FileStoreImpl served for FileStore requests, using a Context that must be resolvable
 * from the scope.
 */
package com.motorola.spaces.core.injection

import android.content.Context
import db.FileStoreImpl
import org.koin.core.scope.Scope

internal object CoreModuleLambda27 : Function2<Scope, org.koin.core.parameter.ParametersHolder, FileStoreImpl> {
  override fun invoke(`$this$factory`: Scope, it: org.koin.core.parameter.ParametersHolder): FileStoreImpl =
      FileStoreImpl(`$this$factory`.get<Context>(null, null))
}
