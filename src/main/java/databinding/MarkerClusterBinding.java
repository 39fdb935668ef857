/* View binding of layout marker_cluster (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Exposes five image slots plus a card and a count text inside a FrameLayout root. All seven
 * children are required by bind.
 */
public final class MarkerClusterBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * image0 to image4 are separate children found under their own ids. Each is mandatory, so a
     * layout with fewer slots cannot be bound.
     */
    public final ImageView image0;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    /**
     * Declared as CardView. If the view with id card_image_text is another class, the assignment
     * in bind throws ClassCastException.
     */
    public final CardView cardImageText;
    public final TextView textCount;

    /**
     * Takes every reference as given; only bind checks that each one exists under the root.
     */
    public MarkerClusterBinding(FrameLayout rootView, ImageView image0, ImageView image1, ImageView image2, ImageView image3, ImageView image4, CardView cardImageText, TextView textCount) {
        this.rootView = rootView;
        this.image0 = image0;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.cardImageText = cardImageText;
        this.textCount = textCount;
    }

    /**
     * Returns the FrameLayout root with its narrowed type.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MarkerClusterBinding inflate(LayoutInflater inflater) {
        // Creates the marker view detached, with no parent to resolve its layout parameters.
        return inflate(inflater, null, false);
    }

    public static MarkerClusterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so root is this layout's own top view. It is handed to the
        // parent below only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.marker_cluster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MarkerClusterBinding bind(View rootView) {
        int id;
        // Seven lookups in fixed order: the five images, then the card, then the count text. The
        // first missing one ends the search.
        missingId: {
            id = R.id.image0;
            ImageView image0 = ViewBindings.findChildViewById(rootView, id);
            if (image0 == null) {
                break missingId;
            }
            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }
            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }
            id = R.id.image3;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }
            id = R.id.image4;
            ImageView image4 = ViewBindings.findChildViewById(rootView, id);
            if (image4 == null) {
                break missingId;
            }
            id = R.id.card_image_text;
            CardView cardImageText = ViewBindings.findChildViewById(rootView, id);
            if (cardImageText == null) {
                break missingId;
            }
            id = R.id.text_count;
            TextView textCount = ViewBindings.findChildViewById(rootView, id);
            if (textCount == null) {
                break missingId;
            }
            // The root must be a FrameLayout; this cast is checked only after all children were
            // found.
            return new MarkerClusterBinding((FrameLayout) rootView, image0, image1, image2, image3, image4, cardImageText, textCount);
        }
        // Example: with image3 absent, id still holds R.id.image3, so the message ends in
        // "id/image3" and image4, card_image_text and text_count are never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
