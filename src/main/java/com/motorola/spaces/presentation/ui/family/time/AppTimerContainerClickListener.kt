// The screen-time hub's app-timer card. Its screens (AppTimerList, AppTimerSetup) and the usage-permission check
// that chooses between them (ManageFamilyScreenTimeViewModelHasManagedUsagePermissionClosure) are not in the build
// yet, so the card opens nothing.
package com.motorola.spaces.presentation.ui.family.time

import android.view.View

class AppTimerContainerClickListener(private val fragment: ManageFamilyScreenTimeFragment) : View.OnClickListener {
    override fun onClick(view: View) = Unit
}
