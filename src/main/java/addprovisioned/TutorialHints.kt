// The pairing tutorial's hints (turn the device on, open its setup, enable it), one page each, and what the tutorial
// does on its view model's events: a ready bitmap ends the loading, a pause leaves the pages as they are.
package addprovisioned

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ce.ChooseToManageOptionBinding
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.addmember.addprovisioned.pairingtutorial.ui.PairingTutorialFragment
import com.motorola.spaces.presentation.ui.addmember.addprovisioned.pairingtutorial.ui.TutorialHintHandler
import events.TutorialEvent

/**
 * The hints are a fixed list of three title and message string-id pairs, one row each, in the
 * order shown.
 */
class HintListAdapter(private val handler: TutorialHintHandler) : RecyclerView.Adapter<HintListAdapter.Holder>() {

    class Holder(val binding: ChooseToManageOptionBinding) : RecyclerView.ViewHolder(binding.root)

    private val hints = listOf(
        R.string.pairing_instructions_turn_on_device_title to R.string.pairing_instructions_turn_on_device_msg,
        R.string.pairing_instructions_device_setup_title to R.string.pairing_instructions_device_setup_msg,
        R.string.pairing_instructions_enable_device to R.string.pairing_instructions_enable_device_msg,
    )

    override fun getItemCount() = hints.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ChooseToManageOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.title.setText(hints[position].first)
        holder.binding.description.setText(hints[position].second)
        // bindingAdapterPosition is read when the row is clicked rather than at bind time, so it
        // stays correct if rows move. It is NO_POSITION (-1) while the row is being removed.
        holder.binding.root.setOnClickListener { handler.onHintClick(holder.bindingAdapterPosition) }
    }
}

/**
 * Only BitmapReady changes anything; every other event leaves the fragment as it is.
 */
internal class TutorialEventHandler(private val fragment: PairingTutorialFragment) : Observer<TutorialEvent> {
    override fun onChanged(value: TutorialEvent) {
        if (value is TutorialEvent.BitmapReady) {
            // Uses the fragment's resources so the bitmap is scaled for the screen density.
            fragment.drawable = BitmapDrawable(fragment.resources, value.holder.bitmap)
            // view is null if the event arrives after the view is destroyed; the ?. calls then
            // skip hiding the progress bar.
            fragment.view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        }
    }
}
