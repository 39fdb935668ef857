/* View binding of layout layout_circular_image_view (written by hand; there is no generator here). */
package ce;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.motorola.spaces.R;
import com.motorola.spaces.presentation.componentes.CustomSpaceShimmerAnimation;

/**
 * Binds layout_circular_image_view: a MaterialCardView root holding the image and a
 * CustomSpaceShimmerAnimation placeholder.
 */
public final class CircularImageBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final ImageView image;
    public final CustomSpaceShimmerAnimation shimmer;

    public CircularImageBinding(MaterialCardView rootView, ImageView image, CustomSpaceShimmerAnimation shimmer) {
        this.rootView = rootView;
        this.image = image;
        this.shimmer = shimmer;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout params from the XML aren't resolved against any container.
     */
    public static CircularImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the unattached root is added to parent by hand, so parent must not
     * be null; either way the root, not parent, is bound.
     */
    public static CircularImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_circular_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CircularImageBinding bind(View rootView) {
        int id;
        // image is looked up before shimmer; the first absent one leaves its id for the exception
        // below.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.shimmer;
            // findChildViewById is generic, so a view with this id but of another class fails here
            // with ClassCastException, not with the missing-view error.
            CustomSpaceShimmerAnimation shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }
            // Casting the root requires the layout to start with a MaterialCardView.
            return new CircularImageBinding((MaterialCardView) rootView, image, shimmer);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
