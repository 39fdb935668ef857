/*
 * The app's Room database ("MotoSpacesDB", built by DatabaseProvider) with one DAO per table group.
 */
package com.motorola.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.motorola.database.dao.AppInfoDao
import com.motorola.database.dao.BedtimeDao
import com.motorola.database.dao.DeviceInfoDao
import com.motorola.database.dao.FamilyMemberDao
import com.motorola.database.dao.MemberLocationDao
import com.motorola.database.dao.PlaceAlertDao
import com.motorola.database.dao.PlaceAlertOwnerDao
import com.motorola.database.dao.ProvisionedDeviceDao
import com.motorola.database.dao.QSRuleDao
import com.motorola.database.dao.SpaceDao
import com.motorola.database.dao.WeeklyScreenTimeDao
import com.motorola.database.datasource.FamilyMemberEntity
import com.motorola.database.model.AppInfoEntity
import com.motorola.database.model.BedtimeEntity
import com.motorola.database.model.Converters
import com.motorola.database.model.DeviceInfoEntity
import com.motorola.database.model.LocationEntity
import com.motorola.database.model.PlaceAlertEntity
import com.motorola.database.model.PlaceAlertOwnerEntity
import com.motorola.database.model.PlaceEntity
import com.motorola.database.model.ProvisionedDeviceEntity
import com.motorola.database.model.QSRuleEntity
import com.motorola.database.model.SpaceEntity
import com.motorola.database.model.WeeklyScreenTimeEntity

/**
 * Twelve entity tables are served by eleven DAOs, because placeAlertDao covers both place and
 * place_alert. With exportSchema false, Room writes no schema file.
 */
@Database(
    entities = [
        FamilyMemberEntity::class, LocationEntity::class, DeviceInfoEntity::class, ProvisionedDeviceEntity::class,
        PlaceEntity::class, PlaceAlertEntity::class, PlaceAlertOwnerEntity::class, BedtimeEntity::class,
        WeeklyScreenTimeEntity::class, AppInfoEntity::class, QSRuleEntity::class, SpaceEntity::class,
    ],
    version = SpacesDatabase.VERSION,
    exportSchema = false,
)
/**
 * The converters apply to every entity and DAO here, so SpaceDao's allowedApps lookup depends on
 * the stored form they produce.
 */
@TypeConverters(Converters::class)
abstract class SpacesDatabase : RoomDatabase() {
    /**
     * Room generates the body of each abstract DAO getter.
     */
    abstract fun familyMemberDao(): FamilyMemberDao
    abstract fun memberLocationDao(): MemberLocationDao
    abstract fun deviceInfoDao(): DeviceInfoDao
    abstract fun provisionedDeviceDao(): ProvisionedDeviceDao
    abstract fun placeAlertDao(): PlaceAlertDao
    abstract fun placeAlertOwnerDao(): PlaceAlertOwnerDao
    abstract fun bedtimeDao(): BedtimeDao
    /**
     * The name differs from the weekly_screen_time table that this DAO reads.
     */
    abstract fun managedScreenTimeDao(): WeeklyScreenTimeDao
    abstract fun appInfoDao(): AppInfoDao
    abstract fun qsRuleDao(): QSRuleDao
    abstract fun spaceDao(): SpaceDao

    /**
     * Room compares VERSION with the version stored in an existing file and, when they differ,
     * looks for a migration path between them.
     */
    companion object {
        /**
         * For example, a file at version 1 opened at version 2 needs a step from 1 to 2, and the
         * fixed steps 3 to 4, 14 to 15 and 15 to 16 cover none of it.
         */
        const val VERSION = 2
    }
}
