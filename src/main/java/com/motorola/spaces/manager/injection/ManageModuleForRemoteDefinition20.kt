/*
 * Builds NotificationDispatcher around a NotificationPoster resolved from the scope, so this
 * lookup fails if no poster is registered.
 */
package com.motorola.spaces.manager.injection

import notifications.NotificationPoster
import notifier.NotificationDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ManageModuleForRemoteDefinition20 =
    { scope: Scope, it: ParametersHolder -> NotificationDispatcher(scope.get<NotificationPoster>()) }
