package com.motorola.database.injection

import com.motorola.database.datasource.PlaceAlertOwnerDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of a data source
 */
private val PlaceAlertOwnerDataSourceDefinition: Function2<Scope, ParametersHolder, PlaceAlertOwnerDataSourceImpl> =
    { scope, _ ->
        PlaceAlertOwnerDataSourceImpl(
            databaseProvider = scope.get(),
            ownerConverter = scope.get()
        )
    }
