// What the family map screen asks of its view model: show one member (or everyone), or refresh.
package com.motorola.spaces.presentation.ui.map.viewmodel

sealed class MapAction {
    /** Show the member with this account id, or the whole family when null. */
    class UpdateValues(val values: Long?) : MapAction()
    object Refresh : MapAction()
}
