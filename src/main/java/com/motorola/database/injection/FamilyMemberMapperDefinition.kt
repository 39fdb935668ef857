package com.motorola.database.injection

import com.motorola.database.datasource.FamilyMemberMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of a mapper.
 */
private val FamilyMemberMapperDefinition: Function2<Scope, ParametersHolder, FamilyMemberMapper> =
    { _, _ ->
        FamilyMemberMapper()
    }
