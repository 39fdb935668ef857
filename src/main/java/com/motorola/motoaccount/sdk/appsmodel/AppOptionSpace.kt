// One installed app in the allowed-apps list and whether it is picked for the space.
package com.motorola.motoaccount.sdk.appsmodel

data class AppOptionSpace(
    val packageName: String,
    val label: String,
    var selected: Boolean = false,
)
