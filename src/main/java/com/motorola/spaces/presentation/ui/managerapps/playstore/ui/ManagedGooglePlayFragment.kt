/*
 * Hosts a JavaScript-enabled WebView for the managed Google Play page, wiring it to helper objects
 * that each receive the fragment itself. onCreateView hands the framework the root of a lazily
 * built binding. onViewCreated then attaches the web client, the JS bridge and a back-press
 * callback, starts a load coroutine, and sends the Load action to the view model last. Helpers
 * reach the private view model through viewModelOf.
 */
package com.motorola.spaces.presentation.ui.managerapps.playstore.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.motorola.spaces.R
import databinding.FragmentManagedGooglePlayBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import playstore.PlayStoreBackPressCallback
import playstore.PlayStoreJsBridge
import playstore.PlayStoreLoadCoroutine
import playstore.PlayStoreWebViewClient
import com.motorola.spaces.presentation.ui.managerapps.playstore.viewmodel.PlayStoreAction
import com.motorola.spaces.presentation.ui.managerapps.playstore.viewmodel.ManagedGooglePlayViewModel

class ManagedGooglePlayFragment : Fragment() {

    private val binding by lazy {
        // Because the binding is lazy, this root is inflated once per fragment instance and
        // returned again on any later onCreateView call.
        val rootView = layoutInflater.inflate(
            R.layout.fragment_managed_google_play,
            null,
            false
        )

        // Remembers the first required view that could not be found
        var id = R.id.progress_bar
        // Lookups stop at the first missing view. For example, with the progress bar present but
        // no WebView, id has already moved to R.id.webView when the exception below is thrown.
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progress_bar)
        if (progressBar != null) {
            id = R.id.webView
            val webView = ViewBindings.findChildViewById<WebView>(rootView, R.id.webView)
            if (webView != null) {
                return@lazy FragmentManagedGooglePlayBinding(rootView as FrameLayout, progressBar, webView)
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val viewModel: ManagedGooglePlayViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = binding.webView

        // Webview setup
        webView.webViewClient = PlayStoreWebViewClient(this)
        webView.settings.javaScriptEnabled = true
        // Page scripts reach this bridge under the name Android, which is why JavaScript is
        // enabled just above.
        webView.addJavascriptInterface(
            PlayStoreJsBridge(this), "Android"
        )

        // On Back pressed
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressed = PlayStoreBackPressCallback(this)
        )

        // lifecycleScope belongs to the fragment, not its view, so this coroutine is cancelled
        // only when the fragment is destroyed.
        lifecycleScope.launch {
            PlayStoreLoadCoroutine(this@ManagedGooglePlayFragment)
        }

        // Initialize viewModel
        viewModel.handleAction(PlayStoreAction.Load)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Lets helper classes reach the private Koin-provided view model of a given fragment.
         */
        fun viewModelOf(fragment: ManagedGooglePlayFragment) = fragment.viewModel
    }
}
