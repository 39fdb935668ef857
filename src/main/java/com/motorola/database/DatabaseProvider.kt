/*
 * Builds the Room database MotoSpacesDB and seeds its quick settings rules when the database is
 * first created. The inner callback reads the provider's context and database, so it only works
 * inside a constructed provider. If no migration path exists, Room rebuilds the database
 * destructively, which runs the seeding again.
 */
package com.motorola.database

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.motorola.database.model.QSRuleEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.motorola.database.EarlyMigration as SpaceMapper
import com.motorola.database.VersionedMigration
import com.motorola.database.VersionedMigration as PINRecoveryState
import com.motorola.database.VersionedMigration as PlayStoreState
import com.motorola.database.VersionedMigration as ShortcutStateHolder

class DatabaseProvider(application: Application) {
    /**
     * The application context must be an Application, or this cast throws.
     */
    constructor(context: Context) : this(context.applicationContext as Application)

    val context: Context = application
    val database: SpacesDatabase = Room.databaseBuilder(application, SpacesDatabase::class.java, "MotoSpacesDB")
        .fallbackToDestructiveMigration()
        .addCallback(DatabaseCallback())
        .enableMultiInstanceInvalidation()
        .addMigrations(SpaceMapper(), PINRecoveryState(4, 5, 1), PlayStoreState(5, 6, 1), ShortcutStateHolder(6, 7, 1), VersionedMigration(7, 8, 1), PairedMigration(8, 9, 1), PINRecoveryState(9, 10, 0), PlayStoreState(10, 11, 0), ShortcutStateHolder(11, 12, 0), VersionedMigration(12, 13, 0), PairedMigration(13, 14, 0), LateMigration(), FinalMigration())
        .build()

    inner class DatabaseCallback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            // Seed the quick settings rules once the database is first created
            CoroutineScope(Dispatchers.IO).launch {
                val rules = QsRuleLoader(context).rules
                val entities = rules.map { rule ->
                    QSRuleEntity(rule.id, rule.title, rule.component, rule.enabled, rule.mode.value)
                }
                // An empty rule list inserts nothing.
                if (entities.isNotEmpty()) {
                    database.qsRuleDao().insertAll(entities)
                }
            }
        }
    }
}
