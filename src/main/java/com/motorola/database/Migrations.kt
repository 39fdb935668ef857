/*
 * The schema steps DatabaseProvider registers. The original app's steps (version 3 up to 16) and
 * their SQL are not known. SpacesDatabase starts again at version 1, so no step lies on an upgrade
 * path and none changes anything; an older database is rebuilt by the destructive fallback.
 */
package com.motorola.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** A step from startVersion to endVersion; variant told merged step classes apart. */
open class VersionedMigration(startVersion: Int, endVersion: Int, val variant: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) = Unit
}

class PairedMigration(startVersion: Int, endVersion: Int, variant: Int) : VersionedMigration(startVersion, endVersion, variant)

class EarlyMigration : VersionedMigration(3, 4, 0)

class LateMigration : VersionedMigration(14, 15, 0)

class FinalMigration : VersionedMigration(15, 16, 0)
