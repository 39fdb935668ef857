// A tap on a pairing-tutorial hint turns to the next one.
package com.motorola.spaces.presentation.ui.addmember.addprovisioned.pairingtutorial.ui

import androidx.recyclerview.widget.RecyclerView
import com.motorola.spaces.R

class TutorialHintHandler internal constructor(private val fragment: PairingTutorialFragment) {
    fun onHintClick(position: Int) {
        fragment.view?.findViewById<RecyclerView>(R.id.child_tutorial_hint_list)?.smoothScrollToPosition(position + 1)
    }
}
