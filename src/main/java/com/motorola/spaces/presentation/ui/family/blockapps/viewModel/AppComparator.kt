// Order of the block-apps list: by app name, ignoring case.
package com.motorola.spaces.presentation.ui.family.blockapps.viewModel

import com.motorola.spaces.presentation.ui.family.blockapps.model.BlockAppItem

class AppComparator : Comparator<BlockAppItem> {
    override fun compare(first: BlockAppItem, second: BlockAppItem): Int = first.appName.compareTo(second.appName, ignoreCase = true)
}
