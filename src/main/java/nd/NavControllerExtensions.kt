// Navigates by an action only when the current destination has it (a double tap does not crash).
package nd

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

fun NavController.navigateSafe(@IdRes resId: Int, args: Bundle?) {
    if (currentDestination?.getAction(resId) != null) {
        navigate(resId, args)
    }
}
