/*
 * Builds NotificationPoster from one scope dependency resolved by inferred type plus an explicitly
 * typed NotificationBuilder lookup.
 */
package com.motorola.spaces.manager.injection

import notifications.NotificationBuilder
import notifications.NotificationPoster
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ManageModuleForRemoteDefinition19 =
    { scope: Scope, it: ParametersHolder -> NotificationPoster(scope.get(), scope.get<NotificationBuilder>()) }
