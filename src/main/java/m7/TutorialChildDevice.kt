// The child-device tutorial's hint pager (one page per hint: picture, title, description), its page listener, its
// buttons and its back press.
package m7

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.motorola.motoaccount.sdk.databinding.RemoteDiscoveryPageBinding
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.addfamilymember.tutorialchilddevice.ui.TutorialChildDeviceFragment
import extensions.closeScreen
import l7.HintItem
import w6.TutorialChildDeviceBinding

class HintPagerAdapter : RecyclerView.Adapter<HintPagerAdapter.Holder>() {

    class Holder(val binding: RemoteDiscoveryPageBinding) : RecyclerView.ViewHolder(binding.root)

    val items = mutableListOf<HintItem>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RemoteDiscoveryPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.title.setText(items[position].title)
        holder.binding.description.setText(items[position].description)
        holder.binding.image.setImageResource(items[position].image)
    }
}

/** Shows next or the last hint's button as the pages turn. */
class HintPageChangeListener(private val fragment: TutorialChildDeviceFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) = fragment.updateNavigationVisibility()
}

/** Next (0) turns to the next hint; the toolbar arrow (1) goes back. */
class TutorialChildDeviceClickListener(
    private val fragment: TutorialChildDeviceFragment,
    private val index: Int,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.list_images)
        if (index == 0) pager.currentItem += 1 else fragment.closeScreen()
    }
}

/** Back turns to the previous hint; on the first one it leaves the tutorial. */
class BackPressCallback(
    private val binding: TutorialChildDeviceBinding,
    private val fragment: TutorialChildDeviceFragment,
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        if (binding.listImages.currentItem > TutorialChildDeviceFragment.FIRST_PAGE_INDEX) {
            binding.listImages.currentItem -= 1
        } else {
            fragment.closeScreen()
        }
    }
}
