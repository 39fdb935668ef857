/*
 * Rules on family profiles the screens share.
 */
package com.motorola.spaces.presentation.ui.utils

import com.motorola.spaces.domain.model.AccountInfo

object SpacesUtils {

    /** A profile counts once the server has given it an id and a name. */
    fun isValidProfile(profile: AccountInfo.ProfileDetails): Boolean = profile.id > 0 && profile.name.isNotBlank()
}
