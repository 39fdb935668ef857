package com.motorola.database.injection

import com.motorola.database.datasource.PlaceAlertDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of a data source
 */
private val PlaceAlertDataSourceDefinition: Function2<Scope, ParametersHolder, PlaceAlertDataSourceImpl> =
    { scope, _ ->
        PlaceAlertDataSourceImpl(
            provider = scope.get(),
            placeMapper = scope.get(),
            placeAlertMapper = scope.get(),
        )
    }
