/*
 * Error kinds for places screens: generic failure or no internet connection.
 */
package com.motorola.spaces.presentation.ui.places.model

enum class PlacesErrors {
    ERROR_GENERIC,
    ERROR_NO_INTERNET_CONNECTION
}
