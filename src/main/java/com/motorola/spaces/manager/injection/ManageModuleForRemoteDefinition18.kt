/*
 * Builds NotificationChannelManager around whatever NotificationChannelProvider the scope
 * supplies, with a fresh lookup on each call to this lambda.
 */
package com.motorola.spaces.manager.injection

import notifications.NotificationChannelProvider
import notifier.NotificationChannelManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ManageModuleForRemoteDefinition18 =
    { scope: Scope, it: ParametersHolder -> NotificationChannelManager(scope.get<NotificationChannelProvider>()) }
