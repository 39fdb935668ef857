/*
 * Returns a fixed log message about reading cached locations, as a lambda object.
 */
package com.motorola.spaces.presentation.ui.map.viewmodel

internal class FamilyMapViewModelLogUpdateCycleStartingClosure1x2 : () -> String {
    override fun invoke(): String = "Getting cached locations"
}
