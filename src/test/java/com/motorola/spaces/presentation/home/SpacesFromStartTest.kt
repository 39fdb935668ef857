/*
 * Drives the Spaces screens end to end under Robolectric. A signed-in home is opened on its Spaces
 * tab, and spaces are made through CreateSpaceActivity, with apps from AllowedAppsActivity and a
 * wallpaper from WallpaperActivity. Results are checked both in the home rows and in
 * SpacesRepository. Each started screen is taken from the shadow application or activity and built
 * from the same intent, and its result is handed back to the form with receiveResult.
 * StandInGraph.start must come before any lookup, restart rebuilds the graph partway through a
 * test, and idle's silent timeout leaves failures to the asserts that follow it.
 */
package com.motorola.spaces.presentation.home

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.motorola.api.StandInGraph
import com.motorola.motoaccount.sdk.appslist.AppOptionsAdapter
import com.motorola.database.model.Wallpaper
import com.motorola.repository.model.remote.authentication.Account
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.Space
import com.motorola.spaces.domain.repository.AccountRepository
import com.motorola.spaces.domain.repository.SpacesRepository
import com.motorola.spaces.presentation.ui.allowedapps.AllowedAppsActivity
import com.motorola.spaces.presentation.ui.createspace.CreateSpaceActivity
import com.motorola.spaces.presentation.ui.editspace.edit.EditSpaceActivity
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.wallpaper.WallpaperActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From home's Spaces tab two spaces are made with their own apps and wallpapers; both are listed, also after a restart. */
@RunWith(RobolectricTestRunner::class)
class SpacesFromStartTest {
    /**
     * Runs after every test so each test's StandInGraph is stopped before the next one starts.
     */
    @After
    fun tearDown() = StandInGraph.stop()

    /** A signed-in parent's Spaces tab, on a device with Chat and Maps installed. */
    private fun signedInSpacesTab(): Pair<Koin, HomeContainerActivity> {
        // Started first, because the Koin it returns is the one the account write below and the
        // callers' repository checks use.
        val koin = StandInGraph.start()
        // The labels also go into installed, which pickApps checks the apps list against.
        install("com.chat" to "Chat", "com.maps" to "Maps")
        // The account is stored before home is built, so the home screen built next starts with it
        // in place.
        runBlocking { koin.get<AccountRepository>().updateAccount(Account("parent", null, null, null, null)) }
        return koin to spacesTab()
    }

    @Test
    fun twoSpacesWithTheirOwnAppsAndWallpapersAreListedAndOutliveARestart() {
        val (koin, home) = signedInSpacesTab()

        // The app and wallpaper pairs differ between the two spaces, so a mix-up would show in
        // both the rows and the stored apps.
        createSpace(home, "Homework", "Maps", "Ocean")
        createSpace(home, "Friends", "Chat", "Sunrise")
        // Waits for both rows, since the list fills in from background work. The expected order
        // puts Friends first although it was made second.
        idle { rows(home).size == 2 }
        assertEquals(listOf("Friends · Sunrise", "Homework · Ocean"), rows(home))
        // associate keys by name, so this relies on the two names differing. Apps are compared as
        // stored package names, not labels.
        val stored = runBlocking { koin.get<SpacesRepository>().getSpaces().first().associate { it.name to it.apps } }
        assertEquals(mapOf("Friends" to listOf("com.chat"), "Homework" to listOf("com.maps")), stored)

        // Restart: the Application is built again on the same files.
        com.motorola.api.StandInGraph.restart()
        // A fresh home is built after the restart, so its rows must come back from storage alone.
        val again = spacesTab()
        idle { rows(again).size == 2 }
        assertEquals(listOf("Friends · Sunrise", "Homework · Ocean"), rows(again))
        // Reads through the global Koin rather than the koin captured before the restart.
        val restored = runBlocking { GlobalContext.get().get<SpacesRepository>().getSpaces().first() }
        // Ocean is expected to be stored as Predefined("wallpaper_3"), so the choice is checked as
        // persisted, not only as shown.
        assertEquals(Wallpaper.Predefined("wallpaper_3"), restored.single { it.name == "Homework" }.details.wallpaper)
    }

