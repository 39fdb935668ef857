/*
 * Creates a DataMapper whose one constructor dependency Koin resolves from the scope by the
 * parameter's type.
 */
package com.motorola.repository.injection

import com.motorola.repository.mapper.DataMapper
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object BedrockRepositoryModule5 : Function2<Scope, a_2, DataMapper>
{
    override fun invoke(scope : Scope, parameters : a_2) : DataMapper
    {
        val instance = DataMapper(scope.get())
        return instance
    }
}
