// Closes a screen: back to the previous destination of its navigation host, or, at the host's start, its activity.
package extensions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

fun Fragment.closeScreen() {
    if (!findNavController().popBackStack()) activity?.finish()
}
