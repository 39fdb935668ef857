/* View binding of layout progress_layout (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Binds a FrameLayout root holding one required progress bar.
 */
public final class ProgressLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * The only child reference; it is final and set once by the constructor.
     */
    public final ProgressBar progressBar;

    public ProgressLayoutBinding(FrameLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProgressLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached for the caller to place.
        return inflate(inflater, null, false);
    }

    public static ProgressLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the layout root, not the parent, because attachToRoot is false; the manual
        // attach below needs a non-null parent.
        View root = inflater.inflate(R.layout.progress_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressLayoutBinding bind(View rootView) {
        int id;
        // A single lookup, so the code after this block runs only when progress_bar is absent from
        // rootView's subtree.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a FrameLayout.
            return new ProgressLayoutBinding((FrameLayout) rootView, progressBar);
        }
        // Builds the error text from the resource name of progress_bar.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
