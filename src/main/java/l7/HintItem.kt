// One page of the child-device tutorial: its title, its description and its picture.
package l7

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class HintItem(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val image: Int,
)
