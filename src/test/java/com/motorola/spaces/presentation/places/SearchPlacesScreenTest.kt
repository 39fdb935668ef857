// The places screen as the app starts it: home's Family tab opens PlacesActivity, which opens the search; typed text brings the geocoder's suggestion.
package com.motorola.spaces.presentation.places

import android.location.Address
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.repository.repository.PlacesApi
import com.motorola.repository.repository.PlacesGeocoderApi
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.places.PlacesActivity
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

/**
 * Robolectric runs the activities on the JVM. The config also has it instrument
 * androidx.datastore.core.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class SearchPlacesScreenTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun typedTextShowsTheSuggestion() {
        val koin = StandInGraph.start()
        // Logging in and loading the members both finish inside one runBlocking before home is
        // built, so home starts with a signed-in user. The result of getMembers is discarded.
        runBlocking { StandInGraph.logIn(koin).also { koin.get<FamilyRepository>().getMembers() } }
        val found = Address(Locale.US).apply { featureName = "Rua das Flores 10"; setAddressLine(0, "Rua das Flores 10, Porto"); latitude = 41.14; longitude = -8.61 }
        // The shadow geocoder will return this one Address for the search below.
        shadowOf((koin.get<PlacesApi>() as PlacesGeocoderApi).geocoder).setFromLocation(listOf(found))

        // From home's Family tab, the admin's Places action opens the places screen.
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        // The button must exist and be shown before it is clicked, so the test polls for it.
        waitFor { home.findViewById<View>(R.id.family_places)?.isShown == true }
        home.findViewById<Button>(R.id.family_places).performClick()
        // nextStartedActivity takes the intent Robolectric recorded for the click. That same
        // intent builds PlacesActivity below, so any extras reach it.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(PlacesActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(PlacesActivity::class.java, started).setup().get()
        // Idling the main looper runs the work posted during setup before any text is typed.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.search_text).setText("Rua das Flores")
        // Twenty rounds of idle plus a 100 ms sleep give the search about 2000 ms. Each idle runs
        // whatever background work has posted to the main looper.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val suggestions = activity.findViewById<RecyclerView>(R.id.suggestions)
        // One Address from the geocoder should give exactly one suggestion row.
        assertEquals(1, suggestions.adapter!!.itemCount)
    }
}
