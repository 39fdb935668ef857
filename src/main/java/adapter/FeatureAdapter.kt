// Rows of the premium features list in GetPremiumFragment: title and description.
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.motorola.spaces.R

/**
 * items is public and mutable. Nothing here calls notify, so whoever fills the list must tell the
 * adapter itself.
 */
class FeatureAdapter(private val context: Context) : RecyclerView.Adapter<FeatureAdapter.Holder>() {

    val items = ArrayList<PremiumFeature>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.feature_title)
        val description: TextView = view.findViewById(R.id.feature_description)
    }

    /**
     * The row is not attached here because RecyclerView attaches it; the parent only supplies
     * layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.spaces_item_premium_feature, parent, false))

    override fun getItemCount() = items.size

    /**
     * The title and description views are looked up once per Holder and reused on each bind.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = items[position].title
        holder.description.text = items[position].description
    }
}
