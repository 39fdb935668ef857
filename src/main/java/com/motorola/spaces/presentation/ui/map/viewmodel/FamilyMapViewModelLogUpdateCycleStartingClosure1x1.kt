/*
 * Returns a fixed log message about requesting a location update, as a lambda object.
 */
package com.motorola.spaces.presentation.ui.map.viewmodel

internal class FamilyMapViewModelLogUpdateCycleStartingClosure1x1 : () -> String {
    override fun invoke(): String = "Request location update"
}
