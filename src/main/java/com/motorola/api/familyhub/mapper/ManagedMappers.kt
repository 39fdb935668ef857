// Mappers of ManagedControlImpl: the family hub's managed-member answers to APIResponse, and the apps to send.
package com.motorola.api.familyhub.mapper

import com.motorola.api.familyhub.model.result.AgeRatingResult
import com.motorola.api.familyhub.model.result.ScreenTimeResult
import com.motorola.api.familyhub.model.result.ValueResult
import com.motorola.api.mapper.ResponseMapper
import com.motorola.repository.model.ManagedApp
import com.motorola.repository.model.remote.APIResponse

class ManagedAppsMapper : ResponseMapper {
    /**
     * Items that are not ManagedApp are dropped, so an empty or foreign answer list gives an empty
     * ManagedAppList.
     */
    override fun map(result: Any?): Any? = APIResponse.ManagedAppList((result as List<*>).filterIsInstance<ManagedApp>())

    /**
     * Returns the same list unchanged, so the apps are sent in their repository form.
     */
    fun toAddManagedAppsBodies(apps: List<ManagedApp>): List<ManagedApp> = apps
}

class AgeRatingMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.AgeRating((result as AgeRatingResult).rating)
}

/**
 * This mapper, NotifyNewAppsStatusMapper and ScreenTimePermissionMapper all read the same
 * ValueResult.value. They differ only in the APIResponse type they produce.
 */
class AutomaticBlockStatusMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.AutomaticBlockStatus((result as ValueResult).value)
}

class NotifyNewAppsStatusMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.NotifyNewAppsStatus((result as ValueResult).value)
}

class ScreenTimePermissionMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.ScreenTimePermission((result as ValueResult).value)
}

/**
 * Reads ScreenTimeResult.minutes, as ScreenTimeMapper does, but produces APIResponse.BonusTime.
 */
class BonusTimeMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.BonusTime((result as ScreenTimeResult).minutes)
}

/**
 * Only null items are removed; the others pass through uncast, so [x, null] gives [x].
 */
class WeeklyScreenTimeMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.WeeklyScreenTime((result as List<*>).filterNotNull())
}

/**
 * Same null-only filtering as WeeklyScreenTimeMapper, wrapped in APIResponse.BondtimeList.
 */
class BedtimeListMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.BedtimeList((result as List<*>).filterNotNull())
}
