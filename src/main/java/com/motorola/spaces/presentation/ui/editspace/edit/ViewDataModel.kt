// One cell of the edit-space apps preview (EditSpaceViewModel.getIcons): an app icon, or the "+N" overflow text.
package com.motorola.spaces.presentation.ui.editspace.edit

import android.graphics.drawable.Drawable

sealed class ViewDataModel {
    data class Icon(val drawable: Drawable?) : ViewDataModel()

    data class Text(val text: String) : ViewDataModel()
}
