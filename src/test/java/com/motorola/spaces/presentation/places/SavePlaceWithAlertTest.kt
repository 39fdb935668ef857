// Search two addresses, save both as places with an alert for a member, list them, change one alert's radius, delete the
// other, and be refused a second place of a taken name: through the Application's Koin graph against the stand-in family hub.
package com.motorola.spaces.presentation.places

import android.location.Address
import com.motorola.api.StandInGraph
import com.motorola.repository.repository.PlaceAlertRequest
import com.motorola.repository.repository.PlaceResult
import com.motorola.repository.repository.PlacesApi
import com.motorola.repository.repository.PlacesGeocoderApi
import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.places.search.SearchPlacesViewModel
import com.motorola.spaces.presentation.ui.places.search.requestForSuggestion
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Robolectric runs the Android types here, such as Address and the shadowed geocoder, on the JVM.
 * The config also has Robolectric instrument androidx.datastore.core.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class SavePlaceWithAlertTest {
    /**
     * Every test in this class calls StandInGraph.start, so stopping the graph after each one
     * keeps a test's Koin state out of the next.
     */
    @After
    fun tearDown() = StandInGraph.stop()

    // What the device's geocoder finds for the next lookup.
    private fun geocoderFinds(koin: Koin, line: String, lat: Double, lng: Double) {
        val found = Address(Locale.US).apply { featureName = line; setAddressLine(0, line); latitude = lat; longitude = lng }
        // The cast works only if Koin's PlacesApi is a PlacesGeocoderApi. setFromLocation sets the
        // list that the shadow geocoder hands back on later lookups.
        shadowOf((koin.get<PlacesApi>() as PlacesGeocoderApi).geocoder).setFromLocation(listOf(found))
    }

    // The search screen's view model: suggestions for the typed text, then the place of the one tapped.
    private suspend fun search(koin: Koin, search: SearchPlacesViewModel, query: String, lat: Double, lng: Double) =
        geocoderFinds(koin, query, lat, lng).let {
            // newQuery must be set before requestForSuggestion, which searches for it.
            search.newQuery = query
            search.requestForSuggestion()
            // single() needs exactly one suggestion. That holds because geocoderFinds gave the
            // geocoder one Address. The !! throws if there are no suggestions or no place for the
            // id.
            search.getPlace(search.suggestions.value!!.single().id)!!
        }

    @Test
    fun searchSaveWithAlertsEditAndDelete() = runBlocking {
        // logIn takes the Koin that start returns, so it must follow start.
        val koin = StandInGraph.start()
        StandInGraph.logIn(koin)
        val family = koin.get<FamilyRepository>()
        family.createManagedMember("Ana", null, null)
        // single fails the test unless exactly one member is named Ana, so the id found is the one
        // just created.
        val ana = family.getMembers().single { it.name == "Ana" }.id
        val places = koin.get<AddressRepository>()
        val search = koin.get<SearchPlacesViewModel>()
        // The same request, for Ana with both alerts on and radius 200, goes with both saves.
        val alertForAna = PlaceAlertRequest(familyMemberId = ana, isArriveAlertOn = true, isExitAlertOn = true, radius = 200)

        val school = search(koin, search, "Rua das Flores 10", 41.14, -8.61)
        val home = search(koin, search, "Avenida da Boavista 500", 41.16, -8.64)
        // The cast throws unless savePlace returns Success, so a refused save fails here.
        val savedSchool = (places.savePlace(school.copy(name = "School"), arrayListOf(alertForAna)) as PlaceResult.Success).place
        val savedHome = (places.savePlace(home.copy(name = "Home"), arrayListOf(alertForAna)) as PlaceResult.Success).place

        // first() reads one emission of the saved-places flow. The names must come back in save
        // order.
        assertEquals(listOf("School", "Home"), places.getSavedPlaces().first().map { it.name })
        val homeAlert = places.getPlaceAlerts(savedHome.id).single()
        assertEquals(ana to 200, homeAlert.familyMemberId to homeAlert.radius)

        // The alert is sent back as a copy with only the radius changed, from 200 to 500. The
        // re-read on the next line shows it was stored.
        assertTrue(places.updatePlaceAlert(homeAlert.copy(radius = 500)))
        assertEquals(500, places.getPlaceAlerts(savedHome.id).single().radius)
        assertTrue(places.deletePlace(savedSchool))
        assertEquals(listOf("Home"), places.getSavedPlaces().first().map { it.name })
        // The school's address is saved under the name Home, which the remaining place holds. It
        // is refused with AlreadyExists even though School itself was deleted.
        assertEquals(PlaceResult.AlreadyExists, places.savePlace(school.copy(name = "Home"), arrayListOf(alertForAna)))
    }
}
