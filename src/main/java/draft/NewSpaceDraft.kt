// The space being created (CreateSpaceViewModel): its name, allowed apps, home-screen grid, colour and wallpaper.
package draft

import com.motorola.database.model.Wallpaper

data class NewSpaceDraft(
    val name: String = "",
    /** Package names of the apps the space allows. */
    val items: List<String> = emptyList(),
    val grid: String? = null,
    val colorIndex: Int = 0,
    val showFilter: Boolean = false,
    val wallpaper: Wallpaper? = null,
    val enabled: Boolean = false,
)
