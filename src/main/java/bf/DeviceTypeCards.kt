// The device-type cards of SelectDeviceTypeFragment (a new device, an existing one to reset, one managed by another
// MDM), their adapter, and the dialog that explains resetting a device.
package bf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ce.ChooseToManageOptionBinding
import com.motorola.spaces.R

/**
 * Holds string resource ids, not text, so the adapter resolves them against the row's context.
 */
data class DeviceTypeCard(@StringRes val title: Int, @StringRes val description: Int)

class DeviceTypeCardsViewModel : ViewModel() {
    /**
     * Returns a new list on each call, always in this order. The click position passed to the
     * adapter's callback, 0 to 2, follows this order.
     */
    fun getCards() = listOf(
        DeviceTypeCard(R.string.device_type_new_title, R.string.device_type_new_description),
        DeviceTypeCard(R.string.device_type_existing_title, R.string.device_type_existing_description),
        DeviceTypeCard(R.string.device_type_mdm_title, R.string.device_type_mdm_description),
    )
}

class DeviceTypeCardsAdapter(private val onCardClick: (Int) -> Unit) :
    ListAdapter<DeviceTypeCard, DeviceTypeCardsAdapter.Holder>(object : DiffUtil.ItemCallback<DeviceTypeCard>() {
        /**
         * Cards have no id, so identity is full equality; two equal cards count as the same item.
         */
        override fun areItemsTheSame(oldItem: DeviceTypeCard, newItem: DeviceTypeCard) = oldItem == newItem
        override fun areContentsTheSame(oldItem: DeviceTypeCard, newItem: DeviceTypeCard) = oldItem == newItem
    }) {

    class Holder(val binding: ChooseToManageOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ChooseToManageOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = getItem(position)
        holder.binding.title.setText(card.title)
        holder.binding.description.setText(card.description)
        /**
         * The position is read at click time and is NO_POSITION (-1) if the row is being removed.
         */
        holder.binding.root.setOnClickListener { onCardClick(holder.bindingAdapterPosition) }
    }
}

/**
 * Wraps a dialog that is already built and only exposes dismissing it.
 */
class DeviceTypeDialog(private val dialog: AlertDialog) {
    fun dismiss() = dialog.dismiss()
}
