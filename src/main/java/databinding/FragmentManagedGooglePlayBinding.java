/* View binding of layout fragment_managed_google_play (written by hand; there is no generator here). */
package databinding;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs the fragment_managed_google_play root FrameLayout with its progress bar and web view;
 * instances are built only through the constructor, so the caller must already hold all three
 * views.
 */
public final class FragmentManagedGooglePlayBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar progressBar;
    public final WebView webView;

    /**
     * No lookup or null check happens here.
     */
    public FragmentManagedGooglePlayBinding(FrameLayout rootView, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
