/*
 * Shows one page of a remote discovery dialog, filling a title, description and image from
 * resource ids in its arguments. The content comes only from the "page.title", "page.desc" and
 * "page.image" keys. With no arguments, the views keep their layout defaults.
 */
package com.motorola.spaces.presentation.ui.discovery.dialog.remote.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.motorola.motoaccount.sdk.databinding.RemoteDiscoveryPageBinding
import com.motorola.spaces.presentation.extensions.getDrawableCompat

class RemoteDiscoveryDialogPageFragment : Fragment() {
    private val binding by lazy { RemoteDiscoveryPageBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // A missing key reads as 0, which is not a resource id, so getString or the drawable
            // lookup would fail. Each key must be set.
            val title = it.getInt("page.title")
            val description = it.getInt("page.desc")
            val image = it.getInt("page.image")

            with(binding) {
                this.title.text = getString(title)
                this.description.text = getString(description)
                // this@with refers to the binding here, because the local image value hides
                // binding.image.
                this@with.image.setImageDrawable(this@RemoteDiscoveryDialogPageFragment.getDrawableCompat(image))
            }
        }
    }
}
