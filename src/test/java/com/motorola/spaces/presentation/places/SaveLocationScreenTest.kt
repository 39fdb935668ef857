// From home's Places action: search an address, open it, save it under a name with alerts for a member (her departure alert turned off on the alert sheet)
// and find it among the saved places; a blank name is refused. (The selected-place screen's Save button waits for the device's
// location, which this test does not give, so it follows the direction that button sends; ManagePlacesScreenTest takes it.)
package com.motorola.spaces.presentation.places

import android.location.Address
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.motoaccount.sdk.directions.SavePlaceDirections
import com.motorola.repository.repository.PlacesApi
import com.motorola.repository.repository.PlacesGeocoderApi
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.places.PlacesActivity
import com.motorola.spaces.presentation.ui.places.model.SaveFragmentParameters
import com.motorola.spaces.presentation.ui.places.savelocation.SaveLocationFragment
import com.motorola.spaces.presentation.ui.places.savelocation.SetAlertBottomSheetFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The graph is started inside the test, and tearDown stops it after each run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class SaveLocationScreenTest {
    @After
    fun tearDown() = StandInGraph.stop()


    // Taps the save screen's name and answers its dialog with [name].
    private fun nameThePlace(save: SaveLocationFragment, name: String) {
        // Tapping the name row opens the dialog that answerNameDialog fills in.
        save.binding.name.performClick()
        answerNameDialog(name)
        waitFor { true }
    }

    @Test
    fun aSearchedPlaceIsSavedWithAlertsForAMember() {
        // Started here rather than in a @Before method, and stopped in tearDown.
        val koin = StandInGraph.start()
        val family = koin.get<FamilyRepository>()
        val ana = runBlocking {
            StandInGraph.logIn(koin)
            family.createManagedMember("Ana", null, null)
            family.getMembers().single { it.name == "Ana" }.id
        }
        // The feature name and the full address line differ, so the assertions can tell them
        // apart. The name field is expected to show the shorter feature name.
        val found = Address(Locale.US).apply { featureName = "Rua das Flores 10"; setAddressLine(0, "Rua das Flores 10, Porto"); latitude = 41.14; longitude = -8.61 }
        // The cast throws unless the graph's PlacesApi is a PlacesGeocoderApi. The shadow geocoder
        // then answers with this one address.
        shadowOf((koin.get<PlacesApi>() as PlacesGeocoderApi).geocoder).setFromLocation(listOf(found))

        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        waitFor { home.findViewById<View>(R.id.family_places)?.isShown == true }
        home.findViewById<Button>(R.id.family_places).performClick()
        // The Places click only records the intent under Robolectric, so PlacesActivity is built
        // from the intent that home started last.
        val activity = Robolectric.buildActivity(PlacesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.places_nav_host) as NavHostFragment
        activity.findViewById<EditText>(R.id.search_text).setText("Rua das Flores")
        val suggestions = activity.findViewById<RecyclerView>(R.id.suggestions)
        // Waits until suggestions exist. Row 0 is then built and bound by hand because nothing is
        // laid out.
        waitFor { (suggestions.adapter?.itemCount ?: 0) > 0 }
        suggestions.adapter!!.let { it.createViewHolder(suggestions, it.getItemViewType(0)).also { row -> it.bindViewHolder(row, 0) } }
            .itemView.performClick()
        waitFor { host.childFragmentManager.fragments.any { it is SelectedPlaceFragment && it.isResumed } }
        // single throws if the manager holds more than one SelectedPlaceFragment.
        val selected = host.childFragmentManager.fragments.filterIsInstance<SelectedPlaceFragment>().single()

        // copy gives a new place with id 0 and leaves the nav argument's own place unchanged. The
        // last argument is the full address line.
        host.navController.navigate(
            SavePlaceDirections(SaveFragmentParameters(selected.navArgs.place.copy(id = 0L), selected.navArgs.originalName, null, "Rua das Flores 10, Porto"))
        )
        waitFor { host.childFragmentManager.fragments.any { it is SaveLocationFragment && it.isResumed } }
        val save = host.childFragmentManager.fragments.filterIsInstance<SaveLocationFragment>().single()
        // Two spaces count as blank, so the name stays as the feature name.
        nameThePlace(save, "  ")
        assertEquals("Rua das Flores 10", save.binding.name.text.toString())
        nameThePlace(save, "School")
        assertEquals("School", save.binding.name.text.toString())

        // Ana's row opens her alerts for the place, both on; her departure alert is turned off.
        val members = save.binding.rvFamilyMembers
        waitFor { (members.adapter?.itemCount ?: 0) > 0 }
        val adapter = members.adapter!!
        // Builds every row with view type 0, then picks the one whose member_name is the member's
        // name. single throws if there is none or several.
        val anaRow = (0 until adapter.itemCount).map { adapter.createViewHolder(members, 0).also { row -> adapter.bindViewHolder(row, it) } }
            .single { it.itemView.findViewById<android.widget.TextView>(R.id.member_name).text == "Ana" }
        // The row opens the alert sheet as a child of the save screen, where the lookup below
        // searches.
        anaRow.itemView.performClick()
        waitFor { save.childFragmentManager.fragments.any { it is SetAlertBottomSheetFragment && it.isResumed } }
        val sheet = save.childFragmentManager.fragments.filterIsInstance<SetAlertBottomSheetFragment>().single()
        // Both alerts start on, so one tap leaves arrival on and departure off.
        sheet.requireView().findViewById<MaterialSwitch>(R.id.departure_switch).performClick()
        // Dismissed before Save, so the save screen must already hold the switch change.
        sheet.dismiss()

        save.binding.btnSave.performClick()
        // Saving returns to the selected-place screen, and the repository is read only after that.
        waitFor { host.navController.currentDestination?.id == R.id.selected_place_destination }
        val places = koin.get<AddressRepository>()
        // single requires exactly one saved place after this single save.
        val saved = runBlocking { places.getSavedPlaces().first() }.single()
        assertEquals("School", saved.name)
        val anaAlert = runBlocking { places.getPlaceAlerts(saved.id) }.single { it.familyMemberId == ana }
        // Arrival is on and exit is off, matching the single tap on the departure switch.
        assertEquals(true to false, anaAlert.isArriveAlertOn to anaAlert.isExitAlertOn)
    }
}

/** Answers the place-name dialog that is showing with [name]. */
internal fun answerNameDialog(name: String) = (ShadowDialog.getLatestDialog() as AlertDialog).run {
    // Searches depth-first for the first EditText in the view tree, or returns null if none is
    // found.
    fun View.editText(): EditText? =
        this as? EditText ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).editText() } }
    // window and the EditText are both non-null asserted, so this throws if no shown dialog holds
    // an input field.
    window!!.decorView.editText()!!.setText(name)
    // The positive button confirms the answer. Callers check afterwards whether the name was
    // accepted.
    getButton(AlertDialog.BUTTON_POSITIVE).performClick()
}