    @Test
    fun aSpacesAppsAreShownAndChangedOnItsEditScreenAndOutliveARestart() {
        val (koin, home) = signedInSpacesTab()
        createSpace(home, "Homework", "Maps", "Ocean")
        // One row means the save has reached the list before the edit screen is opened from it.
        idle { rows(home).size == 1 }

        // The edit screen shows the space's app; the apps list opens with it picked and adds Chat.
        val edit = editFirstSpace(home)
        // There is one icon per app in the space: Maps only, so 1.
        idle { icons(edit) == 1 }
        assertEquals(1, icons(edit))
        // opened sees the selection AllowedAppsActivity starts with, which checks that the edit
        // screen passes the current apps in. Tapping Chat then adds it, giving 2 icons.
        pickApps(edit, "Chat") { picked -> assertEquals(listOf("Maps"), picked) }
        idle { icons(edit) == 2 }
        assertEquals(2, icons(edit))
        // Re-reads the single stored space on each call, so the idle conditions below see fresh
        // data.
        fun stored() = runBlocking { koin.get<SpacesRepository>().getSpaces().first().single() }
        idle { stored().apps.size == 2 }
        // The switch is set with no save click, and the next wait expects the change to reach
        // storage on its own.
        edit.findViewById<CompoundButton>(R.id.space_timer_bubble).isChecked = true
        idle { stored().showTimerBubble }
        // Expected with com.chat first, although Maps was picked first.
        assertEquals(listOf("com.chat", "com.maps"), stored().apps)
        assertTrue(stored().showTimerBubble)

        com.motorola.api.StandInGraph.restart()
        val again = spacesTab()
        idle { rows(again).size == 1 }
        val reopened = editFirstSpace(again)
        // After the restart, both the two icons and the checked switch must come from storage.
        idle { icons(reopened) == 2 }
        assertEquals(2, icons(reopened))
        assertTrue(reopened.findViewById<CompoundButton>(R.id.space_timer_bubble).isChecked)
    }

    @Test
    fun aRemovedAppLeavesTheSpacesThatListedIt() {
        val (koin, home) = signedInSpacesTab()
        val spaces = koin.get<SpacesRepository>()
        runBlocking {
            // Spaces are inserted straight into the repository without the create screen, so the
            // home list and the edit screen must pick them up from storage.
            spaces.insert(Space(name = "Homework", apps = listOf("com.chat", "com.maps")))
            spaces.insert(Space(name = "Reading", apps = listOf("com.maps")))
        }
        // A map of name to stored apps, re-read on each call.
        fun stored() = runBlocking { spaces.getSpaces().first().associate { it.name to it.apps } }
        val app = RuntimeEnvironment.getApplication()

        // A package that no space lists changes none, nor does an update of Maps; then Chat is uninstalled.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:com.games")))
        // EXTRA_REPLACING set to true marks this removal as part of an update, so Maps must stay
        // in both spaces.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.maps")).putExtra(Intent.EXTRA_REPLACING, true))
        // The package is deleted from the package manager before its broadcast, so anything that
        // checks whether it is still installed finds it gone.
        shadowOf(app.packageManager).deletePackage("com.chat")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.chat")))
        // Waits for Homework to drop Chat, going from 2 apps to 1.
        idle { stored()["Homework"]?.size == 1 }
        // A short pause lets any later handling of the three broadcasts land, so an unwanted
        // change to Reading would show in the assert below.
        Thread.sleep(200)
        assertEquals(mapOf("Homework" to listOf("com.maps"), "Reading" to listOf("com.maps")), stored())

        idle { rows(home).size == 2 }
        // Both spaces now hold Maps only, so whichever row comes first shows one icon.
        val edit = editFirstSpace(home)
        idle { icons(edit) == 1 }
        assertEquals(1, icons(edit))
        com.motorola.api.StandInGraph.restart()
        // first with a size check waits until the restarted store has emitted both spaces.
        val restored = runBlocking { GlobalContext.get().get<SpacesRepository>().getSpaces().first { it.size == 2 } }
        assertEquals(listOf("com.maps"), restored.single { it.name == "Homework" }.apps)
    }

    /**
     * Labels of the apps added by install. pickApps requires the apps list to contain every one.
     * JUnit makes a new instance per test, so this list starts empty each time.
     */
    private val installed = ArrayList<String>()

    /**
     * Taps the first home row, checks that the started activity is EditSpaceActivity, and builds
     * that screen from the same intent so its extras reach it.
     */
    private fun editFirstSpace(home: Activity): EditSpaceActivity {
        home.findViewById<LinearLayout>(R.id.spaces_list).getChildAt(0).performClick()
        // nextStartedActivity takes the latest recorded start off the shadow application, so each
        // call consumes one start.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(EditSpaceActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(EditSpaceActivity::class.java, next).setup().get()
    }

    /**
     * The number of app icons on the edit screen, one per app of the space.
     */
    private fun icons(edit: Activity) = edit.findViewById<LinearLayout>(R.id.space_app_icons).childCount

