// A row of the block-apps list: one app of the managed member's device and whether it is blocked (the list's switch sets it).
package com.motorola.spaces.presentation.ui.family.blockapps.model

data class BlockAppItem(val packageName: String, val appName: String, var blocked: Boolean, val systemApp: Boolean)
