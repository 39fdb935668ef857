/*
 * Shows the video tutorial step: a title that names the member held in the activity-shared view
 * model, and a button that closes the hosting activity. The binding is inflated lazily and checked
 * by hand. Each required view is looked up in turn, and the exception names the first one missing.
 */
package com.motorola.spaces.presentation.ui.addmember.addprovisioned.ui

import provisioning.AddProvisionedMemberViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.motorola.spaces.R
import databinding.VideoTutorialBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * [Fragment] to display a child tutorial
 */
internal class ProvisionedVideoTutorialFragment : Fragment() {

    // Inflates the layout and binds its views, reporting the first missing one.
    private val binding: VideoTutorialBinding by lazy {
        // The lazy binding makes every onCreateView call on this instance return the same inflated
        // root.
        val view = layoutInflater.inflate(R.layout.fragment_managed_device_video, null, false)
        var missingId = R.id.button
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.button)
        if (button != null) {
            missingId = R.id.subtitle
            // The subtitle is only checked for presence; it is not passed into the binding.
            if (ViewBindings.findChildViewById<TextView>(view, R.id.subtitle) != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (title != null) {
                    // The layout root must be a ScrollView for this cast to succeed.
                    return@lazy VideoTutorialBinding(view as ScrollView, button, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    private val viewModel: AddProvisionedMemberViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The name is read from view-model state each time the view is created, then passed as
            // the format argument of the title string.
            title.text = getString(R.string.managed_pairing_video_tutorial_title, viewModel.state.name)
            button.setOnClickListener {
                // The button finishes the whole activity rather than popping this fragment. If the
                // fragment is no longer attached, activity is null and nothing happens.
                this@ProvisionedVideoTutorialFragment.activity?.finish()
            }
        }
    }

    private companion object {
        private const val INITIAL_INDEX = 0
    }
}
