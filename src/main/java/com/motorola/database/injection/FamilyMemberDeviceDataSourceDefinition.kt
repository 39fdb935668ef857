package com.motorola.database.injection

import com.motorola.database.datasource.FamilyMemberDeviceDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of a data source
 */
private val FamilyMemberDeviceDataSourceDefinition: Function2<Scope, ParametersHolder, FamilyMemberDeviceDataSourceImpl> =
    { scope, _ ->
        FamilyMemberDeviceDataSourceImpl(
            dbProvider = scope.get(),
            mapper = scope.get()
        )
    }
