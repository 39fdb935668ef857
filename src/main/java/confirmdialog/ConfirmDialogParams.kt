// What a ConfirmDialog shows: title, message, one or two buttons with their actions, and an
// optional branding icon.
package confirmdialog

import android.content.Context
import androidx.annotation.DrawableRes

data class ConfirmDialogParams(
    val context: Context,
    val title: String,
    val message: String,
    val positiveButtonAction: () -> Unit,
    val positiveButtonText: String,
    val negativeButtonAction: (() -> Unit)? = null,
    val negativeButtonText: String? = null,
    val isPositiveButtonPrimary: Boolean = false,
    val areAllParamsDefaultValid: Boolean = true,
    val isBrandingEnabled: Boolean = false,
    @DrawableRes val brandingIconResId: Int = 0,
)
