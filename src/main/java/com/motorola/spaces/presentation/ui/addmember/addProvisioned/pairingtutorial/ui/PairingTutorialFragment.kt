/*
 * Shows the pairing tutorial screen, using a view model shared with the hosting activity. The view
 * is inflated and bound by hand on first use. onViewCreated puts the member name from view-model
 * state into the title, subscribes TutorialEventHandler to the view model's events, and turns the
 * hint list into a pager that shows one item at a time. Each resume either reports an already
 * prepared bitmap as a BitmapReady event or starts preparing one off the main thread. Each pause
 * sends a Pause event.
 */
package com.motorola.spaces.presentation.ui.addmember.addprovisioned.pairingtutorial.ui

import provisioning.AddProvisionedMemberViewModel
import addprovisioned.HintListAdapter
import addprovisioned.TutorialEventHandler
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.motorola.spaces.R
import databinding.PairingTutorialBinding
import events.BitmapHolder
import events.TutorialEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.motorola.spaces.core.log.LogTags
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * [Fragment] to display a child tutorial
 */
internal class PairingTutorialFragment : Fragment() {
    // Inflates the layout and binds its views, reporting the first missing one.
    private val binding: PairingTutorialBinding by lazy {
        // Because the binding is lazy, every onCreateView call on this fragment instance returns
        // the same root view. The null parent means the root's layout params are not resolved
        // against any container.
        val view = layoutInflater.inflate(R.layout.fragment_add_provisioned_tutorial, null, false)
        // missingId moves forward before each lookup, so the exception names the first view that
        // is absent. For example, if the title is found but the hint list is not, the message
        // names child_tutorial_hint_list.
        var missingId = R.id.child_pairing_title
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.child_pairing_title)
        if (title != null) {
            missingId = R.id.child_tutorial_hint_list
            val hintList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.child_tutorial_hint_list)
            if (hintList != null) {
                missingId = R.id.progress_bar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                if (progressBar != null) {
                    // The layout root must be a NestedScrollView, or this cast throws
                    // ClassCastException.
                    return@lazy PairingTutorialBinding(view as NestedScrollView, title, hintList, progressBar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    private val adapter: HintListAdapter by lazy {
        HintListAdapter(TutorialHintHandler(this))
    }
    private val viewModel: AddProvisionedMemberViewModel by activityViewModel()
    /**
     * The name is read once, on first access, and then cached, so later changes to the state's
     * name do not reach the title.
     */
    private val title: String by lazy {
        viewModel.state.name
    }

    var drawable: BitmapDrawable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onResume() {
        super.onResume()
        // If a bitmap is already in state it is wrapped and reported at once. Otherwise
        // prepareBitmap runs on the IO dispatcher in viewModelScope, which is bound to the view
        // model's lifetime rather than the fragment's.
        val bitmap = viewModel.state.bitmap
        if (bitmap != null) {
            viewModel.onEvent(TutorialEvent.BitmapReady(BitmapHolder(bitmap)))
        } else {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.prepareBitmap()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onEvent(TutorialEvent.Pause)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tag = LogTags.callerTag()
        if (LogTags.isDebug) {
            Log.d(tag, "onViewCreated")
        }
        binding.title.text = context?.getString(R.string.managed_pairing_tutorial_title, title)
        // Observing with viewLifecycleOwner stops event delivery when the view is destroyed, even
        // though the fragment may still exist.
        viewModel.events.observe(viewLifecycleOwner, TutorialEventHandler(this))
        val hintList = binding.hintList
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if a fling listener is
        // already set, so the listener is cleared first.
        hintList.onFlingListener = null
        PagerSnapHelper().attachToRecyclerView(hintList)
        hintList.adapter = adapter
    }

    private companion object {
        private const val INITIAL_INDEX = 0
    }
}
