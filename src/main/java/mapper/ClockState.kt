// Turns the space being created into the space the store keeps: its name, allowed apps and wallpaper.
package mapper

import com.motorola.spaces.domain.model.Space
import com.motorola.spaces.domain.model.SpaceDetails
import draft.NewSpaceDraft

class ClockState {
    fun toSpace(draft: NewSpaceDraft): Space =
        Space(name = draft.name, apps = draft.items, details = SpaceDetails(wallpaper = draft.wallpaper))
}
