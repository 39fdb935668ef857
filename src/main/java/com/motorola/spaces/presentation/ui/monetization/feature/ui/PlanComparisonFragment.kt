/*
 * Shows a vertical list of plans from the view model and, when plans are not visible, two buttons
 * whose secondary one runs a repository action for the latest billing error. The billingErrors
 * observer stores that error in a field that the click handler reads later. Back navigation from
 * the toolbar button and from the system back press both pop the nav stack.
 */
package com.motorola.spaces.presentation.ui.monetization.feature.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.motorola.payments.errors.BillingError
import com.motorola.spaces.presentation.extensions.registerBackCallback as addOnBackPressedCallback
import com.motorola.spaces.presentation.extensions.showError
import com.motorola.spaces.presentation.ui.monetization.feature.viewmodel.PlanViewModel
import com.motorola.spaces.presentation.ui.monetization.usecase.MonetizationUseCase
import adapter.PlanAdapter
import databinding.PlanComparisonBinding
import events.ErrorEvent
import events.PlansLoadedEvent
import mapping.mapToUIProductList
import org.koin.android.ext.android.inject
import repository.ProductRepository

class PlanComparisonFragment : Fragment() {
    private val binding by lazy { PlanComparisonBinding.inflate(layoutInflater) }
    private val viewModel: PlanViewModel by inject()
    private val repository: ProductRepository by inject()
    private val useCase: MonetizationUseCase by inject()
    private val adapter: PlanAdapter by lazy {
        PlanAdapter(requireContext())
    }
    private var billingError: BillingError? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        addOnBackPressedCallback {
            findNavController().popBackStack()
        }

        binding.recyclerViewPlans.apply {
            // Plans are stacked vertically in a single column.
            layoutManager = LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
            adapter = this@PlanComparisonFragment.adapter
        }

        // Only the most recent error is kept; the secondary button reads it when clicked, not when
        // it is set up.
        viewModel.billingErrors.observe(viewLifecycleOwner) {
            billingError = it
        }

        // Visible plans hide both buttons; otherwise the listeners are reattached on each emission
        // and the buttons are shown.
        viewModel.plansVisible.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                binding.primaryButton.visibility = View.GONE
                binding.secondaryButton.visibility = View.GONE
            } else {
                binding.primaryButton.setOnClickListener {}
                binding.secondaryButton.setOnClickListener {
                    billingError?.let {
                        // If there is no stored error or the repository has no action for it, the
                        // click does nothing.
                        repository.getActionForBillingError(it)?.action?.invoke(requireContext(), binding)
                    }
                }
                binding.primaryButton.visibility = View.VISIBLE
                binding.secondaryButton.visibility = View.VISIBLE
            }
        }

        viewModel.events.observe(viewLifecycleOwner) {
            // Event types other than loaded plans and errors are ignored.
            when (it) {
                is PlansLoadedEvent -> adapter.replaceProducts(newList = it.plans.mapToUIProductList())
                is ErrorEvent -> showError(error = (it.error))
                else -> Unit
            }
        }

        // These run after every observer is attached, so the views update from whatever the loads
        // and billing connection emit.
        viewModel.loadPlans()
        viewModel.loadPurchases()
        viewModel.connectBilling(requireContext())
    }

    companion object {
        const val defaultIndex = 0
    }
}
