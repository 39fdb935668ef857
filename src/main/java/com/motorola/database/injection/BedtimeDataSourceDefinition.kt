package com.motorola.database.injection

import com.motorola.database.datasource.BedtimeDBSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of a data source
 */
private val BedtimeDataSourceDefinition: Function2<Scope, ParametersHolder, BedtimeDBSourceImpl> =
    { scope, _ ->
        BedtimeDBSourceImpl(
            databaseProvider = scope.get()
        )
    }
