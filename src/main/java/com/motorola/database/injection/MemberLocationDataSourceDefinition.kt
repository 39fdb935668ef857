package com.motorola.database.injection

import com.motorola.database.datasource.MemberLocationDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of a data source
 */
private val MemberLocationDataSourceDefinition: Function2<Scope, ParametersHolder, MemberLocationDataSourceImpl> =
    { scope, _ ->
        MemberLocationDataSourceImpl(
            databaseProvider = scope.get(),
            mapper = scope.get(),
        )
    }
