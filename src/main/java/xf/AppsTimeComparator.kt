// Orders the apps of the app time list by name, ignoring case.
package xf

import com.motorola.spaces.presentation.ui.family.time.app.model.AppsTimerItem.AppsItem

class AppsTimeComparator : Comparator<AppsItem> {
    override fun compare(first: AppsItem, second: AppsItem): Int =
        String.CASE_INSENSITIVE_ORDER.compare(first.appName, second.appName)
}
