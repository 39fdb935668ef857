/*
 * Builds TimerRepositoryImpl from one dependency, and as a single it is shared by every consumer.
 */
package com.motorola.repository.injection

import org.koin.core.definition.Definition
import v9.TimerRepositoryImpl

internal val TimerRepositoryDefinition: Definition<TimerRepositoryImpl> = {
    TimerRepositoryImpl(get())
}
