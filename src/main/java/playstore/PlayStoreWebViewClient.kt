// Hides the progress of the Managed Google Play screen once its page has loaded.
package playstore

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.managerapps.playstore.ui.ManagedGooglePlayFragment

class PlayStoreWebViewClient(private val fragment: ManagedGooglePlayFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }
}
