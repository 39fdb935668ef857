/*
 * Builds an FCMMessageParser from two scope lookups, familyDb and deviceRepository, each typed by
 * its named constructor parameter; the parameters argument is ignored.
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.service.firebase.parser.FCMMessageParser
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object FCMMessageParserDefinition : Function2<Scope, InjectionParameters, FCMMessageParser> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        FCMMessageParser(
            repository = scope.get(),
            memberSource = scope.get()
        )
}
