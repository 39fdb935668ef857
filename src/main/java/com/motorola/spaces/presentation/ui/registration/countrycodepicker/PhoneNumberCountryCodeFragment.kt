/*
 * A fragment that shows the country phone-code layout from a view binding and takes its view model
 * from Koin injection. Once the view exists, it observes the view model's list using the view
 * lifecycle.
 */
package com.motorola.spaces.presentation.ui.registration.countrycodepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ji.CountryCodeViewModel
import kd.FragmentCountryPhoneNumberCodeBinding
import org.koin.android.ext.android.inject

class PhoneNumberCountryCodeFragment : Fragment() {
    /**
     * The lazy binding is created once per fragment instance, so if onCreateView runs again the
     * same root view is returned.
     */
    private val binding by lazy {
        FragmentCountryPhoneNumberCodeBinding.inflate(layoutInflater)
    }
    private val viewModel: CountryCodeViewModel by inject()

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // Using viewLifecycleOwner ends the subscription when the view is destroyed, even while
        // the fragment itself stays alive.
        viewModel.list.observe(viewLifecycleOwner) {
        }
    }
}
