/*
 * Creates ServiceFileDataSourceImpl around the FileServiceProvider resolved in the Koin scope.
 */
package com.motorola.api.injection

import com.motorola.api.file.FileServiceProvider
import com.motorola.api.file.ServiceFileDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceFileDataSourceDef : Function2<Scope, ParametersHolder, ServiceFileDataSourceImpl> {
  /**
   * As a factory, each lookup wraps the same single FileServiceProvider in a new data source
   * instance.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): ServiceFileDataSourceImpl =
    ServiceFileDataSourceImpl(scope.get<FileServiceProvider>(FileServiceProvider::class, null, null))
}
