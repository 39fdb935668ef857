// The device of a member whose invitation is pending: an invited person has joined with no device yet.
package com.motorola.spaces.presentation.ui.family.manageinvite.ui

import com.motorola.spaces.domain.model.AccountInfo

internal val AccountInfo.deviceId: Long? get() = null
