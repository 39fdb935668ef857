/*
 * Builds the FileStoreImpl served for FileStore requests, using a Context that must be resolvable
 * from the scope.
 */
package com.motorola.spaces.core.injection

import android.content.Context
import db.FileStoreImpl
import org.koin.core.scope.Scope

internal object CoreModuleLambda27 : Function2<Scope, dm.a_2, FileStoreImpl> {
  override fun invoke(`$this$factory`: Scope, it: dm.a_2): FileStoreImpl =
      FileStoreImpl(`$this$factory`.get<Context>(null, null))
}
