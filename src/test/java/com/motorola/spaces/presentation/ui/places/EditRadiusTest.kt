// Edit a place's radius through the app's Koin graph: the slider moves the map area, saving keeps the chosen radius.
package com.motorola.spaces.presentation.ui.places

import com.google.android.gms.maps.model.LatLng
import com.motorola.repository.model.Address
import com.motorola.repository.model.Coordinates
import com.motorola.repository.model.Place
import com.motorola.repository.model.PlaceType
import com.motorola.spaces.presentation.ui.places.savelocation.EditRadiusViewModel
import com.google.maps.android.SphericalUtil
import maps.MapBoundsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import com.motorola.api.StandInGraph
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EditRadiusTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun sliderMovesTheMapAreaAndSaveKeepsTheRadius() {
        // Called first so that the Application exists before any modules are loaded into
        // GlobalContext.
        RuntimeEnvironment.getApplication()
        // placesModule is the line the Application gains; MapBoundsHelper comes from presentationModule, not yet loaded on this branch.
        loadKoinModules(listOf(placesModule, module { factory { MapBoundsHelper() } }))
        val viewModel = GlobalContext.get().get<EditRadiusViewModel>()
        val home = LatLng(52.52, 13.405)
        // The place at (52.52, 13.405) has only a street and coordinates filled in; the camera
        // bounds are measured from these coordinates.
        viewModel.place.value = Place(7L, PlaceType.HOME, "Home", Address(null, null, null, "Main St 1", null, null, null, null, Coordinates(home.latitude, home.longitude)))

        viewModel.setRadius(500)
        // Only the northeast corner's latitude is used, so the distance along the centre's
        // longitude measures how far north the bounds reach.
        val north = viewModel.cameraBounds.value!!.northeast.latitude
        // At a radius of 500 the bounds must reach 500 m north of the centre, within 1 m.
        assertEquals(500.0, SphericalUtil.computeDistanceBetween(home, LatLng(north, home.longitude)), 1.0)
        // setRadius only moves the map area; nothing is saved yet.
        assertEquals(null, viewModel.savedRadius.value)

        // saveRadius(300) sets both savedRadius and radius to 300, replacing the 500 set before.
        viewModel.saveRadius(300)
        assertEquals(300, viewModel.savedRadius.value)
        assertEquals(300, viewModel.radius.value)
    }
}
