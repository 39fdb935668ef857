/*
 * Builds and serves the list of launchable apps along with their labels and icons. refreshApps
 * scans the installed applications and keeps each one that has a launch intent and is not the
 * settings app, a home launcher, an info-only app or a listed exclusion, storing one AppInfo per
 * package in an in-memory map. listStatus is the shared flag that getAvailableApps and getIcons
 * check: they start the first scan themselves, and while a scan is marked as running they wait and
 * retry every 100 ms.
 */
package com.motorola.spaces.core.providers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.motorola.spaces.core.extensions.clean
import com.motorola.spaces.core.model.AppInfo
import java.util.Comparator
import java.util.Locale

@SuppressLint("QueryPermissionsNeeded")
internal class PackagesProvider(
    private val context: Context,
    private val iconLoader: IconLoader
) : Providers.PackagesProvider {

    private val packageManager = context.packageManager
    private val apps = mutableMapOf<String, AppInfo>()
    /**
     * Package of the activity that handles the system settings action, or null when none resolves;
     * it is computed once on first use, so a later change of settings app is not seen.
     */
    private val settingsApplication by lazy {
        packageManager.resolveActivity(
            Intent(Settings.ACTION_SETTINGS),
            PackageManager.MATCH_DEFAULT_ONLY or
                    PackageManager.MATCH_DIRECT_BOOT_AWARE or
                    PackageManager.MATCH_DIRECT_BOOT_UNAWARE
        )?.activityInfo?.packageName
    }

    /**
     * Packages of the home-screen launchers, left out of the app list.
     */
    private val launcherApps: List<String> by lazy {
        packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
            PackageManager.MATCH_DEFAULT_ONLY
        ).map { it.activityInfo.packageName }
    }

    /**
     * Main activities in the info category whose matched filter lacks the default category;
     * GET_RESOLVED_FILTER is what makes resolveInfo.filter available here.
     */
    private val onlyCategoryInfoApps: List<String> by lazy {
        packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_INFO),
            PackageManager.GET_RESOLVED_FILTER
        ).filter { resolveInfo ->
            resolveInfo.filter.let { !it.hasCategory(Intent.CATEGORY_DEFAULT) }
        }.map { it.activityInfo.packageName }
    }

    /**
     * Includes this app's own package, so the app never lists itself.
     */
    private val excludedPackages = listOf(
        context.packageName,
        "com.google.android.apps.googleassistant",
        "com.motorola.securityhub",
        "com.motorola.securevault",
        "com.motorola.actions",
        "com.motorola.moto",
        "com.motorola.bug2go",
        "com.motorola.tools.batterytracer",
        "com.motorola.gamemode",
        "com.motorola.stylus",
        "com.motorola.ccc.notification",
        "com.motorola.motowaves",
        "com.motorola.dolby.dolbyui",
        "com.motorola.audiofx",
        "com.motorola.mobiledesktop",
        "com.android.vending",
        "com.google.android.apps.chromecast.app",
        "com.motorola.audiorecorder",
        "com.motorola.livewallpaper3",
        "com.android.traceur",
        "com.google.android.apps.safetyhub",
        "com.motorola.retrogames.astro",
        "com.motorola.om",
        "com.motorola.genie",
        "com.motorola.personalize",
    )

    /**
     * Goes from NOT_INITIALIZED to UPDATING to INITIALIZED on the first refresh, and later
     * refreshes pass back through UPDATING so readers wait rather than read a half-filled map.
     */
    private var listStatus = ListStatus.NOT_INITIALIZED

    enum class ListStatus {
        NOT_INITIALIZED,
        UPDATING,
        INITIALIZED
    }

    override fun refreshApps() {
        listStatus = ListStatus.UPDATING
        // Clearing first drops apps that were uninstalled since the last scan.
        apps.clear()

        getInstalledApplications()
            .filter { applicationInfo ->
                val packageName = applicationInfo.packageName
                packageManager.getLaunchIntentForPackage(packageName) != null
                        && packageName != settingsApplication
                        && packageName !in launcherApps
                        && packageName !in excludedPackages
                        && packageName !in onlyCategoryInfoApps
            }
            .forEach { appInfo ->
                val packageName = appInfo.packageName
                val label = appInfo.loadLabel(packageManager).toString()
                // System status is judged only by the APK path, so a path under /system gives true
                // and one under /data gives false.
                val isSystemApp = appInfo.sourceDir.startsWith("/system")
                val isGame = appInfo.category == ApplicationInfo.CATEGORY_GAME
                apps[packageName] = AppInfo(
                    packageName = packageName,
                    label = label,
                    isSystemApp = isSystemApp,
                    isGame = isGame
                )
            }
        listStatus = ListStatus.INITIALIZED
    }

    /**
     * Returns null for a package that is not installed instead of throwing; unlike getIcons, it
     * reads the icon directly rather than through iconLoader.
     */
    fun getAppIcon(packageName: String) = try {
        context.packageManager?.getApplicationIcon(packageName)
    } catch (exception: PackageManager.NameNotFoundException) {
        // Package not installed: no icon
        null
    }

    /**
     * Uses the flags-object overload on Android 13 and later and the int overload before; an
     * unknown package makes getApplicationInfo throw NameNotFoundException to the caller.
     */
    fun getAppLabel(packageName: String) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))
    } else {
        @Suppress("DEPRECATION")
        packageManager.getApplicationInfo(packageName, 0)
    }
        .loadLabel(packageManager)
        .toString()

    @SuppressLint("QueryPermissionsNeeded")
    private fun getInstalledApplications(): List<ApplicationInfo> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getInstalledApplications(PackageManager.ApplicationInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstalledApplications(0)
        }
    }

    suspend fun getAvailableApps(): List<AppInfo> {
        return when (listStatus) {
            ListStatus.INITIALIZED -> {
                // Labels that compare equal, such as "Maps" and "maps", keep the map's insertion
                // order, because sortedWith is stable.
                val compareByLabel = AppLabelComparator()

                apps.values
                    .sortedWith(compareByLabel)
                    .distinctBy { it.packageName }
            }

            ListStatus.NOT_INITIALIZED -> {
                // The first caller scans synchronously, and refreshApps has set INITIALIZED by the
                // time it returns, so the retry after the delay takes the sorted branch.
                refreshApps()
                delay(POLLING_DELAY_MS)
                getAvailableApps()
            }

            ListStatus.UPDATING -> {
                // There is no retry limit: the call keeps waiting in 100 ms steps until listStatus
                // leaves UPDATING.
                delay(POLLING_DELAY_MS)
                getAvailableApps()
            }
        }
    }

    /**
     * Runs on the IO dispatcher and returns one entry per requested name in the same order, null
     * where iconLoader yields none.
     */
    suspend fun getIcons(packageNames: List<String>): List<Drawable?> = withContext(Dispatchers.IO) {
        when (listStatus) {
            ListStatus.INITIALIZED -> {
                packageNames.map {
                    iconLoader.load(it)
                }
            }

            ListStatus.NOT_INITIALIZED -> {
                refreshApps()
                delay(POLLING_DELAY_MS)
                getIcons(packageNames)
            }

            ListStatus.UPDATING -> {
                delay(POLLING_DELAY_MS)
                getIcons(packageNames)
            }
        }
    }

    private class AppLabelComparator : Comparator<AppInfo> {
        override fun compare(object1: AppInfo, object2: AppInfo): Int {
            // Labels are lowercased with the root locale before clean is applied, so the order
            // does not depend on the device language.
            return clean(object1.label.lowercase(Locale.ROOT)).compareTo(
                clean(object2.label.lowercase(Locale.ROOT))
            )
        }
    }

    private companion object {
        private const val POLLING_DELAY_MS = 100L
    }
}
