/*
 * Turns each emitted places error into a short toast on the search fragment, choosing the message
 * by error kind.
 */
package com.motorola.spaces.presentation.ui.places.search

import android.widget.Toast
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showToastResource as showToast
import com.motorola.spaces.presentation.ui.places.model.PlacesErrors

internal class ErrorObserver(private val context: SearchPlacesFragment) :
    (PlacesErrors?) -> Unit {
    override fun invoke(placesErrors: PlacesErrors?) {
        // Only the no-internet case has its own message; any other value, including null, shows
        // the generic error toast.
        if (placesErrors == PlacesErrors.ERROR_NO_INTERNET_CONNECTION) {
            context.showToast(R.string.no_internet_connection_error, Toast.LENGTH_SHORT)
        } else {
            context.showToast(R.string.error_generic, Toast.LENGTH_SHORT)
        }
    }
}
