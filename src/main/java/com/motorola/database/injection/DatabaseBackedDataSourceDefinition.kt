package com.motorola.database.injection

import datasource.DatabaseBackedDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of a data source
 */
private val DatabaseBackedDataSourceDefinition: Function2<Scope, ParametersHolder, DatabaseBackedDataSourceImpl> =
    { scope, _ ->
        DatabaseBackedDataSourceImpl(
            databaseProvider = scope.get(),
        )
    }
