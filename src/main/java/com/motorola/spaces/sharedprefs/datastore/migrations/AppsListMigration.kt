/*
 * Converts a stored blocked-apps list into an allowed-apps list for the device owner's managed
 * member. shouldMigrate is true only while the blocked key exists, and migrate removes that key,
 * so the conversion runs once. The allowed set comes from the managed app repository, keeping only
 * apps not marked blocked.
 */
package com.motorola.spaces.sharedprefs.datastore.migrations

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.spaces.core.model.MemberRole
import com.motorola.spaces.sharedprefs.datasource.ManagedDeviceDataSourceImpl

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.repository.repository.ManagedAppRepository

class AppsListMigration : DataMigration<Preferences>, KoinComponent {

  private val memberRepository: FamilyMemberDataSource by inject()
  private val managedAppRepository: ManagedAppRepository by inject()

  override suspend fun shouldMigrate(currentData: Preferences): Boolean {
    return currentData.contains(ManagedDeviceDataSourceImpl.appsBlockedListKey)
  }

  /**
   * Returns an empty set when there is no device owner, the owner is not a Managed member, or the
   * repository call is not a Success.
   */
  private suspend fun getAllowedApps(): Set<String> {
    val member = memberRepository.getFamilyMemberDeviceOwner() ?: return emptySet()
    if (member.memberRole != MemberRole.Managed) {
      return emptySet()
    }
    return when (val result = managedAppRepository.getManagedApps(member.id)) {
      is APIResult.Success -> {
        val response = result.response as APIResponse.ManagedAppList
        // Example: app a marked blocked and app b not blocked give the set {b}.
        response.cloudManagedAppList.filter { !it.isBlocked }.map { it.packageName }.toSet()
      }
      else -> emptySet()
    }
  }

  // Replaces the stored blocked-app list with the allowed apps of the managed member.
  override suspend fun migrate(currentData: Preferences): Preferences {
    val preferences = currentData.toMutablePreferences()
    preferences.remove(ManagedDeviceDataSourceImpl.appsBlockedListKey)
    // Written even when the set is empty, so a failed lookup still drops the blocked list.
    preferences[ManagedDeviceDataSourceImpl.appsAllowedListKey] = getAllowedApps()
    return preferences.toPreferences()
  }

  override suspend fun cleanUp() {}

}
