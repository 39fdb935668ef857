/*
 * Fills a wrap's allowed and blocked lists from an app-restriction response, each list only while
 * it is still empty. Each filled list starts with a choices-button item, followed by app items.
 * Restriction packages are resolved through the delegate repository. For the allowed list only,
 * apps from the apps-list source are merged in as not added. The work runs on the default
 * dispatcher and changes the wrap's lists in place.
 */
package com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.factory

import ch.ManagerAppItem
import ch.ManagerAppWrap
import com.motorola.spaces.domain.model.app.ManagerAppsPlayStoreMode
import com.motorola.spaces.domain.model.remote.APIResponse as ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.motorola.spaces.domain.repository.DelegateRepository
import ub.AppsListRepository

class StartAppsListDelegate(
    private val repository: DelegateRepository,
    private val appsListRepository: AppsListRepository
) {

    suspend operator fun invoke(
        appRestriction: ApiResponse.AppRestrictionMode,
        wrap: ManagerAppWrap
    ) {
        withContext(Dispatchers.Default) {
            // Skipping a list that already has entries keeps a repeated call from duplicating it,
            // since nothing here clears the lists.
            if (wrap.allowedApps.isEmpty()) {
                val list =
                    buildListAppsForMode(
                        ManagerAppsPlayStoreMode.ALLOWED_APP,
                        appRestriction
                    )
                wrap.allowedApps.addAll(list)
            }
            if (wrap.blockedApps.isEmpty()) {
                val list =
                    buildListAppsForMode(
                        ManagerAppsPlayStoreMode.BLOCKED_APP, appRestriction
                    )
                wrap.blockedApps.addAll(list)
            }
        }
    }

    private suspend fun buildListAppsForMode(
        mode: ManagerAppsPlayStoreMode,
        appRestriction: ApiResponse.AppRestrictionMode
    ): List<Any> {
        val newList: MutableList<Any> = mutableListOf()
        val choicesBtnStatus = ManagerAppItem.ChoicesButtonItem()
        val appsList = makeAppsList(
            mode,
            appRestriction
        )
        // The isNotEmpty check makes an empty list give false, because all() is true on no
        // elements. For example, three apps that are all added give true, and one app not added
        // gives false.
        choicesBtnStatus.allAdded = appsList.isNotEmpty() && appsList.all {
            it.isAdded
        }
        newList.add(choicesBtnStatus)
        newList.addAll(appsList)
        return newList
    }

    private suspend fun getAppsFromServer(
        mode: ManagerAppsPlayStoreMode,
        appRestriction: ApiResponse.AppRestrictionMode
    ): List<ManagerAppItem.AppItem> = when (mode) {
        // Any mode other than ALLOWED_APP reads the blocked packages, and mapNotNull drops
        // packages that the repository cannot resolve.
        ManagerAppsPlayStoreMode.ALLOWED_APP -> appRestriction.allowedPackages
        else -> appRestriction.blockedPackages
    }.mapNotNull {
        toManagerAppModel(
            it,
            isAdded = true,
            isEditable = true
        )
    }

    private suspend fun makeAppsList(
        mode: ManagerAppsPlayStoreMode,
        appRestriction: ApiResponse.AppRestrictionMode
    ): ArrayList<ManagerAppItem.AppItem> {
        val allowedEncodedPackages = getAppsFromServer(mode, appRestriction)
        val userApps = appsListRepository.source.getAppInfos(
            1,
            100
        )
            .map {
                ManagerAppItem.AppItem(
                    isAdded = false,
                    appInfo = it,
                    isEditable = false
                )
            }
        val appsOrigin = ArrayList<ManagerAppItem.AppItem>()
        appsOrigin.addAll(allowedEncodedPackages)

        // A blocked list holds only restriction packages, while user apps are merged into the
        // allowed list.
        if (mode == ManagerAppsPlayStoreMode.ALLOWED_APP) {
            appsOrigin.addAll(userApps)
        }

        // distinctBy keeps the first occurrence, and restriction entries are added before user
        // apps. So a package found in both lists yields one item, which comes from the restriction
        // list.
        val appsOriginFilter = appsOrigin.distinctBy {
            it.appInfo.packageName
        }
        // An app counts as added only when it came from the server list
        appsOriginFilter.forEach {
            it.isAdded = allowedEncodedPackages.any { new -> new.appInfo.packageName == it.appInfo.packageName }
        }
        return appsOriginFilter as ArrayList<ManagerAppItem.AppItem>
    }

    private suspend fun toManagerAppModel(
        packageName: String,
        isAdded: Boolean,
        isEditable: Boolean
    ): ManagerAppItem.AppItem? {
        // Returns null when the repository has no info for the package, so the mapNotNull caller
        // leaves that package out.
        return repository.getAppInfo(packageName)?.let {
            ManagerAppItem.AppItem(
                isAdded = isAdded,
                appInfo = it,
                isEditable = isEditable
            )
        }
    }
}