    private fun install(vararg apps: Pair<String, String>) {
        // Labels are kept rather than package names, since the apps list is matched by label.
        installed.addAll(apps.map { it.second })
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        apps.forEach { (pkg, label) ->
            pm.installPackage(PackageInfo().apply {
                packageName = pkg
                // nonLocalizedLabel is the label the apps list shows and that pickApps matches on.
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; sourceDir = "/data/app/$pkg" }
            })
            // A launcher activity with a MAIN plus LAUNCHER filter is registered for each package,
            // so queries for launchable apps find it.
            val component = ComponentName(pkg, "$pkg.Main")
            pm.addActivityIfNotPresent(component)
            pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    private fun spacesTab(): HomeContainerActivity {
        // setup() drives create, start and resume.
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        val tabs = home.findViewById<TabLayout>(R.id.home_tabs)
        // Tabs are added after background look-ups, so this waits for a tab titled Spaces before
        // selecting it.
        idle { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Spaces" } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Spaces" }.select()
        // Lets the selected tab's content load before callers read spaces_list.
        idle()
        return home
    }

    /**
     * Fills the create form for one space with a name, one app by label and one wallpaper by name,
     * then saves.
     */
    private fun createSpace(home: Activity, name: String, app: String, wallpaper: String) {
        home.findViewById<android.view.View>(R.id.spaces_create).performClick()
        // Unlike editFirstSpace, the target class of this start is not asserted.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val create = Robolectric.buildActivity(CreateSpaceActivity::class.java, next).setup().get()
        create.findViewById<EditText>(R.id.space_name).setText(name)

        pickApps(create, app) {}

        chooseWallpaper(create, wallpaper)
        create.findViewById<android.view.View>(R.id.space_save).performClick()
        // Finishing is the sign that the save was accepted; a form left open means it was refused.
        idle { create.isFinishing }
    }

    /**
     * Opens AllowedAppsActivity from [form]'s apps button, checks that it lists every installed app (passing those it
     * opens with picked to [opened]), taps [app]'s row and applies.
     */
    private fun pickApps(form: Activity, app: String, opened: (List<String>) -> Unit) {
        form.findViewById<android.view.View>(R.id.space_apps).performClick()
        // The apps list is started for a result, so the request is taken from the form's own
        // shadow.
        val request = shadowOf(form).nextStartedActivityForResult
        assertEquals(AllowedAppsActivity::class.java.name, request.intent.component?.className)
        // visible() attaches the window so the RecyclerView lays out rows and view holders exist.
        val apps = Robolectric.buildActivity(AllowedAppsActivity::class.java, request.intent).setup().visible().get()
        val list = apps.findViewById<RecyclerView>(R.id.choose_apps_list)
        val adapter = list.adapter as AppOptionsAdapter
        // The list fills in the background: find the app's row once it is laid out.
        var row: RecyclerView.ViewHolder? = null
        // Each pass finds app by label, scrolls it into view so a holder is bound, and stops once
        // the row exists and every installed label is listed. row stays null while the label is
        // missing.
        idle {
            val position = adapter.items.indexOfFirst { it.label == app }
            if (position >= 0) list.scrollToPosition(position)
            row = list.findViewHolderForAdapterPosition(position).takeIf { position >= 0 }
            row != null && adapter.items.map { it.label }.containsAll(installed)
        }
        assertTrue(adapter.items.map { it.label }.containsAll(installed))
        // Called before the tap, so it sees only the selection the screen opened with.
        opened(adapter.items.filter { it.selected }.map { it.label })
        row!!.itemView.findViewById<android.view.View>(R.id.container_app_option).performClick()
        apps.findViewById<android.view.View>(R.id.button_apply).performClick()
        // Delivers the list's result code and intent to the form through its shadow.
        shadowOf(form).receiveResult(request.intent, shadowOf(apps).resultCode, shadowOf(apps).resultIntent)
    }

    /**
     * Each row is read as "name · wallpaper" from the row's text1 and text2.
     */
    private fun rows(home: Activity): List<String> =
        home.findViewById<LinearLayout>(R.id.spaces_list).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.map {
                "${it.findViewById<TextView>(android.R.id.text1).text} · ${it.findViewById<TextView>(android.R.id.text2).text}"
            }
        }

    /**
     * Kept in the companion so SpacesScreensTest can import chooseWallpaper.
     */
    companion object {
        /**
         * Runs up to 100 rounds of draining the main looper, checking until and sleeping 50 ms,
         * about 5 s in all. It returns on the first true check, and also returns quietly when time
         * runs out. With the default condition it is a single looper drain.
         */
        fun idle(until: () -> Boolean = { true }) {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (until()) return
                Thread.sleep(50)
            }
        }

        /** Picks [name] on WallpaperActivity, started from [form]'s wallpaper button, and applies it. */
        fun chooseWallpaper(form: Activity, name: String) {
            form.findViewById<android.view.View>(R.id.space_wallpaper).performClick()
            val request = shadowOf(form).nextStartedActivityForResult
            assertEquals(WallpaperActivity::class.java.name, request.intent.component?.className)
            val screen = Robolectric.buildActivity(WallpaperActivity::class.java, request.intent).setup().visible().get()
            val list = screen.findViewById<RecyclerView>(R.id.wallpaper_list)
            // Scans only the attached children, each cast to CheckedTextView, for the text name.
            // It returns null until that row is shown.
            fun row() = (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }.firstOrNull { it.text == name }
            // The wallpaper list fills in later, so this waits for the row.
            idle { row() != null }
            row()!!.performClick()
            // The check mark appears after the click, so this waits for it.
            idle { row()?.isChecked == true }
            assertEquals(true, row()!!.isChecked)
            screen.findViewById<android.view.View>(R.id.button_apply).performClick()
            shadowOf(form).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            // Drains the looper so the form handles the result before the caller saves.
            idle()
        }
    }
}
