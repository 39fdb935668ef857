/* View binding of layout fragment_add_provisioned_tutorial (written by hand; there is no generator here). */
package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Has no inflate or bind, so an instance can only come from the constructor, and the caller must
 * locate the root and its three children itself.
 */
public final class PairingTutorialBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final TextView title;
    public final RecyclerView hintList;
    public final ProgressBar progressBar;

    /**
     * References are kept exactly as passed; nothing checks that they are non-null or lie under
     * rootView.
     */
    public PairingTutorialBinding(NestedScrollView rootView, TextView title, RecyclerView hintList, ProgressBar progressBar) {
        this.rootView = rootView;
        this.title = title;
        this.hintList = hintList;
        this.progressBar = progressBar;
    }

    /**
     * Returns the NestedScrollView given to the constructor.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
