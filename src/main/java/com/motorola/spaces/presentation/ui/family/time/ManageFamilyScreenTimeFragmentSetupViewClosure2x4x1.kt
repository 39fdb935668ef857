/*
 * Chooses where the app-timer flow leads. A value of true opens the AppTimerList destination, and
 * false opens AppTimerSetup. Each destination gets the fragment's userId, memberName and deletedOn
 * navigation arguments through navigateSafe on the fragment's NavController.
 */
package com.motorola.spaces.presentation.ui.family.time

import androidx.navigation.fragment.findNavController
import com.motorola.motoaccount.sdk.familytime.AppTimerListDirections
import com.motorola.motoaccount.sdk.familytime.AppTimerSetupDirections
import com.motorola.motoaccount.sdk.navigation.navigateSafe

internal class ManageFamilyScreenTimeFragmentSetupViewClosure2x4x1(private val fragment: ManageFamilyScreenTimeFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            fragment.findNavController().navigateSafe(AppTimerListDirections(fragment.navArgs.userId, fragment.navArgs.memberName, fragment.navArgs.deletedOn))
        } else {
            fragment.findNavController().navigateSafe(AppTimerSetupDirections(fragment.navArgs.userId, fragment.navArgs.memberName, fragment.navArgs.deletedOn))
        }
    }
}
