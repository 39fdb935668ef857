/*
 * The home screen the launcher opens once onboarding is completed: the toolbar with its menu (help,
 * feedback, privacy policy, about), the drawer with the items of the current user, and the tabs of
 * the family and the spaces that the device supports. Opened again by LogoutEmitter with
 * user_logout=true after a sign-out, it tells the user so; on a managed device it tells the user
 * when the device admin or the location permission was taken away.
 */
package com.motorola.spaces.presentation.ui.home

import android.Manifest
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.motorola.motoaccount.sdk.dialog.DialogParams
import com.motorola.motoaccount.sdk.dialog.Disposable
import com.motorola.motoaccount.sdk.locationdialog.LocationPermissionDialogHolder
import com.motorola.motoaccount.sdk.mdmdialog.MDMDialogHolder
import com.motorola.spaces.R
import com.motorola.spaces.core.receiver.DeviceAdminReceiverImpl
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import com.motorola.spaces.presentation.ui.family.dashboard.ui.FamilyDashboardFragment
import com.motorola.spaces.presentation.ui.home.family.FamilyContainerFragment
import com.motorola.spaces.presentation.ui.home.model.DrawerMenuItem
import com.motorola.spaces.presentation.ui.home.model.HomeTabDataHolder
import com.motorola.spaces.presentation.ui.home.spaces.ui.SpaceDashboardFragment
import com.motorola.spaces.presentation.ui.home.usecase.DashboardMenuItemBuilder
import com.motorola.spaces.presentation.ui.home.usecase.LocationShareManager
import androidx.navigation.fragment.NavHostFragment
import com.motorola.spaces.presentation.ui.policy.MotorolaPrivacyPolicyActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Drives home from HomeViewModel's LiveData: homeTabs rebuilds the tabs, drawerMenuItems rebuilds
 * the drawer, and the selected tab decides the fragment in fragmentContainer. Each resume
 * refreshes that status and, on a managed device, checks the device admin and the location
 * permission.
 */
class HomeContainerActivity : AppCompatActivity() {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var drawer: NavigationView

    /**
     * The list behind the tabs now shown; a tab's position indexes into it, so it is replaced only
     * together with the TabLayout tabs.
     */
    private var tabs: List<HomeTabDataHolder> = emptyList()
    private val viewModel: HomeViewModel by viewModel()

