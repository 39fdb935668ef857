/*
 * Supplies this fragment's view by inflating a FamilyContainerBinding once, on first access of the
 * lazy holder, and returning its root from onCreateView.
 */
package com.motorola.spaces.presentation.ui.home.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.motorola.motoaccount.sdk.databinding.FamilyContainerBinding

internal class FamilyContainerFragment : Fragment() {

    /**
     * Inflated with the fragment's own layoutInflater rather than the one passed to onCreateView,
     * and with no parent, so container layout params are not applied to the root.
     */
    private val binding: Lazy<FamilyContainerBinding> = lazy {
        val binding = FamilyContainerBinding.inflate(layoutInflater)
        return@lazy binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.value.root
    }
}
