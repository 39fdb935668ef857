// The places screen as the app starts it: a tapped suggestion opens the selected-place screen for that place. (The
// screen's details then wait for the device's location, which this test does not give.)
package com.motorola.spaces.presentation.places

import android.location.Address
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.repository.repository.PlacesApi
import com.motorola.repository.repository.PlacesGeocoderApi
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.places.PlacesActivity
import com.motorola.spaces.presentation.ui.places.selectedplace.SelectedPlaceFragment
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class SelectPlaceScreenTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun aTappedSuggestionOpensThePlace() {
        val koin = StandInGraph.start()
        runBlocking { StandInGraph.logIn(koin) }
        val found = Address(Locale.US).apply { featureName = "Rua das Flores 10"; setAddressLine(0, "Rua das Flores 10, Porto"); latitude = 41.14; longitude = -8.61 }
        shadowOf((koin.get<PlacesApi>() as PlacesGeocoderApi).geocoder).setFromLocation(listOf(found))

        val activity = Robolectric.buildActivity(PlacesActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.places_nav_host) as NavHostFragment
        activity.findViewById<EditText>(R.id.search_text).setText("Rua das Flores")
        val suggestions = activity.findViewById<RecyclerView>(R.id.suggestions)
        waitFor { (suggestions.adapter?.itemCount ?: 0) > 0 }
        // The row as the list binds it (the list is not laid out here), then a tap on it.
        val adapter = suggestions.adapter!!
        val row = adapter.createViewHolder(suggestions, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        row.itemView.performClick()

        waitFor { host.navController.currentDestination?.id == R.id.selected_place_destination }
        waitFor { host.childFragmentManager.fragments.any { it is SelectedPlaceFragment && it.isResumed } }
        val selected = host.childFragmentManager.fragments.filterIsInstance<SelectedPlaceFragment>().single()
        assertEquals("Rua das Flores 10", selected.navArgs.place.name)
    }
}
