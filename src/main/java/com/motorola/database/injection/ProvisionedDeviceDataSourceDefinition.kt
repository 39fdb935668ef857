package com.motorola.database.injection

import com.motorola.database.datasource.ProvisionedDeviceDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of a data source
 */
private val ProvisionedDeviceDataSourceDefinition: Function2<Scope, ParametersHolder, ProvisionedDeviceDataSourceImpl> =
    { scope, _ ->
        ProvisionedDeviceDataSourceImpl(
            provider = scope.get(),
        )
    }
