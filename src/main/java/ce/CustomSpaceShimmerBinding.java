/* View binding of layout custom_space_shimmer_animation_layout (written by hand; there is no generator here). */
package ce;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.motorola.spaces.R;

/**
 * Binds custom_space_shimmer_animation_layout: a FrameLayout root with a MaterialCardView card and
 * a ShimmerFrameLayout for the loading shimmer.
 */
public final class CustomSpaceShimmerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialCardView card;
    public final ShimmerFrameLayout shimmer;

    public CustomSpaceShimmerBinding(FrameLayout rootView, MaterialCardView card, ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.card = card;
        this.shimmer = shimmer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CustomSpaceShimmerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added to parent only on request, so parent must be
     * non-null when attachToParent is true; the root is what gets bound.
     */
    public static CustomSpaceShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_space_shimmer_animation_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomSpaceShimmerBinding bind(View rootView) {
        int id;
        // card is checked before shimmer; a missing view breaks out with id still set to it, so
        // the exception names that view.
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.shimmer;
            // Typed lookup: a view with id shimmer of another class throws ClassCastException on
            // this assignment.
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }
            // Requires the layout root to be a FrameLayout, or the cast throws.
            return new CustomSpaceShimmerBinding((FrameLayout) rootView, card, shimmer);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
