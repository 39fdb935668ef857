/*
 * Started by ManagedGooglePlayFragment: follows the view model's state while the view exists —
 * progress while loading, the store page at its link, a toast when no link or a bad event comes,
 * and the picked app handed back as the fragment result "managed_google_play" (package_name).
 */
package playstore

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.managerapps.playstore.ui.ManagedGooglePlayFragment
import com.motorola.spaces.presentation.ui.managerapps.playstore.viewmodel.PlayStoreState
import kotlinx.coroutines.launch

class PlayStoreLoadCoroutine(private val fragment: ManagedGooglePlayFragment) {
    init {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ManagedGooglePlayFragment.viewModelOf(fragment).state.collect { render(it) }
            }
        }
    }

    private fun render(state: PlayStoreState) {
        val root = fragment.view ?: return
        val progress = root.findViewById<ProgressBar>(R.id.progress_bar)
        val webView = root.findViewById<WebView>(R.id.webView)
        when (state) {
            PlayStoreState.Loading -> progress.visibility = View.VISIBLE
            is PlayStoreState.RefreshState -> webView.loadUrl(state.link)
            PlayStoreState.LinkUnavailable, PlayStoreState.Error -> {
                progress.visibility = View.GONE
                Toast.makeText(fragment.requireContext(), R.string.error_generic, Toast.LENGTH_SHORT).show()
            }
            is PlayStoreState.ProductSelected ->
                fragment.setFragmentResult("managed_google_play", bundleOf("package_name" to state.packageName))
        }
    }
}
