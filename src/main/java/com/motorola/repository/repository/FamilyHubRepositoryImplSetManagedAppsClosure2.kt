/*
 * Converts the captured app info items into managed app entries. It submits them through the
 * family hub service along with the default locale's language tag and the force flag.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.ManagedApp
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import java.util.Locale
import lb.AppInfo

internal class FamilyHubRepositoryImplSetManagedAppsClosure2(
    private val repository: FamilyHubRepositoryImpl,
    private val appInfoItems: List<AppInfo>,
    private val force: Boolean,
) : suspend () -> APIResult {

    override suspend fun invoke(): APIResult {
        // Resolve the mapper before converting the app items.
        repository.managedAppMapper.value

        // Mapping is one to one: title becomes resourceName and enabled becomes isSelected. An
        // empty input list yields an empty list.
        val managedApps = appInfoItems.map {
            ManagedApp(
                packageName = it.packageName,
                resourceName = it.title,
                category = it.category,
                isSelected = it.enabled
            )
        }

        val service = repository.familyHubService.value
        // Resolve the locale provider before reading the default language tag.
        repository.localeProvider.value
        val lang = Locale.getDefault().toLanguageTag()

        return service.setManagedApps(lang, managedApps, force)
    }
}
