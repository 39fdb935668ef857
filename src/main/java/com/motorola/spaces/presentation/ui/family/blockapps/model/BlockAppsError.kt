/*
 * Lists the failures the block-apps screen reports while loading or saving.
 */
package com.motorola.spaces.presentation.ui.family.blockapps.model

enum class BlockAppsError {
    ERROR_LOADING_INSTALLED_APPS_LIST,
    ERROR_LOADING_CONFIGURATION,
    ERROR_SAVING_CONFIGURATION_CHANGES,
    ERROR_NO_INTERNET_CONNECTION
}
