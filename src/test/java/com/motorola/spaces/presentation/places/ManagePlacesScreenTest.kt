// From home's Places action, on a device that knows where it is: two searched addresses saved through the selected-place
// screen's Save button with alerts for a member (one with a radius from the radius screen), both listed among the saved
// places, one's alert edited (a blank name refused) and the other deleted on the edit-place screen.
package com.motorola.spaces.presentation.places

import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.repository.repository.PlacesApi
import com.motorola.repository.repository.PlacesGeocoderApi
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.places.PlacesActivity
import com.motorola.spaces.presentation.ui.places.editlocation.EditAlertBottomSheetFragment
import com.motorola.spaces.presentation.ui.places.editlocation.EditLocationFragment
import com.motorola.spaces.presentation.ui.places.savedlocation.SavedLocationFragment
import com.motorola.spaces.presentation.ui.places.savelocation.EditRadiusFragment
import com.motorola.spaces.presentation.ui.places.savelocation.SaveLocationFragment
import com.motorola.spaces.presentation.ui.places.search.SearchPlacesFragment
import com.motorola.spaces.presentation.ui.places.selectedplace.SelectedPlaceFragment
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class ManagePlacesScreenTest {
    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * Set from the PlacesActivity before shown, rowWith or savePlace are first used. Every
     * fragment lookup goes through its child fragment manager.
     */
    private lateinit var host: NavHostFragment

    /**
     * Waits until a fragment of type F is resumed in the nav host, then returns it. single throws
     * unless exactly one resumed F is present.
     */
    private inline fun <reified F : Fragment> shown(): F {
        waitFor { host.childFragmentManager.fragments.any { it is F && it.isResumed } }
        return host.childFragmentManager.fragments.filterIsInstance<F>().single { it.isResumed }
    }

    // The row of a list that shows [text], as the list binds it (nothing is laid out here).
    private fun RecyclerView.rowWith(text: String): View {
        // Creates and binds a new view holder for every adapter position, so rows exist even
        // though the RecyclerView is never measured or laid out. A null adapter gives no rows.
        fun rows() = adapter?.let { adapter ->
            (0 until adapter.itemCount).map { adapter.createViewHolder(this, adapter.getItemViewType(it)).also { row -> adapter.bindViewHolder(row, it) }.itemView }
        }.orEmpty()
        // A row matches when its text1 or member_name TextView, or the row itself if it is a
        // TextView, shows exactly [text].
        fun View.shows() = listOf(android.R.id.text1, R.id.member_name).any { findViewById<TextView>(it)?.text == text } || (this as? TextView)?.text == text
        // Rows are rebuilt on each poll, because the adapter's data can arrive after the screen
        // has resumed.
        waitFor { rows().any { it.shows() } }
        // The returned view comes from a fresh bind and is not a child of the list; callers click
        // it directly. single throws if two rows show the same text.
        return rows().single { it.shows() }
    }

    // Search [line], open it, name it [name] on the save screen with [radius] from the radius screen (null: left unsaved), and save it.
    private fun savePlace(line: String, lat: Double, lng: Double, name: String, radius: Int?) {
        // The feature name and the first address line are both [line], so the suggestion row shows
        // it and the edit screen later shows it as the address.
        val found = Address(Locale.US).apply { featureName = line; setAddressLine(0, line); latitude = lat; longitude = lng }
        // The cast throws unless the graph's PlacesApi is a PlacesGeocoderApi. Each call replaces
        // the shadow geocoder's result list, so each saved place gets its own address.
        shadowOf((org.koin.core.context.GlobalContext.get().get<PlacesApi>() as PlacesGeocoderApi).geocoder).setFromLocation(listOf(found))
        val search = shown<SearchPlacesFragment>()
        // Typing into the search field starts the lookup, and rowWith then waits for the matching
        // suggestion.
        search.requireView().findViewById<EditText>(R.id.search_text).setText(line)
        search.requireView().findViewById<RecyclerView>(R.id.suggestions).rowWith(line).performClick()
        val selected = shown<SelectedPlaceFragment>()
        // The distance turning visible is the point at which this test treats the screen as ready.
        // The last known GPS location set in the test is what lets that happen before Save is
        // pressed.
        waitFor { selected.binding.distance.visibility == View.VISIBLE }
        selected.binding.saveLocationButton.performClick()
        val save = shown<SaveLocationFragment>()
        // The name row opens a dialog, and answerNameDialog fills in the latest dialog and
        // confirms it.
        save.binding.name.performClick()
        answerNameDialog(name)
        save.binding.radius.performClick()
        val edit = shown<EditRadiusFragment>()
        // With a radius, the slider is set and saved. Without one, the radius screen is left with
        // Back, so the save screen keeps the radius it already had.
        if (radius != null) {
            edit.requireView().findViewById<Slider>(R.id.radius_slider).value = radius.toFloat()
            edit.requireView().findViewById<Button>(R.id.save_button).performClick()
        } else {
            edit.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Looked up again after the radius screen pops, so it is the save screen that is resumed
        // at that moment.
        val back = shown<SaveLocationFragment>()
        // For example, a radius of 500 waits for text containing "500", and null waits for "200".
        waitFor { back.binding.radius.text.contains("${radius ?: 200}") }
        back.binding.btnSave.performClick()
        // Saving returns to the selected-place screen, and its Back button then leaves it, so the
        // next savePlace call begins again on the search screen.
        waitFor { host.navController.currentDestination?.id == R.id.selected_place_destination }
        shown<SelectedPlaceFragment>().binding.backButton.performClick()
    }

    @Test
    fun anAdminSavesTwoPlacesEditsOneAndDeletesTheOther() {
        // Started here and stopped in tearDown, so the graph exists only for this test.
        val koin = StandInGraph.start()
        val family = koin.get<FamilyRepository>()
        // Logs in, creates one managed member and keeps its id so the alert checks can find that
        // member's alerts.
        val ana = runBlocking {
            StandInGraph.logIn(koin)
            family.createManagedMember("Ana", null, null)
            family.getMembers().single { it.name == "Ana" }.id
        }
        // The device is in Porto.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).run {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.15; longitude = -8.62; time = 1L })
        }

        // Home goes through create to resume. The Places action becomes visible once home's
        // content has loaded.
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        waitFor { home.findViewById<View>(R.id.family_places)?.isShown == true }
        home.findViewById<Button>(R.id.family_places).performClick()
        // The click only records the started intent under Robolectric, so the test builds
        // PlacesActivity from the intent that home started last.
        val activity = Robolectric.buildActivity(PlacesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.places_nav_host) as NavHostFragment

        // School gets 500 from the slider. Home leaves the radius screen without saving and is
        // expected to keep 200.
        savePlace("Rua das Flores 10", 41.14, -8.61, "School", 500)
        savePlace("Avenida da Boavista 500", 41.16, -8.64, "Home", null)
        val places = koin.get<AddressRepository>()
        // Destructuring takes the first two saved places. The assertion below holds only if School
        // is listed before Home.
        val (school, homePlace) = runBlocking { places.getSavedPlaces().first() }
        // Each place's alert for the member is found by member id. single throws if that place has
        // no alert for the member or has several.
        assertEquals(listOf("School" to 500, "Home" to 200), listOf(school, homePlace).map { place ->
            place.name to runBlocking { places.getPlaceAlerts(place.id) }.single { it.familyMemberId == ana }.radius })

        // The saved places, both listed; School keeps its name when given a blank one, and its alert for Ana loses its arrival.
        shown<SearchPlacesFragment>().binding.savedLocationsButton.performClick()
        // Home's row is only waited for, to show that both places are listed; School's row is the
        // one that gets opened.
        shown<SavedLocationFragment>().requireView().findViewById<RecyclerView>(R.id.rv_saved_places).rowWith("Home")
        shown<SavedLocationFragment>().requireView().findViewById<RecyclerView>(R.id.rv_saved_places).rowWith("School").performClick()
        val edit = shown<EditLocationFragment>()
        edit.binding.name.performClick()
        // A single space counts as a blank name. The assertion that follows expects the name that
        // was saved before.
        answerNameDialog(" ")
        // The address is the geocoder line that savePlace set for School.
        assertEquals("School" to "Rua das Flores 10", edit.binding.name.text.toString() to edit.binding.address.text.toString())
        // The member's row opens the alert sheet as a child of the edit screen, not of the nav
        // host.
        edit.binding.rvFamilyMembers.rowWith("Ana").performClick()
        waitFor { edit.childFragmentManager.fragments.any { it is EditAlertBottomSheetFragment && it.isResumed } }
        val sheet = edit.childFragmentManager.fragments.filterIsInstance<EditAlertBottomSheetFragment>().single()
        // Both alerts start on, so one tap on the arrival switch leaves arrival off and exit on.
        sheet.requireView().findViewById<MaterialSwitch>(R.id.arrival_switch).performClick()
        // The sheet is dismissed before Save, so the edit screen must already hold the switch
        // change for the save to include it.
        sheet.dismiss()
        edit.binding.btnSave.performClick()
        // Saving returns to the saved-places list, and the alerts are read only after that.
        waitFor { host.navController.currentDestination?.id == R.id.saved_location_destination }
        val anaAtSchool = runBlocking { places.getPlaceAlerts(school.id) }.single { it.familyMemberId == ana }
        // Arrival is off and exit is unchanged, which shows that only the tapped switch changed.
        assertEquals(false to true, anaAtSchool.isArriveAlertOn to anaAtSchool.isExitAlertOn)

        // Home deleted from its edit screen.
        shown<SavedLocationFragment>().requireView().findViewById<RecyclerView>(R.id.rv_saved_places).rowWith("Home").performClick()
        // Delete asks for confirmation in an AlertDialog, and the test confirms it with the
        // dialog's positive button.
        shown<EditLocationFragment>().binding.btnDelete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the delete, navigation returns to the saved list before the repository is read.
        waitFor { host.navController.currentDestination?.id == R.id.saved_location_destination }
        // Only School remains, so the delete removed just the place whose row was opened.
        assertEquals(listOf("School"), runBlocking { places.getSavedPlaces().first() }.map { it.name })
    }
}
