// The daily-use screen follows its ViewModel's save: a saved limit leaves the screen, a failed one says so.
package familytime

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showMessage
import familytimestate.ManageTimeViewModel.ScreenState
import uiext.FragmentExt

class ScreenStateObserver(private val fragment: Fragment) : Observer<ScreenState> {
    override fun onChanged(value: ScreenState) {
        when (value) {
            ScreenState.Saved -> FragmentExt.navigateBack(fragment)
            is ScreenState.Failed -> fragment.showMessage(R.string.no_internet_connection_error, 0)
            else -> Unit
        }
    }
}
