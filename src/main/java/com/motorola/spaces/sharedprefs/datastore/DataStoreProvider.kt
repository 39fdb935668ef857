/*
 * Builds and hands out one multi-process preferences DataStore, backed by a single file in the
 * app's datastore directory and fed by a fixed chain of migrations from older storage. DataStore
 * runs the migrations in list order on first access, each one receiving the previous one's output,
 * and calls their cleanUp only after the migrated data is written.
 */
package com.motorola.spaces.sharedprefs.datastore

import android.content.Context

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.MultiProcessDataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.Preferences

import com.motorola.spaces.sharedprefs.datastore.migrations.AppsListMigration
import com.motorola.spaces.sharedprefs.datastore.migrations.ManagedPinMigration
import com.motorola.spaces.sharedprefs.datastore.migrations.ManagedSessionMigration
import com.motorola.spaces.sharedprefs.datastore.migrations.RoleMigration
import com.motorola.spaces.sharedprefs.datastore.migrations.ScreenTimeMigration

import com.motorola.spaces.sharedprefs.datastore.PreferencesFileSerializer as PINRecoveryState

import java.io.File

class DataStoreProvider(context: Context) {

  private val dataStoreFile: File = context.dataStoreFile("preferences.preferences_pb")
  private val migrations: List<DataMigration<Preferences>> =
    listOf(
      RoleMigration(context),
      ScreenTimeMigration(context),
      AppsListMigration(),
      ManagedSessionMigration(),
      // PINRecoveryMigration(context) is left out: the class exists nowhere and nothing says which keys it moved.
      ManagedPinMigration()
    )

  /**
   * Created on the first getDataStore call and reused after that, so each provider opens the file
   * through one DataStore instance.
   */
  private val multiProcessPreferences: DataStore<Preferences> by lazy {
    MultiProcessDataStoreFactory.create(
      serializer = PINRecoveryState,
      migrations = migrations,
      produceFile = { dataStoreFile }
    )
  }

  fun getDataStore(): DataStore<Preferences> = multiProcessPreferences

}
