package com.motorola.database.injection

import com.motorola.database.datasource.ManagedControlDBSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of a data source
 */
private val ManagedControlDataSourceDefinition: Function2<Scope, ParametersHolder, ManagedControlDBSourceImpl> =
    { scope, _ ->
        ManagedControlDBSourceImpl(
            databaseProvider = scope.get()
        )
    }
