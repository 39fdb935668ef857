// The screen-time hub's clicks, by index: 0 the toolbar's back arrow, 1 the bedtime card, 2 the daily-use card.
package com.motorola.motoaccount.sdk.familytime

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.family.time.ManageFamilyScreenTimeFragment
import familytime.ManageFamilyMemberTimeArgs

class ManageFamilyScreenTimeClickListener(
    private val fragment: ManageFamilyScreenTimeFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val args = fragment.navArgs
        when (index) {
            0 -> fragment.findNavController().popBackStack()
            1 -> fragment.findNavController().navigate(R.id.manageBedtimeFragment, bundleOf("userId" to args.userId))
            2 -> {
                // A limit of a whole day or more is no limit.
                val minutes = fragment.viewModel.dailyScreenTime.value ?: 0L
                val isNew = minutes <= 0L || minutes >= 24 * 60L
                fragment.findNavController().navigate(
                    R.id.manageFamilyMemberTimeFragment,
                    ManageFamilyMemberTimeArgs(args.userId, args.memberName, if (isNew) 0L else minutes, isNew).toBundle()
                )
            }
        }
    }
}
