/*
 * Appends the given package to the wrap's items as an added, non-editable app item, but only when
 * no app item with that package is already present.
 */
package com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.delegate

import ch.ManagerAppItem
import ch.ManagerAppWrap
import com.motorola.spaces.domain.repository.DelegateRepository

class AddAppDelegate(private val repository: DelegateRepository) {

    suspend operator fun invoke(packageName: String, wrap: ManagerAppWrap) {
        val currentAdded = wrap.items.filterIsInstance<ManagerAppItem.AppItem>()
        val hasApp = currentAdded.any {
            it.appInfo.packageName == packageName
        }

        if (!hasApp) {
            // When the repository returns null for the package, nothing is added and the call ends
            // quietly.
            repository.getAppInfo(packageName)?.let { item ->
                val newApp = ManagerAppItem.AppItem(
                    isAdded = true,
                    appInfo = item,
                    isEditable = false
                )
                wrap.items.add(newApp)
            }
        }
    }
}
