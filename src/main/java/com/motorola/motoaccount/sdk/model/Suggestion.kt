// A place suggestion shown while searching: its lookup id, name, address line and distance in km.
package com.motorola.motoaccount.sdk.model

data class Suggestion(val id: String, val name: String, val description: String?, val distance: Float?)
