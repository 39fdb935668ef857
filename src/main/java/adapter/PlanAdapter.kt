// Plan cards of PlanComparisonFragment (plan_card): name, description, price and a note.
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.PlanCardBinding
import mapping.UIProduct

class PlanAdapter(private val context: Context) : RecyclerView.Adapter<PlanAdapter.Holder>() {

    private val items = ArrayList<UIProduct>()

    class Holder(val binding: PlanCardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces every product and redraws all cards. There is no diffing, so no item animations
     * run.
     */
    fun replaceProducts(newList: List<UIProduct>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(PlanCardBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // The radio button is hidden on every card this adapter binds.
            radio.visibility = View.GONE
            title.text = item.title
            description.text = item.description
            price.text = item.price
            savings.text = item.note
            // Both visibilities are set because holders are reused; otherwise a recycled card
            // could keep the previous card's note visibility.
            savings.visibility = if (item.note.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
