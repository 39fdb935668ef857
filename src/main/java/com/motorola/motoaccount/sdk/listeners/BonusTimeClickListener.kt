// Close button of BonusTimeDialog: closes it without bonus time.
package com.motorola.motoaccount.sdk.listeners

import android.view.View
import androidx.fragment.app.DialogFragment

class BonusTimeClickListener(private val dialog: DialogFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
