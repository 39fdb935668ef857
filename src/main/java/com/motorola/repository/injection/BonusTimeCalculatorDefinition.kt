/*
 * Each call hands Koin a new BonusTimeCalculator, which takes no arguments, so scope and params
 * are unused.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import u9.BonusTimeCalculator

internal object BonusTimeCalculatorDefinition : (Scope, a_2) -> BonusTimeCalculator {
    override fun invoke(scope: Scope, params: a_2): BonusTimeCalculator {
        return BonusTimeCalculator()
    }
}
