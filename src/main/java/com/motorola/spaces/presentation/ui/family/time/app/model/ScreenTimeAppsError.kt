package com.motorola.spaces.presentation.ui.family.time.app.model

enum class ScreenTimeAppsError {
    /**
     * Error loading list of apps
     */
    ERROR_LOADING_INSTALLED_APPS_LIST,

    /**
     * Error loading list of apps due to no internet connection
     */
    ERROR_NO_INTERNET_CONNECTION
}
