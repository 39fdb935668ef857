// Lets a screen decide what the back press does while its view lives (e.g. close with its result).
package extensions

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

fun Fragment.registerResultHandler(handler: OnBackPressedCallback) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, handler)
}
