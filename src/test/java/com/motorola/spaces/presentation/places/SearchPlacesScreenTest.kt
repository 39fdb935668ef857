// The places screen as the app starts it: PlacesActivity opens the search, typed text brings the geocoder's suggestion.
package com.motorola.spaces.presentation.places

import android.location.Address
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.motorola.api.StandInGraph
import com.motorola.repository.repository.PlacesApi
import com.motorola.repository.repository.PlacesGeocoderApi
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.places.PlacesActivity
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class SearchPlacesScreenTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun typedTextShowsTheSuggestion() {
        val koin = StandInGraph.start()
        runBlocking { StandInGraph.logIn(koin) }
        val found = Address(Locale.US).apply { featureName = "Rua das Flores 10"; setAddressLine(0, "Rua das Flores 10, Porto"); latitude = 41.14; longitude = -8.61 }
        shadowOf((koin.get<PlacesApi>() as PlacesGeocoderApi).geocoder).setFromLocation(listOf(found))

        val activity = Robolectric.buildActivity(PlacesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.search_text).setText("Rua das Flores")
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val suggestions = activity.findViewById<RecyclerView>(R.id.suggestions)
        assertEquals(1, suggestions.adapter!!.itemCount)
    }
}