    private val links: LocationShareManager by inject()
    /**
     * A holder with a non-null disposable has its dialog up, which keeps each resume from stacking
     * another copy.
     */
    private val mdmDialogHolder = MDMDialogHolder()
    private val locationDialogHolder = LocationPermissionDialogHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_container)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.home_drawer_layout)
        tabLayout = findViewById(R.id.home_tabs)
        drawer = findViewById(R.id.home_drawer)
        // Calling syncState after adding the listener makes the toolbar's drawer icon match the
        // drawer's state.
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.home_drawer_open, R.string.home_drawer_close)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        // The item id is the enum ordinal that showDrawerItems gave it, so entries[itemId] maps
        // back to the entry; returning true shows the item as selected.
        drawer.setNavigationItemSelectedListener { item ->
            onDrawerItem(DrawerMenuItem.entries[item.itemId])
            drawerLayout.closeDrawer(GravityCompat.START)
            true
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Positions match list indices because showTabs adds the tabs in list order.
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tabs[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        viewModel.homeTabs.observe(this) { showTabs(it) }
        viewModel.drawerMenuItems.observe(this) { showDrawerItems(it) }
        // Started once per creation, after the observers are attached.
        viewModel.startMonitoringLogin()
        viewModel.startMonitoringManagedMemberCount()
        viewModel.monitorLogout.startMonitoring()
        // Only on a fresh start, so a configuration change does not show the sign-out notice
        // again.
        if (savedInstanceState == null && intent.getBooleanExtra("user_logout", false)) {
            AlertDialog.Builder(this)
                .setTitle(R.string.home_logout_dialog_title)
                .setMessage(R.string.home_logout_dialog_message)
                .setPositiveButton(R.string.force_logout_dialog_got_it_button, null)
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Built again on each return, so a sign-in or sign-out made elsewhere shows here.
        viewModel.updateHomeStatus()
        lifecycleScope.launch {
            // Both null (a failed look-up) and false skip the checks.
            if (resolve { getKoin().get<ForcedLogoutRepository>().isManagedDevice() } == true) {
                checkManagedDevicePermissions()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home_menu, menu)
        // The feedback entry is hidden when there is no intent to start.
        menu.findItem(R.id.action_feedback).isVisible = links.feedbackIntent() != null
        lifecycleScope.launch {
            // The menu is returned before this finishes, so visibility and labels change on screen
            // afterwards. A failed build keeps the inflated menu, ids missing from it are skipped,
            // and a null labelId keeps the current title.
            val state = resolve { getKoin().get<DashboardMenuItemBuilder>().buildMenu() } ?: return@launch
            state.items.forEach { item ->
                menu.findItem(item.id)?.let { menuItem ->
                    menuItem.isVisible = item.visible
                    item.labelId?.let { menuItem.setTitle(it) }
                }
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> startActivity(links.helpIntent)
            R.id.action_feedback -> links.feedbackIntent()?.let { startActivity(it) }
            R.id.action_policy -> startActivity(
                Intent(this, MotorolaPrivacyPolicyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            // Shows the installed versionName inside home_about_message.
            R.id.action_about -> AlertDialog.Builder(this)
                .setTitle(R.string.home_menu_about)
                .setMessage(getString(R.string.home_about_message, packageManager.getPackageInfo(packageName, 0).versionName))
                .setPositiveButton(android.R.string.ok, null)
                .show()
            else -> return super.onOptionsItemSelected(item)
        }
        // Returns true for each handled item; unknown ids go to the superclass instead.
        return true
    }

    /** The tabs HomeViewModel.updateHomeStatus built; the selected one stays selected. */
    private fun showTabs(homeTabs: List<HomeTabDataHolder>) {
        // Skips a rebuild when the list is equal, so an unchanged emission does not reselect a tab
        // and replace the shown fragment.
        if (homeTabs == tabs) return
        // Read before the list is replaced; getOrNull turns a missing selection (-1) into null.
        val selected = tabs.getOrNull(tabLayout.selectedTabPosition)
        tabs = homeTabs
        tabLayout.removeAllTabs()
        // Tabs are added unselected, so only the select below fires onTabSelected and shows one
        // fragment.
        tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(tabTitle(it)), false) }
        // Keeps the old tab when it is still present, else picks the first. Going from
        // [FamilyDashboard, Spaces] with Spaces selected to [Family, Spaces] selects index 1; with
        // FamilyDashboard selected, indexOf gives -1, which is coerced to 0. An empty list selects
        // nothing.
        tabLayout.getTabAt(tabs.indexOf(selected).coerceAtLeast(0))?.select()
    }

    private fun showDrawerItems(items: List<DrawerMenuItem>) {
        // Rebuilt from scratch each time; each entry's ordinal is its item id, which the selection
        // listener reads back.
        drawer.menu.clear()
        items.forEach { drawer.menu.add(Menu.NONE, it.ordinal, Menu.NONE, drawerTitle(it)) }
    }

    private fun showTab(tab: HomeTabDataHolder) {
        // Family, and any other tab, opens FamilyContainerFragment; replace adds no back-stack
        // entry, so switching tabs does not lengthen back navigation.
        val fragment: Fragment = when (tab) {
            HomeTabDataHolder.Spaces -> SpaceDashboardFragment()
            HomeTabDataHolder.FamilyDashboard -> FamilyDashboardFragment.host()
            else -> FamilyContainerFragment()
        }
        supportFragmentManager.commit { replace(R.id.fragmentContainer, fragment) }
    }

    private fun onDrawerItem(item: DrawerMenuItem) {
        when (item) {
            DrawerMenuItem.SPACES -> selectTab(HomeTabDataHolder.Spaces)
            // Picks whichever family tab the list holds, meaning the first one that is not Spaces;
            // with no such tab nothing happens.
            DrawerMenuItem.FAMILY -> tabs.firstOrNull { it != HomeTabDataHolder.Spaces }?.let { selectTab(it) }
            // The sign-in screen is started by class name with the sign_in action extra.
            DrawerMenuItem.SIGN_IN -> startActivity(
                Intent().setClassName(this, SIGN_IN_ACTIVITY).putExtra("extra_action_key", "sign_in")
            )
            // Put on the back stack, so Back returns to the tab's fragment.
            DrawerMenuItem.SUBSCRIPTION -> supportFragmentManager.commit {
                replace(R.id.fragmentContainer, NavHostFragment.create(R.xml.subscription_nav_graph)); addToBackStack(null)
            }
            // A failure is logged by resolve and otherwise ignored.
            DrawerMenuItem.LOGOUT -> lifecycleScope.launch { resolve { getKoin().get<ForcedLogoutRepository>().logout() } }
            DrawerMenuItem.ACCOUNT -> lifecycleScope.launch {
                // No profile, or a failed look-up, returns without opening the account screen;
                // otherwise the id goes in familyMemberId.
                val id = resolve { viewModel.familyRepository.getProfileDetails()?.id } ?: return@launch
                val account = "com.motorola.spaces.presentation.ui.home.account.AccountActivity"
                startActivity(Intent().setClassName(this@HomeContainerActivity, account).putExtra("familyMemberId", id))
            }
            DrawerMenuItem.RECOVER_PIN -> startActivity(
                Intent().setClassName(this, "com.motorola.spaces.presentation.ui.home.pinrecovery.PINRecoveryActivity")
            )
            else -> Log.i(TAG, "drawer item $item")
        }
    }

    /**
     * A tab absent from the list gives indexOf -1, getTabAt returns null, and nothing is selected.
     */
    private fun selectTab(tab: HomeTabDataHolder) {
        tabLayout.getTabAt(tabs.indexOf(tab))?.select()
    }

    /**
     * Checks the device admin and fine location independently; each shows its dialog only when the
     * grant is missing and its holder has no dialog up.
     */
    private fun checkManagedDevicePermissions() {
        val policyManager = getSystemService(DevicePolicyManager::class.java)
        val admin = ComponentName(this, DeviceAdminReceiverImpl::class.java)
        if (!policyManager.isAdminActive(admin) && mdmDialogHolder.disposable == null) {
            mdmDialogHolder.disposable = Disposable(
                DialogParams(
                    this,
                    getString(R.string.home_mdm_removed_title),
                    getString(R.string.home_mdm_removed_message),
                    getString(R.string.home_mdm_removed_enable),
                    getString(R.string.force_logout_dialog_got_it_button),
                ) {
                    // The positive action asks the system to re-enable this app's admin receiver,
                    // then runs MDMRemovedDialogShowClosure with the holder.
                    startActivity(
                        Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                            .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin)
                    )
                    MDMRemovedDialogShowClosure(mdmDialogHolder)()
                }
            ).also { it.show() }
        }
        // Only ACCESS_FINE_LOCATION is checked.
        val locationGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!locationGranted && locationDialogHolder.disposable == null) {
            locationDialogHolder.disposable = Disposable(
                DialogParams(
                    this,
                    getString(R.string.home_location_removed_title),
                    getString(R.string.home_location_removed_message),
                    getString(R.string.home_location_removed_settings),
                    getString(R.string.force_logout_dialog_got_it_button),
                ) {
                    // The positive action opens this app's details page in system settings, where
                    // permissions can be granted again, then runs
                    // LocationPermissionRemovedDialogShowClosure with the holder.
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                    )
                    LocationPermissionRemovedDialogShowClosure(locationDialogHolder)()
                }
            ).also { it.show() }
        }
    }

    /**
     * There is no else, so a new HomeTabDataHolder subtype will not compile until it gets a title
     * here.
     */
    private fun tabTitle(tab: HomeTabDataHolder): Int = when (tab) {
        HomeTabDataHolder.FamilyDashboard -> R.string.home_tab_family_dashboard
        HomeTabDataHolder.Family -> R.string.home_tab_family
        HomeTabDataHolder.Spaces -> R.string.home_tab_spaces
    }

    /**
     * Likewise covers each DrawerMenuItem, so a new entry needs its label here.
     */
    private fun drawerTitle(item: DrawerMenuItem): Int = when (item) {
        DrawerMenuItem.LOGOUT -> R.string.home_drawer_logout
        DrawerMenuItem.RECOVER_PIN -> R.string.home_drawer_recover_pin
        DrawerMenuItem.SIGN_IN -> R.string.home_drawer_sign_in
        DrawerMenuItem.ACCOUNT -> R.string.home_drawer_account
        DrawerMenuItem.SUBSCRIPTION -> R.string.home_drawer_subscription
        DrawerMenuItem.SPACES -> R.string.home_drawer_spaces
        DrawerMenuItem.FAMILY -> R.string.home_drawer_family
    }

    /** Runs a look-up of the Koin graph; a part another module has not bound yet gives null. */
    private suspend fun <T> resolve(block: suspend () -> T): T? =
        try {
            block()
        } catch (e: Exception) {
            // Any Exception ends here, not only a missing binding: it is logged by message and the
            // caller gets null, the same as from a block that returned null.
            Log.w(TAG, "home: ${e.message}")
            null
        }

    private companion object {
        const val TAG = "SP.Home"
        /**
         * Started by class name, not by class reference.
         */
        const val SIGN_IN_ACTIVITY = "com.motorola.spaces.presentation.ui.lenovoidauth.LenovoIDAuthActivity"
    }
}
