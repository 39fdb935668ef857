// Fragment helpers of the daily-use screen: leave it, follow its ViewModel's save, read a colour.
package uiext

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import familytimestate.ManageTimeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

object FragmentExt {
    fun navigateBack(fragment: Fragment) {
        fragment.findNavController().popBackStack()
    }

    /** Observes the save of the fragment's own ManageTimeViewModel (the one its view model store holds). */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun observeScreenState(fragment: Fragment, observer: Observer<ManageTimeViewModel.ScreenState>) {
        val viewModel = resolveViewModel(
            ManageTimeViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            scope = fragment.getKoinScope(),
        )
        viewModel.screenState.observe(fragment.viewLifecycleOwner, observer)
    }

    fun getColorCompat(fragment: Fragment, colorRes: Int): Int = ContextCompat.getColor(fragment.requireContext(), colorRes)
}
