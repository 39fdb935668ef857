// A family member as a row of the save-location screen's list.
package uimodel

data class PlaceItem(
    val id: Long,
    val name: String,
    val isChecked: Boolean,
    val isEnabled: Boolean,
)
