/*
 * Builds the WallpaperImagesProvider singleton from the scope's Android context and a
 * CloudRepository. Because CloudRepository is a factory, this get creates a new one.
 */
package com.motorola.spaces.core.injection

import com.motorola.spaces.core.providers.WallpaperImagesProvider
import db.CloudRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

internal object CoreModuleLambda5 : Function2<Scope, org.koin.core.parameter.ParametersHolder, WallpaperImagesProvider> {
  override fun invoke(`$this$single`: Scope, it: org.koin.core.parameter.ParametersHolder): WallpaperImagesProvider =
      WallpaperImagesProvider(`$this$single`.androidApplication(),
      `$this$single`.get<CloudRepository>(null, null))
}
