// One grid option card of the create-space personalize step (GridAdapter): its title, icon and whether it is picked.
package personalize

import androidx.annotation.DrawableRes

data class PINRecoveryState(
    val title: String,
    @DrawableRes val iconRes: Int,
    val isSelected: Boolean,
)
