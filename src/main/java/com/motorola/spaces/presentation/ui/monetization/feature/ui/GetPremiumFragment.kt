/*
 * Shows the premium feature list that PlanViewModel delivers through uiEvents in a vertical
 * RecyclerView, and handles back navigation and the two upsell actions. onViewCreated wires the
 * listeners, applies the optional title argument and starts observing, and only then asks the view
 * model to fetch, so the fetched event reaches the adapter. The source argument decides whether
 * going back closes the fragment outright or pops the navigation back stack, and both buttons
 * reopen this fragment with their own source value.
 */
package com.motorola.spaces.presentation.ui.monetization.feature.ui

import adapter.FeatureAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.FragmentExtensions
import com.motorola.spaces.presentation.ui.monetization.feature.viewmodel.PlanViewModel
import databinding.FragmentGetPremiumBinding
import event.FeaturesFetchFailure
import event.PremiumFeaturesFetched
import org.koin.android.ext.android.inject

class GetPremiumFragment : Fragment() {

    /**
     * Inflated once per fragment instance on first access; onCreateView returns this same root
     * each time it is called.
     */
    private val binding by lazy {
        FragmentGetPremiumBinding.inflate(layoutInflater)
    }

    private val featureAdapter by lazy {
        // Built lazily because requireContext throws until the fragment is attached; it is first
        // touched in onViewCreated.
        FeatureAdapter(requireContext())
    }

    private val viewModel: PlanViewModel by inject()

    private val fragmentTitle by lazy {
        arguments?.getString(KEY_TITLE)
    }

    private val source: String? by lazy { arguments?.getString(KEY_SOURCE) }

    /**
     * A from_dashboard source always closes the fragment. Any other source, including none, pops
     * the back stack when an entry sits below this one. For example, source from_compare_plans
     * with a previous entry pops, and with none it closes.
     */
    fun navigateBack() {
        when (source) {
            KEY_FROM_DASHBOARD -> FragmentExtensions.closeFragment(this)
            else -> {
                if (findNavController().previousBackStackEntry != null) {
                    findNavController().popBackStack()
                } else {
                    FragmentExtensions.closeFragment(this)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener {
            navigateBack()
        }

        FragmentExtensions.setupOnBackPressed(this) {
            navigateBack()
        }

        binding.recyclerViewFeature.apply {
            layoutManager = LinearLayoutManager(requireContext()).also {
                it.orientation = RecyclerView.VERTICAL
            }
            adapter = featureAdapter
        }

        // A title argument switches the screen to list-only mode: the title is set, the list is
        // shown and both upsell controls are hidden; with no title the layout's own visibilities
        // stand.
        fragmentTitle?.let {
            binding.textTitle.text = it
            binding.recyclerViewFeature.visibility = View.VISIBLE
            binding.buttonGetPremium.visibility = View.GONE
            binding.textComparePlans.visibility = View.GONE
        }

        // Bound to viewLifecycleOwner so the observer ends with the view, not with the fragment.
        viewModel.uiEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is PremiumFeaturesFetched -> {
                    // The catalogue's features are the adapter's rows as they are
                    val features = event.features.map { it }
                    // Clearing before adding makes each fetched event replace the rows rather than
                    // append to them.
                    featureAdapter.items.clear()
                    featureAdapter.items.addAll(features)
                    featureAdapter.notifyDataSetChanged()
                }
                is FeaturesFetchFailure -> {
                    Log.e("SP.Spaces", "PremiumFeaturesFetchFailure: " + event.error)
                }
            }
        }

        binding.buttonGetPremium.setOnClickListener {
            val bundle = Bundle().apply {
                putString(KEY_SOURCE, "from_get_premium")
            }
            if (this.findNavController().previousBackStackEntry != null) {
                FragmentExtensions.backToFragment(this, GetPremiumFragment::class.java, bundle)
            } else {
                // The cast throws ClassCastException if the hosting activity is not an
                // AppCompatActivity.
                FragmentExtensions.openFragmentOverlay(
                    requireActivity() as AppCompatActivity,
                    this,
                    R.id.fragmentContainer,
                    R.id.action_global_getPremiumFragment,
                    bundle
                )
            }
        }

        binding.textComparePlans.setOnClickListener {
            val bundle = Bundle().apply {
                putString(KEY_SOURCE, "from_compare_plans")
            }
            if (this.findNavController().previousBackStackEntry != null) {
                FragmentExtensions.backToFragment(this, GetPremiumFragment::class.java, bundle)
            } else {
                FragmentExtensions.openFragmentOverlay(
                    requireActivity() as AppCompatActivity,
                    this,
                    R.id.fragmentContainer,
                    R.id.action_global_getPremiumFragment,
                    bundle
                )
            }
        }

        viewModel.fetchPremiumFeatures(requireContext())
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_SOURCE = "source"
        private const val KEY_FROM_DASHBOARD = "from_dashboard"
    }
}
